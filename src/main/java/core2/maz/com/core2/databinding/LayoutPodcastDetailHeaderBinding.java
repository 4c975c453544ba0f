/*
 * Holds typed references to the thirteen child views of the podcast detail header layout, under a
 * ConstraintLayout root, so callers read them as fields instead of looking them up by id. Both
 * inflate overloads lead into bind. bind resolves each child once, in a fixed order, and then
 * either builds the object through the private constructor or throws, naming the first id it could
 * not find. Every field is final and set only in that constructor, so all of them come from the
 * one root passed to bind.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;

public final class LayoutPodcastDetailHeaderBinding implements ViewBinding {
  /**
   * Kept private; callers reach the top-level ConstraintLayout through getRoot, which returns this
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final TextView downloading;

  @NonNull
  public final MazImageView ivDetailHeader;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final LinearLayout linLayDownloadOptions;

  @NonNull
  public final LinearLayout linLayRememberSpot;

  @NonNull
  public final LinearLayout linearLayoutDetailActions;

  @NonNull
  public final LinearLayout offlineAvail;

  @NonNull
  public final ProgressBar rememberSpot;

  @NonNull
  public final TextView tvDetailTime;

  @NonNull
  public final View viewBottomDetailHeader;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * was found.
   */
  private LayoutPodcastDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cross, @NonNull TextView downloading,
      @NonNull MazImageView ivDetailHeader, @NonNull ImageView ivDownload, @NonNull ImageView ivPlay,
      @NonNull ImageView ivSave, @NonNull LinearLayout linLayDownloadOptions,
      @NonNull LinearLayout linLayRememberSpot, @NonNull LinearLayout linearLayoutDetailActions,
      @NonNull LinearLayout offlineAvail, @NonNull ProgressBar rememberSpot,
      @NonNull TextView tvDetailTime, @NonNull View viewBottomDetailHeader) {
    this.rootView = rootView;
    this.cross = cross;
    this.downloading = downloading;
    this.ivDetailHeader = ivDetailHeader;
    this.ivDownload = ivDownload;
    this.ivPlay = ivPlay;
    this.ivSave = ivSave;
    this.linLayDownloadOptions = linLayDownloadOptions;
    this.linLayRememberSpot = linLayRememberSpot;
    this.linearLayoutDetailActions = linearLayoutDetailActions;
    this.offlineAvail = offlineAvail;
    this.rememberSpot = rememberSpot;
    this.tvDetailTime = tvDetailTime;
    this.viewBottomDetailHeader = viewBottomDetailHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPodcastDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes produce no LayoutParams; use the
    // three-argument overload when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPodcastDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below, so the parent is used only
    // to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.layout_podcast_detail_header, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads finish in bind, so a layout missing any required child fails here, before a
    // binding is returned.
    return bind(root);
  }

  @NonNull
  public static LayoutPodcastDetailHeaderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // id is written before each lookup, so on a break it still holds the id that failed; the
    // labeled block lets every miss share the single throw after it.
    missingId: {
      id = R.id.cross;
      // A null result means no view with this id exists under rootView. Lookups stop at the first
      // miss, so only that id is reported, even if later ones are absent too.
      ImageView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.downloading;
      TextView downloading = ViewBindings.findChildViewById(rootView, id);
      if (downloading == null) {
        break missingId;
      }

      id = R.id.ivDetailHeader;
      MazImageView ivDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailHeader == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      // The resource id keeps its underscore form while the field is camel-cased; search the
      // layout for linLay_download_options, not linLayDownloadOptions.
      id = R.id.linLay_download_options;
      LinearLayout linLayDownloadOptions = ViewBindings.findChildViewById(rootView, id);
      if (linLayDownloadOptions == null) {
        break missingId;
      }

      id = R.id.linLayRememberSpot;
      LinearLayout linLayRememberSpot = ViewBindings.findChildViewById(rootView, id);
      if (linLayRememberSpot == null) {
        break missingId;
      }

      id = R.id.linearLayoutDetailActions;
      LinearLayout linearLayoutDetailActions = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDetailActions == null) {
        break missingId;
      }

      id = R.id.offlineAvail;
      LinearLayout offlineAvail = ViewBindings.findChildViewById(rootView, id);
      if (offlineAvail == null) {
        break missingId;
      }

      id = R.id.rememberSpot;
      ProgressBar rememberSpot = ViewBindings.findChildViewById(rootView, id);
      if (rememberSpot == null) {
        break missingId;
      }

      id = R.id.tvDetailTime;
      TextView tvDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTime == null) {
        break missingId;
      }

      id = R.id.viewBottomDetailHeader;
      View viewBottomDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDetailHeader == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type fails here
      // with ClassCastException, not with the missing-id message.
      return new LayoutPodcastDetailHeaderBinding((ConstraintLayout) rootView, cross, downloading,
          ivDetailHeader, ivDownload, ivPlay, ivSave, linLayDownloadOptions, linLayRememberSpot,
          linearLayoutDetailActions, offlineAvail, rememberSpot, tvDetailTime,
          viewBottomDetailHeader);
    }
    // Reached only through a break. getResourceName gives package:type/entry form, so a missing
    // ivPlay yields a message ending in id/ivPlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
