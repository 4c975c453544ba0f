/*
 * Binds the views of R.layout.setting_layout to typed fields so callers can reach each widget of
 * the screen without their own findViewById calls. A caller can inflate the layout through either
 * inflate method, and both end in bind, or it can pass an already inflated root to bind directly.
 * bind looks up every required child by its R.id constant in a fixed order. It stops and throws at
 * the first one that is absent; otherwise it hands all found views to the private constructor in
 * one call. The result holds only final references, so it reflects the view tree as it was at bind
 * time.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

/**
 * Instances can only be built through bind, because the constructor is private. bind checks every
 * public field for null before construction, so code that uses an instance needs no null checks on
 * these views.
 */
public final class SettingLayoutBinding implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot. It is the same object as
   * relativeLayoutSettingsParent, because bind passes the cast root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are in alphabetical order, which also matches the constructor parameters and the lookup
   * order in bind. A new field needs a matching parameter, assignment and lookup in the same
   * position.
   */
  @NonNull
  public final TextView deletePdf;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayout linLayAnalyticsTracking;

  @NonNull
  public final LinearLayout linLayAutoCache;

  @NonNull
  public final LinearLayout linLayAutoplay;

  @NonNull
  public final LinearLayout linLayAutoplayParent;

  @NonNull
  public final LinearLayout linLayCations;

  @NonNull
  public final LinearLayout linLayCcpa;

  @NonNull
  public final LinearLayout linLayData;

  @NonNull
  public final LinearLayout linLayDownloadOptions;

  @NonNull
  public final LinearLayout linLayDownloadVideoOption;

  @NonNull
  public final LinearLayout linLayDownloadVideos;

  @NonNull
  public final LinearLayout linLayLanguage;

  @NonNull
  public final LinearLayout linLayLanguageParent;

  @NonNull
  public final LinearLayout linLayLegal;

  @NonNull
  public final LinearLayout linLayLocation;

  @NonNull
  public final LinearLayout linLayLogin;

  @NonNull
  public final LinearLayout linLayNotification;

  @NonNull
  public final LinearLayout linLayNotifications;

  @NonNull
  public final LinearLayout linLayOn;

  @NonNull
  public final LinearLayout linLayParentalControl;

  @NonNull
  public final LinearLayout linLaySettings;

  @NonNull
  public final LinearLayout linLaySubscription;

  @NonNull
  public final LinearLayout linLayTesting;

  @NonNull
  public final LinearLayout llNotificationLayout;

  /**
   * Holds a nested binding, not the found View. bind builds it by passing the view under
   * R.id.progressBarDialog to ProgressBarLayoutBinding.bind.
   */
  @NonNull
  public final ProgressBarLayoutBinding progressBarDialog;

  @NonNull
  public final RelativeLayout relCreateAccount;

  @NonNull
  public final RelativeLayout relLayCta;

  @NonNull
  public final RelativeLayout relLayNotification;

  /**
   * Not found by ID: bind assigns the root view itself here, so this field and getRoot() return
   * the same RelativeLayout. Changing the layout's root element to another type breaks the casts
   * in bind.
   */
  @NonNull
  public final RelativeLayout relativeLayoutSettingsParent;

  @NonNull
  public final TextView restore;

  @NonNull
  public final SwitchCompat scAnalyticsTracking;

  @NonNull
  public final SwitchCompat scAutoCache;

  @NonNull
  public final SwitchCompat scAutoplay;

  @NonNull
  public final SwitchCompat scCaptions;

  @NonNull
  public final SwitchCompat scCcpa;

  @NonNull
  public final SwitchCompat scDownloadVideo;

  @NonNull
  public final SwitchCompat scNotifications;

  /**
   * Declared as plain View, so only View members are available through it; bind does not cast it
   * to anything narrower.
   */
  @NonNull
  public final View tabBarShadowView;

  @NonNull
  public final TextView textViewIDPSessionManager;

  @NonNull
  public final TextView textViewSettingLogIn;

  @NonNull
  public final TextView textViewSettingLogout;

  @NonNull
  public final TextView textViewSettingPrivacyPolicy;

  @NonNull
  public final TextView textViewSettingTermsAndCondition;

  @NonNull
  public final Toolbar toolbarContainer;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvAnalyticsTracking;

  @NonNull
  public final TextView tvAppHelp;

  @NonNull
  public final TextView tvAutoCache;

  @NonNull
  public final TextView tvAutoplayOn;

  @NonNull
  public final TextView tvCaptionsOn;

  @NonNull
  public final TextView tvCcpa;

  @NonNull
  public final TextView tvChangeLanguage;

  @NonNull
  public final TextView tvClearCache;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvDownloadVideo;

  @NonNull
  public final TextView tvFAQ;

  @NonNull
  public final TextView tvLegal;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvManageSubscription;

  @NonNull
  public final TextView tvMaz;

  @NonNull
  public final TextView tvNotificationOn;

  @NonNull
  public final TextView tvNotificationType1;

  @NonNull
  public final TextView tvNotificationType2;

  @NonNull
  public final TextView tvNotificationType3;

  @NonNull
  public final TextView tvNotificationType4;

  @NonNull
  public final TextView tvParentalLock;

  @NonNull
  public final TextView tvSettingGdprConsent;

  @NonNull
  public final TextView tvSubscriptionHelp;

  @NonNull
  public final TextView tvSubscriptionSettings;

  @NonNull
  public final TextView tvTestingOption;

  private SettingLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView deletePdf,
      @NonNull ImageView ivNext, @NonNull LinearLayout linLayAnalyticsTracking,
      @NonNull LinearLayout linLayAutoCache, @NonNull LinearLayout linLayAutoplay,
      @NonNull LinearLayout linLayAutoplayParent, @NonNull LinearLayout linLayCations,
      @NonNull LinearLayout linLayCcpa, @NonNull LinearLayout linLayData,
      @NonNull LinearLayout linLayDownloadOptions, @NonNull LinearLayout linLayDownloadVideoOption,
      @NonNull LinearLayout linLayDownloadVideos, @NonNull LinearLayout linLayLanguage,
      @NonNull LinearLayout linLayLanguageParent, @NonNull LinearLayout linLayLegal,
      @NonNull LinearLayout linLayLocation, @NonNull LinearLayout linLayLogin,
      @NonNull LinearLayout linLayNotification, @NonNull LinearLayout linLayNotifications,
      @NonNull LinearLayout linLayOn, @NonNull LinearLayout linLayParentalControl,
      @NonNull LinearLayout linLaySettings, @NonNull LinearLayout linLaySubscription,
      @NonNull LinearLayout linLayTesting, @NonNull LinearLayout llNotificationLayout,
      @NonNull ProgressBarLayoutBinding progressBarDialog,
      @NonNull RelativeLayout relCreateAccount, @NonNull RelativeLayout relLayCta,
      @NonNull RelativeLayout relLayNotification,
      @NonNull RelativeLayout relativeLayoutSettingsParent, @NonNull TextView restore,
      @NonNull SwitchCompat scAnalyticsTracking, @NonNull SwitchCompat scAutoCache,
      @NonNull SwitchCompat scAutoplay, @NonNull SwitchCompat scCaptions,
      @NonNull SwitchCompat scCcpa, @NonNull SwitchCompat scDownloadVideo,
      @NonNull SwitchCompat scNotifications, @NonNull View tabBarShadowView,
      @NonNull TextView textViewIDPSessionManager, @NonNull TextView textViewSettingLogIn,
      @NonNull TextView textViewSettingLogout, @NonNull TextView textViewSettingPrivacyPolicy,
      @NonNull TextView textViewSettingTermsAndCondition, @NonNull Toolbar toolbarContainer,
      @NonNull TextView toolbarTitle, @NonNull TextView tvAnalyticsTracking,
      @NonNull TextView tvAppHelp, @NonNull TextView tvAutoCache, @NonNull TextView tvAutoplayOn,
      @NonNull TextView tvCaptionsOn, @NonNull TextView tvCcpa,
      @NonNull TextView tvChangeLanguage, @NonNull TextView tvClearCache,
      @NonNull TextView tvCountryName, @NonNull TextView tvDeleteAccount,
      @NonNull TextView tvDownloadVideo, @NonNull TextView tvFAQ, @NonNull TextView tvLegal,
      @NonNull TextView tvLocation, @NonNull TextView tvManageSubscription,
      @NonNull TextView tvMaz, @NonNull TextView tvNotificationOn,
      @NonNull TextView tvNotificationType1, @NonNull TextView tvNotificationType2,
      @NonNull TextView tvNotificationType3, @NonNull TextView tvNotificationType4,
      @NonNull TextView tvParentalLock, @NonNull TextView tvSettingGdprConsent,
      @NonNull TextView tvSubscriptionHelp, @NonNull TextView tvSubscriptionSettings,
      @NonNull TextView tvTestingOption) {
    // Kept private and exposed only through getRoot, which fulfils the ViewBinding interface.
    this.rootView = rootView;
    this.deletePdf = deletePdf;
    this.ivNext = ivNext;
    this.linLayAnalyticsTracking = linLayAnalyticsTracking;
    this.linLayAutoCache = linLayAutoCache;
    this.linLayAutoplay = linLayAutoplay;
    this.linLayAutoplayParent = linLayAutoplayParent;
    this.linLayCations = linLayCations;
    this.linLayCcpa = linLayCcpa;
    this.linLayData = linLayData;
    this.linLayDownloadOptions = linLayDownloadOptions;
    this.linLayDownloadVideoOption = linLayDownloadVideoOption;
    this.linLayDownloadVideos = linLayDownloadVideos;
    this.linLayLanguage = linLayLanguage;
    this.linLayLanguageParent = linLayLanguageParent;
    this.linLayLegal = linLayLegal;
    this.linLayLocation = linLayLocation;
    this.linLayLogin = linLayLogin;
    this.linLayNotification = linLayNotification;
    this.linLayNotifications = linLayNotifications;
    this.linLayOn = linLayOn;
    this.linLayParentalControl = linLayParentalControl;
    this.linLaySettings = linLaySettings;
    this.linLaySubscription = linLaySubscription;
    this.linLayTesting = linLayTesting;
    this.llNotificationLayout = llNotificationLayout;
    this.progressBarDialog = progressBarDialog;
    this.relCreateAccount = relCreateAccount;
    this.relLayCta = relLayCta;
    this.relLayNotification = relLayNotification;
    this.relativeLayoutSettingsParent = relativeLayoutSettingsParent;
    this.restore = restore;
    this.scAnalyticsTracking = scAnalyticsTracking;
    this.scAutoCache = scAutoCache;
    this.scAutoplay = scAutoplay;
    this.scCaptions = scCaptions;
    this.scCcpa = scCcpa;
    this.scDownloadVideo = scDownloadVideo;
    this.scNotifications = scNotifications;
    this.tabBarShadowView = tabBarShadowView;
    this.textViewIDPSessionManager = textViewIDPSessionManager;
    this.textViewSettingLogIn = textViewSettingLogIn;
    this.textViewSettingLogout = textViewSettingLogout;
    this.textViewSettingPrivacyPolicy = textViewSettingPrivacyPolicy;
    this.textViewSettingTermsAndCondition = textViewSettingTermsAndCondition;
    this.toolbarContainer = toolbarContainer;
    this.toolbarTitle = toolbarTitle;
    this.tvAnalyticsTracking = tvAnalyticsTracking;
    this.tvAppHelp = tvAppHelp;
    this.tvAutoCache = tvAutoCache;
    this.tvAutoplayOn = tvAutoplayOn;
    this.tvCaptionsOn = tvCaptionsOn;
    this.tvCcpa = tvCcpa;
    this.tvChangeLanguage = tvChangeLanguage;
    this.tvClearCache = tvClearCache;
    this.tvCountryName = tvCountryName;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvDownloadVideo = tvDownloadVideo;
    this.tvFAQ = tvFAQ;
    this.tvLegal = tvLegal;
    this.tvLocation = tvLocation;
    this.tvManageSubscription = tvManageSubscription;
    this.tvMaz = tvMaz;
    this.tvNotificationOn = tvNotificationOn;
    this.tvNotificationType1 = tvNotificationType1;
    this.tvNotificationType2 = tvNotificationType2;
    this.tvNotificationType3 = tvNotificationType3;
    this.tvNotificationType4 = tvNotificationType4;
    this.tvParentalLock = tvParentalLock;
    this.tvSettingGdprConsent = tvSettingGdprConsent;
    this.tvSubscriptionHelp = tvSubscriptionHelp;
    this.tvSubscriptionSettings = tvSubscriptionSettings;
    this.tvTestingOption = tvTestingOption;
  }

  /**
   * Returns the outermost view of the layout, the one a caller adds to the screen. The return type
   * is narrowed from View to RelativeLayout, so no cast is needed to use it as one.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root element are not turned into layout
   * params and nothing is attached. The caller must place getRoot() itself, and a missing view
   * still throws from bind.
   */
  @NonNull
  public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater but always inflates unattached, then attaches separately only if
   * asked. This keeps the layout params that parent generates while still handing the layout root,
   * not parent, to bind.
   */
  @NonNull
  public static SettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater.inflate returns the inflated root itself. With true
    // it would return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.setting_layout, parent, false);
    // attachToParent true needs a non-null parent despite the @Nullable annotation; with null, the
    // addView call below throws NullPointerException.
    if (attachToParent) {
      // Adds the root as the last child of parent, using the layout params that parent generated
      // during inflation.
      parent.addView(root);
    }
    // Attaching happens before binding, so if bind throws for a missing view, the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required IDs, such as a root inflated elsewhere, but
   * the root must itself be a RelativeLayout. Each lookup stores its ID in id before searching, so
   * a break leaves the ID of the view that was not found. Every view is found before the
   * constructor runs, so an instance is never made with a missing view.
   */
  @NonNull
  public static SettingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The return at the end of this block is its only normal exit, so reaching the code after the
    // block always means a lookup failed.
    missingId: {
      id = R.id.deletePdf;
      // findChildViewById searches the children of rootView, not rootView itself. Its generic
      // result is cast to the local's type at this assignment, so a view of another class under
      // this ID throws ClassCastException here instead of being reported as missing.
      TextView deletePdf = ViewBindings.findChildViewById(rootView, id);
      if (deletePdf == null) {
        // Jumps past the return and skips every later lookup, so only the first missing ID in this
        // order is reported. For example, with both iv_next and tvFAQ absent, the message names
        // iv_next, because its lookup comes earlier.
        break missingId;
      }

      // Field names are camelCase forms of the IDs, so R.id.iv_next maps to ivNext, while
      // R.id.linLayAutoCache keeps its name. Renaming an ID in the layout renames the R.id
      // constant this code refers to.
      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.linLay_analytics_tracking;
      LinearLayout linLayAnalyticsTracking = ViewBindings.findChildViewById(rootView, id);
      if (linLayAnalyticsTracking == null) {
        break missingId;
      }

      id = R.id.linLayAutoCache;
      LinearLayout linLayAutoCache = ViewBindings.findChildViewById(rootView, id);
      if (linLayAutoCache == null) {
        break missingId;
      }

      id = R.id.linLay_autoplay;
      LinearLayout linLayAutoplay = ViewBindings.findChildViewById(rootView, id);
      if (linLayAutoplay == null) {
        break missingId;
      }

      id = R.id.linLay_autoplay_parent;
      LinearLayout linLayAutoplayParent = ViewBindings.findChildViewById(rootView, id);
      if (linLayAutoplayParent == null) {
        break missingId;
      }

      id = R.id.linLay_cations;
      LinearLayout linLayCations = ViewBindings.findChildViewById(rootView, id);
      if (linLayCations == null) {
        break missingId;
      }

      id = R.id.linLayCcpa;
      LinearLayout linLayCcpa = ViewBindings.findChildViewById(rootView, id);
      if (linLayCcpa == null) {
        break missingId;
      }

      id = R.id.linLay_data;
      LinearLayout linLayData = ViewBindings.findChildViewById(rootView, id);
      if (linLayData == null) {
        break missingId;
      }

      id = R.id.linLayDownloadOptions;
      LinearLayout linLayDownloadOptions = ViewBindings.findChildViewById(rootView, id);
      if (linLayDownloadOptions == null) {
        break missingId;
      }

      id = R.id.linLayDownloadVideoOption;
      LinearLayout linLayDownloadVideoOption = ViewBindings.findChildViewById(rootView, id);
      if (linLayDownloadVideoOption == null) {
        break missingId;
      }

      id = R.id.linLayDownloadVideos;
      LinearLayout linLayDownloadVideos = ViewBindings.findChildViewById(rootView, id);
      if (linLayDownloadVideos == null) {
        break missingId;
      }

      id = R.id.linLay_language;
      LinearLayout linLayLanguage = ViewBindings.findChildViewById(rootView, id);
      if (linLayLanguage == null) {
        break missingId;
      }

      id = R.id.linLay_language_parent;
      LinearLayout linLayLanguageParent = ViewBindings.findChildViewById(rootView, id);
      if (linLayLanguageParent == null) {
        break missingId;
      }

      id = R.id.linLayLegal;
      LinearLayout linLayLegal = ViewBindings.findChildViewById(rootView, id);
      if (linLayLegal == null) {
        break missingId;
      }

      id = R.id.linLay_location;
      LinearLayout linLayLocation = ViewBindings.findChildViewById(rootView, id);
      if (linLayLocation == null) {
        break missingId;
      }

      id = R.id.linLayLogin;
      LinearLayout linLayLogin = ViewBindings.findChildViewById(rootView, id);
      if (linLayLogin == null) {
        break missingId;
      }

      id = R.id.linLay_notification;
      LinearLayout linLayNotification = ViewBindings.findChildViewById(rootView, id);
      if (linLayNotification == null) {
        break missingId;
      }

      // R.id.linLay_notifications and R.id.linLay_notification above are separate IDs bound to
      // separate fields, so each must exist in the layout on its own.
      id = R.id.linLay_notifications;
      LinearLayout linLayNotifications = ViewBindings.findChildViewById(rootView, id);
      if (linLayNotifications == null) {
        break missingId;
      }

      id = R.id.linLay_on;
      LinearLayout linLayOn = ViewBindings.findChildViewById(rootView, id);
      if (linLayOn == null) {
        break missingId;
      }

      id = R.id.linLayParentalControl;
      LinearLayout linLayParentalControl = ViewBindings.findChildViewById(rootView, id);
      if (linLayParentalControl == null) {
        break missingId;
      }

      id = R.id.linLaySettings;
      LinearLayout linLaySettings = ViewBindings.findChildViewById(rootView, id);
      if (linLaySettings == null) {
        break missingId;
      }

      id = R.id.linLaySubscription;
      LinearLayout linLaySubscription = ViewBindings.findChildViewById(rootView, id);
      if (linLaySubscription == null) {
        break missingId;
      }

      id = R.id.linLay_testing;
      LinearLayout linLayTesting = ViewBindings.findChildViewById(rootView, id);
      if (linLayTesting == null) {
        break missingId;
      }

      id = R.id.ll_notification_layout;
      LinearLayout llNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (llNotificationLayout == null) {
        break missingId;
      }

      id = R.id.progressBarDialog;
      // Kept as a plain View, because the field stores the binding built from it on the next line,
      // not the view.
      View progressBarDialog = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDialog == null) {
        break missingId;
      }
      // Runs only after the null check above, so ProgressBarLayoutBinding.bind never receives
      // null. Nothing here catches exceptions, so any failure inside that call propagates out of
      // this method unchanged.
      ProgressBarLayoutBinding binding_progressBarDialog = ProgressBarLayoutBinding.bind(progressBarDialog);

      id = R.id.rel_create_account;
      RelativeLayout relCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (relCreateAccount == null) {
        break missingId;
      }

      id = R.id.relLay_cta;
      RelativeLayout relLayCta = ViewBindings.findChildViewById(rootView, id);
      if (relLayCta == null) {
        break missingId;
      }

      id = R.id.relLay_notification;
      RelativeLayout relLayNotification = ViewBindings.findChildViewById(rootView, id);
      if (relLayNotification == null) {
        break missingId;
      }

      // The root is reused instead of looked up, because findChildViewById only searches below it.
      // This cast throws ClassCastException if the layout's root is not a RelativeLayout, and the
      // constructor call repeats the same cast.
      RelativeLayout relativeLayoutSettingsParent = (RelativeLayout) rootView;

      id = R.id.restore;
      TextView restore = ViewBindings.findChildViewById(rootView, id);
      if (restore == null) {
        break missingId;
      }

      id = R.id.sc_analytics_tracking;
      SwitchCompat scAnalyticsTracking = ViewBindings.findChildViewById(rootView, id);
      if (scAnalyticsTracking == null) {
        break missingId;
      }

      id = R.id.scAutoCache;
      SwitchCompat scAutoCache = ViewBindings.findChildViewById(rootView, id);
      if (scAutoCache == null) {
        break missingId;
      }

      id = R.id.sc_autoplay;
      SwitchCompat scAutoplay = ViewBindings.findChildViewById(rootView, id);
      if (scAutoplay == null) {
        break missingId;
      }

      id = R.id.sc_captions;
      SwitchCompat scCaptions = ViewBindings.findChildViewById(rootView, id);
      if (scCaptions == null) {
        break missingId;
      }

      id = R.id.scCcpa;
      SwitchCompat scCcpa = ViewBindings.findChildViewById(rootView, id);
      if (scCcpa == null) {
        break missingId;
      }

      id = R.id.scDownloadVideo;
      SwitchCompat scDownloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (scDownloadVideo == null) {
        break missingId;
      }

      id = R.id.sc_notifications;
      SwitchCompat scNotifications = ViewBindings.findChildViewById(rootView, id);
      if (scNotifications == null) {
        break missingId;
      }

      id = R.id.tabBarShadowView;
      // Any View subclass passes here, because the local is typed View; only the null check can
      // fail.
      View tabBarShadowView = ViewBindings.findChildViewById(rootView, id);
      if (tabBarShadowView == null) {
        break missingId;
      }

      id = R.id.textViewIDPSessionManager;
      TextView textViewIDPSessionManager = ViewBindings.findChildViewById(rootView, id);
      if (textViewIDPSessionManager == null) {
        break missingId;
      }

      id = R.id.textViewSettingLogIn;
      TextView textViewSettingLogIn = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettingLogIn == null) {
        break missingId;
      }

      id = R.id.textViewSettingLogout;
      TextView textViewSettingLogout = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettingLogout == null) {
        break missingId;
      }

      id = R.id.textViewSettingPrivacyPolicy;
      TextView textViewSettingPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettingPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.textViewSettingTermsAndCondition;
      TextView textViewSettingTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettingTermsAndCondition == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      // This Toolbar is the androidx.appcompat class imported above, so an android.widget.Toolbar
      // under this ID fails the cast.
      Toolbar toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_analytics_tracking;
      TextView tvAnalyticsTracking = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyticsTracking == null) {
        break missingId;
      }

      id = R.id.tvAppHelp;
      TextView tvAppHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvAppHelp == null) {
        break missingId;
      }

      id = R.id.tvAutoCache;
      TextView tvAutoCache = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoCache == null) {
        break missingId;
      }

      id = R.id.tv_autoplay_on;
      TextView tvAutoplayOn = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoplayOn == null) {
        break missingId;
      }

      id = R.id.tv_captions_on;
      TextView tvCaptionsOn = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptionsOn == null) {
        break missingId;
      }

      id = R.id.tvCcpa;
      TextView tvCcpa = ViewBindings.findChildViewById(rootView, id);
      if (tvCcpa == null) {
        break missingId;
      }

      id = R.id.tv_change_language;
      TextView tvChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLanguage == null) {
        break missingId;
      }

      id = R.id.tvClearCache;
      TextView tvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tv_countryName;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tvDeleteAccount;
      TextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tvDownloadVideo;
      TextView tvDownloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadVideo == null) {
        break missingId;
      }

      id = R.id.tvFAQ;
      TextView tvFAQ = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQ == null) {
        break missingId;
      }

      id = R.id.tvLegal;
      TextView tvLegal = ViewBindings.findChildViewById(rootView, id);
      if (tvLegal == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvManageSubscription;
      TextView tvManageSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvManageSubscription == null) {
        break missingId;
      }

      id = R.id.tv_maz;
      TextView tvMaz = ViewBindings.findChildViewById(rootView, id);
      if (tvMaz == null) {
        break missingId;
      }

      id = R.id.tv_notification_on;
      TextView tvNotificationOn = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationOn == null) {
        break missingId;
      }

      id = R.id.tv_notification_type1;
      // The four numbered views are looked up one by one with no loop, so each needs its own ID in
      // the layout, and removing any one of them makes bind throw.
      TextView tvNotificationType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationType1 == null) {
        break missingId;
      }

      id = R.id.tv_notification_type2;
      TextView tvNotificationType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationType2 == null) {
        break missingId;
      }

      id = R.id.tv_notification_type3;
      TextView tvNotificationType3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationType3 == null) {
        break missingId;
      }

      id = R.id.tv_notification_type4;
      TextView tvNotificationType4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationType4 == null) {
        break missingId;
      }

      id = R.id.tvParentalLock;
      TextView tvParentalLock = ViewBindings.findChildViewById(rootView, id);
      if (tvParentalLock == null) {
        break missingId;
      }

      id = R.id.tvSettingGdprConsent;
      TextView tvSettingGdprConsent = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingGdprConsent == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionHelp;
      TextView tvSubscriptionHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionHelp == null) {
        break missingId;
      }

      id = R.id.tv_subscription_settings;
      TextView tvSubscriptionSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionSettings == null) {
        break missingId;
      }

      id = R.id.tv_testing_option;
      TextView tvTestingOption = ViewBindings.findChildViewById(rootView, id);
      if (tvTestingOption == null) {
        break missingId;
      }

      // Arguments are matched to the constructor by position. Swapping two views of the same type
      // here, such as tvFAQ and tvLegal, would still compile and would bind each field to the
      // other's widget.
      return new SettingLayoutBinding((RelativeLayout) rootView, deletePdf, ivNext,
          linLayAnalyticsTracking, linLayAutoCache, linLayAutoplay, linLayAutoplayParent,
          linLayCations, linLayCcpa, linLayData, linLayDownloadOptions, linLayDownloadVideoOption,
          linLayDownloadVideos, linLayLanguage, linLayLanguageParent, linLayLegal, linLayLocation,
          linLayLogin, linLayNotification, linLayNotifications, linLayOn, linLayParentalControl,
          linLaySettings, linLaySubscription, linLayTesting, llNotificationLayout,
          binding_progressBarDialog, relCreateAccount, relLayCta, relLayNotification,
          relativeLayoutSettingsParent, restore, scAnalyticsTracking, scAutoCache, scAutoplay,
          scCaptions, scCcpa, scDownloadVideo, scNotifications, tabBarShadowView,
          textViewIDPSessionManager, textViewSettingLogIn, textViewSettingLogout,
          textViewSettingPrivacyPolicy, textViewSettingTermsAndCondition, toolbarContainer,
          toolbarTitle, tvAnalyticsTracking, tvAppHelp, tvAutoCache, tvAutoplayOn, tvCaptionsOn,
          tvCcpa, tvChangeLanguage, tvClearCache, tvCountryName, tvDeleteAccount, tvDownloadVideo,
          tvFAQ, tvLegal, tvLocation, tvManageSubscription, tvMaz, tvNotificationOn,
          tvNotificationType1, tvNotificationType2, tvNotificationType3, tvNotificationType4,
          tvParentalLock, tvSettingGdprConsent, tvSubscriptionHelp, tvSubscriptionSettings,
          tvTestingOption);
    }
    // Reached only through a break, with id still holding the ID of the failed lookup.
    // getResourceName turns it into the full resource name in package:type/entry form, such as one
    // ending in id/tvFAQ.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as a NullPointerException whose message ends with the resource name,
    // so the log shows which layout ID is absent instead of a later null dereference somewhere
    // else.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
