/*
 * Holds typed references to the views of the fragment_parental layout: two Barriers, three
 * AppCompatButtons, an inner ConstraintLayout, a ProgressBar and three AppCompatTextViews. inflate
 * creates the tree and hands its root to bind. bind looks up each child by id in declaration
 * order, breaks out at the first missing one, and reaches the private constructor only with a full
 * set. The root ConstraintLayout is kept both as rootView and as parentalLayoutMain, while
 * parentalLayout is a separate child found by id.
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

/**
 * To access any view from binding class, use binding.<viewID> format
 */

public final class FragmentParentalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers are ConstraintLayout helpers rather than drawn content, yet bind still requires both
   * and fails if either id is absent.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final AppCompatButton buttonChangeCode;

  @NonNull
  public final AppCompatButton buttonYes;

  /**
   * A child found under R.id.parentalLayout, distinct from the root.
   */
  @NonNull
  public final ConstraintLayout parentalLayout;

  /**
   * Same object as rootView, obtained by casting the root rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout parentalLayoutMain;

  /**
   * Bound to R.id.progress_bar.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView textViewDescription;

  @NonNull
  public final AppCompatTextView textViewError;

  @NonNull
  public final AppCompatTextView textViewHeading;

  private FragmentParentalBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier1,
      @NonNull Barrier barrier2, @NonNull AppCompatButton buttonCancel,
      @NonNull AppCompatButton buttonChangeCode, @NonNull AppCompatButton buttonYes,
      @NonNull ConstraintLayout parentalLayout, @NonNull ConstraintLayout parentalLayoutMain,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView textViewDescription,
      @NonNull AppCompatTextView textViewError, @NonNull AppCompatTextView textViewHeading) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.buttonCancel = buttonCancel;
    this.buttonChangeCode = buttonChangeCode;
    this.buttonYes = buttonYes;
    this.parentalLayout = parentalLayout;
    this.parentalLayoutMain = parentalLayoutMain;
    this.progressBar = progressBar;
    this.textViewDescription = textViewDescription;
    this.textViewError = textViewError;
    this.textViewHeading = textViewHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParentalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching yields the layout root with the parent's
    // layout params. Attachment, when asked for, is done by addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_parental, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentalBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one ends in the exception below.
    int id;
    missingId: {
      // Lookups run top to bottom, with id updated first each time, so a break carries the id that
      // failed.
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      AppCompatButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonChangeCode;
      AppCompatButton buttonChangeCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeCode == null) {
        break missingId;
      }

      id = R.id.buttonYes;
      AppCompatButton buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.parentalLayout;
      ConstraintLayout parentalLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentalLayout == null) {
        break missingId;
      }

      // Assigned by cast between the parentalLayout and progress_bar lookups. It cannot trigger
      // the break, but a non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout parentalLayoutMain = (ConstraintLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      AppCompatTextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewError;
      AppCompatTextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.textViewHeading;
      AppCompatTextView textViewHeading = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeading == null) {
        break missingId;
      }

      return new FragmentParentalBinding((ConstraintLayout) rootView, barrier1, barrier2,
          buttonCancel, buttonChangeCode, buttonYes, parentalLayout, parentalLayoutMain,
          progressBar, textViewDescription, textViewError, textViewHeading);
    }
    // For example, if barrier1 is present but barrier2 is missing, id is R.id.barrier2 here.
    // getResourceName then gives its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
