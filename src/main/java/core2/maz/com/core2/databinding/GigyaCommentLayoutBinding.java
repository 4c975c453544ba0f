/*
 * Binds the gigya_comment_layout layout to a holder exposing its RelativeLayout root and one
 * LinearLayout child, commentsContainer. Both inflate methods route through bind, which performs
 * the single lookup and then either builds the holder or throws with the missing id's resource
 * name.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class GigyaCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout commentsContainer;

  private GigyaCommentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout commentsContainer) {
    this.rootView = rootView;
    this.commentsContainer = commentsContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GigyaCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GigyaCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater, so root stays the inflated RelativeLayout that
    // bind expects; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.gigya_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GigyaCommentLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.comments_container;
      LinearLayout commentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentsContainer == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root of the passed tree is not a
      // RelativeLayout, even when commentsContainer was found.
      return new GigyaCommentLayoutBinding((RelativeLayout) rootView, commentsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
