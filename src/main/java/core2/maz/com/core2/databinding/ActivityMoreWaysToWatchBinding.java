/*
 * Binds the more-ways-to-watch screen, a ConstraintLayout root with one text view and one shadow
 * view, to typed fields. inflate builds the tree from activity_more_ways_to_watch, and bind looks
 * up the two children in order, throwing a NullPointerException that names the first one absent.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class ActivityMoreWaysToWatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it by casting the root, not by looking it up.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatTextView moreWaysToPurchaseText;

  @NonNull
  public final View tabBarShadowView;

  private ActivityMoreWaysToWatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatTextView moreWaysToPurchaseText, @NonNull View tabBarShadowView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.moreWaysToPurchaseText = moreWaysToPurchaseText;
    this.tabBarShadowView = tabBarShadowView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreWaysToWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreWaysToWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done separately by
    // addView.
    View root = inflater.inflate(R.layout.activity_more_ways_to_watch, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreWaysToWatchBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // id is not yet assigned at this point. The cast needs no id, and a root of another type
      // fails with ClassCastException, never with the missing-view error.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.moreWaysToPurchaseText;
      AppCompatTextView moreWaysToPurchaseText = ViewBindings.findChildViewById(rootView, id);
      if (moreWaysToPurchaseText == null) {
        break missingId;
      }

      // If both children are absent, the break happens at moreWaysToPurchaseText, so the message
      // names only that id.
      id = R.id.tabBarShadowView;
      View tabBarShadowView = ViewBindings.findChildViewById(rootView, id);
      if (tabBarShadowView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as constraintLayout, because both fields must
      // hold the same view.
      return new ActivityMoreWaysToWatchBinding((ConstraintLayout) rootView, constraintLayout,
          moreWaysToPurchaseText, tabBarShadowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
