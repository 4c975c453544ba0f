/*
 * Wraps one inflated mosaic_view_single_items layout, whose root is a RelativeLayout, and holds
 * typed references to its 15 required child views plus the root. Both inflate methods end in bind,
 * which checks each id in the order shown and throws naming the first one absent. The root is
 * exposed twice, through getRoot and through the public field
 * relaytiveLayoutRootContainerSingleItem, and both refer to the same object.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;

public final class MosaicViewSingleItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final TextView downloading;

  @NonNull
  public final ImageView imageViewCardItemDownload;

  /**
   * Must be a MazImageView under this id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MazImageView imageViewCover;

  @NonNull
  public final ImageView imageViewGradient;

  @NonNull
  public final ImageView imageViewMosaicSinglePlayVideo;

  @NonNull
  public final ImageView imageViewSave;

  @NonNull
  public final ImageView imageViewShare;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivTvodDownload;

  @NonNull
  public final LinearLayout offlineAvail;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the root view itself, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout relaytiveLayoutRootContainerSingleItem;

  @NonNull
  public final View rememberSpot;

  @NonNull
  public final TextView textViewArticleText;

  @NonNull
  public final TextView textViewHeader;

  private MosaicViewSingleItemsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cross,
      @NonNull TextView downloading, @NonNull ImageView imageViewCardItemDownload,
      @NonNull MazImageView imageViewCover, @NonNull ImageView imageViewGradient,
      @NonNull ImageView imageViewMosaicSinglePlayVideo, @NonNull ImageView imageViewSave,
      @NonNull ImageView imageViewShare, @NonNull ImageView ivLock,
      @NonNull ImageView ivTvodDownload, @NonNull LinearLayout offlineAvail,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relaytiveLayoutRootContainerSingleItem,
      @NonNull View rememberSpot, @NonNull TextView textViewArticleText,
      @NonNull TextView textViewHeader) {
    this.rootView = rootView;
    this.cross = cross;
    this.downloading = downloading;
    this.imageViewCardItemDownload = imageViewCardItemDownload;
    this.imageViewCover = imageViewCover;
    this.imageViewGradient = imageViewGradient;
    this.imageViewMosaicSinglePlayVideo = imageViewMosaicSinglePlayVideo;
    this.imageViewSave = imageViewSave;
    this.imageViewShare = imageViewShare;
    this.ivLock = ivLock;
    this.ivTvodDownload = ivTvodDownload;
    this.offlineAvail = offlineAvail;
    this.progressBar = progressBar;
    this.relaytiveLayoutRootContainerSingleItem = relaytiveLayoutRootContainerSingleItem;
    this.rememberSpot = rememberSpot;
    this.textViewArticleText = textViewArticleText;
    this.textViewHeader = textViewHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MosaicViewSingleItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout attributes are not applied until a
    // caller adds it somewhere with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MosaicViewSingleItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is this layout's root; attaching happens separately
    // below, and only then is a non-null parent required.
    View root = inflater.inflate(R.layout.mosaic_view_single_items, parent, false);
    if (attachToParent) {
      // Runs before bind, so a layout missing a required child is already in parent when the
      // exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MosaicViewSingleItemsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cross;
      ImageView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.downloading;
      TextView downloading = ViewBindings.findChildViewById(rootView, id);
      if (downloading == null) {
        break missingId;
      }

      id = R.id.imageViewCardItemDownload;
      ImageView imageViewCardItemDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCardItemDownload == null) {
        break missingId;
      }

      id = R.id.imageViewCover;
      MazImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.imageViewGradient;
      ImageView imageViewGradient = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGradient == null) {
        break missingId;
      }

      id = R.id.imageViewMosaicSinglePlayVideo;
      ImageView imageViewMosaicSinglePlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMosaicSinglePlayVideo == null) {
        break missingId;
      }

      id = R.id.imageViewSave;
      ImageView imageViewSave = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSave == null) {
        break missingId;
      }

      id = R.id.imageViewShare;
      ImageView imageViewShare = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShare == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivTvodDownload;
      ImageView ivTvodDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivTvodDownload == null) {
        break missingId;
      }

      id = R.id.offlineAvail;
      LinearLayout offlineAvail = ViewBindings.findChildViewById(rootView, id);
      if (offlineAvail == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Taken by casting rootView rather than by a lookup, so id is not changed here; the id
      // lookup searches only beneath the root and would not find the root's own id.
      RelativeLayout relaytiveLayoutRootContainerSingleItem = (RelativeLayout) rootView;

      id = R.id.rememberSpot;
      View rememberSpot = ViewBindings.findChildViewById(rootView, id);
      if (rememberSpot == null) {
        break missingId;
      }

      id = R.id.textViewArticleText;
      TextView textViewArticleText = ViewBindings.findChildViewById(rootView, id);
      if (textViewArticleText == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the root appears twice in the argument list,
      // once as the root and once as relaytiveLayoutRootContainerSingleItem.
      return new MosaicViewSingleItemsBinding((RelativeLayout) rootView, cross, downloading,
          imageViewCardItemDownload, imageViewCover, imageViewGradient,
          imageViewMosaicSinglePlayVideo, imageViewSave, imageViewShare, ivLock, ivTvodDownload,
          offlineAvail, progressBar, relaytiveLayoutRootContainerSingleItem, rememberSpot,
          textViewArticleText, textViewHeader);
    }
    // Names the failed id as package:id/entry; for example, a missing ivLock is reported with the
    // entry ivLock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
