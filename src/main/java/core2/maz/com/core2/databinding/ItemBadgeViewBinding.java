/*
 * Wraps item_badge_view, a layout consisting of a single MazImageView. The root and badgeView are
 * therefore the same object, and bind needs no id lookup.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;

public final class ItemBadgeViewBinding implements ViewBinding {
  @NonNull
  private final MazImageView rootView;

  @NonNull
  public final MazImageView badgeView;

  private ItemBadgeViewBinding(@NonNull MazImageView rootView, @NonNull MazImageView badgeView) {
    this.rootView = rootView;
    this.badgeView = badgeView;
  }

  @Override
  @NonNull
  public MazImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBadgeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBadgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; it must be non-null if attachToParent is true, since the
    // root is then added to it.
    View root = inflater.inflate(R.layout.item_badge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgeViewBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast below and yield a binding with null
    // fields instead of failing at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the layout's root is not a MazImageView.
    MazImageView badgeView = (MazImageView) rootView;

    return new ItemBadgeViewBinding((MazImageView) rootView, badgeView);
  }
}
