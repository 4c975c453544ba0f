/*
 * Exposes the sixteen views of one podcast list item, a FrameLayout root around a ConstraintLayout
 * body, as typed fields. bind resolves each child id in a fixed order and builds the binding only
 * when all of them are found; otherwise it throws, naming the first missing id. Several ids here
 * (cross, downloading, ivDownload, ivPlay, ivSave, linLay_download_options, offlineAvail,
 * rememberSpot) are also resolved by the detail header binding, so both layouts use the same ids
 * and renaming one affects both bindings.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class LayoutPodcastItemBinding implements ViewBinding {
  /**
   * The outer FrameLayout returned by getRoot; podCastItem is a separate ConstraintLayout found
   * beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final TextView downloading;

  @NonNull
  public final ImageView ivDetailArrow;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final LinearLayout linLayDownloadOptions;

  @NonNull
  public final LinearLayout linearLayoutActions;

  @NonNull
  public final LinearLayout offlineAvail;

  /**
   * Looked up as a child, unlike the header binding, whose ConstraintLayout field is its root.
   */
  @NonNull
  public final ConstraintLayout podCastItem;

  @NonNull
  public final ProgressBar rememberSpot;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBottomPodCastItem;

  /**
   * Private, so instances come only from bind after all sixteen lookups have succeeded.
   */
  private LayoutPodcastItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView cross,
      @NonNull TextView downloading, @NonNull ImageView ivDetailArrow,
      @NonNull ImageView ivDownload, @NonNull ImageView ivPlay, @NonNull ImageView ivSave,
      @NonNull LinearLayout linLayDownloadOptions, @NonNull LinearLayout linearLayoutActions,
      @NonNull LinearLayout offlineAvail, @NonNull ConstraintLayout podCastItem,
      @NonNull ProgressBar rememberSpot, @NonNull TextView tvDate, @NonNull TextView tvSummary,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View viewBottomPodCastItem) {
    this.rootView = rootView;
    this.cross = cross;
    this.downloading = downloading;
    this.ivDetailArrow = ivDetailArrow;
    this.ivDownload = ivDownload;
    this.ivPlay = ivPlay;
    this.ivSave = ivSave;
    this.linLayDownloadOptions = linLayDownloadOptions;
    this.linearLayoutActions = linearLayoutActions;
    this.offlineAvail = offlineAvail;
    this.podCastItem = podCastItem;
    this.rememberSpot = rememberSpot;
    this.tvDate = tvDate;
    this.tvSummary = tvSummary;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewBottomPodCastItem = viewBottomPodCastItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPodcastItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes yield no LayoutParams; pass the parent to
    // the three-argument overload when it is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPodcastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand afterwards; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_podcast_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPodcastItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // id is updated before each lookup so that a break leaves the failing id in place for the
    // shared throw below the block.
    missingId: {
      id = R.id.cross;
      // A null result means nothing under rootView has this id; binding stops at the first miss,
      // so later missing ids go unreported.
      ImageView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.downloading;
      TextView downloading = ViewBindings.findChildViewById(rootView, id);
      if (downloading == null) {
        break missingId;
      }

      id = R.id.ivDetailArrow;
      ImageView ivDetailArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailArrow == null) {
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

      // The resource id has an underscore, while the field name is camel-cased; search the layout
      // for linLay_download_options.
      id = R.id.linLay_download_options;
      LinearLayout linLayDownloadOptions = ViewBindings.findChildViewById(rootView, id);
      if (linLayDownloadOptions == null) {
        break missingId;
      }

      id = R.id.linearLayoutActions;
      LinearLayout linearLayoutActions = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutActions == null) {
        break missingId;
      }

      id = R.id.offlineAvail;
      LinearLayout offlineAvail = ViewBindings.findChildViewById(rootView, id);
      if (offlineAvail == null) {
        break missingId;
      }

      id = R.id.podCastItem;
      // Typed as ConstraintLayout; if the view with this id is another class, the assignment fails
      // with ClassCastException instead of yielding null.
      ConstraintLayout podCastItem = ViewBindings.findChildViewById(rootView, id);
      if (podCastItem == null) {
        break missingId;
      }

      id = R.id.rememberSpot;
      ProgressBar rememberSpot = ViewBindings.findChildViewById(rootView, id);
      if (rememberSpot == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBottomPodCastItem;
      View viewBottomPodCastItem = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomPodCastItem == null) {
        break missingId;
      }

      // Casting rootView assumes the inflated layout's root is a FrameLayout; another root type
      // fails here, not at the missing-id throw.
      return new LayoutPodcastItemBinding((FrameLayout) rootView, cross, downloading, ivDetailArrow,
          ivDownload, ivPlay, ivSave, linLayDownloadOptions, linearLayoutActions, offlineAvail,
          podCastItem, rememberSpot, tvDate, tvSummary, tvTime, tvTitle, viewBottomPodCastItem);
    }
    // Reached only through a break, with id set to the first child not found; a missing tvSummary,
    // for example, gives a message ending in id/tvSummary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
