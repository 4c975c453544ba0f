/*
 * Binds dfp_ad_layout_modular, a LinearLayout holding an ad view and two line views. inflate
 * builds the tree and bind looks up the three children by id. The binding is built only when all
 * are found; otherwise bind throws NullPointerException naming the first absent id.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import core2.maz.com.core2.R;

public final class DfpAdLayoutModularBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdManagerAdView publisherAdView;

  @NonNull
  public final View viewLineBottom;

  @NonNull
  public final View viewLineTop;

  private DfpAdLayoutModularBinding(@NonNull LinearLayout rootView,
      @NonNull AdManagerAdView publisherAdView, @NonNull View viewLineBottom,
      @NonNull View viewLineTop) {
    this.rootView = rootView;
    this.publisherAdView = publisherAdView;
    this.viewLineBottom = viewLineBottom;
    this.viewLineTop = viewLineTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DfpAdLayoutModularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DfpAdLayoutModularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled after inflating so root is the new LinearLayout, not the parent that an
    // attaching inflate returns.
    View root = inflater.inflate(R.layout.dfp_ad_layout_modular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DfpAdLayoutModularBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides the reported id: if the ad view and the top line are both absent, id
    // stops at publisherAdView.
    missingId: {
      id = R.id.publisherAdView;
      AdManagerAdView publisherAdView = ViewBindings.findChildViewById(rootView, id);
      if (publisherAdView == null) {
        break missingId;
      }

      id = R.id.view_line_bottom;
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      id = R.id.view_line_top;
      // Plain View type, so the lookup accepts any view class with this id.
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // The root cast runs last, so it throws ClassCastException only once all three children
      // exist.
      return new DfpAdLayoutModularBinding((LinearLayout) rootView, publisherAdView,
          viewLineBottom, viewLineTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
