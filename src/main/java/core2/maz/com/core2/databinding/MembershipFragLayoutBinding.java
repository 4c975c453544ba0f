/*
 * Holds direct references to the views inside the membership_frag_layout layout, so callers can
 * reach each one without repeated lookups. Callers get an instance either by inflating the layout
 * through one of the two inflate overloads or by wrapping an already inflated tree with bind. Both
 * paths end in bind, which looks up each required ID under the root in a fixed order and throws on
 * the first one it cannot find. The root itself must be a RelativeLayout, because bind casts it
 * without checking. Every field is final and set once in the private constructor, so an instance
 * never changes which views it points at.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;

/**
 * Immutable holder whose public fields are the views that bind found; the only way to create one
 * is through bind, directly or through an inflate overload.
 */
public final class MembershipFragLayoutBinding implements ViewBinding {
  /**
   * Top-level view of the layout, handed out through getRoot; every other field refers to a view
   * found somewhere beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activeSubText;

  @NonNull
  public final ScrollView backgroundScrollView;

  @NonNull
  public final TextView border1;

  @NonNull
  public final TextView border2;

  /**
   * Declared with its own project view class rather than ImageView, so the view under
   * imageViewLogo must be exactly that class or a subclass; if it is another class, the assignment
   * in bind fails with ClassCastException instead of the missing-ID NullPointerException.
   */
  @NonNull
  public final MazImageView imageViewLogo;

  @NonNull
  public final LinearLayout linLayRestore;

  @NonNull
  public final LinearLayout listViewLoginOptions;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final RelativeLayout printSubLogin;

  @NonNull
  public final TextView printSubLoginButton;

  /**
   * The fields numbered 1 to 5 come in parallel sets here and below (containers, left labels,
   * prices, right labels); bind requires all five of every set, so a layout with fewer numbered
   * rows fails to bind at the first absent number.
   */
  @NonNull
  public final RelativeLayout relativeLayoutSubsContainer1;

  @NonNull
  public final RelativeLayout relativeLayoutSubsContainer2;

  @NonNull
  public final RelativeLayout relativeLayoutSubsContainer3;

  @NonNull
  public final RelativeLayout relativeLayoutSubsContainer4;

  @NonNull
  public final RelativeLayout relativeLayoutSubsContainer5;

  @NonNull
  public final RelativeLayout relativeLayoutSubsRootContainer;

  /**
   * Typed as plain View, so bind accepts any view class under this ID; the same holds for
   * restoreBorderTop.
   */
  @NonNull
  public final View restoreBorderBottom;

  @NonNull
  public final View restoreBorderTop;

  /**
   * A LinearLayout found by ID beneath the root, not the root itself; rootView is the
   * RelativeLayout returned by getRoot, and the two are different objects.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout subInfoLayout;

  @NonNull
  public final TextView textViewMembershipInfo;

  @NonNull
  public final TextView textViewMembershipOptions;

  @NonNull
  public final TextView textViewMembershipPrivacyPolicy;

  @NonNull
  public final TextView textViewMembershipTermsOfUse;

  @NonNull
  public final TextView textViewSubsLeftLabel1;

  @NonNull
  public final TextView textViewSubsLeftLabel2;

  @NonNull
  public final TextView textViewSubsLeftLabel3;

  @NonNull
  public final TextView textViewSubsLeftLabel4;

  @NonNull
  public final TextView textViewSubsLeftLabel5;

  @NonNull
  public final TextView textViewSubsPrice1;

  @NonNull
  public final TextView textViewSubsPrice2;

  @NonNull
  public final TextView textViewSubsPrice3;

  @NonNull
  public final TextView textViewSubsPrice4;

  @NonNull
  public final TextView textViewSubsPrice5;

  @NonNull
  public final TextView textViewSubsRightLabel1;

  @NonNull
  public final TextView textViewSubsRightLabel2;

  @NonNull
  public final TextView textViewSubsRightLabel3;

  @NonNull
  public final TextView textViewSubsRightLabel4;

  @NonNull
  public final TextView textViewSubsRightLabel5;

  @NonNull
  public final TextView textViewSubscriptionInfo;

  @NonNull
  public final TextView tvRestore;

  private MembershipFragLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activeSubText, @NonNull ScrollView backgroundScrollView,
      @NonNull TextView border1, @NonNull TextView border2, @NonNull MazImageView imageViewLogo,
      @NonNull LinearLayout linLayRestore, @NonNull LinearLayout listViewLoginOptions,
      @NonNull TextView loginText, @NonNull RelativeLayout printSubLogin,
      @NonNull TextView printSubLoginButton, @NonNull RelativeLayout relativeLayoutSubsContainer1,
      @NonNull RelativeLayout relativeLayoutSubsContainer2,
      @NonNull RelativeLayout relativeLayoutSubsContainer3,
      @NonNull RelativeLayout relativeLayoutSubsContainer4,
      @NonNull RelativeLayout relativeLayoutSubsContainer5,
      @NonNull RelativeLayout relativeLayoutSubsRootContainer, @NonNull View restoreBorderBottom,
      @NonNull View restoreBorderTop, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout subInfoLayout, @NonNull TextView textViewMembershipInfo,
      @NonNull TextView textViewMembershipOptions,
      @NonNull TextView textViewMembershipPrivacyPolicy,
      @NonNull TextView textViewMembershipTermsOfUse, @NonNull TextView textViewSubsLeftLabel1,
      @NonNull TextView textViewSubsLeftLabel2, @NonNull TextView textViewSubsLeftLabel3,
      @NonNull TextView textViewSubsLeftLabel4, @NonNull TextView textViewSubsLeftLabel5,
      @NonNull TextView textViewSubsPrice1, @NonNull TextView textViewSubsPrice2,
      @NonNull TextView textViewSubsPrice3, @NonNull TextView textViewSubsPrice4,
      @NonNull TextView textViewSubsPrice5, @NonNull TextView textViewSubsRightLabel1,
      @NonNull TextView textViewSubsRightLabel2, @NonNull TextView textViewSubsRightLabel3,
      @NonNull TextView textViewSubsRightLabel4, @NonNull TextView textViewSubsRightLabel5,
      @NonNull TextView textViewSubscriptionInfo, @NonNull TextView tvRestore) {
    this.rootView = rootView;
    this.activeSubText = activeSubText;
    this.backgroundScrollView = backgroundScrollView;
    this.border1 = border1;
    this.border2 = border2;
    this.imageViewLogo = imageViewLogo;
    this.linLayRestore = linLayRestore;
    this.listViewLoginOptions = listViewLoginOptions;
    this.loginText = loginText;
    this.printSubLogin = printSubLogin;
    this.printSubLoginButton = printSubLoginButton;
    this.relativeLayoutSubsContainer1 = relativeLayoutSubsContainer1;
    this.relativeLayoutSubsContainer2 = relativeLayoutSubsContainer2;
    this.relativeLayoutSubsContainer3 = relativeLayoutSubsContainer3;
    this.relativeLayoutSubsContainer4 = relativeLayoutSubsContainer4;
    this.relativeLayoutSubsContainer5 = relativeLayoutSubsContainer5;
    this.relativeLayoutSubsRootContainer = relativeLayoutSubsRootContainer;
    this.restoreBorderBottom = restoreBorderBottom;
    this.restoreBorderTop = restoreBorderTop;
    this.rootLayout = rootLayout;
    this.subInfoLayout = subInfoLayout;
    this.textViewMembershipInfo = textViewMembershipInfo;
    this.textViewMembershipOptions = textViewMembershipOptions;
    this.textViewMembershipPrivacyPolicy = textViewMembershipPrivacyPolicy;
    this.textViewMembershipTermsOfUse = textViewMembershipTermsOfUse;
    this.textViewSubsLeftLabel1 = textViewSubsLeftLabel1;
    this.textViewSubsLeftLabel2 = textViewSubsLeftLabel2;
    this.textViewSubsLeftLabel3 = textViewSubsLeftLabel3;
    this.textViewSubsLeftLabel4 = textViewSubsLeftLabel4;
    this.textViewSubsLeftLabel5 = textViewSubsLeftLabel5;
    this.textViewSubsPrice1 = textViewSubsPrice1;
    this.textViewSubsPrice2 = textViewSubsPrice2;
    this.textViewSubsPrice3 = textViewSubsPrice3;
    this.textViewSubsPrice4 = textViewSubsPrice4;
    this.textViewSubsPrice5 = textViewSubsPrice5;
    this.textViewSubsRightLabel1 = textViewSubsRightLabel1;
    this.textViewSubsRightLabel2 = textViewSubsRightLabel2;
    this.textViewSubsRightLabel3 = textViewSubsRightLabel3;
    this.textViewSubsRightLabel4 = textViewSubsRightLabel4;
    this.textViewSubsRightLabel5 = textViewSubsRightLabel5;
    this.textViewSubscriptionInfo = textViewSubscriptionInfo;
    this.tvRestore = tvRestore;
  }

  /**
   * Narrows the interface's View return type to RelativeLayout, so callers can use RelativeLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // For instances made by inflate this is the freshly inflated layout root, whether or not it
    // was added to a parent.
    return rootView;
  }

  @NonNull
  public static MembershipFragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent to build layout parameters for the root from,
    // and nothing is attached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MembershipFragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, because attaching
    // during inflation would make the inflater return the parent rather than the layout root, and
    // bind needs the layout root.
    View root = inflater.inflate(R.layout.membership_frag_layout, parent, false);
    // The attach step is done by hand after inflation; a true attachToParent with a null parent
    // throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation errors and missing-view errors from bind both surface from this call, and a
    // failure in bind happens after the view may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout, for example a view handed over by a
   * fragment; rootView must be a RelativeLayout and must contain all 41 required IDs beneath it,
   * or this throws.
   */
  @NonNull
  public static MembershipFragLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break it still names the view that
    // could not be found.
    int id;
    // Labeled block used as an early exit: any failed lookup breaks out to the error path after
    // the block, and only a run where every lookup succeeds reaches the return inside.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only the first absent ID is
      // reported; if both border1 and tvRestore were missing, the message would name border1.
      id = R.id.activeSubText;
      // findChildViewById searches the views beneath rootView and yields null when no view carries
      // the ID.
      TextView activeSubText = ViewBindings.findChildViewById(rootView, id);
      if (activeSubText == null) {
        break missingId;
      }

      id = R.id.backgroundScrollView;
      ScrollView backgroundScrollView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundScrollView == null) {
        break missingId;
      }

      id = R.id.border1;
      TextView border1 = ViewBindings.findChildViewById(rootView, id);
      if (border1 == null) {
        break missingId;
      }

      id = R.id.border2;
      TextView border2 = ViewBindings.findChildViewById(rootView, id);
      if (border2 == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      MazImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.linLayRestore;
      LinearLayout linLayRestore = ViewBindings.findChildViewById(rootView, id);
      if (linLayRestore == null) {
        break missingId;
      }

      id = R.id.listViewLoginOptions;
      LinearLayout listViewLoginOptions = ViewBindings.findChildViewById(rootView, id);
      if (listViewLoginOptions == null) {
        break missingId;
      }

      id = R.id.loginText;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.printSubLogin;
      RelativeLayout printSubLogin = ViewBindings.findChildViewById(rootView, id);
      if (printSubLogin == null) {
        break missingId;
      }

      id = R.id.printSubLoginButton;
      TextView printSubLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (printSubLoginButton == null) {
        break missingId;
      }

      id = R.id.relativeLayoutSubsContainer1;
      RelativeLayout relativeLayoutSubsContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutSubsContainer1 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutSubsContainer2;
      RelativeLayout relativeLayoutSubsContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutSubsContainer2 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutSubsContainer3;
      RelativeLayout relativeLayoutSubsContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutSubsContainer3 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutSubsContainer4;
      RelativeLayout relativeLayoutSubsContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutSubsContainer4 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutSubsContainer5;
      RelativeLayout relativeLayoutSubsContainer5 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutSubsContainer5 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutSubsRootContainer;
      RelativeLayout relativeLayoutSubsRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutSubsRootContainer == null) {
        break missingId;
      }

      // The resource ID is spelled restore_border_bottom while the field is restoreBorderBottom;
      // the same split applies to restore_border_top below, so renaming needs both spellings
      // searched.
      id = R.id.restore_border_bottom;
      View restoreBorderBottom = ViewBindings.findChildViewById(rootView, id);
      if (restoreBorderBottom == null) {
        break missingId;
      }

      id = R.id.restore_border_top;
      View restoreBorderTop = ViewBindings.findChildViewById(rootView, id);
      if (restoreBorderTop == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.subInfoLayout;
      LinearLayout subInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (subInfoLayout == null) {
        break missingId;
      }

      id = R.id.textViewMembershipInfo;
      TextView textViewMembershipInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewMembershipInfo == null) {
        break missingId;
      }

      id = R.id.textViewMembershipOptions;
      TextView textViewMembershipOptions = ViewBindings.findChildViewById(rootView, id);
      if (textViewMembershipOptions == null) {
        break missingId;
      }

      id = R.id.textViewMembershipPrivacyPolicy;
      TextView textViewMembershipPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textViewMembershipPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.textViewMembershipTermsOfUse;
      TextView textViewMembershipTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (textViewMembershipTermsOfUse == null) {
        break missingId;
      }

      id = R.id.textViewSubsLeftLabel1;
      TextView textViewSubsLeftLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubsLeftLabel1 == null) {
        break missingId;
      }

      id = R.id.textViewSubsLeftLabel2;
      TextView textViewSubsLeftLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubsLeftLabel2 == null) {
        break missingId;
      }

      id = R.id.textViewSubsLeftLabel3;
      TextView textViewSubsLeftLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubsLeftLabel3 == null) {
        break missingId;
      }

      id = R.id.textViewSubsLeftLabel4;
      TextView textViewSubsLeftLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubsLeftLabel4 == null) {
        break missingId;
      }

      id = R.id.textViewSubsLeftLabel5;
      TextView textViewSubsLeftLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubsLeftLabel5 == null) {
        break missingId;
      }

      id = R.id.textViewSubsPrice1;
      TextView textViewSubsPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubsPrice1 == null) {
        break missingId;
      }

      id = R.id.textViewSubsPrice2;
      TextView textViewSubsPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubsPrice2 == null) {
        break missingId;
      }

      id = R.id.textViewSubsPrice3;
      TextView textViewSubsPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubsPrice3 == null) {
        break missingId;
      }

      id = R.id.textViewSubsPrice4;
      TextView textViewSubsPrice4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubsPrice4 == null) {
        break missingId;
      }

      id = R.id.textViewSubsPrice5;
      TextView textViewSubsPrice5 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubsPrice5 == null) {
        break missingId;
      }

      id = R.id.textViewSubsRightLabel1;
      TextView textViewSubsRightLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubsRightLabel1 == null) {
        break missingId;
      }

      id = R.id.textViewSubsRightLabel2;
      TextView textViewSubsRightLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubsRightLabel2 == null) {
        break missingId;
      }

      id = R.id.textViewSubsRightLabel3;
      TextView textViewSubsRightLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubsRightLabel3 == null) {
        break missingId;
      }

      id = R.id.textViewSubsRightLabel4;
      TextView textViewSubsRightLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubsRightLabel4 == null) {
        break missingId;
      }

      id = R.id.textViewSubsRightLabel5;
      TextView textViewSubsRightLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubsRightLabel5 == null) {
        break missingId;
      }

      id = R.id.textViewSubscriptionInfo;
      TextView textViewSubscriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubscriptionInfo == null) {
        break missingId;
      }

      // Last of the 41 lookups; passing this check means every required view was found.
      id = R.id.tvRestore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      // The root cast is unchecked and comes only after every lookup succeeded, so a root that is
      // not a RelativeLayout fails here with ClassCastException.
      return new MembershipFragLayoutBinding((RelativeLayout) rootView, activeSubText,
          backgroundScrollView, border1, border2, imageViewLogo, linLayRestore, listViewLoginOptions,
          loginText, printSubLogin, printSubLoginButton, relativeLayoutSubsContainer1,
          relativeLayoutSubsContainer2, relativeLayoutSubsContainer3, relativeLayoutSubsContainer4,
          relativeLayoutSubsContainer5, relativeLayoutSubsRootContainer, restoreBorderBottom,
          restoreBorderTop, rootLayout, subInfoLayout, textViewMembershipInfo,
          textViewMembershipOptions, textViewMembershipPrivacyPolicy, textViewMembershipTermsOfUse,
          textViewSubsLeftLabel1, textViewSubsLeftLabel2, textViewSubsLeftLabel3,
          textViewSubsLeftLabel4, textViewSubsLeftLabel5, textViewSubsPrice1, textViewSubsPrice2,
          textViewSubsPrice3, textViewSubsPrice4, textViewSubsPrice5, textViewSubsRightLabel1,
          textViewSubsRightLabel2, textViewSubsRightLabel3, textViewSubsRightLabel4,
          textViewSubsRightLabel5, textViewSubscriptionInfo, tvRestore);
    }
    // Turns the int ID left over from the failed lookup into its full resource name, in the form
    // package:id/name, for the message; an ID the resources cannot resolve makes this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException whose message ends with the resource name from
    // the line above, for example "...:id/tvRestore" when only tvRestore is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
