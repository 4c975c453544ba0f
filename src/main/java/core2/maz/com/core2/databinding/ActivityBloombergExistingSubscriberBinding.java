/*
 * Binds the activity_bloomberg_existing_subscriber layout: a RelativeLayout root holding a back
 * ImageView, a background LinearLayout, a shadow view, a toolbar with two titles, and four
 * TextViews named type1 to type4. Each inflate overload inflates the layout without attaching it
 * and then calls bind. bind finds the ten children one by one and builds the object only when
 * every one of them is present. Otherwise it throws a NullPointerException that names the first
 * missing id.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class ActivityBloombergExistingSubscriberBinding implements ViewBinding {
  /**
   * getRoot hands back this view. bind gets it by casting, so the layout's outermost element must
   * be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBBExisting;

  @NonNull
  public final LinearLayout linearBg;

  @NonNull
  public final View tabBarShadowView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * type1 to type4 are four separate required TextViews, each with its own id, and not a list; if
   * the layout loses any one of them, bind fails.
   */
  @NonNull
  public final TextView type1;

  @NonNull
  public final TextView type2;

  @NonNull
  public final TextView type3;

  @NonNull
  public final TextView type4;

  /**
   * Private, so instances exist only through bind, and by then every argument has been checked for
   * null.
   */
  private ActivityBloombergExistingSubscriberBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backBBExisting, @NonNull LinearLayout linearBg,
      @NonNull View tabBarShadowView, @NonNull TextView titleText, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView type1, @NonNull TextView type2,
      @NonNull TextView type3, @NonNull TextView type4) {
    this.rootView = rootView;
    this.backBBExisting = backBBExisting;
    this.linearBg = linearBg;
    this.tabBarShadowView = tabBarShadowView;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.type1 = type1;
    this.type2 = type2;
    this.type3 = type3;
    this.type4 = type4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloombergExistingSubscriberBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the caller receives a detached view tree and
    // must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloombergExistingSubscriberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below and not by the inflater. When it is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_bloomberg_existing_subscriber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloombergExistingSubscriberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order: back button, background, shadow, title, toolbar, toolbar
    // title, then type1 to type4. If both type2 and type4 were missing, the message would name
    // type2, because the first break stops the search.
    missingId: {
      id = R.id.backBBExisting;
      ImageView backBBExisting = ViewBindings.findChildViewById(rootView, id);
      if (backBBExisting == null) {
        break missingId;
      }

      id = R.id.linearBg;
      LinearLayout linearBg = ViewBindings.findChildViewById(rootView, id);
      if (linearBg == null) {
        break missingId;
      }

      id = R.id.tabBarShadowView;
      View tabBarShadowView = ViewBindings.findChildViewById(rootView, id);
      if (tabBarShadowView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The id name toolbar_title is in snake case while its field is camel case, so a rename in
      // the layout must use the id form.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.type1;
      TextView type1 = ViewBindings.findChildViewById(rootView, id);
      if (type1 == null) {
        break missingId;
      }

      id = R.id.type2;
      TextView type2 = ViewBindings.findChildViewById(rootView, id);
      if (type2 == null) {
        break missingId;
      }

      id = R.id.type3;
      TextView type3 = ViewBindings.findChildViewById(rootView, id);
      if (type3 == null) {
        break missingId;
      }

      id = R.id.type4;
      TextView type4 = ViewBindings.findChildViewById(rootView, id);
      if (type4 == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed, so the object never holds a null child.
      return new ActivityBloombergExistingSubscriberBinding((RelativeLayout) rootView,
          backBBExisting, linearBg, tabBarShadowView, titleText, toolbar, toolbarTitle, type1, type2,
          type3, type4);
    }
    // resolves the failed id through the view's own Resources, so the message shows its readable
    // resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
