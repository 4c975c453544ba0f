/*
 * Wraps one inflated normal_web_layout, a RelativeLayout that holds an ObservableWebView, a
 * Toolbar, progress views and a nested ProgressBarLayoutBinding. The inflate methods end in bind,
 * which looks up each child in order, throws naming the first absent id, and otherwise builds the
 * binding. The root is reachable both through getRoot and through mcontentView, which refer to the
 * same object.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;
import core2.maz.com.core2.utills.customviews.ObservableWebView;

public final class NormalWebLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * Not a child but the root cast to RelativeLayout, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout mcontentView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A nested binding for the view under progressBarDialog, built from that view inside bind.
   */
  @NonNull
  public final ProgressBarLayoutBinding progressBarDialog;

  @NonNull
  public final View tabBarShadowView;

  /**
   * The androidx.appcompat Toolbar, so the view under this id must be that class, not the platform
   * one, or bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View webRememberSpot;

  @NonNull
  public final ObservableWebView webView;

  @NonNull
  public final ImageView webViewBack;

  private NormalWebLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout, @NonNull RelativeLayout mcontentView,
      @NonNull ProgressBar progressBar, @NonNull ProgressBarLayoutBinding progressBarDialog,
      @NonNull View tabBarShadowView, @NonNull Toolbar toolbar, @NonNull View webRememberSpot,
      @NonNull ObservableWebView webView, @NonNull ImageView webViewBack) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.mcontentView = mcontentView;
    this.progressBar = progressBar;
    this.progressBarDialog = progressBarDialog;
    this.tabBarShadowView = tabBarShadowView;
    this.toolbar = toolbar;
    this.webRememberSpot = webRememberSpot;
    this.webView = webView;
    this.webViewBack = webViewBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalWebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's root; attaching, which needs a non-null
    // parent, happens after.
    View root = inflater.inflate(R.layout.normal_web_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalWebLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // Assigned from the root by a cast, without a lookup, so id keeps its previous value; a root
      // that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout mcontentView = (RelativeLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarDialog;
      // Read as a plain View because it is only handed on to the nested binding below.
      View progressBarDialog = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDialog == null) {
        break missingId;
      }
      // Binds the nested layout from the view just found; only views found here are passed on, so
      // this call never receives null.
      ProgressBarLayoutBinding binding_progressBarDialog = ProgressBarLayoutBinding.bind(progressBarDialog);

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

      id = R.id.webRememberSpot;
      View webRememberSpot = ViewBindings.findChildViewById(rootView, id);
      if (webRememberSpot == null) {
        break missingId;
      }

      id = R.id.webView;
      // Must be an ObservableWebView under this id, or the assignment throws ClassCastException.
      ObservableWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewBack;
      ImageView webViewBack = ViewBindings.findChildViewById(rootView, id);
      if (webViewBack == null) {
        break missingId;
      }

      return new NormalWebLayoutBinding((RelativeLayout) rootView, mainLayout, mcontentView,
          progressBar, binding_progressBarDialog, tabBarShadowView, toolbar, webRememberSpot,
          webView, webViewBack);
    }
    // Names the failed id as package:id/entry; for example, a missing webView is reported with the
    // entry webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
