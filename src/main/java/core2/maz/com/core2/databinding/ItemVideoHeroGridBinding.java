/*
 * Wraps the item_video_hero_grid layout: a ConstraintLayout root, published again as
 * clVideoItemParent, with a CtaHeader, a RecyclerView and a title text found by ID. Its fields and
 * lookups mirror ItemVideoGridBinding and differ only in the layout inflated. bind is the single
 * path that builds a holder, whether called by inflate after inflation or directly on an existing
 * view. It throws instead of returning a partial result.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;
import core2.maz.com.core2.ui.themes.videogrid.CtaHeader;

public final class ItemVideoHeroGridBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the root itself, so this field and getRoot return the same view.
     */
    @NonNull
    public final ConstraintLayout clVideoItemParent;

    @NonNull
    public final CtaHeader ctaHeader;

    @NonNull
    public final RecyclerView rvItems;

    @NonNull
    public final TextView tvTitle;

    private ItemVideoHeroGridBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ConstraintLayout clVideoItemParent, @NonNull CtaHeader ctaHeader,
                                     @NonNull RecyclerView rvItems, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clVideoItemParent = clVideoItemParent;
        this.ctaHeader = ctaHeader;
        this.rvItems = rvItems;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoHeroGridBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent there is no attach and no container layout parameters for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoHeroGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_video_hero_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoHeroGridBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            ConstraintLayout clVideoItemParent = (ConstraintLayout) rootView;

            id = R.id.ctaHeader;
            CtaHeader ctaHeader = ViewBindings.findChildViewById(rootView, id);
            if (ctaHeader == null) {
                break missingId;
            }

            id = R.id.rvItems;
            // A view with this ID that is not a RecyclerView fails with ClassCastException at this
            // assignment, before the null check.
            RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
            if (rvItems == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast a second time for the constructor, so both arguments refer to the
            // same object.
            return new ItemVideoHeroGridBinding((ConstraintLayout) rootView, clVideoItemParent, ctaHeader,
                    rvItems, tvTitle);
        }
        // The exception carries the resource name rather than the number, so the message shows
        // which of ctaHeader, rvItems or tvTitle was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
