/*
 * Binds the fragment_player layout, whose CoordinatorLayout root holds a nested bottom-sheet
 * layout. bind finds that nested layout's root by id and wraps it in a BottomSheetBinding, so
 * callers reach the sheet's views through layoutBottomSheet. The root is exposed both through
 * getRoot and as clCanvas.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

/**
 * To access any view from binding class, use binding.<viewID> format
 */

public final class FragmentPlayerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout clCanvas;

  /**
   * A nested binding rather than a View; its own views come from BottomSheetBinding.bind.
   */
  @NonNull
  public final BottomSheetBinding layoutBottomSheet;

  private FragmentPlayerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout clCanvas, @NonNull BottomSheetBinding layoutBottomSheet) {
    this.rootView = rootView;
    this.clCanvas = clCanvas;
    this.layoutBottomSheet = layoutBottomSheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the result, and addView attaches it only on
    // request, needing a non-null parent.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    // Looks up the required child view; a missing one ends in the exception below.
    int id;
    missingId: {
      CoordinatorLayout clCanvas = (CoordinatorLayout) rootView;

      id = R.id.layoutBottomSheet;
      View layoutBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomSheet == null) {
        break missingId;
      }
      // The child found by id becomes the root given to BottomSheetBinding.bind. Any exception
      // from there is not caught and leaves this method directly.
      BottomSheetBinding binding_layoutBottomSheet = BottomSheetBinding.bind(layoutBottomSheet);

      return new FragmentPlayerBinding((CoordinatorLayout) rootView, clCanvas,
          binding_layoutBottomSheet);
    }
    // Reached only when R.id.layoutBottomSheet is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
