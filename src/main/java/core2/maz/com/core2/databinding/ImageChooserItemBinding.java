/*
 * Wraps the image_chooser_item layout so callers get typed references to its image, lock icon,
 * container and label views. Either inflate overload builds the view tree and hands it to bind.
 * bind resolves each required child once and stores it in a final field. A binding is created only
 * after every lookup has succeeded, so no field is left null.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;

public final class ImageChooserItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MazImageView ivChooser;

  @NonNull
  public final ImageView ivLock;

  /**
   * Same object as rootView: bind takes it from the root itself rather than from an id lookup.
   */
  @NonNull
  public final LinearLayout linLayImgChooser;

  @NonNull
  public final RelativeLayout relImgChooser;

  @NonNull
  public final TextView tvChooser;

  private ImageChooserItemBinding(@NonNull LinearLayout rootView, @NonNull MazImageView ivChooser,
      @NonNull ImageView ivLock, @NonNull LinearLayout linLayImgChooser,
      @NonNull RelativeLayout relImgChooser, @NonNull TextView tvChooser) {
    this.rootView = rootView;
    this.ivChooser = ivChooser;
    this.ivLock = ivLock;
    this.linLayImgChooser = linLayImgChooser;
    this.relImgChooser = relImgChooser;
    this.tvChooser = tvChooser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageChooserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageChooserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and attaching happens
    // below; parent must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.image_chooser_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageChooserItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // A break out of this block leaves id holding the first id that was not found, and the ids
    // after it are not checked.
    missingId: {
      id = R.id.iv_chooser;
      MazImageView ivChooser = ViewBindings.findChildViewById(rootView, id);
      if (ivChooser == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      // The root is cast without a check, so this throws ClassCastException if the layout's root
      // is not a LinearLayout.
      LinearLayout linLayImgChooser = (LinearLayout) rootView;

      id = R.id.rel_img_chooser;
      RelativeLayout relImgChooser = ViewBindings.findChildViewById(rootView, id);
      if (relImgChooser == null) {
        break missingId;
      }

      id = R.id.tv_chooser;
      TextView tvChooser = ViewBindings.findChildViewById(rootView, id);
      if (tvChooser == null) {
        break missingId;
      }

      return new ImageChooserItemBinding((LinearLayout) rootView, ivChooser, ivLock,
          linLayImgChooser, relImgChooser, tvChooser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
