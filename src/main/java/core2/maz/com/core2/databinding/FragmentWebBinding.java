/*
 * Binds the fragment_web layout, whose FrameLayout root holds a LinearLayout, a WebView and an
 * included loader layout wrapped in its own WebShimmerLoaderBinding. inflate builds the tree and
 * passes the root to bind. bind finds rel, webLoader and webView in that order and throws, naming
 * the first one it misses.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout rel;

  /**
   * A nested binding that bind builds from the view under R.id.webLoader; the loader's inner views
   * are reached through it.
   */
  @NonNull
  public final WebShimmerLoaderBinding webLoader;

  @NonNull
  public final WebView webView;

  private FragmentWebBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout rel,
      @NonNull WebShimmerLoaderBinding webLoader, @NonNull WebView webView) {
    this.rootView = rootView;
    this.rel = rel;
    this.webLoader = webLoader;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the flag drives the addView step, so a true flag with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // Exits the labeled block with the id of the first missing view.
    int id;
    missingId: {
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
      // Created before webView is checked, so this nested bind still runs when webView is missing
      // and the throw follows.
      WebShimmerLoaderBinding binding_webLoader = WebShimmerLoaderBinding.bind(webLoader);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout.
      return new FragmentWebBinding((FrameLayout) rootView, rel, binding_webLoader, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
