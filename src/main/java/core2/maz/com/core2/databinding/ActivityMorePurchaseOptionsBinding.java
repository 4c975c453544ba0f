/*
 * Binds the purchase-options screen to typed fields. The screen is a scrolling layout with a
 * NestedScrollView root, a list, a payment description text, and terms and privacy texts inside
 * their containers. inflate builds the tree from activity_more_purchase_options, and bind resolves
 * each child by id in a fixed order. It throws a NullPointerException that names the first absent
 * child. The root is reachable both through getRoot and through the public nestedScrollView field,
 * which hold the same object.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class ActivityMorePurchaseOptionsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView morePurchaseOptionsRV;

  /**
   * Same object as rootView; bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatTextView paymentChargedDecsriptionTV;

  /**
   * policyParentLL and termsPolicyLL share a type and are told apart only by id, so each must keep
   * its own distinct id in the layout.
   */
  @NonNull
  public final LinearLayoutCompat policyParentLL;

  @NonNull
  public final AppCompatTextView privacyPolicyTV;

  @NonNull
  public final View tabBarShadowView;

  @NonNull
  public final AppCompatTextView termsOfUseTV;

  @NonNull
  public final LinearLayoutCompat termsPolicyLL;

  private ActivityMorePurchaseOptionsBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView morePurchaseOptionsRV,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull AppCompatTextView paymentChargedDecsriptionTV,
      @NonNull LinearLayoutCompat policyParentLL, @NonNull AppCompatTextView privacyPolicyTV,
      @NonNull View tabBarShadowView, @NonNull AppCompatTextView termsOfUseTV,
      @NonNull LinearLayoutCompat termsPolicyLL) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.morePurchaseOptionsRV = morePurchaseOptionsRV;
    this.nestedScrollView = nestedScrollView;
    this.paymentChargedDecsriptionTV = paymentChargedDecsriptionTV;
    this.policyParentLL = policyParentLL;
    this.privacyPolicyTV = privacyPolicyTV;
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
  public static ActivityMorePurchaseOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMorePurchaseOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params, and any attaching
    // is done by addView below.
    View root = inflater.inflate(R.layout.activity_more_purchase_options, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMorePurchaseOptionsBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out to the error path after the block; only a full run reaches the
    // return inside it.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.morePurchaseOptionsRV;
      RecyclerView morePurchaseOptionsRV = ViewBindings.findChildViewById(rootView, id);
      if (morePurchaseOptionsRV == null) {
        break missingId;
      }

      // The root is cast between two lookups; if it is not a NestedScrollView, ClassCastException
      // is thrown after constraintLayout and morePurchaseOptionsRV have already been found.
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

      id = R.id.tabBarShadowView;
      View tabBarShadowView = ViewBindings.findChildViewById(rootView, id);
      if (tabBarShadowView == null) {
        break missingId;
      }

      // Order decides what is reported: with termsOfUseTV and termsPolicyLL both absent, the break
      // happens at termsOfUseTV, so only that id is named.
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

      // Reached only when all seven lookups succeeded; the root parameter and nestedScrollView
      // receive the same cast view.
      return new ActivityMorePurchaseOptionsBinding((NestedScrollView) rootView, constraintLayout,
          morePurchaseOptionsRV, nestedScrollView, paymentChargedDecsriptionTV, policyParentLL,
          privacyPolicyTV, tabBarShadowView, termsOfUseTV, termsPolicyLL);
    }
    // id holds whichever id was assigned last before the break, so the message names the missing
    // child; the cast root never sets id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
