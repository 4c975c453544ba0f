/*
 * Wraps the header layout, a LinearLayout root with one LetterSpacingTextView, textViewHeader.
 * inflate builds the view tree from the layout and hands it to bind, which looks the text view up
 * by ID and throws naming the ID if it is absent.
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

public final class BbHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LetterSpacingTextView, so the view under this ID in the layout must be that class or
   * a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final LetterSpacingTextView textViewHeader;

  private BbHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LetterSpacingTextView textViewHeader) {
    this.rootView = rootView;
    this.textViewHeader = textViewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bb_header_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null; the root is
      // added before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbHeaderLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.textViewHeader;
      LetterSpacingTextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      return new BbHeaderLayoutBinding((LinearLayout) rootView, textViewHeader);
    }
    // id can only be R.id.textViewHeader here, since that is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
