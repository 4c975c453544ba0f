/*
 * Binds the login screen's view tree to typed references. The two inflate methods build the tree
 * from the login_activity_layout resource and pass its root to bind. bind looks up each required
 * child by resource id and hands every result to the private constructor, so callers reach views
 * through fields instead of repeated id lookups. The root must be a RelativeLayout and every
 * looked-up id must exist beneath it; the first absent one ends binding with a
 * NullPointerException naming that id. One child is wrapped in its own ProgressBarLayoutBinding
 * rather than stored as a plain View.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;

/**
 * Instances never change which views they point at: every field is final and set only by the
 * private constructor, and only bind calls it. A binding therefore always refers to the tree it
 * was built from, even if that tree is later replaced on screen.
 */
public final class LoginActivityLayoutBinding implements ViewBinding {
  /**
   * The tree's top view, returned by getRoot. It is the same object as rlParentLayout, because
   * bind fills both from rootView with a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, this is non-null after construction, because bind returns an
   * instance only when each lookup has succeeded; callers need no null checks.
   */
  @NonNull
  public final ConstraintLayout clCustomLoginText;

  @NonNull
  public final ConstraintLayout clTVProvider;

  @NonNull
  public final EditText editTextLoginEmail;

  @NonNull
  public final EditText editTextLoginPassword;

  @NonNull
  public final EditText editTextLoginTvodConfirmPassword;

  @NonNull
  public final EditText editTextLoginTvodEmail;

  @NonNull
  public final EditText editTextLoginTvodFullName;

  @NonNull
  public final EditText editTextLoginTvodPassword;

  @NonNull
  public final RelativeLayout emailBackground;

  @NonNull
  public final LinearLayout emailButton;

  @NonNull
  public final LinearLayout emailContainer;

  @NonNull
  public final RelativeLayout emailLayout;

  @NonNull
  public final LinearLayout emailTvodBackground;

  @NonNull
  public final LinearLayout fbContainer;

  @NonNull
  public final FrameLayout flLogin;

  @NonNull
  public final LinearLayout forgetPasswordSignUpLL;

  @NonNull
  public final LinearLayout haveTvodAccountLL;

  /**
   * Typed as MazImageView, so the view with this id must be that class or a subclass. The generic
   * lookup result is cast when it is assigned in bind, so a mismatch surfaces there as a
   * ClassCastException rather than later.
   */
  @NonNull
  public final MazImageView imageEmailHeader;

  @NonNull
  public final ImageView ivGlobe;

  @NonNull
  public final LinearLayout linLayFacebook;

  @NonNull
  public final LinearLayout linLayGoogle;

  @NonNull
  public final LinearLayout linLayTwitter;

  @NonNull
  public final LinearLayout linLayWeb;

  @NonNull
  public final LinearLayout linearGlobe;

  @NonNull
  public final LinearLayout listViewLoginOptions;

  @NonNull
  public final LinearLayout loginContainer;

  @NonNull
  public final TextView loginTvodTextView;

  @NonNull
  public final TextView orTextView;

  @NonNull
  public final RelativeLayout passwordLayout;

  @NonNull
  public final TextView printSubLoginButton;

  /**
   * Holds a nested binding built over the child with id progressBarDialog, not that child View
   * itself, so views inside it are reached through this object.
   */
  @NonNull
  public final ProgressBarLayoutBinding progressBarDialog;

  /**
   * Plain View fields such as this one accept any view class in the layout; bind checks only that
   * the id is present.
   */
  @NonNull
  public final View restoreBorderTop;

  @NonNull
  public final RelativeLayout rlAccount;

  /**
   * Not found by id like the other fields: bind assigns the root view itself here, so this field
   * and rootView always refer to one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlParentLayout;

  @NonNull
  public final TextView signUpTvodTextView;

  @NonNull
  public final View tabBarShadowView;

  @NonNull
  public final TextView textViewCreateAccount;

  @NonNull
  public final TextView textViewDonotHaveAccount;

  @NonNull
  public final TextView textViewEmailForgotPassword;

  @NonNull
  public final TextView textViewEmailForgotTvodPassword;

  @NonNull
  public final TextView textViewFacebookPrivacyPolicy;

  @NonNull
  public final TextView textViewHaveAccount;

  @NonNull
  public final TextView textViewHaveTvodAccount;

  @NonNull
  public final TextView textViewLogInWithEmail;

  @NonNull
  public final MazImageView toolBarHeader;

  /**
   * This is the appcompat Toolbar from the import above, not the platform class with the same
   * simple name; the layout's view must match it or the cast in bind fails.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvKor;

  /**
   * Declared as AppCompatTextView rather than TextView, so the layout view under this id must be
   * an AppCompatTextView or a subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatTextView tvLoginDescription;

  @NonNull
  public final AppCompatTextView tvLoginText;

  @NonNull
  public final TextView tvOtherLoginOptions;

  @NonNull
  public final TextView tvProviderSignIn;

  @NonNull
  public final TextView tvProviderText;

  @NonNull
  public final TextView tvProviderTitle;

  @NonNull
  public final TextView tvTermsOfUse;

  @NonNull
  public final TextView tvWeb;

  @NonNull
  public final TextView txtEmailHeader;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View viewEmailBottom;

  @NonNull
  public final View viewEmailTop;

  /**
   * Private, so every instance comes through bind, which has already found and type-checked each
   * argument. Many parameters share a type, so the call in bind must list its arguments in exactly
   * this order; swapping two TextView arguments would still compile but point fields at the wrong
   * views.
   */
  private LoginActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clCustomLoginText, @NonNull ConstraintLayout clTVProvider,
      @NonNull EditText editTextLoginEmail, @NonNull EditText editTextLoginPassword,
      @NonNull EditText editTextLoginTvodConfirmPassword, @NonNull EditText editTextLoginTvodEmail,
      @NonNull EditText editTextLoginTvodFullName, @NonNull EditText editTextLoginTvodPassword,
      @NonNull RelativeLayout emailBackground, @NonNull LinearLayout emailButton,
      @NonNull LinearLayout emailContainer, @NonNull RelativeLayout emailLayout,
      @NonNull LinearLayout emailTvodBackground, @NonNull LinearLayout fbContainer,
      @NonNull FrameLayout flLogin, @NonNull LinearLayout forgetPasswordSignUpLL,
      @NonNull LinearLayout haveTvodAccountLL, @NonNull MazImageView imageEmailHeader,
      @NonNull ImageView ivGlobe, @NonNull LinearLayout linLayFacebook,
      @NonNull LinearLayout linLayGoogle, @NonNull LinearLayout linLayTwitter,
      @NonNull LinearLayout linLayWeb, @NonNull LinearLayout linearGlobe,
      @NonNull LinearLayout listViewLoginOptions, @NonNull LinearLayout loginContainer,
      @NonNull TextView loginTvodTextView, @NonNull TextView orTextView,
      @NonNull RelativeLayout passwordLayout, @NonNull TextView printSubLoginButton,
      @NonNull ProgressBarLayoutBinding progressBarDialog, @NonNull View restoreBorderTop,
      @NonNull RelativeLayout rlAccount, @NonNull RelativeLayout rlParentLayout,
      @NonNull TextView signUpTvodTextView, @NonNull View tabBarShadowView,
      @NonNull TextView textViewCreateAccount, @NonNull TextView textViewDonotHaveAccount,
      @NonNull TextView textViewEmailForgotPassword, @NonNull TextView textViewEmailForgotTvodPassword,
      @NonNull TextView textViewFacebookPrivacyPolicy, @NonNull TextView textViewHaveAccount,
      @NonNull TextView textViewHaveTvodAccount, @NonNull TextView textViewLogInWithEmail,
      @NonNull MazImageView toolBarHeader, @NonNull Toolbar toolbar, @NonNull TextView tvCancel,
      @NonNull TextView tvKor, @NonNull AppCompatTextView tvLoginDescription,
      @NonNull AppCompatTextView tvLoginText, @NonNull TextView tvOtherLoginOptions,
      @NonNull TextView tvProviderSignIn, @NonNull TextView tvProviderText,
      @NonNull TextView tvProviderTitle, @NonNull TextView tvTermsOfUse, @NonNull TextView tvWeb,
      @NonNull TextView txtEmailHeader, @NonNull View view, @NonNull View view1,
      @NonNull View view2, @NonNull View viewEmailBottom, @NonNull View viewEmailTop) {
    // Plain assignments with no checks or copies, because all validation has already happened in
    // bind.
    this.rootView = rootView;
    this.clCustomLoginText = clCustomLoginText;
    this.clTVProvider = clTVProvider;
    this.editTextLoginEmail = editTextLoginEmail;
    this.editTextLoginPassword = editTextLoginPassword;
    this.editTextLoginTvodConfirmPassword = editTextLoginTvodConfirmPassword;
    this.editTextLoginTvodEmail = editTextLoginTvodEmail;
    this.editTextLoginTvodFullName = editTextLoginTvodFullName;
    this.editTextLoginTvodPassword = editTextLoginTvodPassword;
    this.emailBackground = emailBackground;
    this.emailButton = emailButton;
    this.emailContainer = emailContainer;
    this.emailLayout = emailLayout;
    this.emailTvodBackground = emailTvodBackground;
    this.fbContainer = fbContainer;
    this.flLogin = flLogin;
    this.forgetPasswordSignUpLL = forgetPasswordSignUpLL;
    this.haveTvodAccountLL = haveTvodAccountLL;
    this.imageEmailHeader = imageEmailHeader;
    this.ivGlobe = ivGlobe;
    this.linLayFacebook = linLayFacebook;
    this.linLayGoogle = linLayGoogle;
    this.linLayTwitter = linLayTwitter;
    this.linLayWeb = linLayWeb;
    this.linearGlobe = linearGlobe;
    this.listViewLoginOptions = listViewLoginOptions;
    this.loginContainer = loginContainer;
    this.loginTvodTextView = loginTvodTextView;
    this.orTextView = orTextView;
    this.passwordLayout = passwordLayout;
    this.printSubLoginButton = printSubLoginButton;
    this.progressBarDialog = progressBarDialog;
    this.restoreBorderTop = restoreBorderTop;
    this.rlAccount = rlAccount;
    this.rlParentLayout = rlParentLayout;
    this.signUpTvodTextView = signUpTvodTextView;
    this.tabBarShadowView = tabBarShadowView;
    this.textViewCreateAccount = textViewCreateAccount;
    this.textViewDonotHaveAccount = textViewDonotHaveAccount;
    this.textViewEmailForgotPassword = textViewEmailForgotPassword;
    this.textViewEmailForgotTvodPassword = textViewEmailForgotTvodPassword;
    this.textViewFacebookPrivacyPolicy = textViewFacebookPrivacyPolicy;
    this.textViewHaveAccount = textViewHaveAccount;
    this.textViewHaveTvodAccount = textViewHaveTvodAccount;
    this.textViewLogInWithEmail = textViewLogInWithEmail;
    this.toolBarHeader = toolBarHeader;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
    this.tvKor = tvKor;
    this.tvLoginDescription = tvLoginDescription;
    this.tvLoginText = tvLoginText;
    this.tvOtherLoginOptions = tvOtherLoginOptions;
    this.tvProviderSignIn = tvProviderSignIn;
    this.tvProviderText = tvProviderText;
    this.tvProviderTitle = tvProviderTitle;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvWeb = tvWeb;
    this.txtEmailHeader = txtEmailHeader;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.viewEmailBottom = viewEmailBottom;
    this.viewEmailTop = viewEmailTop;
  }

  /**
   * Meets the ViewBinding contract by returning the stored root. The return type is narrowed to
   * RelativeLayout so callers get that type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach. The resulting tree gets no layout params
   * from a container and stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static LoginActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false so the inflater returns the layout's own root rather than
    // the parent. A non-null parent is still used to build layout params for that root from the
    // layout's size attributes.
    View root = inflater.inflate(R.layout.login_activity_layout, parent, false);
    // Attaching by hand keeps the returned root the new tree. attachToParent true requires a
    // non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All id lookups happen in bind, so a layout missing any required child fails here with the
    // exception bind throws.
    return bind(root);
  }

  /**
   * Works on any tree, not only one inflated above, as long as rootView is a RelativeLayout with
   * every required id beneath it. Lookups run in a fixed order and stop at the first absent id, so
   * later children are never searched once one is missing. Example: if clCustomLoginText is found
   * but clTVProvider is not, id still holds R.id.clTVProvider at the break, and the exception
   * names that resource.
   */
  @NonNull
  public static LoginActivityLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Each failed check breaks out of this labelled block and jumps straight to the error code
    // after it. Leaving the block normally is impossible, because its last statement returns.
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view just found missing.
      // Setting it after the call would report the previous id instead.
      id = R.id.clCustomLoginText;
      // findChildViewById returns null when no view under rootView carries the id. Its generic
      // result is cast to the declared local type on assignment, here ConstraintLayout.
      ConstraintLayout clCustomLoginText = ViewBindings.findChildViewById(rootView, id);
      if (clCustomLoginText == null) {
        break missingId;
      }

      id = R.id.clTVProvider;
      ConstraintLayout clTVProvider = ViewBindings.findChildViewById(rootView, id);
      if (clTVProvider == null) {
        break missingId;
      }

      id = R.id.editTextLoginEmail;
      EditText editTextLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextLoginEmail == null) {
        break missingId;
      }

      id = R.id.editTextLoginPassword;
      EditText editTextLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextLoginPassword == null) {
        break missingId;
      }

      id = R.id.editTextLoginTvodConfirmPassword;
      EditText editTextLoginTvodConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextLoginTvodConfirmPassword == null) {
        break missingId;
      }

      id = R.id.editTextLoginTvodEmail;
      EditText editTextLoginTvodEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextLoginTvodEmail == null) {
        break missingId;
      }

      id = R.id.editTextLoginTvodFullName;
      EditText editTextLoginTvodFullName = ViewBindings.findChildViewById(rootView, id);
      if (editTextLoginTvodFullName == null) {
        break missingId;
      }

      id = R.id.editTextLoginTvodPassword;
      EditText editTextLoginTvodPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextLoginTvodPassword == null) {
        break missingId;
      }

      id = R.id.emailBackground;
      RelativeLayout emailBackground = ViewBindings.findChildViewById(rootView, id);
      if (emailBackground == null) {
        break missingId;
      }

      // Bound as a LinearLayout, so whatever view the layout marks with this id must be a
      // LinearLayout or a subclass of it.
      id = R.id.emailButton;
      LinearLayout emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.emailContainer;
      LinearLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      RelativeLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.emailTvodBackground;
      LinearLayout emailTvodBackground = ViewBindings.findChildViewById(rootView, id);
      if (emailTvodBackground == null) {
        break missingId;
      }

      id = R.id.fbContainer;
      LinearLayout fbContainer = ViewBindings.findChildViewById(rootView, id);
      if (fbContainer == null) {
        break missingId;
      }

      id = R.id.flLogin;
      FrameLayout flLogin = ViewBindings.findChildViewById(rootView, id);
      if (flLogin == null) {
        break missingId;
      }

      id = R.id.forgetPasswordSignUpLL;
      LinearLayout forgetPasswordSignUpLL = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordSignUpLL == null) {
        break missingId;
      }

      id = R.id.haveTvodAccountLL;
      LinearLayout haveTvodAccountLL = ViewBindings.findChildViewById(rootView, id);
      if (haveTvodAccountLL == null) {
        break missingId;
      }

      // The resource name uses underscores (image_email_header) while the field is camel case.
      // Lookup goes by resource id, so renaming the field alone would not change which view is
      // bound.
      id = R.id.image_email_header;
      MazImageView imageEmailHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageEmailHeader == null) {
        break missingId;
      }

      id = R.id.ivGlobe;
      ImageView ivGlobe = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobe == null) {
        break missingId;
      }

      // These four rows come from ids with a linLay_ prefix and are all bound as LinearLayout
      // containers, not as clickable button classes.
      id = R.id.linLay_facebook;
      LinearLayout linLayFacebook = ViewBindings.findChildViewById(rootView, id);
      if (linLayFacebook == null) {
        break missingId;
      }

      id = R.id.linLay_google;
      LinearLayout linLayGoogle = ViewBindings.findChildViewById(rootView, id);
      if (linLayGoogle == null) {
        break missingId;
      }

      id = R.id.linLay_twitter;
      LinearLayout linLayTwitter = ViewBindings.findChildViewById(rootView, id);
      if (linLayTwitter == null) {
        break missingId;
      }

      id = R.id.linLay_web;
      LinearLayout linLayWeb = ViewBindings.findChildViewById(rootView, id);
      if (linLayWeb == null) {
        break missingId;
      }

      id = R.id.linearGlobe;
      LinearLayout linearGlobe = ViewBindings.findChildViewById(rootView, id);
      if (linearGlobe == null) {
        break missingId;
      }

      id = R.id.listViewLoginOptions;
      LinearLayout listViewLoginOptions = ViewBindings.findChildViewById(rootView, id);
      if (listViewLoginOptions == null) {
        break missingId;
      }

      id = R.id.login_container;
      LinearLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.loginTvodTextView;
      TextView loginTvodTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginTvodTextView == null) {
        break missingId;
      }

      id = R.id.orTextView;
      TextView orTextView = ViewBindings.findChildViewById(rootView, id);
      if (orTextView == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      RelativeLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.printSubLoginButton;
      TextView printSubLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (printSubLoginButton == null) {
        break missingId;
      }

      // Fetched as a plain View because it roots a nested layout. Only after the null check is it
      // wrapped, and the wrapper, not this View, goes to the constructor.
      id = R.id.progressBarDialog;
      View progressBarDialog = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDialog == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so this nested bind executes even if a later id turns
      // out to be missing and the outer bind then throws.
      ProgressBarLayoutBinding binding_progressBarDialog = ProgressBarLayoutBinding.bind(progressBarDialog);

      id = R.id.restore_border_top;
      View restoreBorderTop = ViewBindings.findChildViewById(rootView, id);
      if (restoreBorderTop == null) {
        break missingId;
      }

      id = R.id.rlAccount;
      RelativeLayout rlAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlAccount == null) {
        break missingId;
      }

      // No lookup here: the cast assumes rootView itself is a RelativeLayout. It throws
      // ClassCastException otherwise, before any later id is checked.
      RelativeLayout rlParentLayout = (RelativeLayout) rootView;

      id = R.id.signUpTvodTextView;
      TextView signUpTvodTextView = ViewBindings.findChildViewById(rootView, id);
      if (signUpTvodTextView == null) {
        break missingId;
      }

      id = R.id.tabBarShadowView;
      View tabBarShadowView = ViewBindings.findChildViewById(rootView, id);
      if (tabBarShadowView == null) {
        break missingId;
      }

      id = R.id.textViewCreateAccount;
      TextView textViewCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreateAccount == null) {
        break missingId;
      }

      id = R.id.textViewDonotHaveAccount;
      TextView textViewDonotHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (textViewDonotHaveAccount == null) {
        break missingId;
      }

      id = R.id.textViewEmailForgotPassword;
      TextView textViewEmailForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmailForgotPassword == null) {
        break missingId;
      }

      id = R.id.textViewEmailForgotTvodPassword;
      TextView textViewEmailForgotTvodPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmailForgotTvodPassword == null) {
        break missingId;
      }

      id = R.id.textViewFacebookPrivacyPolicy;
      TextView textViewFacebookPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textViewFacebookPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.textViewHaveAccount;
      TextView textViewHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (textViewHaveAccount == null) {
        break missingId;
      }

      id = R.id.textViewHaveTvodAccount;
      TextView textViewHaveTvodAccount = ViewBindings.findChildViewById(rootView, id);
      if (textViewHaveTvodAccount == null) {
        break missingId;
      }

      id = R.id.textViewLogInWithEmail;
      TextView textViewLogInWithEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewLogInWithEmail == null) {
        break missingId;
      }

      id = R.id.toolBarHeader;
      MazImageView toolBarHeader = ViewBindings.findChildViewById(rootView, id);
      if (toolBarHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvKor;
      TextView tvKor = ViewBindings.findChildViewById(rootView, id);
      if (tvKor == null) {
        break missingId;
      }

      id = R.id.tvLoginDescription;
      AppCompatTextView tvLoginDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDescription == null) {
        break missingId;
      }

      id = R.id.tvLoginText;
      AppCompatTextView tvLoginText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginText == null) {
        break missingId;
      }

      id = R.id.tv_otherLoginOptions;
      TextView tvOtherLoginOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLoginOptions == null) {
        break missingId;
      }

      id = R.id.tvProviderSignIn;
      TextView tvProviderSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderSignIn == null) {
        break missingId;
      }

      id = R.id.tvProviderText;
      TextView tvProviderText = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderText == null) {
        break missingId;
      }

      id = R.id.tvProviderTitle;
      TextView tvProviderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderTitle == null) {
        break missingId;
      }

      id = R.id.tv_terms_of_use;
      TextView tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      id = R.id.tvWeb;
      TextView tvWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvWeb == null) {
        break missingId;
      }

      id = R.id.txt_email_header;
      TextView txtEmailHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailHeader == null) {
        break missingId;
      }

      // The last lookups follow the same pattern. If all succeed, control falls through to the
      // constructor call with every local non-null.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.viewEmailBottom;
      View viewEmailBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewEmailBottom == null) {
        break missingId;
      }

      id = R.id.viewEmailTop;
      View viewEmailTop = ViewBindings.findChildViewById(rootView, id);
      if (viewEmailTop == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The first argument and
      // rlParentLayout are the same root object, and the progress bar slot receives
      // binding_progressBarDialog rather than the View found for it.
      return new LoginActivityLayoutBinding((RelativeLayout) rootView, clCustomLoginText,
          clTVProvider, editTextLoginEmail, editTextLoginPassword, editTextLoginTvodConfirmPassword,
          editTextLoginTvodEmail, editTextLoginTvodFullName, editTextLoginTvodPassword,
          emailBackground, emailButton, emailContainer, emailLayout, emailTvodBackground,
          fbContainer, flLogin, forgetPasswordSignUpLL, haveTvodAccountLL, imageEmailHeader,
          ivGlobe, linLayFacebook, linLayGoogle, linLayTwitter, linLayWeb, linearGlobe,
          listViewLoginOptions, loginContainer, loginTvodTextView, orTextView, passwordLayout,
          printSubLoginButton, binding_progressBarDialog, restoreBorderTop, rlAccount, rlParentLayout,
          signUpTvodTextView, tabBarShadowView, textViewCreateAccount, textViewDonotHaveAccount,
          textViewEmailForgotPassword, textViewEmailForgotTvodPassword, textViewFacebookPrivacyPolicy,
          textViewHaveAccount, textViewHaveTvodAccount, textViewLogInWithEmail, toolBarHeader,
          toolbar, tvCancel, tvKor, tvLoginDescription, tvLoginText, tvOtherLoginOptions,
          tvProviderSignIn, tvProviderText, tvProviderTitle, tvTermsOfUse, tvWeb, txtEmailHeader,
          view, view1, view2, viewEmailBottom, viewEmailTop);
    }
    // Reached only through a break. getResourceName turns the stored id into package:type/entry
    // form, so the message names the layout id rather than a raw number; for example, a missing
    // tvWeb gives a name ending in id/tvWeb.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's non-null result true. Callers learn of a
    // layout mismatch at bind time instead of at first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
