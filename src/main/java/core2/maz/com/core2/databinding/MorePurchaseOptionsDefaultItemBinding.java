/*
 * Binds the default purchase-option item, whose root is a ConstraintLayout, and exposes one
 * TextView and one LinearLayout from inside it. inflate builds the tree from
 * R.layout.more_purchase_options_default_item and passes the root to bind. bind must find both
 * children before it calls the private constructor. Otherwise it throws and names the first id it
 * could not find.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class MorePurchaseOptionsDefaultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView morePurchaseDefaultTV;

  @NonNull
  public final LinearLayout morePurchaseLLDefaultView;

  private MorePurchaseOptionsDefaultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView morePurchaseDefaultTV, @NonNull LinearLayout morePurchaseLLDefaultView) {
    this.rootView = rootView;
    this.morePurchaseDefaultTV = morePurchaseDefaultTV;
    this.morePurchaseLLDefaultView = morePurchaseLLDefaultView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MorePurchaseOptionsDefaultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without container LayoutParams and detached until the caller adds getRoot()
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MorePurchaseOptionsDefaultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams. attach stays false so the inflated root, not parent, is
    // returned and passed to bind.
    View root = inflater.inflate(R.layout.more_purchase_options_default_item, parent, false);
    // A null parent together with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MorePurchaseOptionsDefaultItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // morePurchaseDefaultTV is looked up first. If both children are absent, the exception names
    // morePurchaseDefaultTV, because the first break ends the search.
    missingId: {
      id = R.id.morePurchaseDefaultTV;
      TextView morePurchaseDefaultTV = ViewBindings.findChildViewById(rootView, id);
      if (morePurchaseDefaultTV == null) {
        break missingId;
      }

      id = R.id.morePurchaseLLDefaultView;
      LinearLayout morePurchaseLLDefaultView = ViewBindings.findChildViewById(rootView, id);
      if (morePurchaseLLDefaultView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when both children
      // were found.
      return new MorePurchaseOptionsDefaultItemBinding((ConstraintLayout) rootView,
          morePurchaseDefaultTV, morePurchaseLLDefaultView);
    }
    // Runs only after a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
