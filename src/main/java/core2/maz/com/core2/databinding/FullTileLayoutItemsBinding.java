/*
 * Binds the views of the full_tile_layout_items layout to typed final fields, so callers reach
 * each child without their own findViewById calls. Callers either inflate the layout through one
 * of the two inflate methods or pass an already inflated tree to bind. Both paths end in bind,
 * which looks up sixteen child ids in a fixed order and hands the results to the private
 * constructor. The root RelativeLayout is stored twice, as rootView and as fullTileMainContainer,
 * because that id names the root itself. A layout that lacks any looked-up id makes bind throw
 * instead of returning a partly filled holder.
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

public final class FullTileLayoutItemsBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot; it is the same object as fullTileMainContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final TextView downloading;

  /**
   * Not a child lookup: bind fills it by casting the root view, so this field and getRoot() return
   * one and the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout fullTileMainContainer;

  @NonNull
  public final LinearLayout fullTileParent;

  @NonNull
  public final RelativeLayout imageContiner;

  @NonNull
  public final ImageView imageViewCardItemDownload;

  @NonNull
  public final ImageView imageViewItemSave;

  @NonNull
  public final ImageView imageViewItemShare;

  @NonNull
  public final ImageView imageViewPlayVideo;

  @NonNull
  public final MazImageView ivFullTile;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivTvodDownload;

  @NonNull
  public final LinearLayout offlineAvail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayoutEdgeItemSubContainer;

  @NonNull
  public final View rememberSpot;

  @NonNull
  public final TextView tvFullTileTitle;

  /**
   * Private, so bind is the only way to build a holder, and only after every required view was
   * found; the argument order at the call in bind must match this parameter list.
   */
  private FullTileLayoutItemsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cross,
      @NonNull TextView downloading, @NonNull RelativeLayout fullTileMainContainer,
      @NonNull LinearLayout fullTileParent, @NonNull RelativeLayout imageContiner,
      @NonNull ImageView imageViewCardItemDownload, @NonNull ImageView imageViewItemSave,
      @NonNull ImageView imageViewItemShare, @NonNull ImageView imageViewPlayVideo,
      @NonNull MazImageView ivFullTile, @NonNull ImageView ivLock, @NonNull ImageView ivTvodDownload,
      @NonNull LinearLayout offlineAvail, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeLayoutEdgeItemSubContainer, @NonNull View rememberSpot,
      @NonNull TextView tvFullTileTitle) {
    this.rootView = rootView;
    this.cross = cross;
    this.downloading = downloading;
    this.fullTileMainContainer = fullTileMainContainer;
    this.fullTileParent = fullTileParent;
    this.imageContiner = imageContiner;
    this.imageViewCardItemDownload = imageViewCardItemDownload;
    this.imageViewItemSave = imageViewItemSave;
    this.imageViewItemShare = imageViewItemShare;
    this.imageViewPlayVideo = imageViewPlayVideo;
    this.ivFullTile = ivFullTile;
    this.ivLock = ivLock;
    this.ivTvodDownload = ivTvodDownload;
    this.offlineAvail = offlineAvail;
    this.progressBar = progressBar;
    this.relativeLayoutEdgeItemSubContainer = relativeLayoutEdgeItemSubContainer;
    this.rememberSpot = rememberSpot;
    this.tvFullTileTitle = tvFullTileTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullTileLayoutItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullTileLayoutItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, but attachment
    // is left off here and done below by addView. This way the returned view is the inflated
    // layout itself rather than the parent. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.full_tile_layout_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullTileLayoutItemsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.cross;
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException on this assignment rather than coming back as null.
      ImageView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.downloading;
      TextView downloading = ViewBindings.findChildViewById(rootView, id);
      if (downloading == null) {
        break missingId;
      }

      // findChildViewById only searches below rootView, so the root's own id is taken by casting.
      // A root that isn't a RelativeLayout throws ClassCastException here, after cross and
      // downloading were already checked.
      RelativeLayout fullTileMainContainer = (RelativeLayout) rootView;

      id = R.id.fullTile_parent;
      LinearLayout fullTileParent = ViewBindings.findChildViewById(rootView, id);
      if (fullTileParent == null) {
        break missingId;
      }

      id = R.id.image_continer;
      RelativeLayout imageContiner = ViewBindings.findChildViewById(rootView, id);
      if (imageContiner == null) {
        break missingId;
      }

      id = R.id.imageViewCardItemDownload;
      ImageView imageViewCardItemDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCardItemDownload == null) {
        break missingId;
      }

      id = R.id.imageViewItemSave;
      ImageView imageViewItemSave = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItemSave == null) {
        break missingId;
      }

      id = R.id.imageViewItemShare;
      ImageView imageViewItemShare = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItemShare == null) {
        break missingId;
      }

      id = R.id.imageViewPlayVideo;
      ImageView imageViewPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlayVideo == null) {
        break missingId;
      }

      id = R.id.iv_full_tile;
      MazImageView ivFullTile = ViewBindings.findChildViewById(rootView, id);
      if (ivFullTile == null) {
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

      id = R.id.relativeLayoutEdgeItemSubContainer;
      RelativeLayout relativeLayoutEdgeItemSubContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutEdgeItemSubContainer == null) {
        break missingId;
      }

      id = R.id.rememberSpot;
      View rememberSpot = ViewBindings.findChildViewById(rootView, id);
      if (rememberSpot == null) {
        break missingId;
      }

      id = R.id.tv_fullTile_title;
      TextView tvFullTileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFullTileTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; this cast repeats the one made for
      // fullTileMainContainer.
      return new FullTileLayoutItemsBinding((RelativeLayout) rootView, cross, downloading,
          fullTileMainContainer, fullTileParent, imageContiner, imageViewCardItemDownload,
          imageViewItemSave, imageViewItemShare, imageViewPlayVideo, ivFullTile, ivLock,
          ivTvodDownload, offlineAvail, progressBar, relativeLayoutEdgeItemSubContainer,
          rememberSpot, tvFullTileTitle);
    }
    // id still holds the lookup that failed, and only that first failure is reported. For example,
    // a layout without rememberSpot stops after fourteen successful lookups, and the message names
    // that entry in package:id/rememberSpot form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
