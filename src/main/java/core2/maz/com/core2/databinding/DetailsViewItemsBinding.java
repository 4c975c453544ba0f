/*
 * Holds typed references to every view that bind needs from details_view_items: the article image,
 * the title, subtitle and description texts, several icons, a progress bar and their containers,
 * all under a RelativeLayout root. inflate builds the tree and bind resolves seventeen children by
 * id. The binding is constructed only after every lookup succeeds; otherwise bind throws with the
 * first absent id. The instance keeps no state beyond those final references.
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

public final class DetailsViewItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MazImageView articalImage;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final TextView downloadingForOffline;

  @NonNull
  public final RelativeLayout imageContainerBg;

  @NonNull
  public final ImageView imageSaved;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final ImageView imageViewDownload;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivTvodDownload;

  @NonNull
  public final LinearLayout offlineAvail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View rememberSpot;

  @NonNull
  public final LinearLayout saveAndshareContainer;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Arguments are positional and six share the ImageView type, so swapping two of them in the call
   * from bind still compiles but wires the wrong view to a field. Keep the parameter order and
   * that call in step.
   */
  private DetailsViewItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull MazImageView articalImage, @NonNull LinearLayout bottomContainer,
      @NonNull ImageView cross, @NonNull TextView downloadingForOffline,
      @NonNull RelativeLayout imageContainerBg, @NonNull ImageView imageSaved,
      @NonNull ImageView imageShare, @NonNull ImageView imageViewDownload,
      @NonNull ImageView ivLock, @NonNull ImageView ivTvodDownload,
      @NonNull LinearLayout offlineAvail, @NonNull ProgressBar progressBar,
      @NonNull View rememberSpot, @NonNull LinearLayout saveAndshareContainer,
      @NonNull TextView textViewDescription, @NonNull TextView textViewSubTitle,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.articalImage = articalImage;
    this.bottomContainer = bottomContainer;
    this.cross = cross;
    this.downloadingForOffline = downloadingForOffline;
    this.imageContainerBg = imageContainerBg;
    this.imageSaved = imageSaved;
    this.imageShare = imageShare;
    this.imageViewDownload = imageViewDownload;
    this.ivLock = ivLock;
    this.ivTvodDownload = ivTvodDownload;
    this.offlineAvail = offlineAvail;
    this.progressBar = progressBar;
    this.rememberSpot = rememberSpot;
    this.saveAndshareContainer = saveAndshareContainer;
    this.textViewDescription = textViewDescription;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsViewItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsViewItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens separately so root stays the
    // inflated RelativeLayout, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.details_view_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsViewItemsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the id just tried, so the error names
    // only the first absent child.
    missingId: {
      // Lookups run in field-name order, which decides which id is reported when several are
      // absent. For example, with both cross and ivLock missing, the message names cross.
      id = R.id.articalImage;
      // The found view is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException here instead of the missing-view error.
      MazImageView articalImage = ViewBindings.findChildViewById(rootView, id);
      if (articalImage == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.cross;
      ImageView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.downloadingForOffline;
      TextView downloadingForOffline = ViewBindings.findChildViewById(rootView, id);
      if (downloadingForOffline == null) {
        break missingId;
      }

      // The layout id uses underscores while the field is camelCase, so search the layout for
      // image_container_bg, not the field name.
      id = R.id.image_container_bg;
      RelativeLayout imageContainerBg = ViewBindings.findChildViewById(rootView, id);
      if (imageContainerBg == null) {
        break missingId;
      }

      id = R.id.imageSaved;
      ImageView imageSaved = ViewBindings.findChildViewById(rootView, id);
      if (imageSaved == null) {
        break missingId;
      }

      id = R.id.imageShare;
      ImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.imageViewDownload;
      ImageView imageViewDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDownload == null) {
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

      id = R.id.rememberSpot;
      // This field is typed as plain View, so any view class carrying this id is accepted.
      View rememberSpot = ViewBindings.findChildViewById(rootView, id);
      if (rememberSpot == null) {
        break missingId;
      }

      id = R.id.saveAndshareContainer;
      LinearLayout saveAndshareContainer = ViewBindings.findChildViewById(rootView, id);
      if (saveAndshareContainer == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewSubTitle;
      TextView textViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a RelativeLayout
      // and also lacks a child reports the missing id first.
      return new DetailsViewItemsBinding((RelativeLayout) rootView, articalImage, bottomContainer,
          cross, downloadingForOffline, imageContainerBg, imageSaved, imageShare, imageViewDownload,
          ivLock, ivTvodDownload, offlineAvail, progressBar, rememberSpot, saveAndshareContainer,
          textViewDescription, textViewSubTitle, textViewTitle);
    }
    // getResourceName turns the numeric id into its full package:id/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
