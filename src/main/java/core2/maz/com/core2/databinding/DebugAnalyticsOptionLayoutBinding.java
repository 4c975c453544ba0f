/*
 * Wraps the debug_analytics_option_layout view tree and gives typed access to its RelativeLayout
 * root, a shadow view, an androidx Toolbar and nine text views. Callers use one of the inflate
 * overloads or bind an existing tree. Both inflate overloads end in bind, which finds each child
 * by resource ID in a fixed order. A complete set of views yields the wrapper; the first gap
 * aborts with a NullPointerException naming that ID.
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

/**
 * Instances come only from bind, because the constructor is private, and every field is final, so
 * a binding keeps pointing at the views it was built from.
 */
public final class DebugAnalyticsOptionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is typed only as View, so any view class carrying this ID is accepted here.
   */
  @NonNull
  public final View tabBarShadowView;

  @NonNull
  public final Toolbar toolbarContainer;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvAnalyticsTestAlertStatus;

  @NonNull
  public final TextView tvClearLocalyticsSessionLogs;

  @NonNull
  public final TextView tvClearSessionLogs;

  @NonNull
  public final TextView tvCopyLocalyticsSessionLogs;

  @NonNull
  public final TextView tvCopySessionLogs;

  @NonNull
  public final TextView tvLocalyticsTestEnableStatus;

  @NonNull
  public final TextView tvMailAnalyticsLogs;

  @NonNull
  public final TextView tvMailLocalyticsLogs;

  /**
   * The constructor checks nothing itself; the non-null promise on each field rests on bind having
   * rejected every absent view before calling it.
   */
  private DebugAnalyticsOptionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View tabBarShadowView, @NonNull Toolbar toolbarContainer,
      @NonNull TextView toolbarTitle, @NonNull TextView tvAnalyticsTestAlertStatus,
      @NonNull TextView tvClearLocalyticsSessionLogs, @NonNull TextView tvClearSessionLogs,
      @NonNull TextView tvCopyLocalyticsSessionLogs, @NonNull TextView tvCopySessionLogs,
      @NonNull TextView tvLocalyticsTestEnableStatus, @NonNull TextView tvMailAnalyticsLogs,
      @NonNull TextView tvMailLocalyticsLogs) {
    this.rootView = rootView;
    this.tabBarShadowView = tabBarShadowView;
    this.toolbarContainer = toolbarContainer;
    this.toolbarTitle = toolbarTitle;
    this.tvAnalyticsTestAlertStatus = tvAnalyticsTestAlertStatus;
    this.tvClearLocalyticsSessionLogs = tvClearLocalyticsSessionLogs;
    this.tvClearSessionLogs = tvClearSessionLogs;
    this.tvCopyLocalyticsSessionLogs = tvCopyLocalyticsSessionLogs;
    this.tvCopySessionLogs = tvCopySessionLogs;
    this.tvLocalyticsTestEnableStatus = tvLocalyticsTestEnableStatus;
    this.tvMailAnalyticsLogs = tvMailAnalyticsLogs;
    this.tvMailLocalyticsLogs = tvMailLocalyticsLogs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugAnalyticsOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false and calling addView later gives the same result as attaching at
   * inflate time. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static DebugAnalyticsOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.debug_analytics_option_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugAnalyticsOptionLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view is reported by its resource name.
    int id;
    // Lookups stop at the first null, so later IDs are never searched. For example, if both
    // toolbarContainer and toolbar_title are absent, only toolbarContainer is reported.
    missingId: {
      View tabBarShadowView = ViewBindings.findChildViewById(rootView, R.id.tabBarShadowView);
      if (tabBarShadowView == null) {
        id = R.id.tabBarShadowView;
        break missingId;
      }
      // The assignment casts to the androidx Toolbar, so a view with this ID of another class
      // throws ClassCastException instead of producing the missing-ID error.
      Toolbar toolbarContainer = ViewBindings.findChildViewById(rootView, R.id.toolbarContainer);
      if (toolbarContainer == null) {
        id = R.id.toolbarContainer;
        break missingId;
      }
      // The lookup uses the resource ID toolbar_title, not the field name toolbarTitle, and that
      // resource name is what appears in any error.
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
      if (toolbarTitle == null) {
        id = R.id.toolbar_title;
        break missingId;
      }
      TextView tvAnalyticsTestAlertStatus = ViewBindings.findChildViewById(rootView, R.id.tv_analytics_test_alert_status);
      if (tvAnalyticsTestAlertStatus == null) {
        id = R.id.tv_analytics_test_alert_status;
        break missingId;
      }
      TextView tvClearLocalyticsSessionLogs = ViewBindings.findChildViewById(rootView, R.id.tv_clear_localytics_session_logs);
      if (tvClearLocalyticsSessionLogs == null) {
        id = R.id.tv_clear_localytics_session_logs;
        break missingId;
      }
      TextView tvClearSessionLogs = ViewBindings.findChildViewById(rootView, R.id.tv_clear_session_logs);
      if (tvClearSessionLogs == null) {
        id = R.id.tv_clear_session_logs;
        break missingId;
      }
      TextView tvCopyLocalyticsSessionLogs = ViewBindings.findChildViewById(rootView, R.id.tv_copy_localytics_session_logs);
      if (tvCopyLocalyticsSessionLogs == null) {
        id = R.id.tv_copy_localytics_session_logs;
        break missingId;
      }
      TextView tvCopySessionLogs = ViewBindings.findChildViewById(rootView, R.id.tv_copy_session_logs);
      if (tvCopySessionLogs == null) {
        id = R.id.tv_copy_session_logs;
        break missingId;
      }
      TextView tvLocalyticsTestEnableStatus = ViewBindings.findChildViewById(rootView, R.id.tv_localytics_test_enable_status);
      if (tvLocalyticsTestEnableStatus == null) {
        id = R.id.tv_localytics_test_enable_status;
        break missingId;
      }
      TextView tvMailAnalyticsLogs = ViewBindings.findChildViewById(rootView, R.id.tv_mail_analytics_logs);
      if (tvMailAnalyticsLogs == null) {
        id = R.id.tv_mail_analytics_logs;
        break missingId;
      }
      TextView tvMailLocalyticsLogs = ViewBindings.findChildViewById(rootView, R.id.tv_mail_localytics_logs);
      if (tvMailLocalyticsLogs == null) {
        id = R.id.tv_mail_localytics_logs;
        break missingId;
      }
      // The root is cast to RelativeLayout only after all eleven lookups succeed. A root of
      // another class that has every ID therefore throws ClassCastException here.
      return new DebugAnalyticsOptionLayoutBinding((RelativeLayout) rootView, tabBarShadowView,
          toolbarContainer, toolbarTitle, tvAnalyticsTestAlertStatus, tvClearLocalyticsSessionLogs,
          tvClearSessionLogs, tvCopyLocalyticsSessionLogs, tvCopySessionLogs,
          tvLocalyticsTestEnableStatus, tvMailAnalyticsLogs, tvMailLocalyticsLogs);
    }
    // getResourceName turns the integer ID back into its full package, type and entry name so that
    // the message is readable. It throws Resources.NotFoundException if these resources do not
    // know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
