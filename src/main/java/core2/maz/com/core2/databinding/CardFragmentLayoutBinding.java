/*
 * Binds card_fragment_layout, whose LinearLayout root holds a single required FrameLayout
 * container. Both inflate methods build the view tree and hand it to bind. bind looks the
 * container up and either returns the binding or throws a NullPointerException naming the
 * container's resource.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class CardFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cardFragContainer;

  private CardFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cardFragContainer) {
    this.rootView = rootView;
    this.cardFragContainer = cardFragContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching is done below, so the same path serves
    // both attach choices.
    View root = inflater.inflate(R.layout.card_fragment_layout, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.card_fragContainer;
      FrameLayout cardFragContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardFragContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of any other type fails with
      // ClassCastException even when the container was found.
      return new CardFragmentLayoutBinding((LinearLayout) rootView, cardFragContainer);
    }
    // bind makes only one lookup, so reaching this line always means card_fragContainer was not
    // found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
