/*
 * Binds the activity_image_view layout: a RelativeLayout root with nineteen required children,
 * among them three action containers with their icons, a back button, a ViewPager2, a player
 * frame, tab and top bars, and an included CTA layout. Both inflate overloads inflate the layout
 * unattached and then call bind. bind looks up the children in order and stops at the first one
 * missing. The included CTA section is not kept as a raw view but is wrapped in its own binding
 * class before this one is built. Callers reach the views through the public final fields and
 * reach the root through getRoot.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import core2.maz.com.core2.R;

public final class ActivityImageViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to RelativeLayout, which is a separate object
   * from the child field coordinatorLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * These three fields start with an uppercase letter because their ids, such as _rootLayout_crop,
   * begin with an underscore.
   */
  @NonNull
  public final RelativeLayout RootLayoutCrop;

  @NonNull
  public final RelativeLayout RootLayoutSave;

  @NonNull
  public final RelativeLayout RootLayoutShare;

  @NonNull
  public final ImageButton backButton;

  /**
   * Despite its name, coordinatorLayout is a RelativeLayout. The real CoordinatorLayout is
   * coordinatorLayoutMain below, so the two must not be confused when changing code.
   */
  @NonNull
  public final RelativeLayout coordinatorLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutMain;

  /**
   * This field holds a nested binding for the included CTA layout and not a View; reach its child
   * views through this object.
   */
  @NonNull
  public final UpdatedCtaLayoutBinding cta;

  @NonNull
  public final LinearLayout imageBottomContainer;

  @NonNull
  public final ImageView imageViewCrop;

  @NonNull
  public final ImageView imageViewSaveArticle;

  @NonNull
  public final ImageView imageViewShareArticle;

  @NonNull
  public final LinearLayout innerTabLayout;

  @NonNull
  public final LinearLayout linLayTab;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final FrameLayout playerFrameLayout;

  @NonNull
  public final View rememberSpot;

  @NonNull
  public final View tabBarShadowView;

  @NonNull
  public final RelativeLayout tablayout;

  @NonNull
  public final RelativeLayout topBarImage;

  /**
   * Private; only bind builds instances, after every child has been found and the CTA view has
   * been wrapped.
   */
  private ActivityImageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RootLayoutCrop, @NonNull RelativeLayout RootLayoutSave,
      @NonNull RelativeLayout RootLayoutShare, @NonNull ImageButton backButton,
      @NonNull RelativeLayout coordinatorLayout, @NonNull CoordinatorLayout coordinatorLayoutMain,
      @NonNull UpdatedCtaLayoutBinding cta, @NonNull LinearLayout imageBottomContainer,
      @NonNull ImageView imageViewCrop, @NonNull ImageView imageViewSaveArticle,
      @NonNull ImageView imageViewShareArticle, @NonNull LinearLayout innerTabLayout,
      @NonNull LinearLayout linLayTab, @NonNull ViewPager2 pager,
      @NonNull FrameLayout playerFrameLayout, @NonNull View rememberSpot,
      @NonNull View tabBarShadowView, @NonNull RelativeLayout tablayout,
      @NonNull RelativeLayout topBarImage) {
    this.rootView = rootView;
    this.RootLayoutCrop = RootLayoutCrop;
    this.RootLayoutSave = RootLayoutSave;
    this.RootLayoutShare = RootLayoutShare;
    this.backButton = backButton;
    this.coordinatorLayout = coordinatorLayout;
    this.coordinatorLayoutMain = coordinatorLayoutMain;
    this.cta = cta;
    this.imageBottomContainer = imageBottomContainer;
    this.imageViewCrop = imageViewCrop;
    this.imageViewSaveArticle = imageViewSaveArticle;
    this.imageViewShareArticle = imageViewShareArticle;
    this.innerTabLayout = innerTabLayout;
    this.linLayTab = linLayTab;
    this.pager = pager;
    this.playerFrameLayout = playerFrameLayout;
    this.rememberSpot = rememberSpot;
    this.tabBarShadowView = tabBarShadowView;
    this.tablayout = tablayout;
    this.topBarImage = topBarImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and carries no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; when attachToParent is true it is added by the
    // explicit addView below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so when a break leaves the block it still holds the first
    // id that was not found. For example, if pager were missing, the error would name pager, and
    // playerFrameLayout and the views after it would not be searched.
    missingId: {
      // The lookup starts with the three underscore-prefixed ids that feed the fields
      // RootLayoutCrop, RootLayoutSave and RootLayoutShare.
      id = R.id._rootLayout_crop;
      RelativeLayout RootLayoutCrop = ViewBindings.findChildViewById(rootView, id);
      if (RootLayoutCrop == null) {
        break missingId;
      }

      id = R.id._rootLayout_save;
      RelativeLayout RootLayoutSave = ViewBindings.findChildViewById(rootView, id);
      if (RootLayoutSave == null) {
        break missingId;
      }

      id = R.id._rootLayout_share;
      RelativeLayout RootLayoutShare = ViewBindings.findChildViewById(rootView, id);
      if (RootLayoutShare == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      RelativeLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayoutMain;
      CoordinatorLayout coordinatorLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayoutMain == null) {
        break missingId;
      }

      id = R.id.cta;
      // The included layout is first found as a plain View by its include id, since its real class
      // is not needed to test whether it is present.
      View cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }
      // The found view is handed to UpdatedCtaLayoutBinding.bind, and the binding it returns, not
      // the raw view, is what the constructor stores in cta.
      UpdatedCtaLayoutBinding binding_cta = UpdatedCtaLayoutBinding.bind(cta);

      id = R.id.imageBottomContainer;
      LinearLayout imageBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomContainer == null) {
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

      id = R.id.innerTabLayout;
      LinearLayout innerTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerTabLayout == null) {
        break missingId;
      }

      id = R.id.linLayTab;
      LinearLayout linLayTab = ViewBindings.findChildViewById(rootView, id);
      if (linLayTab == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.playerFrameLayout;
      FrameLayout playerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerFrameLayout == null) {
        break missingId;
      }

      id = R.id.rememberSpot;
      View rememberSpot = ViewBindings.findChildViewById(rootView, id);
      if (rememberSpot == null) {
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

      id = R.id.topBarImage;
      RelativeLayout topBarImage = ViewBindings.findChildViewById(rootView, id);
      if (topBarImage == null) {
        break missingId;
      }

      // Reached only once all nineteen lookups have passed. It passes binding_cta, not the raw cta
      // view.
      return new ActivityImageViewBinding((RelativeLayout) rootView, RootLayoutCrop, RootLayoutSave,
          RootLayoutShare, backButton, coordinatorLayout, coordinatorLayoutMain, binding_cta,
          imageBottomContainer, imageViewCrop, imageViewSaveArticle, imageViewShareArticle,
          innerTabLayout, linLayTab, pager, playerFrameLayout, rememberSpot, tabBarShadowView,
          tablayout, topBarImage);
    }
    // Only reachable through a break. It converts the recorded id to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
