/*
 * Holds the views of a podcast detail layout rooted at a ScrollView: a CustomPodCastDetailHeader
 * and three text views. inflate inflates the layout unattached, optionally adds it to a parent and
 * passes it to bind, which finds the four children by id, or, if one is missing, throws naming the
 * first such id; the root is exposed both by getRoot and as scrollView.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;
import core2.maz.com.core2.ui.themes.podcast.CustomPodCastDetailHeader;

public final class LayoutPodcastDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A CustomPodCastDetailHeader is required here; a view of another class under this id makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final CustomPodCastDetailHeader customPodCastDetailHeader;

  /**
   * Same object as rootView, taken by cast rather than by id.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvDetailDate;

  @NonNull
  public final TextView tvDetailSummary;

  @NonNull
  public final TextView tvDetailTitle;

  private LayoutPodcastDetailFragmentBinding(@NonNull ScrollView rootView,
      @NonNull CustomPodCastDetailHeader customPodCastDetailHeader, @NonNull ScrollView scrollView,
      @NonNull TextView tvDetailDate, @NonNull TextView tvDetailSummary,
      @NonNull TextView tvDetailTitle) {
    this.rootView = rootView;
    this.customPodCastDetailHeader = customPodCastDetailHeader;
    this.scrollView = scrollView;
    this.tvDetailDate = tvDetailDate;
    this.tvDetailSummary = tvDetailSummary;
    this.tvDetailTitle = tvDetailTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPodcastDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPodcastDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the ScrollView itself, not parent.
    View root = inflater.inflate(R.layout.layout_podcast_detail_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPodcastDetailFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // id is set before each lookup so a break leaves it naming the missing child.
    missingId: {
      id = R.id.customPodCastDetailHeader;
      CustomPodCastDetailHeader customPodCastDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (customPodCastDetailHeader == null) {
        break missingId;
      }

      // Cast after the header lookup: a missing header is reported before a non-ScrollView root
      // throws ClassCastException.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tvDetailDate;
      TextView tvDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDate == null) {
        break missingId;
      }

      id = R.id.tvDetailSummary;
      TextView tvDetailSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSummary == null) {
        break missingId;
      }

      id = R.id.tvDetailTitle;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      return new LayoutPodcastDetailFragmentBinding((ScrollView) rootView, customPodCastDetailHeader,
          scrollView, tvDetailDate, tvDetailSummary, tvDetailTitle);
    }
    // E.g. with only tvDetailSummary absent, the header and date checks pass, id is
    // R.id.tvDetailSummary, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
