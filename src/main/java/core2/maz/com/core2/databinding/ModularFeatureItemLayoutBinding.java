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

public final class ModularFeatureItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bookView;

  @NonNull
  public final MazImageView ivFeature;

  @NonNull
  public final LinearLayout linLayFeatureIssue;

  @NonNull
  public final LinearLayout linLayFeatureItem;

  @NonNull
  public final LinearLayout linLayFeatureTimeStamp;

  @NonNull
  public final View squareView;

  @NonNull
  public final TextView tvByFeature;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvInIssue;

  @NonNull
  public final TextView tvTimeStamp;

  @NonNull
  public final View viewLine;

  private ModularFeatureItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bookView, @NonNull MazImageView ivFeature,
      @NonNull LinearLayout linLayFeatureIssue, @NonNull LinearLayout linLayFeatureItem,
      @NonNull LinearLayout linLayFeatureTimeStamp, @NonNull View squareView,
      @NonNull TextView tvByFeature, @NonNull TextView tvDescription, @NonNull TextView tvHeading,
      @NonNull TextView tvInIssue, @NonNull TextView tvTimeStamp, @NonNull View viewLine) {
    this.rootView = rootView;
    this.bookView = bookView;
    this.ivFeature = ivFeature;
    this.linLayFeatureIssue = linLayFeatureIssue;
    this.linLayFeatureItem = linLayFeatureItem;
    this.linLayFeatureTimeStamp = linLayFeatureTimeStamp;
    this.squareView = squareView;
    this.tvByFeature = tvByFeature;
    this.tvDescription = tvDescription;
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

  @NonNull
  public static ModularFeatureItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModularFeatureItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modular_feature_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModularFeatureItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.bookView;
      ImageView bookView = ViewBindings.findChildViewById(rootView, id);
      if (bookView == null) {
        break missingId;
      }

      id = R.id.iv_feature;
      MazImageView ivFeature = ViewBindings.findChildViewById(rootView, id);
      if (ivFeature == null) {
        break missingId;
      }

      id = R.id.linLay_feature_issue;
      LinearLayout linLayFeatureIssue = ViewBindings.findChildViewById(rootView, id);
      if (linLayFeatureIssue == null) {
        break missingId;
      }

      LinearLayout linLayFeatureItem = (LinearLayout) rootView;

      id = R.id.linLay_feature_timeStamp;
      LinearLayout linLayFeatureTimeStamp = ViewBindings.findChildViewById(rootView, id);
      if (linLayFeatureTimeStamp == null) {
        break missingId;
      }

      id = R.id.squareView;
      View squareView = ViewBindings.findChildViewById(rootView, id);
      if (squareView == null) {
        break missingId;
      }

      id = R.id.tv_by_feature;
      TextView tvByFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvByFeature == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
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

      return new ModularFeatureItemLayoutBinding((LinearLayout) rootView, bookView, ivFeature,
          linLayFeatureIssue, linLayFeatureItem, linLayFeatureTimeStamp, squareView, tvByFeature,
          tvDescription, tvHeading, tvInIssue, tvTimeStamp, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
