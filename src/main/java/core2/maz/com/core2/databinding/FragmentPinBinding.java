/*
 * Holds typed references to the fragment_pin layout's views: a Barrier, two AppCompatButtons, an
 * OtpTextView, an inner ConstraintLayout, a ProgressBar and three AppCompatTextViews. inflate
 * creates the tree and passes the root to bind. bind checks nine ids in turn and leaves the
 * labelled block at the first one not found, so the exception names exactly that id. The root
 * ConstraintLayout is reachable only through getRoot, while parentalLayout is a separate child.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;
import core2.maz.com.core2.features.parentallock.otpedittext.OtpTextView;

/**
 * To access any view from binding class, use binding.<viewID> format
 */

public final class FragmentPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final AppCompatButton buttonYes;

  /**
   * Typed as OtpTextView, so a view of another class under R.id.otpView fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final OtpTextView otpView;

  @NonNull
  public final ConstraintLayout parentalLayout;

  /**
   * Looked up under R.id.progress_bar.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView textViewCodeNotMatched;

  @NonNull
  public final AppCompatTextView textViewDescription;

  @NonNull
  public final AppCompatTextView textViewHeading;

  private FragmentPinBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier1,
      @NonNull AppCompatButton buttonCancel, @NonNull AppCompatButton buttonYes,
      @NonNull OtpTextView otpView, @NonNull ConstraintLayout parentalLayout,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView textViewCodeNotMatched,
      @NonNull AppCompatTextView textViewDescription, @NonNull AppCompatTextView textViewHeading) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.buttonCancel = buttonCancel;
    this.buttonYes = buttonYes;
    this.otpView = otpView;
    this.parentalLayout = parentalLayout;
    this.progressBar = progressBar;
    this.textViewCodeNotMatched = textViewCodeNotMatched;
    this.textViewDescription = textViewDescription;
    this.textViewHeading = textViewHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view, not the parent, is what reaches bind, because attachToRoot is false. The
    // optional addView attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one ends in the exception below.
    int id;
    missingId: {
      // The nine lookups follow declaration order, and each one reassigns id first so the failure
      // point is kept.
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      AppCompatButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonYes;
      AppCompatButton buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.otpView;
      OtpTextView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.parentalLayout;
      ConstraintLayout parentalLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentalLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textViewCodeNotMatched;
      AppCompatTextView textViewCodeNotMatched = ViewBindings.findChildViewById(rootView, id);
      if (textViewCodeNotMatched == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      AppCompatTextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewHeading;
      AppCompatTextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeading == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine lookups succeed. A root of
      // another type therefore fails here with ClassCastException.
      return new FragmentPinBinding((ConstraintLayout) rootView, barrier1, buttonCancel, buttonYes,
          otpView, parentalLayout, progressBar, textViewCodeNotMatched, textViewDescription,
          textViewHeading);
    }
    // If otpView is missing, the block exits before parentalLayout and the later ids are checked.
    // The message names R.id.otpView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
