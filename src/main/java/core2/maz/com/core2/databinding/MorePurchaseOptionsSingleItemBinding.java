/*
 * Binds the single-option purchase item: a ConstraintLayout root with a LinearLayout and two
 * TextViews beneath it. inflate builds the tree from R.layout.more_purchase_options_single_item
 * and hands the root to bind. bind requires all three children before it calls the private
 * constructor. Otherwise it throws and names the first missing id.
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

public final class MorePurchaseOptionsSingleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout morePurchaseLLWithSingleView;

  @NonNull
  public final TextView morePurchaseSingleItemHeadingTV;

  @NonNull
  public final TextView morePurchaseSingleTV;

  private MorePurchaseOptionsSingleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout morePurchaseLLWithSingleView,
      @NonNull TextView morePurchaseSingleItemHeadingTV, @NonNull TextView morePurchaseSingleTV) {
    this.rootView = rootView;
    this.morePurchaseLLWithSingleView = morePurchaseLLWithSingleView;
    this.morePurchaseSingleItemHeadingTV = morePurchaseSingleItemHeadingTV;
    this.morePurchaseSingleTV = morePurchaseSingleTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MorePurchaseOptionsSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MorePurchaseOptionsSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only. attach is false so the inflater returns the root itself,
    // not parent.
    View root = inflater.inflate(R.layout.more_purchase_options_single_item, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MorePurchaseOptionsSingleItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is LinearLayout, heading, then morePurchaseSingleTV. If the heading is missing, id is
    // R.id.morePurchaseSingleItemHeadingTV at the break and morePurchaseSingleTV is not checked.
    missingId: {
      id = R.id.morePurchaseLLWithSingleView;
      LinearLayout morePurchaseLLWithSingleView = ViewBindings.findChildViewById(rootView, id);
      if (morePurchaseLLWithSingleView == null) {
        break missingId;
      }

      id = R.id.morePurchaseSingleItemHeadingTV;
      TextView morePurchaseSingleItemHeadingTV = ViewBindings.findChildViewById(rootView, id);
      if (morePurchaseSingleItemHeadingTV == null) {
        break missingId;
      }

      id = R.id.morePurchaseSingleTV;
      TextView morePurchaseSingleTV = ViewBindings.findChildViewById(rootView, id);
      if (morePurchaseSingleTV == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new MorePurchaseOptionsSingleItemBinding((ConstraintLayout) rootView,
          morePurchaseLLWithSingleView, morePurchaseSingleItemHeadingTV, morePurchaseSingleTV);
    }
    // Runs only after a break, and turns the id that failed into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
