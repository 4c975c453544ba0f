/*
 * Wraps the debug_notification_row_item view tree: a RelativeLayout root with one title text view.
 * inflate builds the tree and passes it to bind, which finds the text view by ID. bind then either
 * returns the wrapper or throws naming the absent ID.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class DebugNotificationRowItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Only bind calls this constructor, and only after tvTitleName has been found.
   */
  private DebugNotificationRowItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugNotificationRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent after inflation only when attachToParent is true, which requires a
   * non-null parent.
   */
  @NonNull
  public static DebugNotificationRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.debug_notification_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugNotificationRowItemBinding bind(@NonNull View rootView) {
    // A missing child view is reported by its resource name.
    int id;
    // With a single lookup, the only possible error names tv_title_name.
    missingId: {
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, R.id.tv_title_name);
      if (tvTitleName == null) {
        id = R.id.tv_title_name;
        break missingId;
      }
      // The root is cast to RelativeLayout after the lookup succeeds, so a root of another class
      // fails with ClassCastException.
      return new DebugNotificationRowItemBinding((RelativeLayout) rootView, tvTitleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
