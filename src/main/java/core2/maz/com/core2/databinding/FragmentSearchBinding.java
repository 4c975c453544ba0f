/*
 * Holds typed references to the views of the fragment_search layout, so callers can reach them
 * without doing their own id lookups. A caller can inflate the layout through either inflate
 * method, both of which end in bind, or pass an existing root straight to bind. bind checks eleven
 * child ids in a fixed order and throws at the first one it cannot find, naming that id's
 * resource. Only when every lookup succeeds does it build the object, so every public field is
 * non-null afterwards. The root must be a CoordinatorLayout, and it doubles as fragmentContainer.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed only through getRoot; it is the same object as
   * fragmentContainer.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton backArrow;

  /**
   * Holds the binding for the included cta view, which bind builds from the view found under
   * R.id.cta, rather than the raw View itself.
   */
  @NonNull
  public final UpdatedCtaLayoutBinding cta;

  @NonNull
  public final CoordinatorLayout fragmentContainer;

  @NonNull
  public final LinearLayout linLayMain;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final LinearLayout searchResults;

  @NonNull
  public final View tabBarShadowView;

  @NonNull
  public final TextView tvSearchResults;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each argument
   * has already been checked for null.
   */
  private FragmentSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton backArrow, @NonNull UpdatedCtaLayoutBinding cta,
      @NonNull CoordinatorLayout fragmentContainer, @NonNull LinearLayout linLayMain,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout searchBar, @NonNull EditText searchEditText,
      @NonNull RelativeLayout searchLayout, @NonNull LinearLayout searchResults,
      @NonNull View tabBarShadowView, @NonNull TextView tvSearchResults) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.cta = cta;
    this.fragmentContainer = fragmentContainer;
    this.linLayMain = linLayMain;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.searchEditText = searchEditText;
    this.searchLayout = searchLayout;
    this.searchResults = searchResults;
    this.tabBarShadowView = tabBarShadowView;
    this.tvSearchResults = tvSearchResults;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params; attaching happens in the explicit addView below. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Exits the labeled block with the id of the first missing view.
    int id;
    // Each id is stored in id before its lookup, so when a break leaves the block, id still names
    // the view that failed. For example, if searchBar is absent, id equals R.id.searchBar when
    // control reaches the throw.
    missingId: {
      id = R.id.backArrow;
      ImageButton backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.cta;
      View cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }
      // The nested binding is created as soon as cta is found, before the remaining ids are
      // checked, so it is built even if a later lookup fails and the whole bind then throws.
      UpdatedCtaLayoutBinding binding_cta = UpdatedCtaLayoutBinding.bind(cta);

      // No lookup happens here: fragmentContainer is the root itself, cast to CoordinatorLayout,
      // so a root of any other type fails with ClassCastException at this line.
      CoordinatorLayout fragmentContainer = (CoordinatorLayout) rootView;

      id = R.id.linLayMain;
      LinearLayout linLayMain = ViewBindings.findChildViewById(rootView, id);
      if (linLayMain == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchBar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchResults;
      LinearLayout searchResults = ViewBindings.findChildViewById(rootView, id);
      if (searchResults == null) {
        break missingId;
      }

      id = R.id.tabBarShadowView;
      View tabBarShadowView = ViewBindings.findChildViewById(rootView, id);
      if (tabBarShadowView == null) {
        break missingId;
      }

      id = R.id.tv_search_results;
      TextView tvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResults == null) {
        break missingId;
      }

      // Reached only when none of the eleven lookups broke out of the block.
      return new FragmentSearchBinding((CoordinatorLayout) rootView, backArrow, binding_cta,
          fragmentContainer, linLayMain, progressBar, recyclerView, searchBar, searchEditText,
          searchLayout, searchResults, tabBarShadowView, tvSearchResults);
    }
    // getResourceName gives the full package:id/name form, so a missing searchEditText yields a
    // message ending in id/searchEditText. The thrown type is NullPointerException, even though no
    // null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
