/*
 * Gives typed access to the fourteen views of the fragment_sub_help layout, whose root is a
 * ScrollView. They are five CustomRadioButton items, one CustomRadioButtonEdit, two RadioGroups,
 * an EditText, a send Button, three TextViews and one plain View. A caller gets an instance only
 * through inflate, which inflates the layout and calls bind, or through bind on an existing root.
 * bind checks every id in the order the fields are declared and throws at the first one not found,
 * so it never returns a partial binding.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;
import core2.maz.com.core2.features.support.uidesign.CustomRadioButton;
import core2.maz.com.core2.features.support.uidesign.CustomRadioButtonEdit;

public final class FragmentSubHelpBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomRadioButton crApp;

  @NonNull
  public final CustomRadioButton crCancelSubscription;

  @NonNull
  public final CustomRadioButton crCannotAccessLocked;

  @NonNull
  public final CustomRadioButton crForgotCredentials;

  /**
   * Unlike the other cr fields, this one is a CustomRadioButtonEdit. If the view under
   * R.id.crOther has another class, the assignment in bind fails with ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  public final CustomRadioButtonEdit crOther;

  @NonNull
  public final CustomRadioButton crWebsite;

  @NonNull
  public final EditText edtMessage;

  @NonNull
  public final RadioGroup rgHowHelp;

  @NonNull
  public final RadioGroup rgWhereBuySubscription;

  @NonNull
  public final Button sendEmailButton;

  @NonNull
  public final TextView tvHowHelpText;

  @NonNull
  public final TextView tvMessageText;

  @NonNull
  public final TextView tvWhereBuySubscriptionText;

  /**
   * Bound as a plain View, so any view class under R.id.viewMessage satisfies the lookup.
   */
  @NonNull
  public final View viewMessage;

  /**
   * Only bind invokes this, passing the root and fourteen views it has already checked.
   */
  private FragmentSubHelpBinding(@NonNull ScrollView rootView, @NonNull CustomRadioButton crApp,
      @NonNull CustomRadioButton crCancelSubscription,
      @NonNull CustomRadioButton crCannotAccessLocked,
      @NonNull CustomRadioButton crForgotCredentials, @NonNull CustomRadioButtonEdit crOther,
      @NonNull CustomRadioButton crWebsite, @NonNull EditText edtMessage,
      @NonNull RadioGroup rgHowHelp, @NonNull RadioGroup rgWhereBuySubscription,
      @NonNull Button sendEmailButton, @NonNull TextView tvHowHelpText,
      @NonNull TextView tvMessageText, @NonNull TextView tvWhereBuySubscriptionText,
      @NonNull View viewMessage) {
    this.rootView = rootView;
    this.crApp = crApp;
    this.crCancelSubscription = crCancelSubscription;
    this.crCannotAccessLocked = crCannotAccessLocked;
    this.crForgotCredentials = crForgotCredentials;
    this.crOther = crOther;
    this.crWebsite = crWebsite;
    this.edtMessage = edtMessage;
    this.rgHowHelp = rgHowHelp;
    this.rgWhereBuySubscription = rgWhereBuySubscription;
    this.sendEmailButton = sendEmailButton;
    this.tvHowHelpText = tvHowHelpText;
    this.tvMessageText = tvMessageText;
    this.tvWhereBuySubscriptionText = tvWhereBuySubscriptionText;
    this.viewMessage = viewMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no layout params from a parent and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the flag only controls the addView below, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_sub_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubHelpBinding bind(@NonNull View rootView) {
    // Exits the labeled block with the id of the first missing view.
    int id;
    // Each lookup assigns its result to a typed local, so a view that exists but has the wrong
    // class fails with ClassCastException at that assignment, not with the missing-view message.
    // crApp is checked first, so if both it and edtMessage are missing, only crApp is reported.
    missingId: {
      id = R.id.crApp;
      CustomRadioButton crApp = ViewBindings.findChildViewById(rootView, id);
      if (crApp == null) {
        break missingId;
      }

      id = R.id.crCancelSubscription;
      CustomRadioButton crCancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (crCancelSubscription == null) {
        break missingId;
      }

      id = R.id.crCannotAccessLocked;
      CustomRadioButton crCannotAccessLocked = ViewBindings.findChildViewById(rootView, id);
      if (crCannotAccessLocked == null) {
        break missingId;
      }

      id = R.id.crForgotCredentials;
      CustomRadioButton crForgotCredentials = ViewBindings.findChildViewById(rootView, id);
      if (crForgotCredentials == null) {
        break missingId;
      }

      id = R.id.crOther;
      CustomRadioButtonEdit crOther = ViewBindings.findChildViewById(rootView, id);
      if (crOther == null) {
        break missingId;
      }

      id = R.id.crWebsite;
      CustomRadioButton crWebsite = ViewBindings.findChildViewById(rootView, id);
      if (crWebsite == null) {
        break missingId;
      }

      id = R.id.edtMessage;
      EditText edtMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtMessage == null) {
        break missingId;
      }

      // The two RadioGroups are fetched as separate children of the root; bind does not check
      // which buttons sit inside which group.
      id = R.id.rgHowHelp;
      RadioGroup rgHowHelp = ViewBindings.findChildViewById(rootView, id);
      if (rgHowHelp == null) {
        break missingId;
      }

      id = R.id.rgWhereBuySubscription;
      RadioGroup rgWhereBuySubscription = ViewBindings.findChildViewById(rootView, id);
      if (rgWhereBuySubscription == null) {
        break missingId;
      }

      id = R.id.sendEmailButton;
      Button sendEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailButton == null) {
        break missingId;
      }

      id = R.id.tvHowHelpText;
      TextView tvHowHelpText = ViewBindings.findChildViewById(rootView, id);
      if (tvHowHelpText == null) {
        break missingId;
      }

      id = R.id.tvMessageText;
      TextView tvMessageText = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageText == null) {
        break missingId;
      }

      id = R.id.tvWhereBuySubscriptionText;
      TextView tvWhereBuySubscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (tvWhereBuySubscriptionText == null) {
        break missingId;
      }

      id = R.id.viewMessage;
      View viewMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups have returned views; the root cast requires a
      // ScrollView, or it throws ClassCastException.
      return new FragmentSubHelpBinding((ScrollView) rootView, crApp, crCancelSubscription,
          crCannotAccessLocked, crForgotCredentials, crOther, crWebsite, edtMessage, rgHowHelp,
          rgWhereBuySubscription, sendEmailButton, tvHowHelpText, tvMessageText,
          tvWhereBuySubscriptionText, viewMessage);
    }
    // id still holds the last value assigned, which is the failed one, so a missing viewMessage
    // produces a message ending in id/viewMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
