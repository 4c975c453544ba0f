/*
 * Binds the help1_layout view tree: a LinearLayout root holding a LetterSpacingTextView, an
 * ImageView and a TextView, all required. Both inflate methods build the tree and pass its root to
 * bind. Bind checks the three ids in order and hands the found views to the private constructor.
 * The first view that is missing aborts the bind with an exception naming it.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;
import core2.maz.com.core2.utills.customviews.LetterSpacingTextView;

public final class Help1LayoutBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final LetterSpacingTextView mainText;

  @NonNull public final ImageView page1Logo;

  @NonNull public final TextView welcomeText;

  private Help1LayoutBinding(@NonNull LinearLayout rootView, @NonNull LetterSpacingTextView mainText,
      @NonNull ImageView page1Logo, @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.mainText = mainText;
    this.page1Logo = page1Logo;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Help1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Help1LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help1_layout, parent, false);
    if (attachToParent) {
      // parent is used directly here, so it must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Help1LayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Example: with mainText and page1Logo present but welcomeText absent, the third check breaks
    // with id equal to R.id.welcomeText, and that name appears in the message.
    missingId: {
      id = R.id.mainText;
      LetterSpacingTextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.page1Logo;
      ImageView page1Logo = ViewBindings.findChildViewById(rootView, id);
      if (page1Logo == null) {
        break missingId;
      }

      id = R.id.welcomeText;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout.
      return new Help1LayoutBinding((LinearLayout) rootView, mainText, page1Logo, welcomeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
