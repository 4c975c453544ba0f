/*
 * Binds custom_dialog_layout, a LinearLayout root with a cancel Button and two LinearLayout rows,
 * saveImageInGallery and shareImage. Inflating hands the root to bind. bind looks up the three
 * children in order and returns a binding only when all are present; otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class CustomDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final LinearLayout saveImageInGallery;

  @NonNull
  public final LinearLayout shareImage;

  private CustomDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull LinearLayout saveImageInGallery, @NonNull LinearLayout shareImage) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.saveImageInGallery = saveImageInGallery;
    this.shareImage = shareImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the LinearLayout itself. The parent, when given,
    // only shapes its layout params until addView below attaches it.
    View root = inflater.inflate(R.layout.custom_dialog_layout, parent, false);
    // A true flag with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.saveImageInGallery;
      LinearLayout saveImageInGallery = ViewBindings.findChildViewById(rootView, id);
      if (saveImageInGallery == null) {
        break missingId;
      }

      // Checked last, so it is named in the error only when buttonCancel and saveImageInGallery
      // were both found.
      id = R.id.shareImage;
      LinearLayout shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      // ClassCastException if the root of the inflated or supplied view is not a LinearLayout.
      return new CustomDialogLayoutBinding((LinearLayout) rootView, buttonCancel, saveImageInGallery,
          shareImage);
    }
    // id still holds whichever of the three ids failed first, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
