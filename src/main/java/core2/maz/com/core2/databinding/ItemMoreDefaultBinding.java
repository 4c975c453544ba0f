/*
 * Binds the item_more_default layout: an image, a separator view and a text view found by ID, plus
 * the root ConstraintLayout. inflate builds the tree from that layout and passes it to bind. bind
 * looks up the children in order and throws NullPointerException naming the first one that is
 * missing. The root is exposed both through getRoot and as the public mainConstraintLayout field.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;

public final class ItemMoreDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MazImageView imageViewSettingsIcon;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root, not by an ID search.
   */
  @NonNull
  public final ConstraintLayout mainConstraintLayout;

  /**
   * Typed as a plain View, so any view class under that ID is accepted.
   */
  @NonNull
  public final View separatorInfo;

  @NonNull
  public final AppCompatTextView textViewSettings;

  private ItemMoreDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull MazImageView imageViewSettingsIcon,
      @NonNull ConstraintLayout mainConstraintLayout, @NonNull View separatorInfo,
      @NonNull AppCompatTextView textViewSettings) {
    this.rootView = rootView;
    this.imageViewSettingsIcon = imageViewSettingsIcon;
    this.mainConstraintLayout = mainConstraintLayout;
    this.separatorInfo = separatorInfo;
    this.textViewSettings = textViewSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off so that the inflater returns the item root. The addView below
    // attaches it when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_more_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreDefaultBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and its ID is reported.
    int id;
    // The icon is checked first, so a tree missing several views reports
    // R.id.imageViewSettingsIcon before any other.
    missingId: {
      id = R.id.imageViewSettingsIcon;
      MazImageView imageViewSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSettingsIcon == null) {
        break missingId;
      }

      // The root itself is used here, with no lookup and no null check, so this step cannot break
      // out. A root that is not a ConstraintLayout throws ClassCastException here, after the icon
      // lookup has passed.
      ConstraintLayout mainConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.separatorInfo;
      View separatorInfo = ViewBindings.findChildViewById(rootView, id);
      if (separatorInfo == null) {
        break missingId;
      }

      id = R.id.textViewSettings;
      AppCompatTextView textViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettings == null) {
        break missingId;
      }

      return new ItemMoreDefaultBinding((ConstraintLayout) rootView, imageViewSettingsIcon,
          mainConstraintLayout, separatorInfo, textViewSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
