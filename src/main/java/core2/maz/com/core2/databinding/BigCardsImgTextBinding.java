/*
 * Wraps the big-card image-and-text layout, a CardView root holding a cover image, a play-video
 * icon, a progress bar and a title text view. inflate builds the tree and calls bind, which checks
 * the four children by ID in a fixed order and throws naming the first absent one. The root is
 * also stored as cvRootContainer, so both references point to one CardView.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;

public final class BigCardsImgTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvRootContainer;

  @NonNull
  public final MazImageView ivCover;

  @NonNull
  public final ImageView ivCoverPlayVideo;

  @NonNull
  public final ProgressBar rememberSpot;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: only bind creates instances, after every lookup has returned a non-null view.
   */
  private BigCardsImgTextBinding(@NonNull CardView rootView, @NonNull CardView cvRootContainer,
      @NonNull MazImageView ivCover, @NonNull ImageView ivCoverPlayVideo,
      @NonNull ProgressBar rememberSpot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvRootContainer = cvRootContainer;
    this.ivCover = ivCover;
    this.ivCoverPlayVideo = ivCoverPlayVideo;
    this.rememberSpot = rememberSpot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BigCardsImgTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigCardsImgTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; with attachToParent true the root is
    // added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.big_cards_img_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigCardsImgTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Cast before any lookup, so a non-CardView root fails here with ClassCastException and id
      // is never read.
      CardView cvRootContainer = (CardView) rootView;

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

      // Checked last, so if both tvTitle and ivCover were absent the message would name ivCover.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BigCardsImgTextBinding((CardView) rootView, cvRootContainer, ivCover,
          ivCoverPlayVideo, rememberSpot, tvTitle);
    }
    // getResourceName gives the package-qualified name of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
