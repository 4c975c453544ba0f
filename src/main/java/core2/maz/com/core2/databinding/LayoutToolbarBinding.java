/*
 * Gives typed access to the toolbar layout, whose root is a Toolbar. inflate builds the tree and
 * passes it to bind. bind looks up the header image and the cancel text and builds an instance
 * only when both exist. The toolbar field is the root itself.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;

public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final MazImageView toolBarHeader;

  /**
   * Filled in bind by casting the root, so it is the same object as rootView.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCancel;

  private LayoutToolbarBinding(@NonNull Toolbar rootView, @NonNull MazImageView toolBarHeader,
      @NonNull Toolbar toolbar, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.toolBarHeader = toolBarHeader;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only if asked, so parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.toolBarHeader;
      MazImageView toolBarHeader = ViewBindings.findChildViewById(rootView, id);
      if (toolBarHeader == null) {
        break missingId;
      }

      // The root is cast, not searched for. A non-Toolbar root throws ClassCastException after
      // toolBarHeader was found.
      Toolbar toolbar = (Toolbar) rootView;

      // The resource id is tv_cancel while the field is tvCancel, so the exception message shows
      // tv_cancel.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new LayoutToolbarBinding((Toolbar) rootView, toolBarHeader, toolbar, tvCancel);
    }
    // Builds the message from the full resource name of whichever id broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
