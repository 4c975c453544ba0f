/*
 * Wraps the customfeed_layout_listview view tree and gives typed access to its root LinearLayout
 * and its header text view. Both inflate overloads build the tree and pass it to bind, which looks
 * up the header by ID and then either returns the wrapper or throws naming the missing ID.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;
import core2.maz.com.core2.utills.customviews.LetterSpacingTextView;

public final class CustomfeedLayoutListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root cast to LinearLayout for
   * both fields, so no child search happens for it.
   */
  @NonNull
  public final LinearLayout linLayCustom;

  @NonNull
  public final LetterSpacingTextView textViewHeader;

  private CustomfeedLayoutListviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linLayCustom, @NonNull LetterSpacingTextView textViewHeader) {
    this.rootView = rootView;
    this.linLayCustom = linLayCustom;
    this.textViewHeader = textViewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomfeedLayoutListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false, so the parent only supplies layout
   * params, and the root is added afterwards only when asked. parent must be non-null whenever
   * attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static CustomfeedLayoutListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customfeed_layout_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomfeedLayoutListviewBinding bind(@NonNull View rootView) {
    // A missing child view is reported by its resource name.
    LinearLayout linLayCustom = (LinearLayout) rootView;

    int id;
    // Leaving this labeled block by break skips the return and reaches the throw with id already
    // set; returning from inside it is the only way to succeed.
    missingId: {
      // The generic result is cast to LetterSpacingTextView, so a view with this ID but of another
      // type fails with ClassCastException rather than returning null.
      LetterSpacingTextView textViewHeader = ViewBindings.findChildViewById(rootView, R.id.textViewHeader);
      if (textViewHeader == null) {
        id = R.id.textViewHeader;
        break missingId;
      }

      return new CustomfeedLayoutListviewBinding((LinearLayout) rootView, linLayCustom,
          textViewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
