/*
 * Gives typed access to the views of the series detail header layout. The inflate methods build
 * the view tree and pass it to bind. bind looks up each required child by id and builds an
 * instance only when none is absent, so every public field is non-null. The private constructor is
 * called only from bind. The constraintLayout field is the root view itself, not a child.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;

public final class LayoutSeriesDetailHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind fills it and constraintLayout
   * from the same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewSeriesImage;

  /**
   * Filled by casting the root in bind rather than by an id lookup, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView imageViewFavorite;

  @NonNull
  public final MazImageView imageViewSeriesHeader;

  @NonNull
  public final AppCompatImageView imageViewShare;

  @NonNull
  public final AppCompatImageView imageViewTrailer;

  @NonNull
  public final AppCompatImageView imageViewWatch;

  @NonNull
  public final LinearLayout linearLayoutButton;

  @NonNull
  public final RelativeLayout relativeViewFavorite;

  @NonNull
  public final RelativeLayout relativeViewShare;

  @NonNull
  public final RelativeLayout relativeViewTrailer;

  @NonNull
  public final RelativeLayout relativeViewWatch;

  @NonNull
  public final AppCompatTextView textViewSeriesDescription;

  @NonNull
  public final AppCompatTextView textViewSeriesName;

  @NonNull
  public final AppCompatTextView textViewSeriesSubtitle;

  @NonNull
  public final AppCompatTextView tvTrailer;

  @NonNull
  public final AppCompatTextView tvWatch;

  /**
   * Private, so bind is the only way to get an instance, and each argument has already passed its
   * null check there.
   */
  private LayoutSeriesDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewSeriesImage, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatImageView imageViewFavorite, @NonNull MazImageView imageViewSeriesHeader,
      @NonNull AppCompatImageView imageViewShare, @NonNull AppCompatImageView imageViewTrailer,
      @NonNull AppCompatImageView imageViewWatch, @NonNull LinearLayout linearLayoutButton,
      @NonNull RelativeLayout relativeViewFavorite, @NonNull RelativeLayout relativeViewShare,
      @NonNull RelativeLayout relativeViewTrailer, @NonNull RelativeLayout relativeViewWatch,
      @NonNull AppCompatTextView textViewSeriesDescription,
      @NonNull AppCompatTextView textViewSeriesName,
      @NonNull AppCompatTextView textViewSeriesSubtitle, @NonNull AppCompatTextView tvTrailer,
      @NonNull AppCompatTextView tvWatch) {
    this.rootView = rootView;
    this.cardViewSeriesImage = cardViewSeriesImage;
    this.constraintLayout = constraintLayout;
    this.imageViewFavorite = imageViewFavorite;
    this.imageViewSeriesHeader = imageViewSeriesHeader;
    this.imageViewShare = imageViewShare;
    this.imageViewTrailer = imageViewTrailer;
    this.imageViewWatch = imageViewWatch;
    this.linearLayoutButton = linearLayoutButton;
    this.relativeViewFavorite = relativeViewFavorite;
    this.relativeViewShare = relativeViewShare;
    this.relativeViewTrailer = relativeViewTrailer;
    this.relativeViewWatch = relativeViewWatch;
    this.textViewSeriesDescription = textViewSeriesDescription;
    this.textViewSeriesName = textViewSeriesName;
    this.textViewSeriesSubtitle = textViewSeriesSubtitle;
    this.tvTrailer = tvTrailer;
    this.tvWatch = tvWatch;
  }

  /**
   * Returns the view given to bind, typed as ConstraintLayout. Callers add this to a container or
   * return it as a content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater gives the root no layout params from a container and
   * nothing is attached.
   */
  @NonNull
  public static LayoutSeriesDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeriesDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent is used only to create layout params. Attaching is
    // done separately below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_series_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so the same lookups happen whether or not the root
    // was attached.
    return bind(root);
  }

  @NonNull
  public static LayoutSeriesDetailHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its resource name.
    int id;
    // Any break leaves this block before the return and falls through to the exception, with id
    // still holding the id that was not found.
    missingId: {
      id = R.id.cardViewSeriesImage;
      CardView cardViewSeriesImage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSeriesImage == null) {
        break missingId;
      }

      // The root is cast instead of looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, after cardViewSeriesImage has already been found.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.imageViewFavorite;
      AppCompatImageView imageViewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavorite == null) {
        break missingId;
      }

      id = R.id.imageViewSeriesHeader;
      MazImageView imageViewSeriesHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSeriesHeader == null) {
        break missingId;
      }

      id = R.id.imageViewShare;
      AppCompatImageView imageViewShare = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShare == null) {
        break missingId;
      }

      id = R.id.imageViewTrailer;
      AppCompatImageView imageViewTrailer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTrailer == null) {
        break missingId;
      }

      id = R.id.imageViewWatch;
      AppCompatImageView imageViewWatch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWatch == null) {
        break missingId;
      }

      id = R.id.linearLayoutButton;
      LinearLayout linearLayoutButton = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutButton == null) {
        break missingId;
      }

      id = R.id.relativeViewFavorite;
      RelativeLayout relativeViewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (relativeViewFavorite == null) {
        break missingId;
      }

      id = R.id.relativeViewShare;
      RelativeLayout relativeViewShare = ViewBindings.findChildViewById(rootView, id);
      if (relativeViewShare == null) {
        break missingId;
      }

      id = R.id.relativeViewTrailer;
      RelativeLayout relativeViewTrailer = ViewBindings.findChildViewById(rootView, id);
      if (relativeViewTrailer == null) {
        break missingId;
      }

      id = R.id.relativeViewWatch;
      RelativeLayout relativeViewWatch = ViewBindings.findChildViewById(rootView, id);
      if (relativeViewWatch == null) {
        break missingId;
      }

      id = R.id.textViewSeriesDescription;
      AppCompatTextView textViewSeriesDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeriesDescription == null) {
        break missingId;
      }

      id = R.id.textViewSeriesName;
      AppCompatTextView textViewSeriesName = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeriesName == null) {
        break missingId;
      }

      id = R.id.textViewSeriesSubtitle;
      AppCompatTextView textViewSeriesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeriesSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTrailer;
      AppCompatTextView tvTrailer = ViewBindings.findChildViewById(rootView, id);
      if (tvTrailer == null) {
        break missingId;
      }

      id = R.id.tvWatch;
      AppCompatTextView tvWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvWatch == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the private rootView
      // field.
      return new LayoutSeriesDetailHeaderBinding((ConstraintLayout) rootView, cardViewSeriesImage,
          constraintLayout, imageViewFavorite, imageViewSeriesHeader, imageViewShare,
          imageViewTrailer, imageViewWatch, linearLayoutButton, relativeViewFavorite,
          relativeViewShare, relativeViewTrailer, relativeViewWatch, textViewSeriesDescription,
          textViewSeriesName, textViewSeriesSubtitle, tvTrailer, tvWatch);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, if
    // imageViewShare and tvWatch are both absent, the message names imageViewShare because it is
    // checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no binding with a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
