/*
 * Wraps the web view screen layout, rooted in a LinearLayout, exposing its web view, a shadow view
 * and the toolbar include, the last as its own nested binding. inflate builds the tree from the
 * layout and passes the root to bind, which resolves the children in order and throws naming the
 * first ID it cannot find.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding for the included toolbar rather than the raw view, so the toolbar's children
   * are reached through that object.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToobar;

  @NonNull
  public final View tabBarShadowView;

  @NonNull
  public final WebView webView;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutToolbarBinding layoutToobar, @NonNull View tabBarShadowView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.layoutToobar = layoutToobar;
    this.tabBarShadowView = tabBarShadowView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when asked, is done by the next step
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.layoutToobar;
      View layoutToobar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToobar == null) {
        break missingId;
      }
      // The included view is bound right after it is found and before tabBarShadowView and webView
      // are looked up, so whatever LayoutToolbarBinding.bind throws propagates before those later
      // lookups run.
      LayoutToolbarBinding binding_layoutToobar = LayoutToolbarBinding.bind(layoutToobar);

      id = R.id.tabBarShadowView;
      View tabBarShadowView = ViewBindings.findChildViewById(rootView, id);
      if (tabBarShadowView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((LinearLayout) rootView, binding_layoutToobar,
          tabBarShadowView, webView);
    }
    // id holds the ID that was not found; a missing toolbar include is reported under
    // R.id.layoutToobar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
