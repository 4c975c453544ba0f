/*
 * Holds typed references to the root ConstraintLayout and fourteen child views of the
 * item_epg_program layout, so callers can reach each view without repeated lookups. Both inflate
 * overloads build the view tree from that layout and hand it to bind. bind finds every child by ID
 * in a fixed order and only then calls the private constructor, and it also accepts a tree
 * inflated elsewhere. An instance exists only when all fourteen children are present and the root
 * is a ConstraintLayout; otherwise bind throws.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class ItemEpgProgramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by an ID search under the root, unlike rootView, which is the view passed to bind
   * itself.
   */
  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final AppCompatTextView textViewDescription;

  @NonNull
  public final AppCompatTextView textViewDuration;

  @NonNull
  public final AppCompatTextView textViewEpgTime;

  @NonNull
  public final AppCompatTextView textViewEpisode;

  @NonNull
  public final AppCompatTextView textViewGenre;

  @NonNull
  public final AppCompatTextView textViewPipe;

  @NonNull
  public final AppCompatTextView textViewPipeGenre;

  @NonNull
  public final AppCompatTextView textViewPipeRating;

  @NonNull
  public final AppCompatTextView textViewPipeYear;

  @NonNull
  public final AppCompatTextView textViewRating;

  @NonNull
  public final AppCompatTextView textViewSubText;

  @NonNull
  public final AppCompatTextView textViewTitle;

  @NonNull
  public final AppCompatTextView textViewYear;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemEpgProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraint, @NonNull AppCompatTextView textViewDescription,
      @NonNull AppCompatTextView textViewDuration, @NonNull AppCompatTextView textViewEpgTime,
      @NonNull AppCompatTextView textViewEpisode, @NonNull AppCompatTextView textViewGenre,
      @NonNull AppCompatTextView textViewPipe, @NonNull AppCompatTextView textViewPipeGenre,
      @NonNull AppCompatTextView textViewPipeRating, @NonNull AppCompatTextView textViewPipeYear,
      @NonNull AppCompatTextView textViewRating, @NonNull AppCompatTextView textViewSubText,
      @NonNull AppCompatTextView textViewTitle, @NonNull AppCompatTextView textViewYear) {
    this.rootView = rootView;
    this.constraint = constraint;
    this.textViewDescription = textViewDescription;
    this.textViewDuration = textViewDuration;
    this.textViewEpgTime = textViewEpgTime;
    this.textViewEpisode = textViewEpisode;
    this.textViewGenre = textViewGenre;
    this.textViewPipe = textViewPipe;
    this.textViewPipeGenre = textViewPipeGenre;
    this.textViewPipeRating = textViewPipeRating;
    this.textViewPipeYear = textViewPipeYear;
    this.textViewRating = textViewRating;
    this.textViewSubText = textViewSubText;
    this.textViewTitle = textViewTitle;
    this.textViewYear = textViewYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call, since it is fixed at construction.
    return rootView;
  }

  @NonNull
  public static ItemEpgProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpgProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout parameters are generated for it, but attachment is
    // false. With attachment on, the inflater would return the parent instead of the item root, so
    // any attaching is done below with addView.
    View root = inflater.inflate(R.layout.item_epg_program, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    // If a child is missing, bind throws here after any attachment has already happened.
    return bind(root);
  }

  @NonNull
  public static ItemEpgProgramBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and its ID is reported.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, so the code after the block reports exactly that view. Lookups run in declaration
    // order, so only the first missing view is reported. For example, if textViewGenre is absent,
    // the first five lookups succeed, id is R.id.textViewGenre, and the message names that
    // resource.
    missingId: {
      id = R.id.constraint;
      ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
      if (constraint == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      AppCompatTextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewDuration;
      AppCompatTextView textViewDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.textViewEpgTime;
      AppCompatTextView textViewEpgTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewEpgTime == null) {
        break missingId;
      }

      id = R.id.textViewEpisode;
      AppCompatTextView textViewEpisode = ViewBindings.findChildViewById(rootView, id);
      if (textViewEpisode == null) {
        break missingId;
      }

      id = R.id.textViewGenre;
      AppCompatTextView textViewGenre = ViewBindings.findChildViewById(rootView, id);
      if (textViewGenre == null) {
        break missingId;
      }

      id = R.id.textViewPipe;
      AppCompatTextView textViewPipe = ViewBindings.findChildViewById(rootView, id);
      if (textViewPipe == null) {
        break missingId;
      }

      id = R.id.textViewPipeGenre;
      AppCompatTextView textViewPipeGenre = ViewBindings.findChildViewById(rootView, id);
      if (textViewPipeGenre == null) {
        break missingId;
      }

      id = R.id.textViewPipeRating;
      AppCompatTextView textViewPipeRating = ViewBindings.findChildViewById(rootView, id);
      if (textViewPipeRating == null) {
        break missingId;
      }

      id = R.id.textViewPipeYear;
      AppCompatTextView textViewPipeYear = ViewBindings.findChildViewById(rootView, id);
      if (textViewPipeYear == null) {
        break missingId;
      }

      id = R.id.textViewRating;
      AppCompatTextView textViewRating = ViewBindings.findChildViewById(rootView, id);
      if (textViewRating == null) {
        break missingId;
      }

      id = R.id.textViewSubText;
      AppCompatTextView textViewSubText = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubText == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewYear;
      AppCompatTextView textViewYear = ViewBindings.findChildViewById(rootView, id);
      if (textViewYear == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemEpgProgramBinding((ConstraintLayout) rootView, constraint,
          textViewDescription, textViewDuration, textViewEpgTime, textViewEpisode, textViewGenre,
          textViewPipe, textViewPipeGenre, textViewPipeRating, textViewPipeYear, textViewRating,
          textViewSubText, textViewTitle, textViewYear);
    }
    // Turns the failing numeric ID into its resource name for the message; this line is reached
    // only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is signalled by an exception, never by a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
