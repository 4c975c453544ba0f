package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;

public final class SimpleGridLayoutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cvRootContainer;

  @NonNull
  public final ImageView ivCoverPlayVideo;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ProgressBar rememberSpot;

  @NonNull
  public final MazImageView simpleGridImage;

  @NonNull
  public final TextView simpleGridTitle;

  private SimpleGridLayoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cvRootContainer, @NonNull ImageView ivCoverPlayVideo,
      @NonNull ImageView ivLock, @NonNull ProgressBar rememberSpot,
      @NonNull MazImageView simpleGridImage, @NonNull TextView simpleGridTitle) {
    this.rootView = rootView;
    this.cvRootContainer = cvRootContainer;
    this.ivCoverPlayVideo = ivCoverPlayVideo;
    this.ivLock = ivLock;
    this.rememberSpot = rememberSpot;
    this.simpleGridImage = simpleGridImage;
    this.simpleGridTitle = simpleGridTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleGridLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleGridLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_grid_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleGridLayoutItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      ConstraintLayout cvRootContainer = (ConstraintLayout) rootView;

      id = R.id.ivCoverPlayVideo;
      ImageView ivCoverPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverPlayVideo == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.rememberSpot;
      ProgressBar rememberSpot = ViewBindings.findChildViewById(rootView, id);
      if (rememberSpot == null) {
        break missingId;
      }

      id = R.id.simpleGridImage;
      MazImageView simpleGridImage = ViewBindings.findChildViewById(rootView, id);
      if (simpleGridImage == null) {
        break missingId;
      }

      id = R.id.simpleGridTitle;
      TextView simpleGridTitle = ViewBindings.findChildViewById(rootView, id);
      if (simpleGridTitle == null) {
        break missingId;
      }

      return new SimpleGridLayoutItemBinding((ConstraintLayout) rootView, cvRootContainer,
          ivCoverPlayVideo, ivLock, rememberSpot, simpleGridImage, simpleGridTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
