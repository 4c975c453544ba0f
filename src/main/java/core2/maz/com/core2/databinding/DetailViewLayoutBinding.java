/*
 * Holds typed references to the views of detail_view_layout: an up-arrow icon, a swipe-refresh
 * container, an empty-state text and a vertical pager, with the root RelativeLayout doubling as
 * the adapter parent. Both inflate overloads build the tree and pass its root to bind. bind finds
 * each required child by id and builds the binding only if all are present; otherwise it throws
 * NullPointerException naming the absent id.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;
import core2.maz.com.core2.features.feedrefresh.MazSwipeRefreshLayout;
import core2.maz.com.core2.utills.customviews.VerticalViewPager;

public final class DetailViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivUpArrow;

  @NonNull
  public final RelativeLayout rlAdapterParent;

  @NonNull
  public final MazSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textNoItem;

  @NonNull
  public final VerticalViewPager viewpager;

  private DetailViewLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivUpArrow,
      @NonNull RelativeLayout rlAdapterParent, @NonNull MazSwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textNoItem, @NonNull VerticalViewPager viewpager) {
    this.rootView = rootView;
    this.ivUpArrow = ivUpArrow;
    this.rlAdapterParent = rlAdapterParent;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textNoItem = textNoItem;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still gives the root layout params from parent. It also
    // keeps root as the new view rather than the parent that an attaching inflate would return.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.detail_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break leaves it naming the first absent child and skips the
    // remaining lookups.
    missingId: {
      id = R.id.iv_up_arrow;
      ImageView ivUpArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivUpArrow == null) {
        break missingId;
      }

      // This is the same object as the root, so the root must be a RelativeLayout or this cast
      // throws ClassCastException.
      RelativeLayout rlAdapterParent = (RelativeLayout) rootView;

      id = R.id.swipeRefreshLayout;
      MazSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textNoItem;
      TextView textNoItem = ViewBindings.findChildViewById(rootView, id);
      if (textNoItem == null) {
        break missingId;
      }

      id = R.id.viewpager;
      VerticalViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new DetailViewLayoutBinding((RelativeLayout) rootView, ivUpArrow, rlAdapterParent,
          swipeRefreshLayout, textNoItem, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
