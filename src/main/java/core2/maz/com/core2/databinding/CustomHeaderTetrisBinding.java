/*
 * Binds custom_header_tetris, a LinearLayout root holding a LetterSpacingTextView header and a
 * plain View named viewTop. The inflate overloads produce the tree and pass it to bind. bind
 * resolves tvHeader and then viewTop, and throws a NullPointerException naming the first of them
 * that is absent.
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

public final class CustomHeaderTetrisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LetterSpacingTextView tvHeader;

  /**
   * Typed as plain View, so any kind of view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewTop;

  private CustomHeaderTetrisBinding(@NonNull LinearLayout rootView,
      @NonNull LetterSpacingTextView tvHeader, @NonNull View viewTop) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomHeaderTetrisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomHeaderTetrisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated LinearLayout. Attaching is done separately below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_header_tetris, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomHeaderTetrisBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.tvHeader;
      LetterSpacingTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new CustomHeaderTetrisBinding((LinearLayout) rootView, tvHeader, viewTop);
    }
    // If tvHeader is missing, viewTop is never looked up, and the name reported is that of
    // R.id.tvHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
