/*
 * Wraps the big-card text-only layout: a CardView root holding a progress bar and a title. inflate
 * builds the tree and passes it to bind, which finds both children by ID, rememberSpot first, and
 * throws naming the first one missing. The root also fills cvRootContainer, so that field and
 * getRoot() return the same CardView.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class BigCardsTextOnlyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvRootContainer;

  @NonNull
  public final ProgressBar rememberSpot;

  @NonNull
  public final TextView tvTitle;

  private BigCardsTextOnlyBinding(@NonNull CardView rootView, @NonNull CardView cvRootContainer,
      @NonNull ProgressBar rememberSpot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvRootContainer = cvRootContainer;
    this.rememberSpot = rememberSpot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BigCardsTextOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigCardsTextOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.big_cards_text_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigCardsTextOnlyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The root is cast before the lookups; a root that is not a CardView throws
      // ClassCastException before any ID is checked.
      CardView cvRootContainer = (CardView) rootView;

      id = R.id.rememberSpot;
      ProgressBar rememberSpot = ViewBindings.findChildViewById(rootView, id);
      if (rememberSpot == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; both casts yield the one object.
      return new BigCardsTextOnlyBinding((CardView) rootView, cvRootContainer, rememberSpot,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
