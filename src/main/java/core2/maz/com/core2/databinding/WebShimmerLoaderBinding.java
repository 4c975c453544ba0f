/*
 * Binds the web_shimmer_loader layout, whose root is a ShimmerFrameLayout with two required child
 * views, topBox and bigBox. inflate creates the tree, and bind checks both children before
 * building the instance, throwing a NullPointerException that names the first one missing.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import core2.maz.com.core2.R;

public final class WebShimmerLoaderBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View bigBox;

  /**
   * Same object as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final View topBox;

  private WebShimmerLoaderBinding(@NonNull ShimmerFrameLayout rootView, @NonNull View bigBox,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull View topBox) {
    this.rootView = rootView;
    this.bigBox = bigBox;
    this.shimmerViewContainer = shimmerViewContainer;
    this.topBox = topBox;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebShimmerLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebShimmerLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.web_shimmer_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebShimmerLoaderBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block through a break means a lookup failed, and id then holds that lookup's id
    // for the message below.
    missingId: {
      id = R.id.big_box;
      View bigBox = ViewBindings.findChildViewById(rootView, id);
      if (bigBox == null) {
        break missingId;
      }

      // Taken from the root itself, so it needs no lookup and leaves id unchanged; a root of
      // another type fails this cast with ClassCastException.
      ShimmerFrameLayout shimmerViewContainer = (ShimmerFrameLayout) rootView;

      id = R.id.topBox;
      View topBox = ViewBindings.findChildViewById(rootView, id);
      if (topBox == null) {
        break missingId;
      }

      return new WebShimmerLoaderBinding((ShimmerFrameLayout) rootView, bigBox,
          shimmerViewContainer, topBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
