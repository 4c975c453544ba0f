/*
 * Wraps the live_video_play layout, whose top element is a CoordinatorLayout holding a frame with
 * id f_container. Inflating goes through bind, which takes the root directly, looks up the frame,
 * and throws naming the id if the frame is absent.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class LiveVideoPlayBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Assigned from the root itself in bind, so it and getRoot refer to the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayoutMain;

  @NonNull
  public final FrameLayout fContainer;

  private LiveVideoPlayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayoutMain, @NonNull FrameLayout fContainer) {
    this.rootView = rootView;
    this.coordinatorLayoutMain = coordinatorLayoutMain;
    this.fContainer = fContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view itself, so a non-null parent is required
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.live_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveVideoPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Cast instead of searched because the root is this view; a root of any other type throws
      // ClassCastException here.
      CoordinatorLayout coordinatorLayoutMain = (CoordinatorLayout) rootView;

      id = R.id.f_container;
      FrameLayout fContainer = ViewBindings.findChildViewById(rootView, id);
      if (fContainer == null) {
        break missingId;
      }

      return new LiveVideoPlayBinding((CoordinatorLayout) rootView, coordinatorLayoutMain,
          fContainer);
    }
    // Only reached when f_container was not found, so id still holds R.id.f_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
