/*
 * Wraps one inflated mosaic_view_double_items layout, whose root is a LinearLayout, and holds a
 * typed reference to each of its 32 required child views plus the root. Callers either inflate the
 * layout through one of the two inflate methods or pass an existing view tree to bind. Both routes
 * end in bind, which looks up every child by id in a fixed order and stops at the first one that
 * is absent. The fields come in two sets whose names differ only by a suffix or its absence, such
 * as cross and cross1 or imageViewCover1 and imageViewCove2. None of the references can be
 * reassigned after construction.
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

public final class MosaicViewDoubleItemsBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and exposed only through getRoot; bind obtains it by
   * casting the view it receives, not by an id lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is non-null once an instance exists, because bind builds no binding
   * while any of its lookups returns null.
   */
  @NonNull
  public final ImageView cross;

  @NonNull
  public final ImageView cross1;

  @NonNull
  public final TextView downloading;

  @NonNull
  public final TextView downloading1;

  /**
   * Typed as MazImageView rather than ImageView, so the view under this id must be that class or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MazImageView imageViewCove2;

  @NonNull
  public final MazImageView imageViewCover1;

  @NonNull
  public final ImageView imageViewDownload;

  @NonNull
  public final ImageView imageViewDownload1;

  @NonNull
  public final ImageView imageViewGradient1;

  @NonNull
  public final ImageView imageViewGradient2;

  @NonNull
  public final ImageView imageViewMosaicDoublePlayVideo1;

  @NonNull
  public final ImageView imageViewMosaicDoublePlayVideo2;

  @NonNull
  public final ImageView imageViewSave1;

  @NonNull
  public final ImageView imageViewSave2;

  @NonNull
  public final ImageView imageViewShare1;

  @NonNull
  public final ImageView imageViewShare2;

  @NonNull
  public final ImageView ivLock1;

  @NonNull
  public final ImageView ivLock2;

  @NonNull
  public final ImageView ivTvodDownload1;

  @NonNull
  public final ImageView ivTvodDownload2;

  @NonNull
  public final LinearLayout offlineAvail;

  @NonNull
  public final LinearLayout offlineAvail1;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final RelativeLayout relativeLayoutimageViewCove1;

  @NonNull
  public final RelativeLayout relativeLayoutimageViewCove2;

  /**
   * Declared as a plain View, so any view class may carry this id; bind checks only that it is
   * present.
   */
  @NonNull
  public final View rememberSpot1;

  @NonNull
  public final View rememberSpot2;

  @NonNull
  public final TextView textViewArticleText1;

  @NonNull
  public final TextView textViewArticleText2;

  @NonNull
  public final TextView textViewHeader1;

  @NonNull
  public final TextView textViewHeader2;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it found beneath
   * the same root.
   */
  private MosaicViewDoubleItemsBinding(@NonNull LinearLayout rootView, @NonNull ImageView cross,
      @NonNull ImageView cross1, @NonNull TextView downloading, @NonNull TextView downloading1,
      @NonNull MazImageView imageViewCove2, @NonNull MazImageView imageViewCover1,
      @NonNull ImageView imageViewDownload, @NonNull ImageView imageViewDownload1,
      @NonNull ImageView imageViewGradient1, @NonNull ImageView imageViewGradient2,
      @NonNull ImageView imageViewMosaicDoublePlayVideo1,
      @NonNull ImageView imageViewMosaicDoublePlayVideo2, @NonNull ImageView imageViewSave1,
      @NonNull ImageView imageViewSave2, @NonNull ImageView imageViewShare1,
      @NonNull ImageView imageViewShare2, @NonNull ImageView ivLock1, @NonNull ImageView ivLock2,
      @NonNull ImageView ivTvodDownload1, @NonNull ImageView ivTvodDownload2,
      @NonNull LinearLayout offlineAvail, @NonNull LinearLayout offlineAvail1,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBar1,
      @NonNull RelativeLayout relativeLayoutimageViewCove1,
      @NonNull RelativeLayout relativeLayoutimageViewCove2, @NonNull View rememberSpot1,
      @NonNull View rememberSpot2, @NonNull TextView textViewArticleText1,
      @NonNull TextView textViewArticleText2, @NonNull TextView textViewHeader1,
      @NonNull TextView textViewHeader2) {
    this.rootView = rootView;
    this.cross = cross;
    this.cross1 = cross1;
    this.downloading = downloading;
    this.downloading1 = downloading1;
    this.imageViewCove2 = imageViewCove2;
    this.imageViewCover1 = imageViewCover1;
    this.imageViewDownload = imageViewDownload;
    this.imageViewDownload1 = imageViewDownload1;
    this.imageViewGradient1 = imageViewGradient1;
    this.imageViewGradient2 = imageViewGradient2;
    this.imageViewMosaicDoublePlayVideo1 = imageViewMosaicDoublePlayVideo1;
    this.imageViewMosaicDoublePlayVideo2 = imageViewMosaicDoublePlayVideo2;
    this.imageViewSave1 = imageViewSave1;
    this.imageViewSave2 = imageViewSave2;
    this.imageViewShare1 = imageViewShare1;
    this.imageViewShare2 = imageViewShare2;
    this.ivLock1 = ivLock1;
    this.ivLock2 = ivLock2;
    this.ivTvodDownload1 = ivTvodDownload1;
    this.ivTvodDownload2 = ivTvodDownload2;
    this.offlineAvail = offlineAvail;
    this.offlineAvail1 = offlineAvail1;
    this.progressBar = progressBar;
    this.progressBar1 = progressBar1;
    this.relativeLayoutimageViewCove1 = relativeLayoutimageViewCove1;
    this.relativeLayoutimageViewCove2 = relativeLayoutimageViewCove2;
    this.rememberSpot1 = rememberSpot1;
    this.rememberSpot2 = rememberSpot2;
    this.textViewArticleText1 = textViewArticleText1;
    this.textViewArticleText2 = textViewArticleText2;
    this.textViewHeader1 = textViewHeader1;
    this.textViewHeader2 = textViewHeader2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MosaicViewDoubleItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MosaicViewDoubleItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout's
    // own root rather than the parent. When a parent is given, it only supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.mosaic_view_double_items, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if a required child is missing, the exception is
      // thrown after the root is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MosaicViewDoubleItemsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // The block's only normal exit is the return at its end; reaching the code after it means id
    // still holds the resource id of the lookup that just failed.
    missingId: {
      // id is set before each lookup, not after, so a break leaves it naming the view that was not
      // found.
      id = R.id.cross;
      // Searches the views beneath rootView for this id; the result is cast to the local's
      // declared type, here ImageView.
      ImageView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.cross1;
      ImageView cross1 = ViewBindings.findChildViewById(rootView, id);
      if (cross1 == null) {
        break missingId;
      }

      id = R.id.downloading;
      TextView downloading = ViewBindings.findChildViewById(rootView, id);
      if (downloading == null) {
        break missingId;
      }

      id = R.id.downloading1;
      TextView downloading1 = ViewBindings.findChildViewById(rootView, id);
      if (downloading1 == null) {
        break missingId;
      }

      id = R.id.imageViewCove2;
      MazImageView imageViewCove2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCove2 == null) {
        break missingId;
      }

      id = R.id.imageViewCover1;
      MazImageView imageViewCover1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover1 == null) {
        break missingId;
      }

      id = R.id.imageViewDownload;
      ImageView imageViewDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDownload == null) {
        break missingId;
      }

      id = R.id.imageViewDownload1;
      ImageView imageViewDownload1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDownload1 == null) {
        break missingId;
      }

      id = R.id.imageViewGradient1;
      ImageView imageViewGradient1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGradient1 == null) {
        break missingId;
      }

      id = R.id.imageViewGradient2;
      ImageView imageViewGradient2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGradient2 == null) {
        break missingId;
      }

      id = R.id.imageViewMosaicDoublePlayVideo1;
      ImageView imageViewMosaicDoublePlayVideo1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMosaicDoublePlayVideo1 == null) {
        break missingId;
      }

      id = R.id.imageViewMosaicDoublePlayVideo2;
      ImageView imageViewMosaicDoublePlayVideo2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMosaicDoublePlayVideo2 == null) {
        break missingId;
      }

      id = R.id.imageViewSave1;
      ImageView imageViewSave1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSave1 == null) {
        break missingId;
      }

      id = R.id.imageViewSave2;
      ImageView imageViewSave2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSave2 == null) {
        break missingId;
      }

      id = R.id.imageViewShare1;
      ImageView imageViewShare1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShare1 == null) {
        break missingId;
      }

      id = R.id.imageViewShare2;
      ImageView imageViewShare2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShare2 == null) {
        break missingId;
      }

      id = R.id.ivLock1;
      ImageView ivLock1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLock1 == null) {
        break missingId;
      }

      id = R.id.ivLock2;
      ImageView ivLock2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLock2 == null) {
        break missingId;
      }

      id = R.id.ivTvodDownload1;
      ImageView ivTvodDownload1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTvodDownload1 == null) {
        break missingId;
      }

      id = R.id.ivTvodDownload2;
      ImageView ivTvodDownload2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTvodDownload2 == null) {
        break missingId;
      }

      id = R.id.offlineAvail;
      LinearLayout offlineAvail = ViewBindings.findChildViewById(rootView, id);
      if (offlineAvail == null) {
        break missingId;
      }

      id = R.id.offlineAvail1;
      LinearLayout offlineAvail1 = ViewBindings.findChildViewById(rootView, id);
      if (offlineAvail1 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutimageViewCove1;
      RelativeLayout relativeLayoutimageViewCove1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutimageViewCove1 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutimageViewCove2;
      RelativeLayout relativeLayoutimageViewCove2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutimageViewCove2 == null) {
        break missingId;
      }

      id = R.id.rememberSpot1;
      View rememberSpot1 = ViewBindings.findChildViewById(rootView, id);
      if (rememberSpot1 == null) {
        break missingId;
      }

      id = R.id.rememberSpot2;
      View rememberSpot2 = ViewBindings.findChildViewById(rootView, id);
      if (rememberSpot2 == null) {
        break missingId;
      }

      id = R.id.textViewArticleText1;
      TextView textViewArticleText1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewArticleText1 == null) {
        break missingId;
      }

      id = R.id.textViewArticleText2;
      TextView textViewArticleText2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewArticleText2 == null) {
        break missingId;
      }

      id = R.id.textViewHeader1;
      TextView textViewHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader1 == null) {
        break missingId;
      }

      id = R.id.textViewHeader2;
      TextView textViewHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader2 == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeed. The root itself is cast rather than looked up,
      // so a root of another class throws ClassCastException here instead of the missing-view
      // error.
      return new MosaicViewDoubleItemsBinding((LinearLayout) rootView, cross, cross1, downloading,
          downloading1, imageViewCove2, imageViewCover1, imageViewDownload, imageViewDownload1,
          imageViewGradient1, imageViewGradient2, imageViewMosaicDoublePlayVideo1,
          imageViewMosaicDoublePlayVideo2, imageViewSave1, imageViewSave2, imageViewShare1,
          imageViewShare2, ivLock1, ivLock2, ivTvodDownload1, ivTvodDownload2, offlineAvail,
          offlineAvail1, progressBar, progressBar1, relativeLayoutimageViewCove1,
          relativeLayoutimageViewCove2, rememberSpot1, rememberSpot2, textViewArticleText1,
          textViewArticleText2, textViewHeader1, textViewHeader2);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so a missing
    // cross view is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout that does not match the fields above, as the fixed prefix followed by that
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
