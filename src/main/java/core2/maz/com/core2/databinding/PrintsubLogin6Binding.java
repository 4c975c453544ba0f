/*
 * Wraps the printsub_login6 layout, a LinearLayout root with email and password6 EditTexts and an
 * included header, and exposes them as final fields. bind looks up email, password6 and the header
 * in that order and constructs the object only when all three are found. If one is missing, it
 * throws a NullPointerException naming the first id not found. The root appears twice: as rootView
 * behind getRoot and as linLayPrintSub6.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class PrintsubLogin6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText email;

  @NonNull
  public final LinearLayout linLayPrintSub6;

  @NonNull
  public final EditText password6;

  @NonNull
  public final HeaderPrintSubBinding relPrintSubHeader;

  private PrintsubLogin6Binding(@NonNull LinearLayout rootView, @NonNull EditText email,
      @NonNull LinearLayout linLayPrintSub6, @NonNull EditText password6,
      @NonNull HeaderPrintSubBinding relPrintSubHeader) {
    this.rootView = rootView;
    this.email = email;
    this.linLayPrintSub6 = linLayPrintSub6;
    this.password6 = password6;
    this.relPrintSubHeader = relPrintSubHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintsubLogin6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintsubLogin6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent given here only supplies layout params; attaching is done by addView, and only
    // when requested.
    View root = inflater.inflate(R.layout.printsub_login6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintsubLogin6Binding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // A cast of the root, not a lookup, so linLayPrintSub6 and rootView are one object; it runs
      // after the email lookup, so a missing email is reported before a wrong root type.
      LinearLayout linLayPrintSub6 = (LinearLayout) rootView;

      id = R.id.password6;
      EditText password6 = ViewBindings.findChildViewById(rootView, id);
      if (password6 == null) {
        break missingId;
      }

      id = R.id.rel_print_sub_header;
      View relPrintSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (relPrintSubHeader == null) {
        break missingId;
      }
      // Nested binding for the header; its children are reached through relPrintSubHeader.
      HeaderPrintSubBinding binding_relPrintSubHeader = HeaderPrintSubBinding.bind(relPrintSubHeader);

      return new PrintsubLogin6Binding((LinearLayout) rootView, email, linLayPrintSub6, password6,
          binding_relPrintSubHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
