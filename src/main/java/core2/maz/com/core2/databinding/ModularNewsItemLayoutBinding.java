/*
 * Gives typed access to the views of one modular news item row, so callers can fill the row
 * without repeated findViewById calls. Either inflate overload builds the tree from
 * R.layout.modular_news_item_layout and hands its root to bind. bind resolves each required child
 * by id and builds the instance through the private constructor. Every reference is final and set
 * once, so an instance stays tied to the exact view tree it was bound to. A missing child makes
 * bind throw rather than return a partly filled binding.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;
import core2.maz.com.core2.ui.themes.modular.flowtextview.FlowTextView;

/**
 * Instances come only from inflate or bind, because the constructor is private.
 */
public final class ModularNewsItemLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the passed view to LinearLayout, so
   * this is the same object as linLayModuleNewsItem.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bookView;

  @NonNull
  public final ImageView circleView;

  @NonNull
  public final MazImageView ivDescription;

  @NonNull
  public final MazImageView ivNewsImage;

  @NonNull
  public final MazImageView ivViewHeading;

  @NonNull
  public final LinearLayout linLayDescImage;

  /**
   * Not looked up by id: bind stores the root view itself here, so this and getRoot() refer to one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout linLayModuleNewsItem;

  @NonNull
  public final LinearLayout linLayNewIssue;

  @NonNull
  public final LinearLayout linLayNewsTimeStamp;

  @NonNull
  public final View squareView;

  @NonNull
  public final TextView tvByTxt;

  @NonNull
  public final FlowTextView tvDescription;

  @NonNull
  public final TextView tvDescriptionImage;

  @NonNull
  public final FlowTextView tvHeading;

  @NonNull
  public final TextView tvInIssue;

  @NonNull
  public final TextView tvTimeStamp;

  @NonNull
  public final View viewLine;

  /**
   * Only stores references. bind has already null-checked every argument, so no checks are
   * repeated here.
   */
  private ModularNewsItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView bookView,
      @NonNull ImageView circleView, @NonNull MazImageView ivDescription,
      @NonNull MazImageView ivNewsImage, @NonNull MazImageView ivViewHeading,
      @NonNull LinearLayout linLayDescImage, @NonNull LinearLayout linLayModuleNewsItem,
      @NonNull LinearLayout linLayNewIssue, @NonNull LinearLayout linLayNewsTimeStamp,
      @NonNull View squareView, @NonNull TextView tvByTxt, @NonNull FlowTextView tvDescription,
      @NonNull TextView tvDescriptionImage, @NonNull FlowTextView tvHeading,
      @NonNull TextView tvInIssue, @NonNull TextView tvTimeStamp, @NonNull View viewLine) {
    this.rootView = rootView;
    this.bookView = bookView;
    this.circleView = circleView;
    this.ivDescription = ivDescription;
    this.ivNewsImage = ivNewsImage;
    this.ivViewHeading = ivViewHeading;
    this.linLayDescImage = linLayDescImage;
    this.linLayModuleNewsItem = linLayModuleNewsItem;
    this.linLayNewIssue = linLayNewIssue;
    this.linLayNewsTimeStamp = linLayNewsTimeStamp;
    this.squareView = squareView;
    this.tvByTxt = tvByTxt;
    this.tvDescription = tvDescription;
    this.tvDescriptionImage = tvDescriptionImage;
    this.tvHeading = tvHeading;
    this.tvInIssue = tvInIssue;
    this.tvTimeStamp = tvTimeStamp;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes have no container to build LayoutParams from, and
   * the root stays detached until the caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static ModularNewsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root gets LayoutParams for that container. attach
   * is always false, so the inflater returns the inflated root rather than parent, and that root
   * is what bind receives.
   */
  @NonNull
  public static ModularNewsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modular_news_item_layout, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first one that is absent. Because of
   * the casts, rootView must be a LinearLayout.
   */
  @NonNull
  public static ModularNewsItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id holding the id that failed. Example: bookView, circleView and
    // iv_description are found, but iv_news_image is not, so id is R.id.iv_news_image at the break
    // and the exception names that entry.
    missingId: {
      id = R.id.bookView;
      // findChildViewById searches rootView's children and their subtrees.
      ImageView bookView = ViewBindings.findChildViewById(rootView, id);
      if (bookView == null) {
        break missingId;
      }

      id = R.id.circleView;
      ImageView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.iv_description;
      MazImageView ivDescription = ViewBindings.findChildViewById(rootView, id);
      if (ivDescription == null) {
        break missingId;
      }

      id = R.id.iv_news_image;
      MazImageView ivNewsImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsImage == null) {
        break missingId;
      }

      id = R.id.iv_view_heading;
      MazImageView ivViewHeading = ViewBindings.findChildViewById(rootView, id);
      if (ivViewHeading == null) {
        break missingId;
      }

      id = R.id.linLay_desc_image;
      LinearLayout linLayDescImage = ViewBindings.findChildViewById(rootView, id);
      if (linLayDescImage == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root is this container. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout linLayModuleNewsItem = (LinearLayout) rootView;

      id = R.id.linLay_new_issue;
      LinearLayout linLayNewIssue = ViewBindings.findChildViewById(rootView, id);
      if (linLayNewIssue == null) {
        break missingId;
      }

      id = R.id.linLay_news_timeStamp;
      LinearLayout linLayNewsTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (linLayNewsTimeStamp == null) {
        break missingId;
      }

      id = R.id.squareView;
      View squareView = ViewBindings.findChildViewById(rootView, id);
      if (squareView == null) {
        break missingId;
      }

      id = R.id.tv_by_txt;
      TextView tvByTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvByTxt == null) {
        break missingId;
      }

      id = R.id.tv_description;
      FlowTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_description_image;
      TextView tvDescriptionImage = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionImage == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      FlowTextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tv_inIssue;
      TextView tvInIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvInIssue == null) {
        break missingId;
      }

      id = R.id.tv_timeStamp;
      TextView tvTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStamp == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new ModularNewsItemLayoutBinding((LinearLayout) rootView, bookView, circleView,
          ivDescription, ivNewsImage, ivViewHeading, linLayDescImage, linLayModuleNewsItem,
          linLayNewIssue, linLayNewsTimeStamp, squareView, tvByTxt, tvDescription,
          tvDescriptionImage, tvHeading, tvInIssue, tvTimeStamp, viewLine);
    }
    // Runs only after a break, and turns the failing numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that lacks a required view fails at bind time, not at the first
    // use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
