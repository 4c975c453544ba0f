/*
 * Binds the help4_layout view tree: a LinearLayout root with four required TextViews, head1,
 * head2, head3 and startText. Inflation passes the root to bind, which looks the four ids up in
 * that order and records the id before each lookup. It either builds the binding from all four or
 * throws naming the first one that is missing.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class Help4LayoutBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView head1;

  @NonNull public final TextView head2;

  @NonNull public final TextView head3;

  @NonNull public final TextView startText;

  /**
   * Only bind calls this. The four TextView parameters share one type, so their order must match
   * the call in bind or the wrong view lands in each field.
   */
  private Help4LayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView head1,
      @NonNull TextView head2, @NonNull TextView head3, @NonNull TextView startText) {
    this.rootView = rootView;
    this.head1 = head1;
    this.head2 = head2;
    this.head3 = head3;
    this.startText = startText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Help4LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Help4LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help4_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Help4LayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Example: if head1 and head2 exist but head3 does not, the break leaves id at R.id.head3 and
    // startText is never looked up.
    missingId: {
      id = R.id.head1;
      TextView head1 = ViewBindings.findChildViewById(rootView, id);
      if (head1 == null) {
        break missingId;
      }

      id = R.id.head2;
      TextView head2 = ViewBindings.findChildViewById(rootView, id);
      if (head2 == null) {
        break missingId;
      }

      id = R.id.head3;
      TextView head3 = ViewBindings.findChildViewById(rootView, id);
      if (head3 == null) {
        break missingId;
      }

      id = R.id.startText;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      return new Help4LayoutBinding((LinearLayout) rootView, head1, head2, head3, startText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
