/*
 * Gives typed access to the podcast header layout under a ConstraintLayout root: an image, title,
 * subtitle, subscribe and unsubscribe texts, and a bottom view. One field, headerPodcast, is the
 * root itself rather than a child, so bind takes it straight from rootView and looks up only the
 * six remaining ids. Any missing id stops binding with an exception that names it.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;

public final class LayoutPodcastHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, so getRoot and this field return one reference.
   */
  @NonNull
  public final ConstraintLayout headerPodcast;

  @NonNull
  public final MazImageView ivHeader;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnsubscribe;

  @NonNull
  public final View viewBottomHeader;

  private LayoutPodcastHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerPodcast, @NonNull MazImageView ivHeader,
      @NonNull TextView tvSubTitle, @NonNull TextView tvSubscribe, @NonNull TextView tvTitle,
      @NonNull TextView tvUnsubscribe, @NonNull View viewBottomHeader) {
    this.rootView = rootView;
    this.headerPodcast = headerPodcast;
    this.ivHeader = ivHeader;
    this.tvSubTitle = tvSubTitle;
    this.tvSubscribe = tvSubscribe;
    this.tvTitle = tvTitle;
    this.tvUnsubscribe = tvUnsubscribe;
    this.viewBottomHeader = viewBottomHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPodcastHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPodcastHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand when requested; a null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.layout_podcast_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPodcastHeaderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    missingId: {
      // Cast directly without a lookup, so it can never reach the missing-id throw; a root of
      // another type fails here with ClassCastException.
      ConstraintLayout headerPodcast = (ConstraintLayout) rootView;

      // id is first assigned here, so every break below leaves it set. Lookups run top to bottom,
      // and the first missing id is the one reported.
      id = R.id.ivHeader;
      MazImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvSubscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnsubscribe;
      TextView tvUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvUnsubscribe == null) {
        break missingId;
      }

      id = R.id.viewBottomHeader;
      View viewBottomHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomHeader == null) {
        break missingId;
      }

      // rootView and headerPodcast are passed as the same reference, once per constructor
      // parameter.
      return new LayoutPodcastHeaderBinding((ConstraintLayout) rootView, headerPodcast, ivHeader,
          tvSubTitle, tvSubscribe, tvTitle, tvUnsubscribe, viewBottomHeader);
    }
    // For example, a layout without tvSubscribe gives a message ending in id/tvSubscribe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
