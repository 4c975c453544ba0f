/*
 * Binds carousel_fragment_layout, which holds a ViewPager2, a swipe-refresh layout, title and
 * empty-state text, several icons, a progress bar, an offline indicator and a footer under a
 * RelativeLayout root. The inflate methods create the tree and defer to bind. bind looks up twelve
 * children in order and reuses the root itself as rlAdapterParent. The first absent child ends the
 * lookup with a NullPointerException naming it; otherwise the private constructor stores all
 * thirteen public references along with the root.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import core2.maz.com.core2.R;
import core2.maz.com.core2.features.feedrefresh.MazSwipeRefreshLayout;

public final class CarouselFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final ViewPager2 carouselViewPager;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final TextView downloadingForOffline;

  @NonNull
  public final ImageView imageViewDownload;

  @NonNull
  public final ImageView imageViewSave;

  @NonNull
  public final ImageView imageViewShare;

  @NonNull
  public final LinearLayout offlineAvail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeFooterViewPager;

  /**
   * rlAdapterParent is not looked up. It is the root itself, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rlAdapterParent;

  /**
   * This is the project's MazSwipeRefreshLayout type, so the layout must declare that class or a
   * subclass of it under this id.
   */
  @NonNull
  public final MazSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textNoItem;

  private CarouselFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView articleTitle, @NonNull ViewPager2 carouselViewPager,
      @NonNull ImageView cross, @NonNull TextView downloadingForOffline,
      @NonNull ImageView imageViewDownload, @NonNull ImageView imageViewSave,
      @NonNull ImageView imageViewShare, @NonNull LinearLayout offlineAvail,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeFooterViewPager,
      @NonNull RelativeLayout rlAdapterParent, @NonNull MazSwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textNoItem) {
    this.rootView = rootView;
    this.articleTitle = articleTitle;
    this.carouselViewPager = carouselViewPager;
    this.cross = cross;
    this.downloadingForOffline = downloadingForOffline;
    this.imageViewDownload = imageViewDownload;
    this.imageViewSave = imageViewSave;
    this.imageViewShare = imageViewShare;
    this.offlineAvail = offlineAvail;
    this.progressBar = progressBar;
    this.relativeFooterViewPager = relativeFooterViewPager;
    this.rlAdapterParent = rlAdapterParent;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textNoItem = textNoItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to the explicit addView below, while parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.carousel_fragment_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The checks follow field order, so when several children are missing the earliest one in
      // this sequence is the one reported.
      id = R.id.articleTitle;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.carouselViewPager;
      // The typed assignment casts the result, so a view with this id that is not a ViewPager2
      // fails with ClassCastException rather than the missing-view error.
      ViewPager2 carouselViewPager = ViewBindings.findChildViewById(rootView, id);
      if (carouselViewPager == null) {
        break missingId;
      }

      id = R.id.cross;
      ImageView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.downloadingForOffline;
      TextView downloadingForOffline = ViewBindings.findChildViewById(rootView, id);
      if (downloadingForOffline == null) {
        break missingId;
      }

      id = R.id.imageViewDownload;
      ImageView imageViewDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDownload == null) {
        break missingId;
      }

      id = R.id.imageViewSave;
      ImageView imageViewSave = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSave == null) {
        break missingId;
      }

      id = R.id.imageViewShare;
      ImageView imageViewShare = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShare == null) {
        break missingId;
      }

      id = R.id.offlineAvail;
      LinearLayout offlineAvail = ViewBindings.findChildViewById(rootView, id);
      if (offlineAvail == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relativeFooterViewPager;
      RelativeLayout relativeFooterViewPager = ViewBindings.findChildViewById(rootView, id);
      if (relativeFooterViewPager == null) {
        break missingId;
      }

      // This root cast happens mid-sequence, after ten lookups have succeeded. A root that is not
      // a RelativeLayout therefore fails with ClassCastException only when those ten children
      // exist; otherwise the missing-view error comes first.
      RelativeLayout rlAdapterParent = (RelativeLayout) rootView;

      id = R.id.swipeRefreshLayout;
      MazSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textNoItem;
      TextView textNoItem = ViewBindings.findChildViewById(rootView, id);
      if (textNoItem == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object already held as rlAdapterParent.
      return new CarouselFragmentLayoutBinding((RelativeLayout) rootView, articleTitle,
          carouselViewPager, cross, downloadingForOffline, imageViewDownload, imageViewSave,
          imageViewShare, offlineAvail, progressBar, relativeFooterViewPager, rlAdapterParent,
          swipeRefreshLayout, textNoItem);
    }
    // For example, if progressBar and textNoItem are both missing, the lookup stops at
    // progressBar, and only its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
