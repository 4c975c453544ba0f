/*
 * Wraps the privacy_policy_native layout, whose root is a NestedScrollView, and exposes thirteen
 * child views as final fields: buttons, text views, a checkbox, an image and two
 * LinearLayoutCompat containers. The inflate overloads build the tree and hand it to bind. bind
 * resolves the thirteen ids in alphabetical field order and constructs the binding only when every
 * one is found. On the first absent id it throws a NullPointerException carrying that id's
 * resource name, so a returned binding never holds a null view.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class PrivacyPolicyNativeBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the passed view to this type only after all thirteen
   * lookups succeed, so a wrong root type surfaces as a ClassCastException rather than as the
   * missing-view error.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatCheckBox agreeCheckBox;

  @NonNull
  public final AppCompatButton analyticsTrackingContinueButton;

  @NonNull
  public final AppCompatButton analyticsTrackingDeclineButton;

  @NonNull
  public final AppCompatTextView analyticsTrackingHeadingTV;

  /**
   * Container views are bound like any other child; the views listed after them are still looked
   * up from the root, not from inside these containers.
   */
  @NonNull
  public final LinearLayoutCompat analyticsTrackingLinearLayout;

  @NonNull
  public final AppCompatTextView analyticsTrackingMiddleTV;

  @NonNull
  public final AppCompatImageView backIV;

  @NonNull
  public final AppCompatTextView privacyMiddleTV;

  @NonNull
  public final AppCompatButton privacyPolicyContinueButton;

  @NonNull
  public final AppCompatTextView privacyPolicyHeadingTV;

  @NonNull
  public final AppCompatTextView privacyPolicyWebLink;

  @NonNull
  public final AppCompatTextView termsOfServiceWebLink;

  @NonNull
  public final LinearLayoutCompat termsPrivacyPolicyLinearLayout;

  private PrivacyPolicyNativeBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatCheckBox agreeCheckBox,
      @NonNull AppCompatButton analyticsTrackingContinueButton,
      @NonNull AppCompatButton analyticsTrackingDeclineButton,
      @NonNull AppCompatTextView analyticsTrackingHeadingTV,
      @NonNull LinearLayoutCompat analyticsTrackingLinearLayout,
      @NonNull AppCompatTextView analyticsTrackingMiddleTV, @NonNull AppCompatImageView backIV,
      @NonNull AppCompatTextView privacyMiddleTV,
      @NonNull AppCompatButton privacyPolicyContinueButton,
      @NonNull AppCompatTextView privacyPolicyHeadingTV,
      @NonNull AppCompatTextView privacyPolicyWebLink,
      @NonNull AppCompatTextView termsOfServiceWebLink,
      @NonNull LinearLayoutCompat termsPrivacyPolicyLinearLayout) {
    this.rootView = rootView;
    this.agreeCheckBox = agreeCheckBox;
    this.analyticsTrackingContinueButton = analyticsTrackingContinueButton;
    this.analyticsTrackingDeclineButton = analyticsTrackingDeclineButton;
    this.analyticsTrackingHeadingTV = analyticsTrackingHeadingTV;
    this.analyticsTrackingLinearLayout = analyticsTrackingLinearLayout;
    this.analyticsTrackingMiddleTV = analyticsTrackingMiddleTV;
    this.backIV = backIV;
    this.privacyMiddleTV = privacyMiddleTV;
    this.privacyPolicyContinueButton = privacyPolicyContinueButton;
    this.privacyPolicyHeadingTV = privacyPolicyHeadingTV;
    this.privacyPolicyWebLink = privacyPolicyWebLink;
    this.termsOfServiceWebLink = termsOfServiceWebLink;
    this.termsPrivacyPolicyLinearLayout = termsPrivacyPolicyLinearLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same NestedScrollView that bind received, typed so callers can use its scrolling
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can apply its layout params; with the false flag the
    // call returns the inflated NestedScrollView itself, which bind requires.
    View root = inflater.inflate(R.layout.privacy_policy_native, parent, false);
    if (attachToParent) {
      // Calling with a true flag and a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyNativeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the failed view: if the
    // checkbox and both analytics buttons are found but analyticsTrackingHeadingTV is not, id is
    // R.id.analyticsTrackingHeadingTV and no later lookup runs.
    missingId: {
      id = R.id.agreeCheckBox;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // a different class fails with a ClassCastException instead of returning null.
      AppCompatCheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.analyticsTrackingContinueButton;
      AppCompatButton analyticsTrackingContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (analyticsTrackingContinueButton == null) {
        break missingId;
      }

      id = R.id.analyticsTrackingDeclineButton;
      AppCompatButton analyticsTrackingDeclineButton = ViewBindings.findChildViewById(rootView, id);
      if (analyticsTrackingDeclineButton == null) {
        break missingId;
      }

      id = R.id.analyticsTrackingHeadingTV;
      AppCompatTextView analyticsTrackingHeadingTV = ViewBindings.findChildViewById(rootView, id);
      if (analyticsTrackingHeadingTV == null) {
        break missingId;
      }

      id = R.id.analyticsTrackingLinearLayout;
      LinearLayoutCompat analyticsTrackingLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (analyticsTrackingLinearLayout == null) {
        break missingId;
      }

      id = R.id.analyticsTrackingMiddleTV;
      AppCompatTextView analyticsTrackingMiddleTV = ViewBindings.findChildViewById(rootView, id);
      if (analyticsTrackingMiddleTV == null) {
        break missingId;
      }

      id = R.id.backIV;
      AppCompatImageView backIV = ViewBindings.findChildViewById(rootView, id);
      if (backIV == null) {
        break missingId;
      }

      id = R.id.privacyMiddleTV;
      AppCompatTextView privacyMiddleTV = ViewBindings.findChildViewById(rootView, id);
      if (privacyMiddleTV == null) {
        break missingId;
      }

      id = R.id.privacyPolicyContinueButton;
      AppCompatButton privacyPolicyContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyContinueButton == null) {
        break missingId;
      }

      id = R.id.privacyPolicyHeadingTV;
      AppCompatTextView privacyPolicyHeadingTV = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyHeadingTV == null) {
        break missingId;
      }

      id = R.id.privacyPolicyWebLink;
      AppCompatTextView privacyPolicyWebLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyWebLink == null) {
        break missingId;
      }

      id = R.id.termsOfServiceWebLink;
      AppCompatTextView termsOfServiceWebLink = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceWebLink == null) {
        break missingId;
      }

      id = R.id.termsPrivacyPolicyLinearLayout;
      LinearLayoutCompat termsPrivacyPolicyLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsPrivacyPolicyLinearLayout == null) {
        break missingId;
      }

      // Constructor arguments follow field order; each one is known to be non-null here, because
      // any null led to a break.
      return new PrivacyPolicyNativeBinding((NestedScrollView) rootView, agreeCheckBox,
          analyticsTrackingContinueButton, analyticsTrackingDeclineButton, analyticsTrackingHeadingTV,
          analyticsTrackingLinearLayout, analyticsTrackingMiddleTV, backIV, privacyMiddleTV,
          privacyPolicyContinueButton, privacyPolicyHeadingTV, privacyPolicyWebLink, termsOfServiceWebLink,
          termsPrivacyPolicyLinearLayout);
    }
    // Reached only through a break; getResourceName turns the int id into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
