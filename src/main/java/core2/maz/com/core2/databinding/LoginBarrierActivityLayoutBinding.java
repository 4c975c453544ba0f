/*
 * Wraps the login_barrier_activity_layout layout, exposing a frame, a shadow view, a Toolbar and a
 * cancel text view beneath a RelativeLayout root. The inflate methods inflate the layout and hand
 * the root to bind. bind checks the four ids in a fixed order and throws on the first one it
 * cannot find.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class LoginBarrierActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout barrierLogin;

  @NonNull
  public final View tabBarShadowView;

  /**
   * Typed as the AndroidX appcompat Toolbar, so the layout must use that class under this id, not
   * the platform Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCancel;

  private LoginBarrierActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout barrierLogin, @NonNull View tabBarShadowView, @NonNull Toolbar toolbar,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.barrierLogin = barrierLogin;
    this.tabBarShadowView = tabBarShadowView;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBarrierActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBarrierActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while the parent still shapes the layout params;
    // attachment happens below only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.login_barrier_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBarrierActivityLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order barrierLogin, tabBarShadowView, toolbar, tv_cancel; if both toolbar
    // and tv_cancel are missing, only toolbar is reported because the search stops there.
    missingId: {
      id = R.id.barrierLogin;
      FrameLayout barrierLogin = ViewBindings.findChildViewById(rootView, id);
      if (barrierLogin == null) {
        break missingId;
      }

      id = R.id.tabBarShadowView;
      View tabBarShadowView = ViewBindings.findChildViewById(rootView, id);
      if (tabBarShadowView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast requires the top element of the view passed in to be a RelativeLayout.
      return new LoginBarrierActivityLayoutBinding((RelativeLayout) rootView, barrierLogin,
          tabBarShadowView, toolbar, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
