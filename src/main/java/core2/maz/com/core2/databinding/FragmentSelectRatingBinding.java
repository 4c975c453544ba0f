/*
 * Binds the fragment_select_rating layout to four typed view fields: a button, a progress bar, a
 * RecyclerView and a heading text. Both inflate overloads inflate the layout and pass the root to
 * bind. bind checks the four ids in field order and throws on the first absent one, so a
 * constructed object never holds a null field. The root must be a ConstraintLayout, which getRoot
 * returns.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class FragmentSelectRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSelectRating;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvVideoRatings;

  @NonNull
  public final AppCompatTextView textViewHeading;

  /**
   * Private, so instances only come from bind after each view has been found.
   */
  private FragmentSelectRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSelectRating, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvVideoRatings, @NonNull AppCompatTextView textViewHeading) {
    this.rootView = rootView;
    this.buttonSelectRating = buttonSelectRating;
    this.progressBar = progressBar;
    this.rvVideoRatings = rvVideoRatings;
    this.textViewHeading = textViewHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching is the separate addView step, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_select_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectRatingBinding bind(@NonNull View rootView) {
    // Exits the labeled block with the id of the first missing view.
    int id;
    // With buttonSelectRating and progressBar present but rvVideoRatings absent, the first two
    // lookups pass and id becomes R.id.rvVideoRatings before the break fires, so the message below
    // names rvVideoRatings. textViewHeading is then never looked up.
    missingId: {
      id = R.id.buttonSelectRating;
      AppCompatButton buttonSelectRating = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectRating == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvVideoRatings;
      RecyclerView rvVideoRatings = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoRatings == null) {
        break missingId;
      }

      id = R.id.textViewHeading;
      AppCompatTextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeading == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here, even after all four lookups succeed.
      return new FragmentSelectRatingBinding((ConstraintLayout) rootView, buttonSelectRating,
          progressBar, rvVideoRatings, textViewHeading);
    }
    // Resolves the failing id to its resource name for the message; the thrown type is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
