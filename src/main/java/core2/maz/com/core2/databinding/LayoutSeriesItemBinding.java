/*
 * Gives typed access to the views of the series item layout, whose root is a ConstraintLayout.
 * inflate builds the tree and hands it to bind. bind finds the card, lock icon, inner layout, feed
 * image and the two episode texts by id, and builds an instance only when all are present.
 * mainConstraintLayout is the root itself, not a looked-up child.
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

public final class LayoutSeriesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewSeriesImage;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  /**
   * Taken from the root view by a cast in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainConstraintLayout;

  @NonNull
  public final TextView seriesEpisodeSubtitle;

  @NonNull
  public final TextView seriesEpisodeTitle;

  @NonNull
  public final MazImageView seriesFeedImage;

  /**
   * Private; bind is its only caller, and it passes views that have already passed their null
   * checks.
   */
  private LayoutSeriesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewSeriesImage, @NonNull ImageView ivLock,
      @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull ConstraintLayout mainConstraintLayout,
      @NonNull TextView seriesEpisodeSubtitle, @NonNull TextView seriesEpisodeTitle,
      @NonNull MazImageView seriesFeedImage) {
    this.rootView = rootView;
    this.cardViewSeriesImage = cardViewSeriesImage;
    this.ivLock = ivLock;
    this.linearLayoutCompat = linearLayoutCompat;
    this.mainConstraintLayout = mainConstraintLayout;
    this.seriesEpisodeSubtitle = seriesEpisodeSubtitle;
    this.seriesEpisodeTitle = seriesEpisodeTitle;
    this.seriesFeedImage = seriesFeedImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root gets no container layout params and stays
   * detached.
   */
  @NonNull
  public static LayoutSeriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, addView below does
    // it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_series_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSeriesItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cardViewSeriesImage;
      CardView cardViewSeriesImage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSeriesImage == null) {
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

      // A root of any other type throws ClassCastException here, but only after the first three
      // lookups have succeeded.
      ConstraintLayout mainConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.seriesEpisodeSubtitle;
      TextView seriesEpisodeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (seriesEpisodeSubtitle == null) {
        break missingId;
      }

      id = R.id.seriesEpisodeTitle;
      TextView seriesEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (seriesEpisodeTitle == null) {
        break missingId;
      }

      id = R.id.seriesFeedImage;
      MazImageView seriesFeedImage = ViewBindings.findChildViewById(rootView, id);
      if (seriesFeedImage == null) {
        break missingId;
      }

      return new LayoutSeriesItemBinding((ConstraintLayout) rootView, cardViewSeriesImage, ivLock,
          linearLayoutCompat, mainConstraintLayout, seriesEpisodeSubtitle, seriesEpisodeTitle,
          seriesFeedImage);
    }
    // id still holds the last id tried. With both ivLock and seriesFeedImage absent, the message
    // names ivLock, the earlier check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
