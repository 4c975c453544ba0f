/*
 * Holds typed references to the views of the web_layout resource, so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each required child by id in a fixed order and wraps the progressBarDialog
 * subtree in its own ProgressBarLayoutBinding. Only then does it call the private constructor. The
 * instance keeps nothing but references that are set once, and every field is non-null because
 * bind will not build an instance while any lookup fails.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;
import core2.maz.com.core2.utills.customviews.ObservableWebView;

public final class WebLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it receives to
   * RelativeLayout, so a root of another type ends in a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout RootLayoutCrop;

  @NonNull
  public final RelativeLayout RootLayoutSave;

  @NonNull
  public final ImageView imageViewCrop;

  @NonNull
  public final ImageView imageViewSaveArticle;

  @NonNull
  public final ImageView imageViewShareArticle;

  @NonNull
  public final LinearLayout linearInnerTabLayout;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root here instead of
   * searching for a child.
   */
  @NonNull
  public final RelativeLayout mcontentView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Nested binding over the included progress layout, so that layout's own children are reached
   * through one more level of fields.
   */
  @NonNull
  public final ProgressBarLayoutBinding progressBarDialog;

  @NonNull
  public final RelativeLayout relativeLayoutShareIconContainer;

  @NonNull
  public final View tabBarShadowView;

  @NonNull
  public final RelativeLayout tablayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View webRememberSpot;

  @NonNull
  public final ObservableWebView webView;

  @NonNull
  public final ImageView webViewBack;

  /**
   * Reached only from bind after every lookup has succeeded, so no argument is null when the
   * references are stored.
   */
  private WebLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RootLayoutCrop, @NonNull RelativeLayout RootLayoutSave,
      @NonNull ImageView imageViewCrop, @NonNull ImageView imageViewSaveArticle,
      @NonNull ImageView imageViewShareArticle, @NonNull LinearLayout linearInnerTabLayout,
      @NonNull RelativeLayout mainLayout, @NonNull RelativeLayout mcontentView,
      @NonNull ProgressBar progressBar, @NonNull ProgressBarLayoutBinding progressBarDialog,
      @NonNull RelativeLayout relativeLayoutShareIconContainer, @NonNull View tabBarShadowView,
      @NonNull RelativeLayout tablayout, @NonNull Toolbar toolbar,
      @NonNull View webRememberSpot, @NonNull ObservableWebView webView,
      @NonNull ImageView webViewBack) {
    this.rootView = rootView;
    this.RootLayoutCrop = RootLayoutCrop;
    this.RootLayoutSave = RootLayoutSave;
    this.imageViewCrop = imageViewCrop;
    this.imageViewSaveArticle = imageViewSaveArticle;
    this.imageViewShareArticle = imageViewShareArticle;
    this.linearInnerTabLayout = linearInnerTabLayout;
    this.mainLayout = mainLayout;
    this.mcontentView = mcontentView;
    this.progressBar = progressBar;
    this.progressBarDialog = progressBarDialog;
    this.relativeLayoutShareIconContainer = relativeLayoutShareIconContainer;
    this.tabBarShadowView = tabBarShadowView;
    this.tablayout = tablayout;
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

  /**
   * Inflates with no parent, so the root receives no layout params from a container and is
   * attached nowhere.
   */
  @NonNull
  public static WebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a parent only supplies layout params here and
    // attaching happens separately below; passing attachToParent as true with a null parent fails
    // with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.web_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that when a lookup returns null and the block is
    // left early, the code after the block can name exactly that view.
    int id;
    // Any break out of this labeled block skips all remaining lookups and falls through to the
    // exception below; only a pass in which every lookup succeeds reaches the return.
    missingId: {
      id = R.id._rootLayout_crop;
      // findChildViewById searches below the root and yields null when no view carries the id,
      // which is the case handled here; a view of the wrong type would fail on the assignment's
      // cast instead.
      RelativeLayout RootLayoutCrop = ViewBindings.findChildViewById(rootView, id);
      if (RootLayoutCrop == null) {
        break missingId;
      }

      id = R.id._rootLayout_save;
      RelativeLayout RootLayoutSave = ViewBindings.findChildViewById(rootView, id);
      if (RootLayoutSave == null) {
        break missingId;
      }

      id = R.id.imageViewCrop;
      ImageView imageViewCrop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCrop == null) {
        break missingId;
      }

      id = R.id.imageViewSaveArticle;
      ImageView imageViewSaveArticle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSaveArticle == null) {
        break missingId;
      }

      id = R.id.imageViewShareArticle;
      ImageView imageViewShareArticle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShareArticle == null) {
        break missingId;
      }

      id = R.id.linearInnerTabLayout;
      LinearLayout linearInnerTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearInnerTabLayout == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // No lookup here: the root itself is used, so this step cannot fail the null check and
      // leaves id unchanged; a root that is not a RelativeLayout throws ClassCastException at this
      // cast.
      RelativeLayout mcontentView = (RelativeLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarDialog;
      View progressBarDialog = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDialog == null) {
        break missingId;
      }
      // The found view is bound by its own binding class, which checks that subtree's required
      // views and can throw before the remaining lookups here run.
      ProgressBarLayoutBinding binding_progressBarDialog = ProgressBarLayoutBinding.bind(progressBarDialog);

      id = R.id.relativeLayoutShareIconContainer;
      RelativeLayout relativeLayoutShareIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutShareIconContainer == null) {
        break missingId;
      }

      id = R.id.tabBarShadowView;
      View tabBarShadowView = ViewBindings.findChildViewById(rootView, id);
      if (tabBarShadowView == null) {
        break missingId;
      }

      id = R.id.tablayout;
      RelativeLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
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
      ObservableWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewBack;
      ImageView webViewBack = ViewBindings.findChildViewById(rootView, id);
      if (webViewBack == null) {
        break missingId;
      }

      return new WebLayoutBinding((RelativeLayout) rootView, RootLayoutCrop, RootLayoutSave,
          imageViewCrop, imageViewSaveArticle, imageViewShareArticle, linearInnerTabLayout,
          mainLayout, mcontentView, progressBar, binding_progressBarDialog,
          relativeLayoutShareIconContainer, tabBarShadowView, tablayout, toolbar, webRememberSpot,
          webView, webViewBack);
    }
    // getResourceName turns the numeric id into its full resource name. If webView were absent, id
    // would still hold R.id.webView here, so the message names that view instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
