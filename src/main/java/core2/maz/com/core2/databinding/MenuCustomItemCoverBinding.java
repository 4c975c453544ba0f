/*
 * Binds the menu_custom_item_cover layout: its root RelativeLayout is held both as rootView and as
 * cover, and ivCover and txtCover are found beneath it. Both inflate overloads inflate unattached,
 * optionally add the view to the parent, and then call bind, which fails with a
 * NullPointerException naming the first child ID it cannot find.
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

public final class MenuCustomItemCoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind sets both from a single cast of the root instead of looking up
   * an ID.
   */
  @NonNull
  public final RelativeLayout cover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView txtCover;

  private MenuCustomItemCoverBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cover, @NonNull ImageView ivCover, @NonNull TextView txtCover) {
    this.rootView = rootView;
    this.cover = cover;
    this.ivCover = ivCover;
    this.txtCover = txtCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCustomItemCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuCustomItemCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_custom_item_cover, parent, false);
    // Requires a non-null parent when the flag is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuCustomItemCoverBinding bind(@NonNull View rootView) {
    // The root must be a RelativeLayout; this cast runs before either lookup, so a mismatch fails
    // with ClassCastException.
    RelativeLayout cover = (RelativeLayout) rootView;

    int id;
    missingId: {
      // Checked before txt_cover, so the error message names iv_cover when both are absent.
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.txt_cover;
      TextView txtCover = ViewBindings.findChildViewById(rootView, id);
      if (txtCover == null) {
        break missingId;
      }

      return new MenuCustomItemCoverBinding((RelativeLayout) rootView, cover, ivCover, txtCover);
    }
    // The leftover int ID is turned into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
