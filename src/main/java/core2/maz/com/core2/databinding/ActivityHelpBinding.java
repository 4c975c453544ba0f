/*
 * Binds the activity_help layout, whose RelativeLayout root must contain a ViewPagerCustomDuration
 * with id helpFlipper. inflate builds the view tree and calls bind. bind either returns a binding
 * with that single child set or throws a NullPointerException naming the missing id.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;
import core2.maz.com.core2.utills.customviews.ViewPagerCustomDuration;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPagerCustomDuration helpFlipper;

  /**
   * Only bind calls this constructor, once helpFlipper has been found.
   */
  private ActivityHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPagerCustomDuration helpFlipper) {
    this.rootView = rootView;
    this.helpFlipper = helpFlipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is false even when the caller asks to attach, because
    // the root is added to parent just below; parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With only one required child, the labeled block either returns at once or breaks with id
    // still set to helpFlipper.
    missingId: {
      id = R.id.helpFlipper;
      // The generic lookup is typed to the custom pager, so a view with this id that is some other
      // class fails here with a ClassCastException rather than a null.
      ViewPagerCustomDuration helpFlipper = ViewBindings.findChildViewById(rootView, id);
      if (helpFlipper == null) {
        break missingId;
      }

      return new ActivityHelpBinding((RelativeLayout) rootView, helpFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
