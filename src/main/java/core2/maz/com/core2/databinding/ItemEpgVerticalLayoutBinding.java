/*
 * Wraps the item_epg_vertical_layout view tree, holding its root ConstraintLayout and the single
 * RecyclerView found inside it. inflate builds the tree and passes it to bind, which succeeds only
 * when the RecyclerView is present and the root is a ConstraintLayout.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class ItemEpgVerticalLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID under the root; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView epgDataRecyclerView;

  private ItemEpgVerticalLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView epgDataRecyclerView) {
    this.rootView = rootView;
    this.epgDataRecyclerView = epgDataRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpgVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpgVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false in the inflater call so that the returned view is the item root, not
    // the parent. addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_epg_vertical_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpgVerticalLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and its ID is reported.
    int id;
    // With a single lookup, a failure can only leave id as R.id.epgDataRecyclerView, and that name
    // then appears in the exception.
    missingId: {
      id = R.id.epgDataRecyclerView;
      RecyclerView epgDataRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (epgDataRecyclerView == null) {
        break missingId;
      }

      return new ItemEpgVerticalLayoutBinding((ConstraintLayout) rootView, epgDataRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
