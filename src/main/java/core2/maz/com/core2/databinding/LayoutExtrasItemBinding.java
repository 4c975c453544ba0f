/*
 * Holds the views of one extras list item: a ConstraintLayout root with an image card, a
 * MazImageView, a lock icon, a title and subtitle, and a LinearLayoutCompat. inflate inflates the
 * item layout unattached, optionally adds it to a parent, and passes it to bind, which finds each
 * child by id and builds the holder, or, if a child is missing, throws naming the first id not
 * found.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;

public final class LayoutExtrasItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewExtrasImage;

  @NonNull
  public final TextView extrasEpisodeSubtitle;

  @NonNull
  public final TextView extrasEpisodeTitle;

  @NonNull
  public final MazImageView extrasFeedImage;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  /**
   * Same object as rootView; bind takes it from the root by cast, not by id.
   */
  @NonNull
  public final ConstraintLayout mainConstraintLayout;

  /**
   * Private, reached only from bind once the six looked-up children have passed their null checks.
   */
  private LayoutExtrasItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewExtrasImage, @NonNull TextView extrasEpisodeSubtitle,
      @NonNull TextView extrasEpisodeTitle, @NonNull MazImageView extrasFeedImage,
      @NonNull ImageView ivLock, @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull ConstraintLayout mainConstraintLayout) {
    this.rootView = rootView;
    this.cardViewExtrasImage = cardViewExtrasImage;
    this.extrasEpisodeSubtitle = extrasEpisodeSubtitle;
    this.extrasEpisodeTitle = extrasEpisodeTitle;
    this.extrasFeedImage = extrasFeedImage;
    this.ivLock = ivLock;
    this.linearLayoutCompat = linearLayoutCompat;
    this.mainConstraintLayout = mainConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExtrasItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExtrasItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the item itself is returned, with layout params from parent when one is
    // given.
    View root = inflater.inflate(R.layout.layout_extras_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExtrasItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // id is set before each lookup, so a break leaves it naming the child that was not found.
    missingId: {
      // Lookups run in field order and stop at the first missing child.
      id = R.id.cardViewExtrasImage;
      CardView cardViewExtrasImage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewExtrasImage == null) {
        break missingId;
      }

      id = R.id.extrasEpisodeSubtitle;
      TextView extrasEpisodeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (extrasEpisodeSubtitle == null) {
        break missingId;
      }

      id = R.id.extrasEpisodeTitle;
      TextView extrasEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (extrasEpisodeTitle == null) {
        break missingId;
      }

      id = R.id.extrasFeedImage;
      MazImageView extrasFeedImage = ViewBindings.findChildViewById(rootView, id);
      if (extrasFeedImage == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      // The root cast runs after all six lookups, so a missing child is reported before a
      // non-ConstraintLayout root throws ClassCastException.
      ConstraintLayout mainConstraintLayout = (ConstraintLayout) rootView;

      return new LayoutExtrasItemBinding((ConstraintLayout) rootView, cardViewExtrasImage,
          extrasEpisodeSubtitle, extrasEpisodeTitle, extrasFeedImage, ivLock, linearLayoutCompat,
          mainConstraintLayout);
    }
    // E.g. without extrasFeedImage, the first three checks pass, id is R.id.extrasFeedImage, and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
