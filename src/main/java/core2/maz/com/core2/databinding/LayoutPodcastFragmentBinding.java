/*
 * Binds the podcast fragment layout, a LinearLayout root holding a CustomPodCastHeader and an
 * included recycler layout, to typed fields. bind looks up both children by id and then wraps the
 * included view in its own RecyclerViewLayoutBinding, so that layout's views are reached through
 * layoutRecycler rather than directly on this class.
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

import core2.maz.com.core2.R;
import core2.maz.com.core2.ui.themes.podcast.CustomPodCastHeader;

public final class LayoutPodcastFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomPodCastHeader customPodCastHeader;

  /**
   * A nested binding rather than a view; its root is the view found under R.id.layoutRecycler.
   */
  @NonNull
  public final RecyclerViewLayoutBinding layoutRecycler;

  private LayoutPodcastFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CustomPodCastHeader customPodCastHeader,
      @NonNull RecyclerViewLayoutBinding layoutRecycler) {
    this.rootView = rootView;
    this.customPodCastHeader = customPodCastHeader;
    this.layoutRecycler = layoutRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPodcastFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPodcastFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the view is inflated unattached and added by hand, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_podcast_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPodcastFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.customPodCastHeader;
      CustomPodCastHeader customPodCastHeader = ViewBindings.findChildViewById(rootView, id);
      if (customPodCastHeader == null) {
        break missingId;
      }

      id = R.id.layoutRecycler;
      // Fetched as a plain View because it is only the root of the included layout; its own
      // children are checked by the nested bind below.
      View layoutRecycler = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecycler == null) {
        break missingId;
      }
      // Any exception the nested bind raises is not caught here and goes straight to the caller.
      RecyclerViewLayoutBinding binding_layoutRecycler = RecyclerViewLayoutBinding.bind(layoutRecycler);

      return new LayoutPodcastFragmentBinding((LinearLayout) rootView, customPodCastHeader,
          binding_layoutRecycler);
    }
    // id holds whichever of the two lookups returned null, since the customPodCastHeader check
    // runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
