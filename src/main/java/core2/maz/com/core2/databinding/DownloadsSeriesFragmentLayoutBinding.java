/*
 * Binds downloads_series_fragment_layout, a ConstraintLayout root holding a single RecyclerView,
 * rvSeasonEpisodes. bind casts the root, which also serves as clParentLayout, then looks up the
 * list by id and throws NullPointerException naming it when absent.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class DownloadsSeriesFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParentLayout;

  @NonNull
  public final RecyclerView rvSeasonEpisodes;

  private DownloadsSeriesFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParentLayout, @NonNull RecyclerView rvSeasonEpisodes) {
    this.rootView = rootView;
    this.clParentLayout = clParentLayout;
    this.rvSeasonEpisodes = rvSeasonEpisodes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadsSeriesFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadsSeriesFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root stays the inflated view because attaching is done separately. parent supplies layout
    // params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.downloads_series_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadsSeriesFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A non-ConstraintLayout root throws ClassCastException here, before the list lookup.
      ConstraintLayout clParentLayout = (ConstraintLayout) rootView;

      // There is only one lookup, so reaching the failure path always means rvSeasonEpisodes was
      // absent.
      id = R.id.rvSeasonEpisodes;
      RecyclerView rvSeasonEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rvSeasonEpisodes == null) {
        break missingId;
      }

      return new DownloadsSeriesFragmentLayoutBinding((ConstraintLayout) rootView, clParentLayout,
          rvSeasonEpisodes);
    }
    // The message ends with the full resource name of the rvSeasonEpisodes id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
