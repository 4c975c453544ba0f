/*
 * Wraps the debug_list_item view tree: a LinearLayout root holding a title text view and a
 * RecyclerView. inflate builds the tree and hands it to bind, which finds both children by ID. It
 * then returns the wrapper, or throws a NullPointerException naming the first ID it could not
 * find.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class DebugListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final RecyclerView recyclerViewList;

  private DebugListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView itemTitle,
      @NonNull RecyclerView recyclerViewList) {
    this.rootView = rootView;
    this.itemTitle = itemTitle;
    this.recyclerViewList = recyclerViewList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added to parent afterwards only when attachToParent is
   * true, which requires a non-null parent.
   */
  @NonNull
  public static DebugListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.debug_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugListItemBinding bind(@NonNull View rootView) {
    // The first missing child view is reported by its resource name.
    int id;
    // itemTitle is checked first. If both IDs are absent, the message names itemTitle and the
    // RecyclerView lookup never runs.
    missingId: {
      TextView itemTitle = ViewBindings.findChildViewById(rootView, R.id.itemTitle);
      if (itemTitle == null) {
        id = R.id.itemTitle;
        break missingId;
      }
      // The result is cast to RecyclerView, so a view with this ID of another class fails with
      // ClassCastException.
      RecyclerView recyclerViewList = ViewBindings.findChildViewById(rootView, R.id.recycler_view_list);
      if (recyclerViewList == null) {
        id = R.id.recycler_view_list;
        break missingId;
      }
      // The root is cast to LinearLayout only after both lookups succeed.
      return new DebugListItemBinding((LinearLayout) rootView, itemTitle, recyclerViewList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
