/*
 * Holds the views of a forgot-password layout rooted at a ScrollView: three LinearLayout
 * containers, an email EditText, a close ImageView and five text views. inflate inflates the
 * layout unattached, optionally adds it to a parent and hands it to bind; bind looks up ten
 * children by id and returns a holder with all of them set, or, if one is missing, throws naming
 * the first such id. The root is exposed twice, through getRoot and as svForgotPasswordParent.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class LayoutForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout chooseForgotPasswordType;

  @NonNull
  public final EditText editTextResetEmail;

  @NonNull
  public final LinearLayout forgotPasswordContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout resetPasswordContainer;

  /**
   * Same object as rootView, obtained by casting the root rather than by id lookup.
   */
  @NonNull
  public final ScrollView svForgotPasswordParent;

  @NonNull
  public final TextView textViewResetPassword;

  @NonNull
  public final TextView tvElsewhere;

  @NonNull
  public final TextView tvInThisApp;

  @NonNull
  public final TextView txtResetHeader;

  @NonNull
  public final TextView txtResetHeaderChoose;

  /**
   * Private; bind is the only caller, after the ten lookups have all succeeded.
   */
  private LayoutForgotPasswordBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout chooseForgotPasswordType, @NonNull EditText editTextResetEmail,
      @NonNull LinearLayout forgotPasswordContainer, @NonNull ImageView ivClose,
      @NonNull LinearLayout resetPasswordContainer, @NonNull ScrollView svForgotPasswordParent,
      @NonNull TextView textViewResetPassword, @NonNull TextView tvElsewhere,
      @NonNull TextView tvInThisApp, @NonNull TextView txtResetHeader,
      @NonNull TextView txtResetHeaderChoose) {
    this.rootView = rootView;
    this.chooseForgotPasswordType = chooseForgotPasswordType;
    this.editTextResetEmail = editTextResetEmail;
    this.forgotPasswordContainer = forgotPasswordContainer;
    this.ivClose = ivClose;
    this.resetPasswordContainer = resetPasswordContainer;
    this.svForgotPasswordParent = svForgotPasswordParent;
    this.textViewResetPassword = textViewResetPassword;
    this.tvElsewhere = tvElsewhere;
    this.tvInThisApp = tvInThisApp;
    this.txtResetHeader = txtResetHeader;
    this.txtResetHeaderChoose = txtResetHeaderChoose;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the ScrollView itself; bind needs that root,
    // not parent.
    View root = inflater.inflate(R.layout.layout_forgot_password, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForgotPasswordBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // id is assigned before each lookup, so on a break it names the missing child.
    missingId: {
      id = R.id.chooseForgotPasswordType;
      LinearLayout chooseForgotPasswordType = ViewBindings.findChildViewById(rootView, id);
      if (chooseForgotPasswordType == null) {
        break missingId;
      }

      id = R.id.editTextResetEmail;
      EditText editTextResetEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextResetEmail == null) {
        break missingId;
      }

      id = R.id.forgotPasswordContainer;
      LinearLayout forgotPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordContainer == null) {
        break missingId;
      }

      // Field names are camel-cased from the ids, so a missing close icon is reported under
      // iv_close, not ivClose.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.reset_password_container;
      LinearLayout resetPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordContainer == null) {
        break missingId;
      }

      // This cast sits between lookups: a missing child among the first five is reported before
      // the root's type is checked, while one among the last five is found only after a
      // non-ScrollView root would already have thrown ClassCastException.
      ScrollView svForgotPasswordParent = (ScrollView) rootView;

      id = R.id.textViewResetPassword;
      TextView textViewResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewResetPassword == null) {
        break missingId;
      }

      id = R.id.tv_elsewhere;
      TextView tvElsewhere = ViewBindings.findChildViewById(rootView, id);
      if (tvElsewhere == null) {
        break missingId;
      }

      id = R.id.tv_inThisApp;
      TextView tvInThisApp = ViewBindings.findChildViewById(rootView, id);
      if (tvInThisApp == null) {
        break missingId;
      }

      id = R.id.txt_reset_header;
      TextView txtResetHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtResetHeader == null) {
        break missingId;
      }

      id = R.id.txt_reset_header_choose;
      TextView txtResetHeaderChoose = ViewBindings.findChildViewById(rootView, id);
      if (txtResetHeaderChoose == null) {
        break missingId;
      }

      return new LayoutForgotPasswordBinding((ScrollView) rootView, chooseForgotPasswordType,
          editTextResetEmail, forgotPasswordContainer, ivClose, resetPasswordContainer,
          svForgotPasswordParent, textViewResetPassword, tvElsewhere, tvInThisApp, txtResetHeader,
          txtResetHeaderChoose);
    }
    // E.g. if tv_inThisApp is absent, id stays R.id.tv_inThisApp and the message ends with its
    // resource name, which ends in id/tv_inThisApp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
