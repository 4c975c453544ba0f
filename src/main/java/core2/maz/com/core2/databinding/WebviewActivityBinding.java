/*
 * Gives typed access to the views of the webview_activity layout: a toolbar with share, save and
 * crop controls, a pager, a PDF view, a thumbnail list, a player frame and a bottom container.
 * Either inflate overload inflates the layout and passes the root to bind. bind resolves each
 * required view by id in a fixed order and wraps the cta subtree in an UpdatedCtaLayoutBinding. It
 * calls the private constructor only after every lookup has succeeded. Instances hold references
 * that are set once and nothing else, so every field can be read without a null check.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.AppBarLayout;
import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;
import core2.maz.com.core2.utills.customviews.CustomViewPager;

public final class WebviewActivityBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts it to RelativeLayout only when building the instance, after all
   * lookups have passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout RootLayoutCrop;

  @NonNull
  public final RelativeLayout RootLayoutSave;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Nested binding over the view with id cta; its own fields reach the children of that subtree.
   */
  @NonNull
  public final UpdatedCtaLayoutBinding cta;

  @NonNull
  public final ImageView imageViewCrop;

  @NonNull
  public final ImageView imageViewSaveArticle;

  @NonNull
  public final ImageView imageViewShareArticle;

  @NonNull
  public final LinearLayout linearInnerTabLayout;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final FrameLayout playerFrameLayout;

  @NonNull
  public final RelativeLayout relBottom;

  @NonNull
  public final RelativeLayout relLayToolBarContentNav;

  @NonNull
  public final RelativeLayout relativeLayoutShareIconContainer;

  @NonNull
  public final View tabBarShadowView;

  @NonNull
  public final LinearLayout tablayout;

  @NonNull
  public final MazImageView toolBarContentNavLogo;

  @NonNull
  public final TextView toolBarContentNavTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout webBottomContainer;

  @NonNull
  public final CustomViewPager webPager;

  @NonNull
  public final RelativeLayout webPdfFrame;

  @NonNull
  public final RecyclerView webThumbnailRecyclerView;

  @NonNull
  public final ImageView webViewBack;

  /**
   * Called only from bind once every lookup has succeeded, so each argument is non-null; it just
   * stores the references.
   */
  private WebviewActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RootLayoutCrop, @NonNull RelativeLayout RootLayoutSave,
      @NonNull AppBarLayout appBar, @NonNull View bottomLine,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull UpdatedCtaLayoutBinding cta,
      @NonNull ImageView imageViewCrop, @NonNull ImageView imageViewSaveArticle,
      @NonNull ImageView imageViewShareArticle, @NonNull LinearLayout linearInnerTabLayout,
      @NonNull PDFView pdfView, @NonNull FrameLayout playerFrameLayout,
      @NonNull RelativeLayout relBottom, @NonNull RelativeLayout relLayToolBarContentNav,
      @NonNull RelativeLayout relativeLayoutShareIconContainer, @NonNull View tabBarShadowView,
      @NonNull LinearLayout tablayout, @NonNull MazImageView toolBarContentNavLogo,
      @NonNull TextView toolBarContentNavTitle, @NonNull Toolbar toolbar,
      @NonNull LinearLayout webBottomContainer, @NonNull CustomViewPager webPager,
      @NonNull RelativeLayout webPdfFrame, @NonNull RecyclerView webThumbnailRecyclerView,
      @NonNull ImageView webViewBack) {
    this.rootView = rootView;
    this.RootLayoutCrop = RootLayoutCrop;
    this.RootLayoutSave = RootLayoutSave;
    this.appBar = appBar;
    this.bottomLine = bottomLine;
    this.coordinatorLayout = coordinatorLayout;
    this.cta = cta;
    this.imageViewCrop = imageViewCrop;
    this.imageViewSaveArticle = imageViewSaveArticle;
    this.imageViewShareArticle = imageViewShareArticle;
    this.linearInnerTabLayout = linearInnerTabLayout;
    this.pdfView = pdfView;
    this.playerFrameLayout = playerFrameLayout;
    this.relBottom = relBottom;
    this.relLayToolBarContentNav = relLayToolBarContentNav;
    this.relativeLayoutShareIconContainer = relativeLayoutShareIconContainer;
    this.tabBarShadowView = tabBarShadowView;
    this.tablayout = tablayout;
    this.toolBarContentNavLogo = toolBarContentNavLogo;
    this.toolBarContentNavTitle = toolBarContentNavTitle;
    this.toolbar = toolbar;
    this.webBottomContainer = webBottomContainer;
    this.webPager = webPager;
    this.webPdfFrame = webPdfFrame;
    this.webThumbnailRecyclerView = webThumbnailRecyclerView;
    this.webViewBack = webViewBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent, if any, only shapes layout params;
    // attachToParent true with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.webview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewActivityBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, so a failed lookup can be reported by name after
    // the block.
    int id;
    // Any break out of this labeled block skips the remaining lookups and goes straight to the
    // exception; the return is reached only when every view was found.
    missingId: {
      // Views are checked in this fixed order, so when several are absent the exception names the
      // earliest one in this sequence.
      id = R.id._rootLayout_crop;
      // findChildViewById searches below the root and returns null when no view has the id; a view
      // of the wrong type fails the assignment's cast instead of the null check.
      RelativeLayout RootLayoutCrop = ViewBindings.findChildViewById(rootView, id);
      if (RootLayoutCrop == null) {
        break missingId;
      }

      id = R.id._rootLayout_save;
      RelativeLayout RootLayoutSave = ViewBindings.findChildViewById(rootView, id);
      if (RootLayoutSave == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.cta;
      View cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }
      // The cta view is handed to UpdatedCtaLayoutBinding.bind, which checks the required views of
      // that subtree and can throw before the later lookups here are tried.
      UpdatedCtaLayoutBinding binding_cta = UpdatedCtaLayoutBinding.bind(cta);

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

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.playerFrameLayout;
      FrameLayout playerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerFrameLayout == null) {
        break missingId;
      }

      id = R.id.rel_bottom;
      RelativeLayout relBottom = ViewBindings.findChildViewById(rootView, id);
      if (relBottom == null) {
        break missingId;
      }

      id = R.id.relLay_toolBar_contentNav;
      RelativeLayout relLayToolBarContentNav = ViewBindings.findChildViewById(rootView, id);
      if (relLayToolBarContentNav == null) {
        break missingId;
      }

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
      LinearLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.toolBar_contentNav_logo;
      MazImageView toolBarContentNavLogo = ViewBindings.findChildViewById(rootView, id);
      if (toolBarContentNavLogo == null) {
        break missingId;
      }

      id = R.id.toolBar_contentNav_title;
      TextView toolBarContentNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolBarContentNavTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webBottomContainer;
      LinearLayout webBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (webBottomContainer == null) {
        break missingId;
      }

      id = R.id.web_pager;
      CustomViewPager webPager = ViewBindings.findChildViewById(rootView, id);
      if (webPager == null) {
        break missingId;
      }

      id = R.id.webPdfFrame;
      RelativeLayout webPdfFrame = ViewBindings.findChildViewById(rootView, id);
      if (webPdfFrame == null) {
        break missingId;
      }

      id = R.id.webThumbnailRecyclerView;
      RecyclerView webThumbnailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (webThumbnailRecyclerView == null) {
        break missingId;
      }

      id = R.id.webViewBack;
      ImageView webViewBack = ViewBindings.findChildViewById(rootView, id);
      if (webViewBack == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass, so a root that is not a RelativeLayout
      // gets a ClassCastException rather than the missing-view message.
      return new WebviewActivityBinding((RelativeLayout) rootView, RootLayoutCrop, RootLayoutSave,
          appBar, bottomLine, coordinatorLayout, binding_cta, imageViewCrop, imageViewSaveArticle,
          imageViewShareArticle, linearInnerTabLayout, pdfView, playerFrameLayout, relBottom,
          relLayToolBarContentNav, relativeLayoutShareIconContainer, tabBarShadowView, tablayout,
          toolBarContentNavLogo, toolBarContentNavTitle, toolbar, webBottomContainer, webPager,
          webPdfFrame, webThumbnailRecyclerView, webViewBack);
    }
    // If webPdfFrame were absent, id would still hold R.id.webPdfFrame when the block ends. The
    // message would then name webPdfFrame, and later lookups such as webThumbnailRecyclerView
    // would never have run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
