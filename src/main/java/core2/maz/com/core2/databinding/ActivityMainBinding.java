/*
 * Binds the main screen's layout, whose root is a CoordinatorLayout, to typed fields: the app bar,
 * two pagers, two tab strips, a toolbar and header image, several frames, and an included
 * call-to-action section. inflate builds the tree from activity_main, and bind resolves each child
 * by id in a fixed order, throwing on the first one absent. The included section is first found as
 * a plain view and then wrapped in its own UpdatedCtaLayoutBinding, so callers reach its inner
 * views through cta. The root is reachable twice, through getRoot and through
 * coordinatorLayoutRoot, and both are the same object.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ViewPager2 bannerViewPager;

  /**
   * A CoordinatorLayout found by id inside the tree; it is a different view from the root held in
   * coordinatorLayoutRoot.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Same object as rootView; bind takes it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayoutRoot;

  /**
   * A nested binding rather than a raw view, built from the view found under R.id.cta.
   */
  @NonNull
  public final UpdatedCtaLayoutBinding cta;

  @NonNull
  public final LinearLayout linearTabbLayout;

  @NonNull
  public final FrameLayout playerFrameLayout;

  @NonNull
  public final RelativeLayout relMain;

  @NonNull
  public final View tabBarShadowView;

  @NonNull
  public final TabLayout tabLayoutCircleIndicator;

  /**
   * tabs and tabLayoutCircleIndicator share a type and differ only by id, so swapping those ids in
   * the layout would bind each field to the other strip without any error.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MazImageView toolBarHeader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout viewPagerFrameLayout;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ViewPager2 bannerViewPager, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull CoordinatorLayout coordinatorLayoutRoot, @NonNull UpdatedCtaLayoutBinding cta,
      @NonNull LinearLayout linearTabbLayout, @NonNull FrameLayout playerFrameLayout,
      @NonNull RelativeLayout relMain, @NonNull View tabBarShadowView,
      @NonNull TabLayout tabLayoutCircleIndicator, @NonNull TabLayout tabs,
      @NonNull MazImageView toolBarHeader, @NonNull Toolbar toolbar,
      @NonNull FrameLayout viewPagerFrameLayout, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerViewPager = bannerViewPager;
    this.coordinatorLayout = coordinatorLayout;
    this.coordinatorLayoutRoot = coordinatorLayoutRoot;
    this.cta = cta;
    this.linearTabbLayout = linearTabbLayout;
    this.playerFrameLayout = playerFrameLayout;
    this.relMain = relMain;
    this.tabBarShadowView = tabBarShadowView;
    this.tabLayoutCircleIndicator = tabLayoutCircleIndicator;
    this.tabs = tabs;
    this.toolBarHeader = toolBarHeader;
    this.toolbar = toolbar;
    this.viewPagerFrameLayout = viewPagerFrameLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only supplies layout params, and addView
    // below does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this block to the error path; only a full run reaches the
    // return inside it.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bannerViewPager;
      ViewPager2 bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // No lookup for the root itself: it is cast, and id is left unchanged. If the root is not a
      // CoordinatorLayout, this throws ClassCastException before any later lookup runs.
      CoordinatorLayout coordinatorLayoutRoot = (CoordinatorLayout) rootView;

      id = R.id.cta;
      View cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }
      // Only the include's root is checked here; the found view goes to
      // UpdatedCtaLayoutBinding.bind, which resolves the views inside it.
      UpdatedCtaLayoutBinding binding_cta = UpdatedCtaLayoutBinding.bind(cta);

      id = R.id.linearTabbLayout;
      LinearLayout linearTabbLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearTabbLayout == null) {
        break missingId;
      }

      id = R.id.playerFrameLayout;
      FrameLayout playerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerFrameLayout == null) {
        break missingId;
      }

      id = R.id.relMain;
      RelativeLayout relMain = ViewBindings.findChildViewById(rootView, id);
      if (relMain == null) {
        break missingId;
      }

      id = R.id.tabBarShadowView;
      View tabBarShadowView = ViewBindings.findChildViewById(rootView, id);
      if (tabBarShadowView == null) {
        break missingId;
      }

      id = R.id.tabLayoutCircleIndicator;
      TabLayout tabLayoutCircleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutCircleIndicator == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolBarHeader;
      MazImageView toolBarHeader = ViewBindings.findChildViewById(rootView, id);
      if (toolBarHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPagerFrameLayout;
      FrameLayout viewPagerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerFrameLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root parameter and coordinatorLayoutRoot
      // both receive the same cast root.
      return new ActivityMainBinding((CoordinatorLayout) rootView, appBar, bannerViewPager,
          coordinatorLayout, coordinatorLayoutRoot, binding_cta, linearTabbLayout, playerFrameLayout,
          relMain, tabBarShadowView, tabLayoutCircleIndicator, tabs, toolBarHeader, toolbar,
          viewPagerFrameLayout, viewpager);
    }
    // Because lookups stop at the first null, only one id is reported. If tabs and toolbar are
    // both absent, id holds R.id.tabs at the break, so only tabs is named; toolbar surfaces only
    // after tabs is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
