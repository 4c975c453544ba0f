/*
 * Binds carousel_item_layout, whose LinearLayout root contains an image view, a header text, a
 * play icon and a RelativeLayout. The inflate methods build the tree and pass it to bind. bind
 * looks up four children, reuses the root as container, and throws a NullPointerException naming
 * the first child it cannot find.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;

public final class CarouselItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MazImageView articleIcon;

  /**
   * container is the root itself, not a looked-up child, so it is identical to what getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imageViewCarouselPlayVideo;

  @NonNull
  public final RelativeLayout lay;

  /**
   * Private, so only bind creates instances, after checking each looked-up child for null.
   */
  private CarouselItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MazImageView articleIcon, @NonNull LinearLayout container, @NonNull TextView header,
      @NonNull ImageView imageViewCarouselPlayVideo, @NonNull RelativeLayout lay) {
    this.rootView = rootView;
    this.articleIcon = articleIcon;
    this.container = container;
    this.header = header;
    this.imageViewCarouselPlayVideo = imageViewCarouselPlayVideo;
    this.lay = lay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving layout params to the root's own XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root; attaching happens only through the addView
    // below.
    View root = inflater.inflate(R.layout.carousel_item_layout, parent, false);
    if (attachToParent) {
      // Calls addView on parent directly, so parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.articleIcon;
      MazImageView articleIcon = ViewBindings.findChildViewById(rootView, id);
      if (articleIcon == null) {
        break missingId;
      }

      // The root is cast only after articleIcon is found, so a missing articleIcon is reported
      // before a wrong root type is detected.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageViewCarouselPlayVideo;
      ImageView imageViewCarouselPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCarouselPlayVideo == null) {
        break missingId;
      }

      id = R.id.lay;
      // lay is checked last; if earlier children are also missing, one of them is reported
      // instead.
      RelativeLayout lay = ViewBindings.findChildViewById(rootView, id);
      if (lay == null) {
        break missingId;
      }

      return new CarouselItemLayoutBinding((LinearLayout) rootView, articleIcon, container, header,
          imageViewCarouselPlayVideo, lay);
    }
    // id holds the failing lookup's id; for example, a missing header yields a message ending in
    // header's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
