/*
 * Holds the views of the item_more_switch layout: an icon, a LinearLayoutCompat, a separator, a
 * SwitchCompat and a text view, all found by ID. The root ConstraintLayout is also exposed as
 * mainConstraintLayout. Both inflate overloads produce the tree from that layout and pass it to
 * bind. bind checks the five children in declaration order and builds the instance through the
 * private constructor only when every one is present; otherwise it throws NullPointerException
 * with the missing view's resource name.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;

public final class ItemMoreSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MazImageView imageViewSettingsIcon;

  /**
   * Located by ID anywhere under the root; bind does not check whether the other views sit inside
   * it.
   */
  @NonNull
  public final LinearLayoutCompat linearLayout;

  /**
   * Same object as rootView, filled by a cast rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout mainConstraintLayout;

  @NonNull
  public final View separatorInfo;

  /**
   * Only the reference is bound; this class sets no checked state or listener.
   */
  @NonNull
  public final SwitchCompat settingSwitch;

  @NonNull
  public final AppCompatTextView textViewSettings;

  private ItemMoreSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MazImageView imageViewSettingsIcon, @NonNull LinearLayoutCompat linearLayout,
      @NonNull ConstraintLayout mainConstraintLayout, @NonNull View separatorInfo,
      @NonNull SwitchCompat settingSwitch, @NonNull AppCompatTextView textViewSettings) {
    this.rootView = rootView;
    this.imageViewSettingsIcon = imageViewSettingsIcon;
    this.linearLayout = linearLayout;
    this.mainConstraintLayout = mainConstraintLayout;
    this.separatorInfo = separatorInfo;
    this.settingSwitch = settingSwitch;
    this.textViewSettings = textViewSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps the item root as the return value; the manual addView
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.item_more_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreSwitchBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and its ID is reported.
    int id;
    // Five lookups with a cast between them. The order fixes which ID is reported when several
    // views are missing: for example, if linearLayout and settingSwitch are both absent,
    // R.id.linearLayout is reported.
    missingId: {
      id = R.id.imageViewSettingsIcon;
      MazImageView imageViewSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSettingsIcon == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is reused here instead of a lookup, so this step never sets id. A wrong root type
      // throws ClassCastException after the icon and linearLayout checks.
      ConstraintLayout mainConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.separatorInfo;
      View separatorInfo = ViewBindings.findChildViewById(rootView, id);
      if (separatorInfo == null) {
        break missingId;
      }

      id = R.id.settingSwitch;
      SwitchCompat settingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingSwitch == null) {
        break missingId;
      }

      id = R.id.textViewSettings;
      AppCompatTextView textViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (textViewSettings == null) {
        break missingId;
      }

      return new ItemMoreSwitchBinding((ConstraintLayout) rootView, imageViewSettingsIcon,
          linearLayout, mainConstraintLayout, separatorInfo, settingSwitch, textViewSettings);
    }
    // Reached only through a break, with id naming the first child that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
