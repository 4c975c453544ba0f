/*
 * Binds download_actions_bottom_sheet, a ConstraintLayout root holding a file-name text, a
 * file-details text and a RecyclerView of actions. bind finds the three children by id and builds
 * the binding, or throws NullPointerException naming the first that is absent. The root also
 * serves as downloadOptionsBottomSheet.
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

public final class DownloadActionsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout downloadOptionsBottomSheet;

  @NonNull
  public final RecyclerView rvDownloadActions;

  @NonNull
  public final TextView tvFileDetails;

  @NonNull
  public final TextView tvFileName;

  private DownloadActionsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout downloadOptionsBottomSheet,
      @NonNull RecyclerView rvDownloadActions, @NonNull TextView tvFileDetails,
      @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.downloadOptionsBottomSheet = downloadOptionsBottomSheet;
    this.rvDownloadActions = rvDownloadActions;
    this.tvFileDetails = tvFileDetails;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadActionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadActionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and root stays the inflated view. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.download_actions_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadActionsBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when children are missing. This field and getRoot are one object.
      ConstraintLayout downloadOptionsBottomSheet = (ConstraintLayout) rootView;

      // id is first set here, after the cast, so every break below leaves it holding a real lookup
      // id.
      id = R.id.rvDownloadActions;
      RecyclerView rvDownloadActions = ViewBindings.findChildViewById(rootView, id);
      if (rvDownloadActions == null) {
        break missingId;
      }

      id = R.id.tvFileDetails;
      TextView tvFileDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDetails == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      return new DownloadActionsBottomSheetBinding((ConstraintLayout) rootView,
          downloadOptionsBottomSheet, rvDownloadActions, tvFileDetails, tvFileName);
    }
    // For example, with tvFileDetails absent, id is R.id.tvFileDetails and tvFileName is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
