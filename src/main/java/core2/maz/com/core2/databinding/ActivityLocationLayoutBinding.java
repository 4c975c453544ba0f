/*
 * Binds the location screen's layout to typed fields. One of the two inflate overloads builds the
 * view tree from activity_location_layout, or a caller passes an existing tree straight to bind.
 * bind then looks up eight child views by id in a fixed order and stops at the first one that is
 * absent. Callers read the public final fields and use getRoot() as the top view; the binding only
 * holds references.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

/**
 * Every field is final and set once in the private constructor, so a binding reflects the single
 * view tree it was built from; instances come only from bind.
 */
public final class ActivityLocationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayout linLayLocation;

  @NonNull
  public final SwitchCompat scDefaultCountry;

  @NonNull
  public final View tabBarShadowView;

  @NonNull
  public final Toolbar toolbarContainer;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvLocation;

  private ActivityLocationLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNext,
      @NonNull LinearLayout linLayLocation, @NonNull SwitchCompat scDefaultCountry,
      @NonNull View tabBarShadowView, @NonNull Toolbar toolbarContainer,
      @NonNull TextView toolbarTitle, @NonNull TextView tvCountryName,
      @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.linLayLocation = linLayLocation;
    this.scDefaultCountry = scDefaultCountry;
    this.tabBarShadowView = tabBarShadowView;
    this.toolbarContainer = toolbarContainer;
    this.toolbarTitle = toolbarTitle;
    this.tvCountryName = tvCountryName;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent, when given, only supplies layout
    // params; attaching is done separately below, and both paths then hand the same root to bind.
    View root = inflater.inflate(R.layout.activity_location_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationLayoutBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the error.
    int id;
    // The labeled block lets each failed lookup jump to the error path below; the only way to
    // leave the block without an error is the return at its end.
    missingId: {
      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.linLay_location;
      LinearLayout linLayLocation = ViewBindings.findChildViewById(rootView, id);
      if (linLayLocation == null) {
        break missingId;
      }

      id = R.id.sc_default_country;
      SwitchCompat scDefaultCountry = ViewBindings.findChildViewById(rootView, id);
      if (scDefaultCountry == null) {
        break missingId;
      }

      id = R.id.tabBarShadowView;
      View tabBarShadowView = ViewBindings.findChildViewById(rootView, id);
      if (tabBarShadowView == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      Toolbar toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first null, so if both tv_countryName and
      // tv_location are absent, the message names only tv_countryName.
      id = R.id.tv_countryName;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      return new ActivityLocationLayoutBinding((LinearLayout) rootView, ivNext, linLayLocation,
          scDefaultCountry, tabBarShadowView, toolbarContainer, toolbarTitle, tvCountryName,
          tvLocation);
    }
    // id still holds the value assigned just before the break, which is the missing view's id;
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
