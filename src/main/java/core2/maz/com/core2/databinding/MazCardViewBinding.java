/*
 * Wraps the maz_card_view layout: a ConstraintLayout root holding a CardView, a cover image, a
 * play icon and a progress bar. Each inflate method leads to bind, which looks up the four
 * children in order. It either returns a binding with all of them or throws naming the first
 * missing id.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;

public final class MazCardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvRootContainer;

  /**
   * Typed as MazImageView, so the view under ivCover must be that class, or bind fails with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final MazImageView ivCover;

  @NonNull
  public final ImageView ivCoverPlayVideo;

  /**
   * Typed as ProgressBar here, while ListViewItemsBinding holds the same id as a plain View; the
   * view in this layout must be a ProgressBar.
   */
  @NonNull
  public final ProgressBar rememberSpot;

  private MazCardViewBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvRootContainer,
      @NonNull MazImageView ivCover, @NonNull ImageView ivCoverPlayVideo,
      @NonNull ProgressBar rememberSpot) {
    this.rootView = rootView;
    this.cvRootContainer = cvRootContainer;
    this.ivCover = ivCover;
    this.ivCoverPlayVideo = ivCoverPlayVideo;
    this.rememberSpot = rememberSpot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MazCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MazCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching is done below when asked, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.maz_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MazCardViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run cvRootContainer, ivCover, ivCoverPlayVideo, rememberSpot; for example, if only
    // rememberSpot is absent, the first three lookups succeed and id is R.id.rememberSpot at the
    // throw.
    missingId: {
      id = R.id.cvRootContainer;
      CardView cvRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvRootContainer == null) {
        break missingId;
      }

      id = R.id.ivCover;
      MazImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivCoverPlayVideo;
      ImageView ivCoverPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverPlayVideo == null) {
        break missingId;
      }

      id = R.id.rememberSpot;
      ProgressBar rememberSpot = ViewBindings.findChildViewById(rootView, id);
      if (rememberSpot == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new MazCardViewBinding((ConstraintLayout) rootView, cvRootContainer, ivCover,
          ivCoverPlayVideo, rememberSpot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
