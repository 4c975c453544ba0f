/*
 * Builds a typed holder for the views of the list_view_items layout so callers can reach each
 * child without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated view to bind. Both paths end in bind, which looks up every
 * required child by id, fails on the first one that is absent, and only then calls the private
 * constructor. The resulting object holds only final references, so it reflects the view tree as
 * it was at bind time and shares that tree with anyone else holding the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;
import core2.maz.com.core2.utills.customviews.LetterSpacingTextView;

/**
 * Instances can only come from bind, so once an instance exists every public field is set and
 * non-null.
 */
public final class ListViewItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bbLine;

  @NonNull
  public final ConstraintLayout clThumbnailImageParent;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final TextView downloading;

  @NonNull
  public final ImageView imageBack;

  /**
   * Declared with the custom image class, so if the layout puts a plain ImageView under this id,
   * bind fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final MazImageView imageViewArticle;

  @NonNull
  public final ImageView imageViewCardItemDownload;

  @NonNull
  public final ImageView imageViewListPlayVideo;

  @NonNull
  public final ImageView imageViewSave;

  @NonNull
  public final ImageView imageViewShare;

  @NonNull
  public final RelativeLayout innerLayout;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivTvodDownload;

  /**
   * Not a child lookup: bind assigns the root view itself here, so this field and getRoot return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout listViewLayoutBG;

  @NonNull
  public final LinearLayout llIcons;

  @NonNull
  public final LinearLayout offlineAvail;

  @NonNull
  public final RelativeLayout outerLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayoutPlayVideoIconContainer;

  /**
   * Declared as a plain View, so any view type under this id is accepted.
   */
  @NonNull
  public final View rememberSpot;

  /**
   * The same typing rule as imageViewArticle applies: the view under textViewArticleText must be
   * this custom TextView subclass.
   */
  @NonNull
  public final LetterSpacingTextView textViewArticleText;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvSquaredTitle;

  @NonNull
  public final TextView tvSummary;

  /**
   * Private so that only bind, after checking all ids, can create an instance; it stores the
   * arguments without checking them again.
   */
  private ListViewItemsBinding(@NonNull RelativeLayout rootView, @NonNull View bbLine,
      @NonNull ConstraintLayout clThumbnailImageParent, @NonNull ImageView cross,
      @NonNull TextView downloading, @NonNull ImageView imageBack,
      @NonNull MazImageView imageViewArticle, @NonNull ImageView imageViewCardItemDownload,
      @NonNull ImageView imageViewListPlayVideo, @NonNull ImageView imageViewSave,
      @NonNull ImageView imageViewShare, @NonNull RelativeLayout innerLayout,
      @NonNull ImageView ivLock, @NonNull ImageView ivTvodDownload,
      @NonNull RelativeLayout listViewLayoutBG, @NonNull LinearLayout llIcons,
      @NonNull LinearLayout offlineAvail, @NonNull RelativeLayout outerLayout,
      @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeLayoutPlayVideoIconContainer, @NonNull View rememberSpot,
      @NonNull LetterSpacingTextView textViewArticleText, @NonNull TextView tvDuration,
      @NonNull TextView tvSquaredTitle, @NonNull TextView tvSummary) {
    this.rootView = rootView;
    this.bbLine = bbLine;
    this.clThumbnailImageParent = clThumbnailImageParent;
    this.cross = cross;
    this.downloading = downloading;
    this.imageBack = imageBack;
    this.imageViewArticle = imageViewArticle;
    this.imageViewCardItemDownload = imageViewCardItemDownload;
    this.imageViewListPlayVideo = imageViewListPlayVideo;
    this.imageViewSave = imageViewSave;
    this.imageViewShare = imageViewShare;
    this.innerLayout = innerLayout;
    this.ivLock = ivLock;
    this.ivTvodDownload = ivTvodDownload;
    this.listViewLayoutBG = listViewLayoutBG;
    this.llIcons = llIcons;
    this.offlineAvail = offlineAvail;
    this.outerLayout = outerLayout;
    this.progressBar = progressBar;
    this.relativeLayoutPlayVideoIconContainer = relativeLayoutPlayVideoIconContainer;
    this.rememberSpot = rememberSpot;
    this.textViewArticleText = textViewArticleText;
    this.tvDuration = tvDuration;
    this.tvSquaredTitle = tvSquaredTitle;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, narrowed from View to match the layout's top
    // element.
    return rootView;
  }

  @NonNull
  public static ListViewItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; callers that
    // add it later must supply their own or accept default ones.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it, while false
    // keeps inflate from attaching. Attachment is done below, so the root returned here is always
    // the layout's own top view and never the parent.
    View root = inflater.inflate(R.layout.list_view_items, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Both inflate paths share the same checks by delegating to bind.
    return bind(root);
  }

  @NonNull
  public static ListViewItemsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id naming the first
    // missing view, and views after it are never searched. For example, if bbLine exists but
    // clThumbnailImageParent does not, id holds R.id.clThumbnailImageParent when control reaches
    // the throw below.
    missingId: {
      id = R.id.bbLine;
      View bbLine = ViewBindings.findChildViewById(rootView, id);
      if (bbLine == null) {
        break missingId;
      }

      id = R.id.clThumbnailImageParent;
      ConstraintLayout clThumbnailImageParent = ViewBindings.findChildViewById(rootView, id);
      if (clThumbnailImageParent == null) {
        break missingId;
      }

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

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.imageViewArticle;
      MazImageView imageViewArticle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArticle == null) {
        break missingId;
      }

      id = R.id.imageViewCardItemDownload;
      ImageView imageViewCardItemDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCardItemDownload == null) {
        break missingId;
      }

      id = R.id.imageViewListPlayVideo;
      ImageView imageViewListPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewListPlayVideo == null) {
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

      id = R.id.innerLayout;
      RelativeLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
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

      // The root cannot be found by a child search, so it is taken directly; this cast throws
      // ClassCastException if rootView is not a RelativeLayout.
      RelativeLayout listViewLayoutBG = (RelativeLayout) rootView;

      id = R.id.llIcons;
      LinearLayout llIcons = ViewBindings.findChildViewById(rootView, id);
      if (llIcons == null) {
        break missingId;
      }

      id = R.id.offlineAvail;
      LinearLayout offlineAvail = ViewBindings.findChildViewById(rootView, id);
      if (offlineAvail == null) {
        break missingId;
      }

      id = R.id.outerLayout;
      RelativeLayout outerLayout = ViewBindings.findChildViewById(rootView, id);
      if (outerLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relativeLayoutPlayVideoIconContainer;
      RelativeLayout relativeLayoutPlayVideoIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutPlayVideoIconContainer == null) {
        break missingId;
      }

      id = R.id.rememberSpot;
      View rememberSpot = ViewBindings.findChildViewById(rootView, id);
      if (rememberSpot == null) {
        break missingId;
      }

      id = R.id.textViewArticleText;
      LetterSpacingTextView textViewArticleText = ViewBindings.findChildViewById(rootView, id);
      if (textViewArticleText == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvSquaredTitle;
      TextView tvSquaredTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSquaredTitle == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root is cast a second time for the rootView
      // argument, so rootView and listViewLayoutBG end up identical.
      return new ListViewItemsBinding((RelativeLayout) rootView, bbLine, clThumbnailImageParent,
          cross, downloading, imageBack, imageViewArticle, imageViewCardItemDownload,
          imageViewListPlayVideo, imageViewSave, imageViewShare, innerLayout, ivLock,
          ivTvodDownload, listViewLayoutBG, llIcons, offlineAvail, outerLayout, progressBar,
          relativeLayoutPlayVideoIconContainer, rememberSpot, textViewArticleText, tvDuration,
          tvSquaredTitle, tvSummary);
    }
    // getResourceName yields the full name in the form package:id/entry, so the message points to
    // the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, because callers and the @NonNull
    // return type rely on a complete binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
