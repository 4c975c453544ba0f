/*
 * Binds the help2_layout view tree, a LinearLayout root with a required LetterSpacingTextView
 * mainText2 and a required ImageView page2Image. Inflating builds the tree and passes its root to
 * bind. Bind looks up both ids in order and throws, naming the first missing one, before any
 * binding is made.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;
import core2.maz.com.core2.utills.customviews.LetterSpacingTextView;

public final class Help2LayoutBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final LetterSpacingTextView mainText2;

  @NonNull public final ImageView page2Image;

  /**
   * The constructor is private, so bind is the only way to get an instance with both references
   * set.
   */
  private Help2LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LetterSpacingTextView mainText2, @NonNull ImageView page2Image) {
    this.rootView = rootView;
    this.mainText2 = mainText2;
    this.page2Image = page2Image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Help2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Help2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help2_layout, parent, false);
    // Attaching happens after inflation and before bind, so if bind then throws, the inflated view
    // remains in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Help2LayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // id is set before each lookup so that a break leaves it on the view that was not found. If
    // page2Image is missing, id is R.id.page2Image.
    missingId: {
      id = R.id.mainText2;
      LetterSpacingTextView mainText2 = ViewBindings.findChildViewById(rootView, id);
      if (mainText2 == null) {
        break missingId;
      }

      id = R.id.page2Image;
      ImageView page2Image = ViewBindings.findChildViewById(rootView, id);
      if (page2Image == null) {
        break missingId;
      }

      return new Help2LayoutBinding((LinearLayout) rootView, mainText2, page2Image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
