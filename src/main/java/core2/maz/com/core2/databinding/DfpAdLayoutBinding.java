/*
 * Binds dfp_ad_layout, whose root is itself the ad view, so bind does no child lookups and the
 * binding exposes that one view twice.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import core2.maz.com.core2.R;

public final class DfpAdLayoutBinding implements ViewBinding {
  @NonNull
  private final AdManagerAdView rootView;

  @NonNull
  public final AdManagerAdView publisherAdView;

  private DfpAdLayoutBinding(@NonNull AdManagerAdView rootView,
      @NonNull AdManagerAdView publisherAdView) {
    this.rootView = rootView;
    this.publisherAdView = publisherAdView;
  }

  @Override
  @NonNull
  public AdManagerAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static DfpAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfpAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dfp_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfpAdLayoutBinding bind(@NonNull View rootView) {
    // There is no id to report here, so a null root fails with the bare message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // publisherAdView and getRoot return the same object; a root of any other class throws
    // ClassCastException here.
    AdManagerAdView publisherAdView = (AdManagerAdView) rootView;

    return new DfpAdLayoutBinding((AdManagerAdView) rootView, publisherAdView);
  }
}
