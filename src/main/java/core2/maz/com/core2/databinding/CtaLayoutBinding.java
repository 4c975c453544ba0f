/*
 * Binds the cta_layout resource, whose RelativeLayout root is itself the relativeLayoutLockedFeed
 * field, together with two RelativeLayout containers and seven TextViews. The inflate overloads
 * produce the view tree and pass its root to bind. bind resolves nine children by id in a fixed
 * order and takes the locked-feed view from the root by a cast instead of a lookup. The returned
 * binding therefore holds the same object twice, as getRoot and as relativeLayoutLockedFeed, so
 * changes made through either affect one view. A missing child ends bind with a
 * NullPointerException naming the first absent id.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class CtaLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayoutInAppContainer;

  /**
   * Same object as rootView; bind sets it from the root, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout relativeLayoutLockedFeed;

  @NonNull
  public final RelativeLayout relativeLayoutSubsContainer;

  @NonNull
  public final TextView textViewInAppLabel;

  @NonNull
  public final TextView textViewInAppPrice;

  @NonNull
  public final TextView textViewSubsLeftLabel;

  @NonNull
  public final TextView textViewSubsPrice;

  /**
   * Bound to R.id.textViewSubsRightLabe2, a different id from the one behind
   * textViewSubsRightLabel below.
   */
  @NonNull
  public final TextView textViewSubsRightLabe2;

  @NonNull
  public final TextView textViewSubsRightLabel;

  @NonNull
  public final TextView textViewTimeCounter;

  private CtaLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativeLayoutInAppContainer,
      @NonNull RelativeLayout relativeLayoutLockedFeed,
      @NonNull RelativeLayout relativeLayoutSubsContainer, @NonNull TextView textViewInAppLabel,
      @NonNull TextView textViewInAppPrice, @NonNull TextView textViewSubsLeftLabel,
      @NonNull TextView textViewSubsPrice, @NonNull TextView textViewSubsRightLabe2,
      @NonNull TextView textViewSubsRightLabel, @NonNull TextView textViewTimeCounter) {
    this.rootView = rootView;
    this.relativeLayoutInAppContainer = relativeLayoutInAppContainer;
    this.relativeLayoutLockedFeed = relativeLayoutLockedFeed;
    this.relativeLayoutSubsContainer = relativeLayoutSubsContainer;
    this.textViewInAppLabel = textViewInAppLabel;
    this.textViewInAppPrice = textViewInAppPrice;
    this.textViewSubsLeftLabel = textViewSubsLeftLabel;
    this.textViewSubsPrice = textViewSubsPrice;
    this.textViewSubsRightLabe2 = textViewSubsRightLabe2;
    this.textViewSubsRightLabel = textViewSubsRightLabel;
    this.textViewTimeCounter = textViewTimeCounter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CtaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CtaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated RelativeLayout instead of the parent, which matters
    // because bind casts that view to RelativeLayout.
    View root = inflater.inflate(R.layout.cta_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs rootView to be a RelativeLayout containing all nine ids. If it is not a RelativeLayout,
   * the cast for the locked-feed view throws ClassCastException, but only after the first lookup
   * has passed.
   */
  @NonNull
  public static CtaLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.relativeLayoutInAppContainer;
      RelativeLayout relativeLayoutInAppContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutInAppContainer == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, because findChildViewById searches
      // the root's children. No id check happens here, so this step cannot end in a break.
      RelativeLayout relativeLayoutLockedFeed = (RelativeLayout) rootView;

      id = R.id.relativeLayoutSubsContainer;
      RelativeLayout relativeLayoutSubsContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutSubsContainer == null) {
        break missingId;
      }

      id = R.id.textViewInAppLabel;
      TextView textViewInAppLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewInAppLabel == null) {
        break missingId;
      }

      id = R.id.textViewInAppPrice;
      TextView textViewInAppPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewInAppPrice == null) {
        break missingId;
      }

      id = R.id.textViewSubsLeftLabel;
      TextView textViewSubsLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubsLeftLabel == null) {
        break missingId;
      }

      id = R.id.textViewSubsPrice;
      TextView textViewSubsPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubsPrice == null) {
        break missingId;
      }

      id = R.id.textViewSubsRightLabe2;
      TextView textViewSubsRightLabe2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubsRightLabe2 == null) {
        break missingId;
      }

      id = R.id.textViewSubsRightLabel;
      TextView textViewSubsRightLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubsRightLabel == null) {
        break missingId;
      }

      id = R.id.textViewTimeCounter;
      TextView textViewTimeCounter = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeCounter == null) {
        break missingId;
      }

      // The first and third arguments are the same view, so the constructor stores it as both
      // rootView and relativeLayoutLockedFeed.
      return new CtaLayoutBinding(relativeLayoutLockedFeed, relativeLayoutInAppContainer,
          relativeLayoutLockedFeed, relativeLayoutSubsContainer, textViewInAppLabel,
          textViewInAppPrice, textViewSubsLeftLabel, textViewSubsPrice, textViewSubsRightLabe2,
          textViewSubsRightLabel, textViewTimeCounter);
    }
    // If id was left at R.id.textViewSubsPrice, for example, the message reads "Missing required
    // view with ID: " followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
