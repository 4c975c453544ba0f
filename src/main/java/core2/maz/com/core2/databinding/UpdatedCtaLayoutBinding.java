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

public final class UpdatedCtaLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final RelativeLayout iapLayout;

  @NonNull
  public final RelativeLayout subscriptionFirstLayout;

  @NonNull
  public final RelativeLayout subscriptionSecondLayout;

  @NonNull
  public final RelativeLayout timeViewLayout;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvIapLeft;

  @NonNull
  public final TextView tvIapPriceText;

  @NonNull
  public final TextView tvIapRight;

  @NonNull
  public final TextView tvSubscriptionFirstLeft;

  @NonNull
  public final TextView tvSubscriptionFirstPriceText;

  @NonNull
  public final TextView tvSubscriptionFirstRight;

  @NonNull
  public final TextView tvSubscriptionSecondLeft;

  @NonNull
  public final TextView tvSubscriptionSecondPriceText;

  @NonNull
  public final TextView tvSubscriptionSecondRight;

  @NonNull
  public final TextView tvTimeViewLeft;

  @NonNull
  public final TextView tvTimeViewPriceText;

  @NonNull
  public final TextView tvTimeViewRight;

  private UpdatedCtaLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View bottomView,
      @NonNull RelativeLayout iapLayout, @NonNull RelativeLayout subscriptionFirstLayout,
      @NonNull RelativeLayout subscriptionSecondLayout, @NonNull RelativeLayout timeViewLayout,
      @NonNull View topView, @NonNull TextView tvIapLeft, @NonNull TextView tvIapPriceText,
      @NonNull TextView tvIapRight, @NonNull TextView tvSubscriptionFirstLeft,
      @NonNull TextView tvSubscriptionFirstPriceText, @NonNull TextView tvSubscriptionFirstRight,
      @NonNull TextView tvSubscriptionSecondLeft, @NonNull TextView tvSubscriptionSecondPriceText,
      @NonNull TextView tvSubscriptionSecondRight, @NonNull TextView tvTimeViewLeft,
      @NonNull TextView tvTimeViewPriceText, @NonNull TextView tvTimeViewRight) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.iapLayout = iapLayout;
    this.subscriptionFirstLayout = subscriptionFirstLayout;
    this.subscriptionSecondLayout = subscriptionSecondLayout;
    this.timeViewLayout = timeViewLayout;
    this.topView = topView;
    this.tvIapLeft = tvIapLeft;
    this.tvIapPriceText = tvIapPriceText;
    this.tvIapRight = tvIapRight;
    this.tvSubscriptionFirstLeft = tvSubscriptionFirstLeft;
    this.tvSubscriptionFirstPriceText = tvSubscriptionFirstPriceText;
    this.tvSubscriptionFirstRight = tvSubscriptionFirstRight;
    this.tvSubscriptionSecondLeft = tvSubscriptionSecondLeft;
    this.tvSubscriptionSecondPriceText = tvSubscriptionSecondPriceText;
    this.tvSubscriptionSecondRight = tvSubscriptionSecondRight;
    this.tvTimeViewLeft = tvTimeViewLeft;
    this.tvTimeViewPriceText = tvTimeViewPriceText;
    this.tvTimeViewRight = tvTimeViewRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatedCtaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdatedCtaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.updated_cta_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatedCtaLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.iap_layout;
      RelativeLayout iapLayout = ViewBindings.findChildViewById(rootView, id);
      if (iapLayout == null) {
        break missingId;
      }

      id = R.id.subscriptionFirstLayout;
      RelativeLayout subscriptionFirstLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionFirstLayout == null) {
        break missingId;
      }

      id = R.id.subscriptionSecondLayout;
      RelativeLayout subscriptionSecondLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionSecondLayout == null) {
        break missingId;
      }

      id = R.id.time_view_layout;
      RelativeLayout timeViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeViewLayout == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_iap_left;
      TextView tvIapLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvIapLeft == null) {
        break missingId;
      }

      id = R.id.tv_iap_price_text;
      TextView tvIapPriceText = ViewBindings.findChildViewById(rootView, id);
      if (tvIapPriceText == null) {
        break missingId;
      }

      id = R.id.tv_iap_right;
      TextView tvIapRight = ViewBindings.findChildViewById(rootView, id);
      if (tvIapRight == null) {
        break missingId;
      }

      id = R.id.tv_subscriptionFirst_left;
      TextView tvSubscriptionFirstLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionFirstLeft == null) {
        break missingId;
      }

      id = R.id.tv_subscriptionFirst_price_text;
      TextView tvSubscriptionFirstPriceText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionFirstPriceText == null) {
        break missingId;
      }

      id = R.id.tv_subscriptionFirst_right;
      TextView tvSubscriptionFirstRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionFirstRight == null) {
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

      return new UpdatedCtaLayoutBinding((RelativeLayout) rootView, bottomView, iapLayout,
          subscriptionFirstLayout, subscriptionSecondLayout, timeViewLayout, topView, tvIapLeft,
          tvIapPriceText, tvIapRight, tvSubscriptionFirstLeft, tvSubscriptionFirstPriceText,
          tvSubscriptionFirstRight, tvSubscriptionSecondLeft, tvSubscriptionSecondPriceText,
          tvSubscriptionSecondRight, tvTimeViewLeft, tvTimeViewPriceText, tvTimeViewRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
