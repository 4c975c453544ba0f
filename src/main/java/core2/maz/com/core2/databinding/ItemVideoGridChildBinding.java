/*
 * Gives typed access to the item_video_grid_child layout: a lock icon, a MazCardView and a title,
 * held by a ConstraintLayout root that is also exposed as cvVideoItemParent. inflate builds the
 * tree and calls bind, or bind can be called on a root inflated elsewhere. bind checks the
 * children in the order ivLock, mcvVideoGrid, tvTitle and stops at the first absent one. A holder
 * therefore exists only when all three are found.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;
import core2.maz.com.core2.ui.themes.videogrid.MazCardView;

public final class ItemVideoGridChildBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object as the root; it is not looked up as a separate child.
     */
    @NonNull
    public final ConstraintLayout cvVideoItemParent;

    @NonNull
    public final ImageView ivLock;

    @NonNull
    public final MazCardView mcvVideoGrid;

    @NonNull
    public final TextView tvTitle;

    private ItemVideoGridChildBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ConstraintLayout cvVideoItemParent, @NonNull ImageView ivLock,
                                      @NonNull MazCardView mcvVideoGrid, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cvVideoItemParent = cvVideoItemParent;
        this.ivLock = ivLock;
        this.mcvVideoGrid = mcvVideoGrid;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoGridChildBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container, and the caller must
        // add it somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoGridChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_video_grid_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoGridChildBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            ConstraintLayout cvVideoItemParent = (ConstraintLayout) rootView;

            id = R.id.ivLock;
            ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.mcvVideoGrid;
            // The lookup result is assigned straight to a MazCardView variable. A view with this
            // ID of another class would therefore fail with ClassCastException here, before the
            // null check.
            MazCardView mcvVideoGrid = ViewBindings.findChildViewById(rootView, id);
            if (mcvVideoGrid == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemVideoGridChildBinding((ConstraintLayout) rootView, cvVideoItemParent, ivLock,
                    mcvVideoGrid, tvTitle);
        }
        // Only the first missing ID is reported. If both ivLock and tvTitle are absent, the
        // message names ivLock.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
