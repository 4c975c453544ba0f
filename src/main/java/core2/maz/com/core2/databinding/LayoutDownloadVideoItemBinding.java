/*
 * Holds the views of one downloadable-video card, rooted at a CardView, with fifteen child views:
 * a nested card, two ConstraintLayouts, a ProgressBar, image views and text views. inflate
 * inflates the card layout without attaching it, optionally adds it to a parent, and passes it to
 * bind. bind looks each child up by id in a fixed order and returns a holder with all fifteen set,
 * or, if a child is missing, throws naming the first id it could not find. Callers then read the
 * public fields directly, and getRoot returns the card.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;

public final class LayoutDownloadVideoItemBinding implements ViewBinding {
  /**
   * The card passed to bind; unlike the other CardView field, it is not searched for but cast from
   * the root.
   */
  @NonNull
  private final CardView rootView;

  /**
   * A nested card found under the root by id, distinct from rootView.
   */
  @NonNull
  public final CardView cardViewItemImage;

  @NonNull
  public final ConstraintLayout clFileStatus;

  @NonNull
  public final ProgressBar downloadingProgress;

  /**
   * Typed as MazImageView, so a view of another class under this id fails bind with
   * ClassCastException at the assignment.
   */
  @NonNull
  public final MazImageView itemFeedImage;

  @NonNull
  public final ImageView ivDotOptions;

  @NonNull
  public final ImageView ivDownloadStatus;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Found by id as a descendant here, not taken from the root, so it is a separate view from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout mainConstraintLayout;

  @NonNull
  public final TextView tvFileStatus;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final TextView videoFileSize;

  @NonNull
  public final TextView videoFileStatus;

  @NonNull
  public final TextView videoTitle;

  /**
   * Private; only bind calls it, after every looked-up child has passed its null check.
   */
  private LayoutDownloadVideoItemBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewItemImage, @NonNull ConstraintLayout clFileStatus,
      @NonNull ProgressBar downloadingProgress, @NonNull MazImageView itemFeedImage,
      @NonNull ImageView ivDotOptions, @NonNull ImageView ivDownloadStatus,
      @NonNull ImageView ivInfo, @NonNull ImageView ivLock, @NonNull ImageView ivPlay,
      @NonNull ConstraintLayout mainConstraintLayout, @NonNull TextView tvFileStatus,
      @NonNull TextView videoDuration, @NonNull TextView videoFileSize,
      @NonNull TextView videoFileStatus, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.cardViewItemImage = cardViewItemImage;
    this.clFileStatus = clFileStatus;
    this.downloadingProgress = downloadingProgress;
    this.itemFeedImage = itemFeedImage;
    this.ivDotOptions = ivDotOptions;
    this.ivDownloadStatus = ivDownloadStatus;
    this.ivInfo = ivInfo;
    this.ivLock = ivLock;
    this.ivPlay = ivPlay;
    this.mainConstraintLayout = mainConstraintLayout;
    this.tvFileStatus = tvFileStatus;
    this.videoDuration = videoDuration;
    this.videoFileSize = videoFileSize;
    this.videoFileStatus = videoFileStatus;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the card gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the card, not parent.
    View root = inflater.inflate(R.layout.layout_download_video_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadVideoItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // Each lookup sets id first, so on a break id names the child that was missing.
    missingId: {
      // Children are checked in field order; if several are missing, only the first in this
      // sequence is reported.
      id = R.id.cardViewItemImage;
      CardView cardViewItemImage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewItemImage == null) {
        break missingId;
      }

      id = R.id.clFileStatus;
      ConstraintLayout clFileStatus = ViewBindings.findChildViewById(rootView, id);
      if (clFileStatus == null) {
        break missingId;
      }

      id = R.id.downloadingProgress;
      ProgressBar downloadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadingProgress == null) {
        break missingId;
      }

      id = R.id.itemFeedImage;
      MazImageView itemFeedImage = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedImage == null) {
        break missingId;
      }

      id = R.id.ivDotOptions;
      ImageView ivDotOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivDotOptions == null) {
        break missingId;
      }

      id = R.id.ivDownloadStatus;
      ImageView ivDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadStatus == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.mainConstraintLayout;
      ConstraintLayout mainConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainConstraintLayout == null) {
        break missingId;
      }

      id = R.id.tvFileStatus;
      TextView tvFileStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFileStatus == null) {
        break missingId;
      }

      id = R.id.videoDuration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.videoFileSize;
      TextView videoFileSize = ViewBindings.findChildViewById(rootView, id);
      if (videoFileSize == null) {
        break missingId;
      }

      id = R.id.videoFileStatus;
      TextView videoFileStatus = ViewBindings.findChildViewById(rootView, id);
      if (videoFileStatus == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a non-CardView root would
      // throw ClassCastException.
      return new LayoutDownloadVideoItemBinding((CardView) rootView, cardViewItemImage,
          clFileStatus, downloadingProgress, itemFeedImage, ivDotOptions, ivDownloadStatus, ivInfo,
          ivLock, ivPlay, mainConstraintLayout, tvFileStatus, videoDuration, videoFileSize,
          videoFileStatus, videoTitle);
    }
    // E.g. if ivLock is missing, the seven earlier checks pass, id stays R.id.ivLock, and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
