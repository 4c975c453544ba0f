/*
 * Wraps the fragment_series_detail layout, exposing its app bar, collapsing toolbar, tab layout,
 * ViewPager2 pager and related views as typed fields. inflate creates the view tree and hands its
 * root to bind, and bind can also be called directly on an existing root. bind looks up five child
 * ids in sequence, throwing with the name of the first one it cannot find, and takes the root
 * itself as coordinatorLayout. A successful bind therefore yields an object whose fields are all
 * non-null.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import core2.maz.com.core2.R;

public final class FragmentSeriesDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The same object as the private root that getRoot returns, not a separate child view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapse;

  @NonNull
  public final View viewBottomPodCastItem;

  /**
   * Called only from bind, once every lookup has passed.
   */
  private FragmentSeriesDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout linearLayout, @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout,
      @NonNull CollapsingToolbarLayout toolbarCollapse, @NonNull View viewBottomPodCastItem) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.linearLayout = linearLayout;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbarCollapse = toolbarCollapse;
    this.viewBottomPodCastItem = viewBottomPodCastItem;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeriesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeriesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the flag says; the parent, if any, only shapes the
    // layout params, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_series_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeriesDetailBinding bind(@NonNull View rootView) {
    // Exits the labeled block with the id of the first missing view.
    int id;
    // Lookups run in the order appBar, linearLayout, pager, tab_layout, toolbarCollapse,
    // viewBottomPodCastItem. So if both pager and tab_layout are absent, the error names pager,
    // the one checked first.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so a root that is not a CoordinatorLayout
      // throws ClassCastException before any later id is checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The resource id here is tab_layout, not tabLayout; the lookup uses the layout's id, not
      // the field name.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbarCollapse;
      CollapsingToolbarLayout toolbarCollapse = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapse == null) {
        break missingId;
      }

      id = R.id.viewBottomPodCastItem;
      View viewBottomPodCastItem = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomPodCastItem == null) {
        break missingId;
      }

      return new FragmentSeriesDetailBinding((CoordinatorLayout) rootView, appBar, coordinatorLayout,
          linearLayout, pager, tabLayout, toolbarCollapse, viewBottomPodCastItem);
    }
    // Turns the id held at the break into its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
