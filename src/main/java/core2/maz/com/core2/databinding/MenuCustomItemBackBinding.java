/*
 * Binds the menu_custom_item_back layout: the root RelativeLayout, also exposed as contents, plus
 * ivBack and txtBack found beneath it. Both inflate overloads inflate unattached, add the view to
 * the parent only when asked, and then hand the root to bind, which throws a NullPointerException
 * naming the first missing ID.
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

public final class MenuCustomItemBackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, since bind sets both from the one cast root; no separate lookup
   * by ID is done for it.
   */
  @NonNull
  public final RelativeLayout contents;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView txtBack;

  private MenuCustomItemBackBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contents, @NonNull ImageView ivBack, @NonNull TextView txtBack) {
    this.rootView = rootView;
    this.contents = contents;
    this.ivBack = ivBack;
    this.txtBack = txtBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCustomItemBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuCustomItemBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_custom_item_back, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuCustomItemBackBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException before any ID is checked.
    RelativeLayout contents = (RelativeLayout) rootView;

    int id;
    missingId: {
      // iv_back is checked before txt_back, so when both are absent the message names iv_back.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.txt_back;
      TextView txtBack = ViewBindings.findChildViewById(rootView, id);
      if (txtBack == null) {
        break missingId;
      }

      return new MenuCustomItemBackBinding((RelativeLayout) rootView, contents, ivBack, txtBack);
    }
    // The int ID of the failed lookup becomes a package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
