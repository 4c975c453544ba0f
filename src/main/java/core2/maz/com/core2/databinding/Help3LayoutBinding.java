/*
 * Binds the help3_layout view tree, a LinearLayout root with a required LetterSpacingTextView
 * mainText3 and a required ImageView page3Image. The inflate overloads share one path: inflate
 * from R.layout.help3_layout, optionally add the root to the parent, then bind. Bind finds both
 * children or throws naming the first absent id.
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

public final class Help3LayoutBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final LetterSpacingTextView mainText3;

  @NonNull public final ImageView page3Image;

  private Help3LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LetterSpacingTextView mainText3, @NonNull ImageView page3Image) {
    this.rootView = rootView;
    this.mainText3 = mainText3;
    this.page3Image = page3Image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Help3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so nothing is attached and the root gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Help3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help3_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Help3LayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // A missing mainText3 breaks with id still R.id.mainText3. In that case page3Image is not
    // checked and only mainText3 is reported.
    missingId: {
      id = R.id.mainText3;
      LetterSpacingTextView mainText3 = ViewBindings.findChildViewById(rootView, id);
      if (mainText3 == null) {
        break missingId;
      }

      id = R.id.page3Image;
      ImageView page3Image = ViewBindings.findChildViewById(rootView, id);
      if (page3Image == null) {
        break missingId;
      }

      return new Help3LayoutBinding((LinearLayout) rootView, mainText3, page3Image);
    }
    // getResourceName converts the stored numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
