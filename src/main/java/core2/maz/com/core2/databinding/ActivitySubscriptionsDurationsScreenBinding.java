/*
 * Wraps the subscription-durations screen layout, whose root is a NestedScrollView, so callers
 * reach its thirteen public view fields instead of repeating lookups. Callers get an instance from
 * inflate, which builds the view tree from the layout resource and hands the root to bind, or from
 * bind directly on an existing tree. bind resolves every required child by ID before the private
 * constructor runs, so any instance it returns has all fields filled.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class ActivitySubscriptionsDurationsScreenBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout alreadySubscribedLL;

  @NonNull
  public final TextView alreadySubscribedTV;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Not found by ID: bind assigns the root itself here, so this always equals getRoot().
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatTextView paymentChargedDecsriptionTV;

  @NonNull
  public final LinearLayoutCompat policyParentLL;

  @NonNull
  public final AppCompatTextView privacyPolicyTV;

  @NonNull
  public final AppCompatTextView restorePurchasesTV;

  @NonNull
  public final RecyclerView subscriptionDurationOptionsRV;

  @NonNull
  public final AppCompatTextView subscriptionTierNameTV;

  @NonNull
  public final View tabBarShadowView;

  @NonNull
  public final AppCompatTextView termsOfUseTV;

  @NonNull
  public final LinearLayoutCompat termsPolicyLL;

  /**
   * Private so instances come only from bind, which has already ensured that every argument is
   * non-null.
   */
  private ActivitySubscriptionsDurationsScreenBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout alreadySubscribedLL, @NonNull TextView alreadySubscribedTV,
      @NonNull ConstraintLayout constraintLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull AppCompatTextView paymentChargedDecsriptionTV,
      @NonNull LinearLayoutCompat policyParentLL, @NonNull AppCompatTextView privacyPolicyTV,
      @NonNull AppCompatTextView restorePurchasesTV,
      @NonNull RecyclerView subscriptionDurationOptionsRV,
      @NonNull AppCompatTextView subscriptionTierNameTV, @NonNull View tabBarShadowView,
      @NonNull AppCompatTextView termsOfUseTV, @NonNull LinearLayoutCompat termsPolicyLL) {
    this.rootView = rootView;
    this.alreadySubscribedLL = alreadySubscribedLL;
    this.alreadySubscribedTV = alreadySubscribedTV;
    this.constraintLayout = constraintLayout;
    this.nestedScrollView = nestedScrollView;
    this.paymentChargedDecsriptionTV = paymentChargedDecsriptionTV;
    this.policyParentLL = policyParentLL;
    this.privacyPolicyTV = privacyPolicyTV;
    this.restorePurchasesTV = restorePurchasesTV;
    this.subscriptionDurationOptionsRV = subscriptionDurationOptionsRV;
    this.subscriptionTierNameTV = subscriptionTierNameTV;
    this.tabBarShadowView = tabBarShadowView;
    this.termsOfUseTV = termsOfUseTV;
    this.termsPolicyLL = termsPolicyLL;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionsDurationsScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionsDurationsScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent; the parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_subscriptions_durations_screen, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionsDurationsScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    // Lookups run in this fixed order and stop at the first miss: if privacyPolicyTV and
    // termsOfUseTV were both absent, id would still hold R.id.privacyPolicyTV and the message
    // would name that one.
    missingId: {
      id = R.id.alreadySubscribedLL;
      // A view of the wrong class under a matching ID fails with ClassCastException at this
      // assignment instead of breaking out of the block.
      LinearLayout alreadySubscribedLL = ViewBindings.findChildViewById(rootView, id);
      if (alreadySubscribedLL == null) {
        break missingId;
      }

      id = R.id.alreadySubscribedTV;
      TextView alreadySubscribedTV = ViewBindings.findChildViewById(rootView, id);
      if (alreadySubscribedTV == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // The root itself is used as nestedScrollView; the cast throws ClassCastException if it is
      // not a NestedScrollView, and this step does not change id.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.paymentChargedDecsriptionTV;
      AppCompatTextView paymentChargedDecsriptionTV = ViewBindings.findChildViewById(rootView, id);
      if (paymentChargedDecsriptionTV == null) {
        break missingId;
      }

      id = R.id.policyParentLL;
      LinearLayoutCompat policyParentLL = ViewBindings.findChildViewById(rootView, id);
      if (policyParentLL == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTV;
      AppCompatTextView privacyPolicyTV = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTV == null) {
        break missingId;
      }

      id = R.id.restorePurchasesTV;
      AppCompatTextView restorePurchasesTV = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchasesTV == null) {
        break missingId;
      }

      id = R.id.subscriptionDurationOptionsRV;
      RecyclerView subscriptionDurationOptionsRV = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDurationOptionsRV == null) {
        break missingId;
      }

      id = R.id.subscriptionTierNameTV;
      AppCompatTextView subscriptionTierNameTV = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTierNameTV == null) {
        break missingId;
      }

      id = R.id.tabBarShadowView;
      View tabBarShadowView = ViewBindings.findChildViewById(rootView, id);
      if (tabBarShadowView == null) {
        break missingId;
      }

      id = R.id.termsOfUseTV;
      AppCompatTextView termsOfUseTV = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseTV == null) {
        break missingId;
      }

      id = R.id.termsPolicyLL;
      LinearLayoutCompat termsPolicyLL = ViewBindings.findChildViewById(rootView, id);
      if (termsPolicyLL == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root goes in twice, as rootView and as
      // nestedScrollView.
      return new ActivitySubscriptionsDurationsScreenBinding((NestedScrollView) rootView,
          alreadySubscribedLL, alreadySubscribedTV, constraintLayout, nestedScrollView,
          paymentChargedDecsriptionTV, policyParentLL, privacyPolicyTV, restorePurchasesTV,
          subscriptionDurationOptionsRV, subscriptionTierNameTV, tabBarShadowView, termsOfUseTV,
          termsPolicyLL);
    }
    // id still holds the ID that was not found; getResourceName turns it into the
    // package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with a null field, which keeps every @NonNull field
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
