/*
 * Binds the card_view_items layout and exposes seventeen child views of its RelativeLayout root as
 * non-null fields: image and text views, several icons, a progress bar, an offline indicator and
 * nested containers. Both inflate methods lead into bind. bind looks each child up in field order
 * and passes all of them to the private constructor. The first child not found stops the lookup,
 * and bind throws a NullPointerException carrying that child's resource name. A binding therefore
 * exists only when every listed view is present, so code holding one can read any field without
 * null checks.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;

public final class CardViewItemsBinding implements ViewBinding {
  /**
   * rootView stays private and is reached through getRoot; it is never one of the looked-up
   * children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MazImageView cardFeedImage;

  @NonNull
  public final TextView cardFeedText;

  /**
   * The layout element with this id must be an androidx CardView or a subclass of it, or the typed
   * lookup in bind fails.
   */
  @NonNull
  public final CardView cardViewSubRootContainer;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final TextView downloading;

  @NonNull
  public final ImageView imageViewCardGradient;

  @NonNull
  public final ImageView imageViewCardItemDownload;

  @NonNull
  public final ImageView imageViewCardItemSave;

  @NonNull
  public final ImageView imageViewCardItemShare;

  @NonNull
  public final ImageView imageViewCardPlayVideo;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivTvodDownload;

  @NonNull
  public final LinearLayout offlineAvail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayoutCardItemSubContainer;

  /**
   * This container is a child found by id. It is a different view from rootView even though both
   * are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout relativeLayoutCardRootContainer;

  /**
   * rememberSpot is typed as plain View, so a widget of any class with this id satisfies the
   * lookup.
   */
  @NonNull
  public final View rememberSpot;

  /**
   * Private, so instances come only from bind, which passes this constructor only non-null views.
   */
  private CardViewItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull MazImageView cardFeedImage, @NonNull TextView cardFeedText,
      @NonNull CardView cardViewSubRootContainer, @NonNull ImageView cross,
      @NonNull TextView downloading, @NonNull ImageView imageViewCardGradient,
      @NonNull ImageView imageViewCardItemDownload, @NonNull ImageView imageViewCardItemSave,
      @NonNull ImageView imageViewCardItemShare, @NonNull ImageView imageViewCardPlayVideo,
      @NonNull ImageView ivLock, @NonNull ImageView ivTvodDownload,
      @NonNull LinearLayout offlineAvail, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeLayoutCardItemSubContainer,
      @NonNull RelativeLayout relativeLayoutCardRootContainer, @NonNull View rememberSpot) {
    this.rootView = rootView;
    this.cardFeedImage = cardFeedImage;
    this.cardFeedText = cardFeedText;
    this.cardViewSubRootContainer = cardViewSubRootContainer;
    this.cross = cross;
    this.downloading = downloading;
    this.imageViewCardGradient = imageViewCardGradient;
    this.imageViewCardItemDownload = imageViewCardItemDownload;
    this.imageViewCardItemSave = imageViewCardItemSave;
    this.imageViewCardItemShare = imageViewCardItemShare;
    this.imageViewCardPlayVideo = imageViewCardPlayVideo;
    this.ivLock = ivLock;
    this.ivTvodDownload = ivTvodDownload;
    this.offlineAvail = offlineAvail;
    this.progressBar = progressBar;
    this.relativeLayoutCardItemSubContainer = relativeLayoutCardItemSubContainer;
    this.relativeLayoutCardRootContainer = relativeLayoutCardRootContainer;
    this.rememberSpot = rememberSpot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come only from its own XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; parent still shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.card_view_items, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewItemsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in constructor-argument order, and that order decides which id is reported
      // when several are missing. For example, if cross and progressBar are both absent, cross is
      // checked first and is the one named.
      id = R.id.cardFeedImage;
      // The assignment casts the found view, so a view with this id but an incompatible class
      // fails with ClassCastException instead of the missing-view error.
      MazImageView cardFeedImage = ViewBindings.findChildViewById(rootView, id);
      if (cardFeedImage == null) {
        break missingId;
      }

      id = R.id.cardFeedText;
      TextView cardFeedText = ViewBindings.findChildViewById(rootView, id);
      if (cardFeedText == null) {
        break missingId;
      }

      id = R.id.cardViewSubRootContainer;
      CardView cardViewSubRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSubRootContainer == null) {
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

      id = R.id.imageViewCardGradient;
      ImageView imageViewCardGradient = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCardGradient == null) {
        break missingId;
      }

      id = R.id.imageViewCardItemDownload;
      ImageView imageViewCardItemDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCardItemDownload == null) {
        break missingId;
      }

      id = R.id.imageViewCardItemSave;
      ImageView imageViewCardItemSave = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCardItemSave == null) {
        break missingId;
      }

      id = R.id.imageViewCardItemShare;
      ImageView imageViewCardItemShare = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCardItemShare == null) {
        break missingId;
      }

      id = R.id.imageViewCardPlayVideo;
      ImageView imageViewCardPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCardPlayVideo == null) {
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

      id = R.id.relativeLayoutCardItemSubContainer;
      RelativeLayout relativeLayoutCardItemSubContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutCardItemSubContainer == null) {
        break missingId;
      }

      id = R.id.relativeLayoutCardRootContainer;
      RelativeLayout relativeLayoutCardRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutCardRootContainer == null) {
        break missingId;
      }

      id = R.id.rememberSpot;
      // Because the target type is View, this lookup can fail only by returning null, never by a
      // cast.
      View rememberSpot = ViewBindings.findChildViewById(rootView, id);
      if (rememberSpot == null) {
        break missingId;
      }

      // The root is cast only after all seventeen lookups succeed; a root that is not a
      // RelativeLayout fails here.
      return new CardViewItemsBinding((RelativeLayout) rootView, cardFeedImage, cardFeedText,
          cardViewSubRootContainer, cross, downloading, imageViewCardGradient,
          imageViewCardItemDownload, imageViewCardItemSave, imageViewCardItemShare,
          imageViewCardPlayVideo, ivLock, ivTvodDownload, offlineAvail, progressBar,
          relativeLayoutCardItemSubContainer, relativeLayoutCardRootContainer, rememberSpot);
    }
    // id still holds the failing lookup's id; getResourceName turns it into package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
