/*
 * Wraps the printsub_login5 layout, a LinearLayout root holding user and password EditTexts and an
 * included header, and exposes them as final fields. The inflate overloads build the tree and pass
 * it to bind. bind checks the password, header and user ids in that order and builds the object
 * only when all are present; otherwise it throws a NullPointerException naming the first missing
 * id. The root is stored both as rootView and as linLayPrintSub5.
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

public final class PrintsubLogin5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linLayPrintSub5;

  @NonNull
  public final EditText password;

  @NonNull
  public final HeaderPrintSubBinding relPrintSubHeader;

  @NonNull
  public final EditText user;

  private PrintsubLogin5Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linLayPrintSub5, @NonNull EditText password,
      @NonNull HeaderPrintSubBinding relPrintSubHeader, @NonNull EditText user) {
    this.rootView = rootView;
    this.linLayPrintSub5 = linLayPrintSub5;
    this.password = password;
    this.relPrintSubHeader = relPrintSubHeader;
    this.user = user;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintsubLogin5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintsubLogin5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a false flag the inflater returns the inflated root itself; a true flag then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.printsub_login5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintsubLogin5Binding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      // Taken from the root by cast rather than by lookup, so it is the same object as rootView; a
      // root that is not a LinearLayout throws a ClassCastException before any lookup runs.
      LinearLayout linLayPrintSub5 = (LinearLayout) rootView;

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.rel_print_sub_header;
      View relPrintSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (relPrintSubHeader == null) {
        break missingId;
      }
      // The header view is wrapped in its own binding, so callers reach its children through
      // relPrintSubHeader.
      HeaderPrintSubBinding binding_relPrintSubHeader = HeaderPrintSubBinding.bind(relPrintSubHeader);

      id = R.id.user;
      EditText user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      return new PrintsubLogin5Binding((LinearLayout) rootView, linLayPrintSub5, password,
          binding_relPrintSubHeader, user);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
