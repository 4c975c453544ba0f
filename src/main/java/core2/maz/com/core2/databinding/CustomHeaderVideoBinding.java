/*
 * Binds custom_header_video: a LinearLayout root, a LetterSpacingTextView tvHeader and a generic
 * View viewBottom. inflate only creates the tree and defers to bind. bind finds the two children
 * in that order and either builds the binding or throws a NullPointerException holding the
 * resource name of the first id it failed to find.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;
import core2.maz.com.core2.utills.customviews.LetterSpacingTextView;

public final class CustomHeaderVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LetterSpacingTextView tvHeader;

  /**
   * Declared as View, so the lookup accepts whatever view carries this id without a narrower type.
   */
  @NonNull
  public final View viewBottom;

  private CustomHeaderVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LetterSpacingTextView tvHeader, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomHeaderVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomHeaderVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated LinearLayout instead of the parent; addView below attaches
    // it when asked and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.custom_header_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomHeaderVideoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.tvHeader;
      LetterSpacingTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // ClassCastException if the supplied root is not a LinearLayout.
      return new CustomHeaderVideoBinding((LinearLayout) rootView, tvHeader, viewBottom);
    }
    // Reached only when one lookup returned null. If tvHeader is present but viewBottom is absent,
    // id is R.id.viewBottom here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
