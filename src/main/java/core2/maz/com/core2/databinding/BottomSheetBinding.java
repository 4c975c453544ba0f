/*
 * Wraps the bottom_sheet layout and gives typed, non-null references to its large and small player
 * views, close button, image, swipe layout and wrapper. Callers either inflate the layout with one
 * of the two inflate methods or pass an already inflated root to bind. Both paths end in bind,
 * which resolves every child before the private constructor stores them. If a required child is
 * absent, no binding is built and a NullPointerException naming that child's resource is thrown
 * instead.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;
import core2.maz.com.core2.features.audioplayer.view.CustomPlayerViewLarge;
import core2.maz.com.core2.features.audioplayer.view.CustomPlayerViewSmall;
import core2.maz.com.core2.features.audioplayer.view.SwipeLayout;

public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bottomSheet is the root view itself, so this field and getRoot() return the same
   * RelativeLayout object.
   */
  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final FrameLayout bottomWrapper;

  @NonNull
  public final Button btnCLose;

  @NonNull
  public final CustomPlayerViewLarge cpvsPlayerLarge;

  @NonNull
  public final CustomPlayerViewSmall cpvsPlayerSmall;

  @NonNull
  public final MazImageView ivTranslate;

  @NonNull
  public final SwipeLayout swipeLayout;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private BottomSheetBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bottomSheet,
      @NonNull FrameLayout bottomWrapper, @NonNull Button btnCLose,
      @NonNull CustomPlayerViewLarge cpvsPlayerLarge,
      @NonNull CustomPlayerViewSmall cpvsPlayerSmall, @NonNull MazImageView ivTranslate,
      @NonNull SwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bottomWrapper = bottomWrapper;
    this.btnCLose = btnCLose;
    this.cpvsPlayerLarge = cpvsPlayerLarge;
    this.cpvsPlayerSmall = cpvsPlayerSmall;
    this.ivTranslate = ivTranslate;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root; parent is still used to build the
    // root's layout params, and the root is attached below only when asked.
    View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The root is cast to RelativeLayout before any lookup, so a root of another type fails here
      // with ClassCastException.
      RelativeLayout bottomSheet = (RelativeLayout) rootView;

      id = R.id.bottom_wrapper;
      FrameLayout bottomWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bottomWrapper == null) {
        break missingId;
      }

      id = R.id.btnCLose;
      Button btnCLose = ViewBindings.findChildViewById(rootView, id);
      if (btnCLose == null) {
        break missingId;
      }

      id = R.id.cpvsPlayerLarge;
      CustomPlayerViewLarge cpvsPlayerLarge = ViewBindings.findChildViewById(rootView, id);
      if (cpvsPlayerLarge == null) {
        break missingId;
      }

      id = R.id.cpvsPlayerSmall;
      CustomPlayerViewSmall cpvsPlayerSmall = ViewBindings.findChildViewById(rootView, id);
      if (cpvsPlayerSmall == null) {
        break missingId;
      }

      id = R.id.ivTranslate;
      MazImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      return new BottomSheetBinding((RelativeLayout) rootView, bottomSheet, bottomWrapper, btnCLose,
          cpvsPlayerLarge, cpvsPlayerSmall, ivTranslate, swipeLayout);
    }
    // id still holds the last id tried, which is the first missing one in lookup order. For
    // example, if bottom_wrapper is found but btnCLose is absent, the message ends in btnCLose's
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
