/*
 * Binds the multiple-choice purchase-option item: a ConstraintLayout root with a LinearLayout and
 * three TextViews beneath it. inflate builds the tree from
 * R.layout.more_purchase_options_multiple_item and hands the root to bind. bind checks the four
 * children in order and then calls the private constructor. If any child is absent, the binding is
 * never created and bind throws, naming that child's id.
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

public final class MorePurchaseOptionsMultipleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout morePurchaseLLWithMultipleView;

  @NonNull
  public final TextView morePurchaseMultipleItemHeadingTV;

  @NonNull
  public final TextView morePurchaseMultipleLowerTV;

  @NonNull
  public final TextView morePurchaseMultipleUpperTV;

  private MorePurchaseOptionsMultipleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout morePurchaseLLWithMultipleView,
      @NonNull TextView morePurchaseMultipleItemHeadingTV,
      @NonNull TextView morePurchaseMultipleLowerTV,
      @NonNull TextView morePurchaseMultipleUpperTV) {
    this.rootView = rootView;
    this.morePurchaseLLWithMultipleView = morePurchaseLLWithMultipleView;
    this.morePurchaseMultipleItemHeadingTV = morePurchaseMultipleItemHeadingTV;
    this.morePurchaseMultipleLowerTV = morePurchaseMultipleLowerTV;
    this.morePurchaseMultipleUpperTV = morePurchaseMultipleUpperTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MorePurchaseOptionsMultipleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays detached and gets no container LayoutParams until the caller adds getRoot()
    // to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MorePurchaseOptionsMultipleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams. attach stays false so the returned view is the
    // inflated root that bind expects.
    View root = inflater.inflate(R.layout.more_purchase_options_multiple_item, parent, false);
    // Throws NullPointerException when attachToParent is true but parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MorePurchaseOptionsMultipleItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: the LinearLayout and the heading are found but morePurchaseMultipleLowerTV is not.
    // id is then R.id.morePurchaseMultipleLowerTV at the break, and morePurchaseMultipleUpperTV is
    // never looked up.
    missingId: {
      id = R.id.morePurchaseLLWithMultipleView;
      LinearLayout morePurchaseLLWithMultipleView = ViewBindings.findChildViewById(rootView, id);
      if (morePurchaseLLWithMultipleView == null) {
        break missingId;
      }

      id = R.id.morePurchaseMultipleItemHeadingTV;
      TextView morePurchaseMultipleItemHeadingTV = ViewBindings.findChildViewById(rootView, id);
      if (morePurchaseMultipleItemHeadingTV == null) {
        break missingId;
      }

      id = R.id.morePurchaseMultipleLowerTV;
      TextView morePurchaseMultipleLowerTV = ViewBindings.findChildViewById(rootView, id);
      if (morePurchaseMultipleLowerTV == null) {
        break missingId;
      }

      id = R.id.morePurchaseMultipleUpperTV;
      TextView morePurchaseMultipleUpperTV = ViewBindings.findChildViewById(rootView, id);
      if (morePurchaseMultipleUpperTV == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root type throws ClassCastException
      // here after all four lookups succeed.
      return new MorePurchaseOptionsMultipleItemBinding((ConstraintLayout) rootView,
          morePurchaseLLWithMultipleView, morePurchaseMultipleItemHeadingTV,
          morePurchaseMultipleLowerTV, morePurchaseMultipleUpperTV);
    }
    // id still holds the failed lookup, so the message names the first absent view rather than all
    // of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
