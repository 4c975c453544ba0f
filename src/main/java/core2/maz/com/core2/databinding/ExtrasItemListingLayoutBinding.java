/*
 * Wraps the views of the extras_item_listing_layout layout in typed final fields. inflate builds
 * the view tree from the layout resource and hands its root to bind. bind finds each needed child
 * by id and passes them to the private constructor. The ConstraintLayout root is also exposed as
 * clAdapterParent. If recyclerView or textNoItem is absent, bind throws instead of returning a
 * partial binding.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

/**
 * To access any view from binding class, use binding.<viewID> format
 */

public final class ExtrasItemListingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout clAdapterParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textNoItem;

  private ExtrasItemListingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdapterParent, @NonNull RecyclerView recyclerView,
      @NonNull TextView textNoItem) {
    this.rootView = rootView;
    this.clAdapterParent = clAdapterParent;
    this.recyclerView = recyclerView;
    this.textNoItem = textNoItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtrasItemListingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtrasItemListingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Attaching is
    // left to addView so that the inflated root, not the parent, reaches bind. With attachToParent
    // true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.extras_item_listing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtrasItemListingLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one ends in the exception below.
    int id;
    missingId: {
      ConstraintLayout clAdapterParent = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textNoItem;
      TextView textNoItem = ViewBindings.findChildViewById(rootView, id);
      if (textNoItem == null) {
        break missingId;
      }

      return new ExtrasItemListingLayoutBinding((ConstraintLayout) rootView, clAdapterParent,
          recyclerView, textNoItem);
    }
    // id still holds the last id tried, so the message names the first missing view. For example,
    // it names R.id.textNoItem when recyclerView was found but textNoItem was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
