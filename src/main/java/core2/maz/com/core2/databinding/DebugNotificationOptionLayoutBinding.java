/*
 * Wraps the debug_notification_option_layout view tree under a RelativeLayout root, with typed
 * access to a shadow view, a Toolbar, a title and two text views. inflate builds the tree and
 * passes it to bind. bind searches for the five children in a fixed order and returns the wrapper
 * only when all five are present; otherwise it throws naming the first absent ID.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class DebugNotificationOptionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View tabBarShadowView;

  @NonNull
  public final Toolbar toolbarContainer;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvChooseItem;

  @NonNull
  public final TextView tvCustomPayload;

  /**
   * The constructor does no checks of its own; only bind calls it, after every view has been
   * found.
   */
  private DebugNotificationOptionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View tabBarShadowView, @NonNull Toolbar toolbarContainer,
      @NonNull TextView toolbarTitle, @NonNull TextView tvChooseItem,
      @NonNull TextView tvCustomPayload) {
    this.rootView = rootView;
    this.tabBarShadowView = tabBarShadowView;
    this.toolbarContainer = toolbarContainer;
    this.toolbarTitle = toolbarTitle;
    this.tvChooseItem = tvChooseItem;
    this.tvCustomPayload = tvCustomPayload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugNotificationOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added afterwards only when attachToParent is true, so
   * parent must then be non-null.
   */
  @NonNull
  public static DebugNotificationOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.debug_notification_option_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugNotificationOptionLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view is reported by its resource name.
    int id;
    // The search stops at the first null. For example, if tv_choose_item is absent,
    // tv_custom_payload is never looked up and only tv_choose_item appears in the error.
    missingId: {
      // The IDs tabBarShadowView, toolbarContainer and toolbar_title are also used by the
      // analytics debug layout. The search covers only the views under this rootView, so the two
      // screens do not pick up each other's views.
      View tabBarShadowView = ViewBindings.findChildViewById(rootView, R.id.tabBarShadowView);
      if (tabBarShadowView == null) {
        id = R.id.tabBarShadowView;
        break missingId;
      }
      Toolbar toolbarContainer = ViewBindings.findChildViewById(rootView, R.id.toolbarContainer);
      if (toolbarContainer == null) {
        id = R.id.toolbarContainer;
        break missingId;
      }
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
      if (toolbarTitle == null) {
        id = R.id.toolbar_title;
        break missingId;
      }
      TextView tvChooseItem = ViewBindings.findChildViewById(rootView, R.id.tv_choose_item);
      if (tvChooseItem == null) {
        id = R.id.tv_choose_item;
        break missingId;
      }
      TextView tvCustomPayload = ViewBindings.findChildViewById(rootView, R.id.tv_custom_payload);
      if (tvCustomPayload == null) {
        id = R.id.tv_custom_payload;
        break missingId;
      }
      // The root is cast to RelativeLayout only after all five lookups succeed, so a root of
      // another class with every ID present throws ClassCastException instead.
      return new DebugNotificationOptionLayoutBinding((RelativeLayout) rootView, tabBarShadowView,
          toolbarContainer, toolbarTitle, tvChooseItem, tvCustomPayload);
    }
    // The integer ID is turned back into its full resource name so that the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
