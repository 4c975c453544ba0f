/*
 * Wraps the views of the web-view fragment layout so callers reach each child through a typed
 * final field instead of repeated lookups. Callers either inflate the layout or bind an already
 * inflated root; both routes end in bind, which resolves every required child by id and fails on
 * the first one absent. The webLoader child is exposed as its own nested binding, and mcontentView
 * holds the same object as the root.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;
import core2.maz.com.core2.utills.customviews.ObservableWebView;

public final class WebviewFragmentLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind always stores the same view here as in mcontentView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout customViewContainer;

  /**
   * Not a looked-up child: bind casts the root view itself into this field.
   */
  @NonNull
  public final RelativeLayout mcontentView;

  @NonNull
  public final LinearLayout rel;

  /**
   * Holds a nested binding built from the child with id webLoader, not the raw view.
   */
  @NonNull
  public final WebShimmerLoaderBinding webLoader;

  @NonNull
  public final View webRememberSpot;

  @NonNull
  public final ObservableWebView webView;

  private WebviewFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout customViewContainer, @NonNull RelativeLayout mcontentView,
      @NonNull LinearLayout rel, @NonNull WebShimmerLoaderBinding webLoader,
      @NonNull View webRememberSpot, @NonNull ObservableWebView webView) {
    this.rootView = rootView;
    this.customViewContainer = customViewContainer;
    this.mcontentView = mcontentView;
    this.rel = rel;
    this.webLoader = webLoader;
    this.webRememberSpot = webRememberSpot;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given parent layout params.
   */
  @NonNull
  public static WebviewFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; attaching is done by hand below, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.webview_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewFragmentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so on a break the id variable still holds the
    // missing child's id for the message below.
    missingId: {
      id = R.id.customViewContainer;
      FrameLayout customViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (customViewContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      RelativeLayout mcontentView = (RelativeLayout) rootView;

      id = R.id.rel;
      LinearLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.webLoader;
      View webLoader = ViewBindings.findChildViewById(rootView, id);
      if (webLoader == null) {
        break missingId;
      }
      // The loader subtree is bound separately, so its own required children are checked there
      // too.
      WebShimmerLoaderBinding binding_webLoader = WebShimmerLoaderBinding.bind(webLoader);

      id = R.id.webRememberSpot;
      View webRememberSpot = ViewBindings.findChildViewById(rootView, id);
      if (webRememberSpot == null) {
        break missingId;
      }

      id = R.id.webView;
      ObservableWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebviewFragmentLayoutBinding((RelativeLayout) rootView, customViewContainer,
          mcontentView, rel, binding_webLoader, webRememberSpot, webView);
    }
    // Turns the id of the first missing child into its resource name so the exception says which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
