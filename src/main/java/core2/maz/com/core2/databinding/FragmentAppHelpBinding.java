/*
 * Holds typed references to the views of the fragment_app_help layout: six custom radio buttons, a
 * RadioGroup, an EditText, a Button, two TextViews and a plain View. inflate turns the layout
 * resource into views and passes the root to bind. bind looks up each child by id in a fixed
 * order, stops at the first absent one, and calls the private constructor only when all twelve are
 * found. The ScrollView root is stored twice, as rootView for getRoot and as
 * scrollViewAppHelpParent.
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

/**
 * To access any view from binding class, use binding.<viewID> format
 */

public final class FragmentAppHelpBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomRadioButton crGeneralFeedback;

  @NonNull
  public final CustomRadioButton crInAppPurchases;

  /**
   * Typed as CustomRadioButtonEdit, unlike the five CustomRadioButton choices. A view of another
   * class under R.id.crOther fails with ClassCastException in bind.
   */
  @NonNull
  public final CustomRadioButtonEdit crOther;

  @NonNull
  public final CustomRadioButton crSaveDownload;

  @NonNull
  public final CustomRadioButton crSharingContent;

  @NonNull
  public final CustomRadioButton crkAppStore;

  @NonNull
  public final EditText edtMessage;

  @NonNull
  public final RadioGroup rgWhatTrouble;

  /**
   * Same object as rootView, so scrolling or styling through either field affects the same view.
   */
  @NonNull
  public final ScrollView scrollViewAppHelpParent;

  @NonNull
  public final Button sendEmailButton;

  @NonNull
  public final TextView tvMessageText;

  @NonNull
  public final TextView tvWhatTroubleText;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewMessage;

  private FragmentAppHelpBinding(@NonNull ScrollView rootView,
      @NonNull CustomRadioButton crGeneralFeedback,
      @NonNull CustomRadioButton crInAppPurchases, @NonNull CustomRadioButtonEdit crOther,
      @NonNull CustomRadioButton crSaveDownload, @NonNull CustomRadioButton crSharingContent,
      @NonNull CustomRadioButton crkAppStore, @NonNull EditText edtMessage,
      @NonNull RadioGroup rgWhatTrouble, @NonNull ScrollView scrollViewAppHelpParent,
      @NonNull Button sendEmailButton, @NonNull TextView tvMessageText,
      @NonNull TextView tvWhatTroubleText, @NonNull View viewMessage) {
    this.rootView = rootView;
    this.crGeneralFeedback = crGeneralFeedback;
    this.crInAppPurchases = crInAppPurchases;
    this.crOther = crOther;
    this.crSaveDownload = crSaveDownload;
    this.crSharingContent = crSharingContent;
    this.crkAppStore = crkAppStore;
    this.edtMessage = edtMessage;
    this.rgWhatTrouble = rgWhatTrouble;
    this.scrollViewAppHelpParent = scrollViewAppHelpParent;
    this.sendEmailButton = sendEmailButton;
    this.tvMessageText = tvMessageText;
    this.tvWhatTroubleText = tvWhatTroubleText;
    this.viewMessage = viewMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root correct layout params, while attachToRoot false keeps the
    // inflated view as the return value. The manual addView then attaches it only on request, and
    // a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_app_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppHelpBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one ends in the exception below.
    int id;
    missingId: {
      // id is reassigned before every lookup, so at a break it still identifies the view that was
      // not found.
      id = R.id.crGeneralFeedback;
      CustomRadioButton crGeneralFeedback = ViewBindings.findChildViewById(rootView, id);
      if (crGeneralFeedback == null) {
        break missingId;
      }

      id = R.id.crInAppPurchases;
      CustomRadioButton crInAppPurchases = ViewBindings.findChildViewById(rootView, id);
      if (crInAppPurchases == null) {
        break missingId;
      }

      id = R.id.crOther;
      CustomRadioButtonEdit crOther = ViewBindings.findChildViewById(rootView, id);
      if (crOther == null) {
        break missingId;
      }

      id = R.id.crSaveDownload;
      CustomRadioButton crSaveDownload = ViewBindings.findChildViewById(rootView, id);
      if (crSaveDownload == null) {
        break missingId;
      }

      id = R.id.crSharingContent;
      CustomRadioButton crSharingContent = ViewBindings.findChildViewById(rootView, id);
      if (crSharingContent == null) {
        break missingId;
      }

      id = R.id.crkAppStore;
      CustomRadioButton crkAppStore = ViewBindings.findChildViewById(rootView, id);
      if (crkAppStore == null) {
        break missingId;
      }

      id = R.id.edtMessage;
      EditText edtMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtMessage == null) {
        break missingId;
      }

      id = R.id.rgWhatTrouble;
      RadioGroup rgWhatTrouble = ViewBindings.findChildViewById(rootView, id);
      if (rgWhatTrouble == null) {
        break missingId;
      }

      // Taken from the root itself, so it needs no lookup and cannot cause a break. It throws
      // ClassCastException if the root is not a ScrollView.
      ScrollView scrollViewAppHelpParent = (ScrollView) rootView;

      id = R.id.sendEmailButton;
      Button sendEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailButton == null) {
        break missingId;
      }

      id = R.id.tvMessageText;
      TextView tvMessageText = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageText == null) {
        break missingId;
      }

      id = R.id.tvWhatTroubleText;
      TextView tvWhatTroubleText = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatTroubleText == null) {
        break missingId;
      }

      id = R.id.viewMessage;
      View viewMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      // Reached only when every one of the twelve lookups returned a non-null view.
      return new FragmentAppHelpBinding((ScrollView) rootView, crGeneralFeedback, crInAppPurchases,
          crOther, crSaveDownload, crSharingContent, crkAppStore, edtMessage, rgWhatTrouble,
          scrollViewAppHelpParent, sendEmailButton, tvMessageText, tvWhatTroubleText, viewMessage);
    }
    // If crOther and edtMessage are both missing, the break happens at crOther because it is
    // checked first. Only that resource name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
