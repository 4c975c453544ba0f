/*
 * Binds grid_layout, a RelativeLayout root holding a RecyclerView and a MazSwipeRefreshLayout, to
 * typed fields. Both inflate methods lead to bind, which looks up the two child ids in order. It
 * wraps the root twice, as rootView and as rlAdapterParent, since that id belongs to the root. A
 * missing child stops bind with a NullPointerException naming the first absent id.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;
import core2.maz.com.core2.features.feedrefresh.MazSwipeRefreshLayout;

public final class GridLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView gridRecycler;

  /**
   * Same object as the root returned by getRoot; bind fills it by a cast, not by a lookup.
   */
  @NonNull
  public final RelativeLayout rlAdapterParent;

  @NonNull
  public final MazSwipeRefreshLayout swipeRefreshLayout;

  private GridLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView gridRecycler,
      @NonNull RelativeLayout rlAdapterParent,
      @NonNull MazSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.gridRecycler = gridRecycler;
    this.rlAdapterParent = rlAdapterParent;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.gridRecycler;
      RecyclerView gridRecycler = ViewBindings.findChildViewById(rootView, id);
      if (gridRecycler == null) {
        break missingId;
      }

      // The root's id can't be found by findChildViewById, which only searches descendants, so the
      // root is cast instead. If gridRecycler was found but the root isn't a RelativeLayout,
      // ClassCastException is thrown here before swipeRefreshLayout is checked.
      RelativeLayout rlAdapterParent = (RelativeLayout) rootView;

      id = R.id.swipeRefreshLayout;
      MazSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new GridLayoutBinding((RelativeLayout) rootView, gridRecycler, rlAdapterParent,
          swipeRefreshLayout);
    }
    // If only swipeRefreshLayout is absent, id was last set to R.id.swipeRefreshLayout, and the
    // message ends with its package:id/swipeRefreshLayout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
