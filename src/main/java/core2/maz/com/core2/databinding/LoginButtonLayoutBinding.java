/*
 * Wraps the login_button_layout layout, a LinearLayout holding a single button with id
 * button_subscriber_login. Both inflate methods end in bind, which returns a binding only when
 * that button is found and otherwise throws naming its id.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class LoginButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSubscriberLogin;

  private LoginButtonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSubscriberLogin) {
    this.rootView = rootView;
    this.buttonSubscriberLogin = buttonSubscriberLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the view is added to parent afterwards only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.login_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginButtonLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_subscriber_login;
      Button buttonSubscriberLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubscriberLogin == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view with another top type throws
      // ClassCastException.
      return new LoginButtonLayoutBinding((LinearLayout) rootView, buttonSubscriberLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
