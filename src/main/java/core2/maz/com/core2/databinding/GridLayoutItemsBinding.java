/*
 * Binds grid_layout_items to a holder whose root is a LinearLayout and whose twenty-two public
 * fields each hold a child found by id. Every creation path, inflate with or without a parent,
 * ends in bind. bind checks the ids one after another and passes all found views, plus the root,
 * to the private constructor in the same order. No field aliases the root; each one is a
 * descendant. bind either returns a fully populated holder or throws, so callers can use any field
 * without null checks.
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

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;

public final class GridLayoutItemsBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a LinearLayout; bind casts the passed view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView download;

  @NonNull
  public final TextView downloading;

  @NonNull
  public final MazImageView gridImage;

  @NonNull
  public final TextView gridTitle;

  @NonNull
  public final LinearLayout iapContainer;

  @NonNull
  public final TextView iapText;

  @NonNull
  public final ImageView ivLock;

  /**
   * Looked up as a child by R.id.linearLayout, so it is never the root LinearLayout itself.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout offlineAvail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout subsContainer;

  @NonNull
  public final TextView subsText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView textFreeAccess;

  @NonNull
  public final TextView textViewIapPrice;

  @NonNull
  public final TextView textViewSubsPrice;

  @NonNull
  public final RelativeLayout timeViewLayout;

  @NonNull
  public final TextView tvTimeViewLeft;

  @NonNull
  public final TextView tvTimeViewPriceText;

  @NonNull
  public final TextView tvTimeViewRight;

  /**
   * Only bind calls this, after all twenty-two lookups succeed. Many neighbouring parameters share
   * a type, so a swapped argument at the call in bind would still compile and silently bind the
   * wrong view.
   */
  private GridLayoutItemsBinding(@NonNull LinearLayout rootView, @NonNull ImageView cross,
      @NonNull TextView description, @NonNull ImageView download, @NonNull TextView downloading,
      @NonNull MazImageView gridImage, @NonNull TextView gridTitle,
      @NonNull LinearLayout iapContainer, @NonNull TextView iapText, @NonNull ImageView ivLock,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout offlineAvail,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout subsContainer,
      @NonNull TextView subsText, @NonNull TextView subtitle, @NonNull TextView textFreeAccess,
      @NonNull TextView textViewIapPrice, @NonNull TextView textViewSubsPrice,
      @NonNull RelativeLayout timeViewLayout, @NonNull TextView tvTimeViewLeft,
      @NonNull TextView tvTimeViewPriceText, @NonNull TextView tvTimeViewRight) {
    this.rootView = rootView;
    this.cross = cross;
    this.description = description;
    this.download = download;
    this.downloading = downloading;
    this.gridImage = gridImage;
    this.gridTitle = gridTitle;
    this.iapContainer = iapContainer;
    this.iapText = iapText;
    this.ivLock = ivLock;
    this.linearLayout = linearLayout;
    this.offlineAvail = offlineAvail;
    this.progressBar = progressBar;
    this.subsContainer = subsContainer;
    this.subsText = subsText;
    this.subtitle = subtitle;
    this.textFreeAccess = textFreeAccess;
    this.textViewIapPrice = textViewIapPrice;
    this.textViewSubsPrice = textViewSubsPrice;
    this.timeViewLayout = timeViewLayout;
    this.tvTimeViewLeft = tvTimeViewLeft;
    this.tvTimeViewPriceText = tvTimeViewPriceText;
    this.tvTimeViewRight = tvTimeViewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridLayoutItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the root then has no layout params
    // from a container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridLayoutItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so the returned view is the layout's own root, which bind
    // casts to LinearLayout; with true the inflater would return the parent instead. Attaching is
    // done afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.grid_layout_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if an id is missing the exception is thrown while root is
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static GridLayoutItemsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.cross;
      // Each lookup assigns to a typed local through a generic call, so a view of a different
      // class under an id throws ClassCastException at that assignment instead of being treated as
      // missing.
      ImageView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.downloading;
      TextView downloading = ViewBindings.findChildViewById(rootView, id);
      if (downloading == null) {
        break missingId;
      }

      id = R.id.gridImage;
      MazImageView gridImage = ViewBindings.findChildViewById(rootView, id);
      if (gridImage == null) {
        break missingId;
      }

      id = R.id.gridTitle;
      TextView gridTitle = ViewBindings.findChildViewById(rootView, id);
      if (gridTitle == null) {
        break missingId;
      }

      id = R.id.iapContainer;
      LinearLayout iapContainer = ViewBindings.findChildViewById(rootView, id);
      if (iapContainer == null) {
        break missingId;
      }

      id = R.id.iapText;
      TextView iapText = ViewBindings.findChildViewById(rootView, id);
      if (iapText == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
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

      id = R.id.subsContainer;
      LinearLayout subsContainer = ViewBindings.findChildViewById(rootView, id);
      if (subsContainer == null) {
        break missingId;
      }

      id = R.id.subsText;
      TextView subsText = ViewBindings.findChildViewById(rootView, id);
      if (subsText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textFreeAccess;
      TextView textFreeAccess = ViewBindings.findChildViewById(rootView, id);
      if (textFreeAccess == null) {
        break missingId;
      }

      id = R.id.textViewIapPrice;
      TextView textViewIapPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewIapPrice == null) {
        break missingId;
      }

      id = R.id.textViewSubsPrice;
      TextView textViewSubsPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubsPrice == null) {
        break missingId;
      }

      // The resource entry is time_view_layout while the field is camel case; the error message
      // for a missing one shows the entry name, not the field name.
      id = R.id.time_view_layout;
      RelativeLayout timeViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeViewLayout == null) {
        break missingId;
      }

      id = R.id.tv_time_view_left;
      TextView tvTimeViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeViewLeft == null) {
        break missingId;
      }

      id = R.id.tv_time_view_price_text;
      TextView tvTimeViewPriceText = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeViewPriceText == null) {
        break missingId;
      }

      id = R.id.tv_time_view_right;
      TextView tvTimeViewRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeViewRight == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of another type is only reported after all
      // twenty-two children were found.
      return new GridLayoutItemsBinding((LinearLayout) rootView, cross, description, download,
          downloading, gridImage, gridTitle, iapContainer, iapText, ivLock, linearLayout,
          offlineAvail, progressBar, subsContainer, subsText, subtitle, textFreeAccess,
          textViewIapPrice, textViewSubsPrice, timeViewLayout, tvTimeViewLeft, tvTimeViewPriceText,
          tvTimeViewRight);
    }
    // id holds the first failed lookup. For example, in a layout without progressBar, eleven
    // lookups pass and id is left at R.id.progressBar. The message then reads "Missing required
    // view with ID: " followed by its package:id/progressBar name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
