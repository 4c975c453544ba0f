/*
 * Binds the cover_activity layout, exposing a cover image, a second image view and a progress bar
 * that sit under a RelativeLayout root. Both inflate methods funnel into bind. bind looks up the
 * three children in order and either builds the binding or throws a NullPointerException naming
 * the first one missing.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;

public final class CoverActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MazImageView imgCover;

  @NonNull
  public final ImageView imgFrosted;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so only bind constructs instances, and it supplies only non-null views.
   */
  private CoverActivityBinding(@NonNull RelativeLayout rootView, @NonNull MazImageView imgCover,
      @NonNull ImageView imgFrosted, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgFrosted = imgFrosted;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the explicit addView below handles it, and parent
    // only shapes layout params.
    View root = inflater.inflate(R.layout.cover_activity, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.imgCover;
      // The assignment casts the found view, so a view with this id that is not a MazImageView
      // fails with ClassCastException.
      MazImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgFrosted;
      ImageView imgFrosted = ViewBindings.findChildViewById(rootView, id);
      if (imgFrosted == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a RelativeLayout fails only after all three
      // lookups succeed.
      return new CoverActivityBinding((RelativeLayout) rootView, imgCover, imgFrosted, progressBar);
    }
    // For example, if imgCover exists but imgFrosted does not, the lookup stops there and the
    // message names imgFrosted; progressBar is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
