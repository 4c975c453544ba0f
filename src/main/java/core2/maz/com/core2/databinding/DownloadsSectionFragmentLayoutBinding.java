/*
 * Binds downloads_section_fragment_layout, a ConstraintLayout root with a swipe-refresh container,
 * a RecyclerView, a fragment container, an empty-downloads layout, a download icon and two no-item
 * texts. inflate builds the tree and bind resolves the seven children by id. The binding is
 * constructed only when all exist; otherwise bind throws NullPointerException for the first absent
 * one. The root doubles as clParentLayout.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;
import core2.maz.com.core2.features.feedrefresh.MazSwipeRefreshLayout;

public final class DownloadsSectionFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParentLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final LinearLayout llEmptyDownloads;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MazSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textNoItemBody;

  @NonNull
  public final TextView textNoItemTitle;

  /**
   * The two TextView parameters textNoItemBody and textNoItemTitle sit side by side, so swapping
   * them in the bind call compiles but binds each field to the other view. Keep the order in step
   * with bind.
   */
  private DownloadsSectionFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParentLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView ivDownload, @NonNull LinearLayout llEmptyDownloads,
      @NonNull RecyclerView recyclerView, @NonNull MazSwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textNoItemBody, @NonNull TextView textNoItemTitle) {
    this.rootView = rootView;
    this.clParentLayout = clParentLayout;
    this.fragmentContainer = fragmentContainer;
    this.ivDownload = ivDownload;
    this.llEmptyDownloads = llEmptyDownloads;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textNoItemBody = textNoItemBody;
    this.textNoItemTitle = textNoItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadsSectionFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadsSectionFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps root as the new ConstraintLayout.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.downloads_section_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadsSectionFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another class fails with ClassCastException
      // ahead of any missing-id error. clParentLayout and getRoot are the same object.
      ConstraintLayout clParentLayout = (ConstraintLayout) rootView;

      // The layout id is fragment_container while the field is fragmentContainer, so search the
      // layout by the id.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.llEmptyDownloads;
      LinearLayout llEmptyDownloads = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyDownloads == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // A view with this id but another class throws ClassCastException on this assignment rather
      // than the missing-view error.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      MazSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textNoItemBody;
      TextView textNoItemBody = ViewBindings.findChildViewById(rootView, id);
      if (textNoItemBody == null) {
        break missingId;
      }

      // This is the last lookup; with only this view absent, the message names textNoItemTitle
      // after all six earlier views were found.
      id = R.id.textNoItemTitle;
      TextView textNoItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textNoItemTitle == null) {
        break missingId;
      }

      return new DownloadsSectionFragmentLayoutBinding((ConstraintLayout) rootView, clParentLayout,
          fragmentContainer, ivDownload, llEmptyDownloads, recyclerView, swipeRefreshLayout,
          textNoItemBody, textNoItemTitle);
    }
    // getResourceName expands the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
