/*
 * Wraps the views of the cover_list_item_layout resource in one object whose public final fields
 * give typed access to sixteen child views beneath a LinearLayout root. Both inflate overloads
 * create the view tree and hand it to bind. bind looks up each child by id in a fixed order and
 * builds the object only after every lookup has succeeded. If a child is absent, bind stops at
 * that first gap and throws a NullPointerException carrying the resource name of the missing id,
 * so a partial binding is never returned. The fields are set once in the private constructor and
 * never reassigned.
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

public final class CoverListItemLayoutBinding implements ViewBinding {
  /**
   * Top of the layout tree; private and final, and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MazImageView coverItemImage;

  @NonNull
  public final TextView coverListItemTitle;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final ImageView download;

  @NonNull
  public final TextView downloading;

  @NonNull
  public final ImageView imageViewCoverPlayVideo;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivTvodDownload;

  @NonNull
  public final LinearLayout linLayDownloadOptions;

  @NonNull
  public final RelativeLayout linLayImage;

  @NonNull
  public final LinearLayout linLayOptions;

  @NonNull
  public final LinearLayout linLaySaveShareOptions;

  @NonNull
  public final LinearLayout offlineAvail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView save;

  @NonNull
  public final ImageView share;

  /**
   * Private, so instances come only from bind, which has already checked that none of the child
   * arguments is null.
   */
  private CoverListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MazImageView coverItemImage, @NonNull TextView coverListItemTitle,
      @NonNull ImageView cross, @NonNull ImageView download, @NonNull TextView downloading,
      @NonNull ImageView imageViewCoverPlayVideo, @NonNull ImageView ivLock,
      @NonNull ImageView ivTvodDownload, @NonNull LinearLayout linLayDownloadOptions,
      @NonNull RelativeLayout linLayImage, @NonNull LinearLayout linLayOptions,
      @NonNull LinearLayout linLaySaveShareOptions, @NonNull LinearLayout offlineAvail,
      @NonNull ProgressBar progressBar, @NonNull ImageView save, @NonNull ImageView share) {
    this.rootView = rootView;
    this.coverItemImage = coverItemImage;
    this.coverListItemTitle = coverListItemTitle;
    this.cross = cross;
    this.download = download;
    this.downloading = downloading;
    this.imageViewCoverPlayVideo = imageViewCoverPlayVideo;
    this.ivLock = ivLock;
    this.ivTvodDownload = ivTvodDownload;
    this.linLayDownloadOptions = linLayDownloadOptions;
    this.linLayImage = linLayImage;
    this.linLayOptions = linLayOptions;
    this.linLaySaveShareOptions = linLaySaveShareOptions;
    this.offlineAvail = offlineAvail;
    this.progressBar = progressBar;
    this.save = save;
    this.share = share;
  }

  /**
   * Returns the LinearLayout the layout inflated to, which is the view a caller attaches or
   * displays; the child fields all sit beneath it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static CoverListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because it receives addView; with a
   * null parent that call throws NullPointerException.
   */
  @NonNull
  public static CoverListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, which
    // bind needs. A non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.cover_list_item_layout, parent, false);
    // Attaching by hand after inflating still leaves root pointing at the inflated view rather
    // than at the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already built from this layout, not only one from inflate. rootView
   * must be a LinearLayout containing all sixteen ids, or the method throws.
   */
  @NonNull
  public static CoverListItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error names the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so if both coverItemImage and share are missing, the message
      // names coverItemImage.
      id = R.id.coverItemImage;
      MazImageView coverItemImage = ViewBindings.findChildViewById(rootView, id);
      if (coverItemImage == null) {
        break missingId;
      }

      id = R.id.coverListItemTitle;
      TextView coverListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (coverListItemTitle == null) {
        break missingId;
      }

      id = R.id.cross;
      ImageView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.downloading;
      TextView downloading = ViewBindings.findChildViewById(rootView, id);
      if (downloading == null) {
        break missingId;
      }

      id = R.id.imageViewCoverPlayVideo;
      ImageView imageViewCoverPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoverPlayVideo == null) {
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

      id = R.id.linLay_download_options;
      LinearLayout linLayDownloadOptions = ViewBindings.findChildViewById(rootView, id);
      if (linLayDownloadOptions == null) {
        break missingId;
      }

      id = R.id.linLay_image;
      RelativeLayout linLayImage = ViewBindings.findChildViewById(rootView, id);
      if (linLayImage == null) {
        break missingId;
      }

      id = R.id.linLay_options;
      LinearLayout linLayOptions = ViewBindings.findChildViewById(rootView, id);
      if (linLayOptions == null) {
        break missingId;
      }

      id = R.id.linLay_save_share_options;
      LinearLayout linLaySaveShareOptions = ViewBindings.findChildViewById(rootView, id);
      if (linLaySaveShareOptions == null) {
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

      id = R.id.save;
      ImageView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new CoverListItemLayoutBinding((LinearLayout) rootView, coverItemImage,
          coverListItemTitle, cross, download, downloading, imageViewCoverPlayVideo, ivLock,
          ivTvodDownload, linLayDownloadOptions, linLayImage, linLayOptions, linLaySaveShareOptions,
          offlineAvail, progressBar, save, share);
    }
    // Reached only by a break out of the labeled block. id still holds the id whose lookup
    // returned null, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
