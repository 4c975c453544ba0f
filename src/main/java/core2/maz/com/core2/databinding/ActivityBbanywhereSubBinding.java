/*
 * Holds the root RelativeLayout of activity_bbanywhere_sub and nine required child views, among
 * them two EditText inputs, a next button and a toolbar. Callers create it through inflate or
 * bind, never through the private constructor. Both inflate overloads lead to bind, which looks up
 * each child in a fixed order. A successful bind gives an object whose fields are all set, and if
 * any child is missing bind throws instead.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityBbanywhereSubBinding implements ViewBinding {
  /**
   * This root is what getRoot returns. bind casts the view passed to it to RelativeLayout, so a
   * layout whose top element is a different class fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText anywhereEmail;

  @NonNull
  public final ImageView backBBAny;

  @NonNull
  public final LinearLayout linearBBBg;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final EditText pin;

  @NonNull
  public final View tabBarShadowView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * This constructor is reached only from bind, after all nine lookups have returned non-null
   * views.
   */
  private ActivityBbanywhereSubBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText anywhereEmail, @NonNull ImageView backBBAny,
      @NonNull LinearLayout linearBBBg, @NonNull TextView nextButton, @NonNull EditText pin,
      @NonNull View tabBarShadowView, @NonNull TextView titleText, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.anywhereEmail = anywhereEmail;
    this.backBBAny = backBBAny;
    this.linearBBBg = linearBBBg;
    this.nextButton = nextButton;
    this.pin = pin;
    this.tabBarShadowView = tabBarShadowView;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBbanywhereSubBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is not attached anywhere and no parent
    // layout params are applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBbanywhereSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with false for attach and added by hand afterwards. A caller
    // that passes true must therefore give a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_bbanywhere_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBbanywhereSubBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its resource id in id before the lookup, so a break leaves id holding the
    // first child that was not found. The code after the block turns that id into a name for the
    // error message.
    missingId: {
      id = R.id.anywhereEmail;
      // findChildViewById searches the descendants of rootView, so a child can sit at any depth
      // and need not be a direct child.
      EditText anywhereEmail = ViewBindings.findChildViewById(rootView, id);
      if (anywhereEmail == null) {
        break missingId;
      }

      id = R.id.backBBAny;
      ImageView backBBAny = ViewBindings.findChildViewById(rootView, id);
      if (backBBAny == null) {
        break missingId;
      }

      id = R.id.linearBBBg;
      LinearLayout linearBBBg = ViewBindings.findChildViewById(rootView, id);
      if (linearBBBg == null) {
        break missingId;
      }

      id = R.id.nextButton;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pin;
      EditText pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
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

      // Here the field name and the resource id differ: toolbarTitle is bound to
      // R.id.toolbar_title.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ActivityBbanywhereSubBinding((RelativeLayout) rootView, anywhereEmail, backBBAny,
          linearBBBg, nextButton, pin, tabBarShadowView, titleText, toolbar, toolbarTitle);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name of the
    // missing id, so the exception tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
