/*
 * Holds the views of one download-action row: its root ConstraintLayout, an icon and a label. Both
 * inflate overloads inflate the row layout and hand the result to bind, which finds each child by
 * id and builds the holder; a view already inflated elsewhere can go straight to bind. The fields
 * are final, so a holder stays tied to the one view tree it was built from.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class LayoutDownloadActionsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind casts the root itself instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout clDownloadAction;

  @NonNull
  public final ImageView ivDownloadAction;

  @NonNull
  public final TextView tvDownloadAction;

  private LayoutDownloadActionsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDownloadAction, @NonNull ImageView ivDownloadAction,
      @NonNull TextView tvDownloadAction) {
    this.rootView = rootView;
    this.clDownloadAction = clDownloadAction;
    this.ivDownloadAction = ivDownloadAction;
    this.tvDownloadAction = tvDownloadAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadActionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadActionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row itself rather than parent, so bind gets the
    // right root; parent, if given, still supplies the layout params.
    View root = inflater.inflate(R.layout.layout_download_actions_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadActionsItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // id holds the last id looked up, so a break leaves it naming the first missing child.
    missingId: {
      ConstraintLayout clDownloadAction = (ConstraintLayout) rootView;

      id = R.id.ivDownloadAction;
      ImageView ivDownloadAction = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadAction == null) {
        break missingId;
      }

      id = R.id.tvDownloadAction;
      TextView tvDownloadAction = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadAction == null) {
        break missingId;
      }

      return new LayoutDownloadActionsItemBinding((ConstraintLayout) rootView, clDownloadAction,
          ivDownloadAction, tvDownloadAction);
    }
    // E.g. with no ivDownloadAction child, id is still R.id.ivDownloadAction and the message ends
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
