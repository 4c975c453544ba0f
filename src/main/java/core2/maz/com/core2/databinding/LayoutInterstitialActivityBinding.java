/*
 * Holds the views of an interstitial screen rooted at a RelativeLayout: a Toolbar, an ImageButton,
 * a FrameLayout container and a shadow View. inflate inflates the layout unattached, optionally
 * adds it to a parent and passes it to bind, which finds the four children by id, or, if one is
 * missing, throws naming the first it cannot find.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class LayoutInterstitialActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backArrow;

  @NonNull
  public final FrameLayout fContainer;

  /**
   * Same object as rootView, taken by cast in bind rather than looked up.
   */
  @NonNull
  public final RelativeLayout rlInterstitialParent;

  /**
   * Typed as plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View tabBarShadowView;

  @NonNull
  public final Toolbar toolbar;

  private LayoutInterstitialActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backArrow, @NonNull FrameLayout fContainer,
      @NonNull RelativeLayout rlInterstitialParent, @NonNull View tabBarShadowView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.fContainer = fContainer;
    this.rlInterstitialParent = rlInterstitialParent;
    this.tabBarShadowView = tabBarShadowView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInterstitialActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInterstitialActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the RelativeLayout itself, which bind expects.
    View root = inflater.inflate(R.layout.layout_interstitial_activity, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInterstitialActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing child.
    missingId: {
      id = R.id.backArrow;
      ImageButton backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.f_container;
      FrameLayout fContainer = ViewBindings.findChildViewById(rootView, id);
      if (fContainer == null) {
        break missingId;
      }

      // Cast after the first two lookups: a missing backArrow or f_container is reported before a
      // wrong root type throws ClassCastException.
      RelativeLayout rlInterstitialParent = (RelativeLayout) rootView;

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

      return new LayoutInterstitialActivityBinding((RelativeLayout) rootView, backArrow, fContainer,
          rlInterstitialParent, tabBarShadowView, toolbar);
    }
    // E.g. a missing f_container leaves id at R.id.f_container, whose resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
