/*
 * Wraps one inflated grid_single_item layout and holds direct references to its child views, so
 * callers reach them as fields instead of repeated lookups. Either inflate method builds the view
 * tree from R.layout.grid_single_item and hands the root to bind. Bind looks up each child by id
 * under that root and passes them all to the private constructor. Every child except
 * relativeLayoutLockedFeed must be present, or bind throws and no binding exists. Instances hold
 * only these final references, and getRoot returns the top LinearLayout for the caller to place on
 * screen.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;

public final class GridSingleItemBinding implements ViewBinding {

  /**
   * Top view of the layout, reached through getRoot. Bind casts whatever root it receives to
   * LinearLayout, so a layout with another root type fails there with a ClassCastException.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final RelativeLayout CtaContainer;

  @NonNull public final ImageView cross;

  @NonNull public final TextView description;

  @NonNull public final ImageView download;

  @NonNull public final TextView downloading;

  @NonNull
  public final MazImageView gridImageSingleItem;

  @NonNull public final TextView gridTitle;

  @NonNull public final ImageView ivLock;

  @NonNull public final LinearLayout offlineAvail;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final RelativeLayout relativeLayoutInAppContainer;

  /**
   * The only nullable field. Bind looks this view up without a null check, so a layout lacking
   * relativeLayoutLockedFeed still binds and leaves this null; callers must check it before use.
   */
  @Nullable public final RelativeLayout relativeLayoutLockedFeed;

  @NonNull public final RelativeLayout relativeLayoutSubsContainer;

  @NonNull public final RelativeLayout subscriptionSecondLayout;

  @NonNull public final TextView subtitles;

  @NonNull public final TextView textViewIapRightLabel;

  @NonNull public final TextView textViewInAppLabel;

  @NonNull public final TextView textViewInAppPrice;

  @NonNull public final TextView textViewSubsLeftLabel;

  @NonNull public final TextView textViewSubsPrice;

  @NonNull public final TextView textViewSubsRightLabel;

  @NonNull public final TextView textViewTimeCounter;

  @NonNull public final RelativeLayout timeViewLayout;

  @NonNull public final TextView tvSubscriptionSecondLeft;

  @NonNull public final TextView tvSubscriptionSecondPriceText;

  @NonNull public final TextView tvSubscriptionSecondRight;

  @NonNull public final TextView tvTimeViewLeft;

  @NonNull public final TextView tvTimeViewPriceText;

  @NonNull public final TextView tvTimeViewRight;

  /**
   * Only bind calls this constructor, and its arguments go straight into the matching fields. Many
   * parameters share the TextView or RelativeLayout type, so swapping two arguments in bind's call
   * would still compile while wiring the wrong view to a field. Keep the parameter order and the
   * argument order in step.
   */
  private GridSingleItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout CtaContainer, @NonNull ImageView cross,
      @NonNull TextView description, @NonNull ImageView download, @NonNull TextView downloading,
      @NonNull MazImageView gridImageSingleItem, @NonNull TextView gridTitle,
      @NonNull ImageView ivLock, @NonNull LinearLayout offlineAvail,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeLayoutInAppContainer,
      @Nullable RelativeLayout relativeLayoutLockedFeed,
      @NonNull RelativeLayout relativeLayoutSubsContainer,
      @NonNull RelativeLayout subscriptionSecondLayout, @NonNull TextView subtitles,
      @NonNull TextView textViewIapRightLabel, @NonNull TextView textViewInAppLabel,
      @NonNull TextView textViewInAppPrice, @NonNull TextView textViewSubsLeftLabel,
      @NonNull TextView textViewSubsPrice, @NonNull TextView textViewSubsRightLabel,
      @NonNull TextView textViewTimeCounter, @NonNull RelativeLayout timeViewLayout,
      @NonNull TextView tvSubscriptionSecondLeft,
      @NonNull TextView tvSubscriptionSecondPriceText,
      @NonNull TextView tvSubscriptionSecondRight, @NonNull TextView tvTimeViewLeft,
      @NonNull TextView tvTimeViewPriceText, @NonNull TextView tvTimeViewRight) {
    this.rootView = rootView;
    this.CtaContainer = CtaContainer;
    this.cross = cross;
    this.description = description;
    this.download = download;
    this.downloading = downloading;
    this.gridImageSingleItem = gridImageSingleItem;
    this.gridTitle = gridTitle;
    this.ivLock = ivLock;
    this.offlineAvail = offlineAvail;
    this.progressBar = progressBar;
    this.relativeLayoutInAppContainer = relativeLayoutInAppContainer;
    this.relativeLayoutLockedFeed = relativeLayoutLockedFeed;
    this.relativeLayoutSubsContainer = relativeLayoutSubsContainer;
    this.subscriptionSecondLayout = subscriptionSecondLayout;
    this.subtitles = subtitles;
    this.textViewIapRightLabel = textViewIapRightLabel;
    this.textViewInAppLabel = textViewInAppLabel;
    this.textViewInAppPrice = textViewInAppPrice;
    this.textViewSubsLeftLabel = textViewSubsLeftLabel;
    this.textViewSubsPrice = textViewSubsPrice;
    this.textViewSubsRightLabel = textViewSubsRightLabel;
    this.textViewTimeCounter = textViewTimeCounter;
    this.timeViewLayout = timeViewLayout;
    this.tvSubscriptionSecondLeft = tvSubscriptionSecondLeft;
    this.tvSubscriptionSecondPriceText = tvSubscriptionSecondPriceText;
    this.tvSubscriptionSecondRight = tvSubscriptionSecondRight;
    this.tvTimeViewLeft = tvTimeViewLeft;
    this.tvTimeViewPriceText = tvTimeViewPriceText;
    this.tvTimeViewRight = tvTimeViewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call, typed as LinearLayout rather than View.
    return rootView;
  }

  @NonNull
  public static GridSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached. The caller must add getRoot to a view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // Attaching is left false here and done by hand below, so the same bind path serves both
    // cases.
    View root = inflater.inflate(R.layout.grid_single_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // A missing required child makes bind throw. A view already added to parent just above stays
    // attached even though no binding is returned.
    return bind(root);
  }

  @NonNull
  public static GridSingleItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each required lookup first stores its id, then breaks out of this labeled block if the view
    // is absent, so on exit id names the failing view. Example: if the layout has CtaContainer but
    // no cross, the second check breaks with id equal to R.id.cross, and the message below names
    // cross. Lookups run in this fixed order, so when several views are missing only the first one
    // in this order is reported.
    missingId: {
      id = R.id.CtaContainer;
      RelativeLayout CtaContainer = ViewBindings.findChildViewById(rootView, id);
      if (CtaContainer == null) {
        break missingId;
      }

      id = R.id.cross;
      ImageView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.downloading;
      TextView downloading = ViewBindings.findChildViewById(rootView, id);
      if (downloading == null) {
        break missingId;
      }

      id = R.id.gridImageSingleItem;
      MazImageView gridImageSingleItem = ViewBindings.findChildViewById(rootView, id);
      if (gridImageSingleItem == null) {
        break missingId;
      }

      id = R.id.gridTitle;
      TextView gridTitle = ViewBindings.findChildViewById(rootView, id);
      if (gridTitle == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.offlineAvail;
      LinearLayout offlineAvail = ViewBindings.findChildViewById(rootView, id);
      if (offlineAvail == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relativeLayoutInAppContainer;
      RelativeLayout relativeLayoutInAppContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutInAppContainer == null) {
        break missingId;
      }

      // Optional view, so id is not updated and there is no break. A null result here is allowed
      // and is simply passed on to the constructor.
      RelativeLayout relativeLayoutLockedFeed = ViewBindings.findChildViewById(rootView, R.id.relativeLayoutLockedFeed);

      id = R.id.relativeLayoutSubsContainer;
      RelativeLayout relativeLayoutSubsContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutSubsContainer == null) {
        break missingId;
      }

      id = R.id.subscriptionSecondLayout;
      RelativeLayout subscriptionSecondLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionSecondLayout == null) {
        break missingId;
      }

      id = R.id.subtitles;
      TextView subtitles = ViewBindings.findChildViewById(rootView, id);
      if (subtitles == null) {
        break missingId;
      }

      id = R.id.textViewIapRightLabel;
      TextView textViewIapRightLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewIapRightLabel == null) {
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

      // From here on the layout's resource ids use underscores while the fields use camel case.
      // The id, not the field name, is what appears in the error message.
      id = R.id.time_view_layout;
      RelativeLayout timeViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeViewLayout == null) {
        break missingId;
      }

      id = R.id.tv_subscriptionSecond_left;
      TextView tvSubscriptionSecondLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionSecondLeft == null) {
        break missingId;
      }

      id = R.id.tv_subscriptionSecond_price_text;
      TextView tvSubscriptionSecondPriceText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionSecondPriceText == null) {
        break missingId;
      }

      id = R.id.tv_subscriptionSecond_right;
      TextView tvSubscriptionSecondRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionSecondRight == null) {
        break missingId;
      }

      id = R.id.tv_time_view_left;
      TextView tvTimeViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeViewLeft == null) {
        break missingId;
      }

      id = R.id.tv_time_view_price_text;
      TextView tvTimeViewPriceText = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeViewPriceText == null) {
        break missingId;
      }

      id = R.id.tv_time_view_right;
      TextView tvTimeViewRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeViewRight == null) {
        break missingId;
      }

      // Reached only when all 28 required lookups succeed. The cast assumes the layout's root is a
      // LinearLayout.
      return new GridSingleItemBinding((LinearLayout) rootView, CtaContainer, cross, description,
          download, downloading, gridImageSingleItem, gridTitle, ivLock, offlineAvail, progressBar,
          relativeLayoutInAppContainer, relativeLayoutLockedFeed, relativeLayoutSubsContainer,
          subscriptionSecondLayout, subtitles, textViewIapRightLabel, textViewInAppLabel,
          textViewInAppPrice, textViewSubsLeftLabel, textViewSubsPrice, textViewSubsRightLabel,
          textViewTimeCounter, timeViewLayout, tvSubscriptionSecondLeft,
          tvSubscriptionSecondPriceText, tvSubscriptionSecondRight, tvTimeViewLeft,
          tvTimeViewPriceText, tvTimeViewRight);
    }
    // Reached only through a break, with id holding the missing view's id. getResourceName turns
    // it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull result of bind and of both
    // inflate methods true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
