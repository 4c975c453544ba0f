/*
 * Binds the menu_custom_item_contents layout into a holder for its root RelativeLayout, exposed
 * both through getRoot and as contents, and for ivContents and txtContents beneath it. Whichever
 * inflate overload is used, inflation happens without attaching, the view is added to the parent
 * only when asked, and bind then resolves the two child IDs, throwing a NullPointerException that
 * names the first one missing.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class MenuCustomItemContentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root itself; bind assigns it from the same cast as rootView, so the two fields
   * are always the same view.
   */
  @NonNull
  public final RelativeLayout contents;

  @NonNull
  public final ImageView ivContents;

  @NonNull
  public final TextView txtContents;

  private MenuCustomItemContentsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contents, @NonNull ImageView ivContents,
      @NonNull TextView txtContents) {
    this.rootView = rootView;
    this.contents = contents;
    this.ivContents = ivContents;
    this.txtContents = txtContents;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCustomItemContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuCustomItemContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout root, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.menu_custom_item_contents, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuCustomItemContentsBinding bind(@NonNull View rootView) {
    // Unchecked cast, done before the child lookups; a root of another class throws
    // ClassCastException first.
    RelativeLayout contents = (RelativeLayout) rootView;

    int id;
    missingId: {
      // iv_contents is looked up before txt_contents; if both are missing, only iv_contents is
      // reported.
      id = R.id.iv_contents;
      ImageView ivContents = ViewBindings.findChildViewById(rootView, id);
      if (ivContents == null) {
        break missingId;
      }

      id = R.id.txt_contents;
      TextView txtContents = ViewBindings.findChildViewById(rootView, id);
      if (txtContents == null) {
        break missingId;
      }

      return new MenuCustomItemContentsBinding((RelativeLayout) rootView, contents, ivContents,
          txtContents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
