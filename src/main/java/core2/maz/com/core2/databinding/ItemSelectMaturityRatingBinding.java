/*
 * Holds typed references to the views of the item_select_maturity_rating layout: a rating image, a
 * rating text and a separator under a ConstraintLayout root. Either inflate overload creates the
 * layout and hands its root to bind, which finds each child by ID and builds the holder. bind can
 * also be called directly on a view inflated elsewhere. The root must be a ConstraintLayout and
 * all three children must be present, or bind throws before any holder exists.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class ItemSelectMaturityRatingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, because bind takes it from the root itself rather
     * than from a child lookup.
     */
    @NonNull
    public final ConstraintLayout constraintLayoutParent;

    @NonNull
    public final ImageView ivRatingImage;

    @NonNull
    public final View separatorView;

    @NonNull
    public final AppCompatTextView tvRating;

    private ItemSelectMaturityRatingBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ConstraintLayout constraintLayoutParent,
                                            @NonNull ImageView ivRatingImage, @NonNull View separatorView,
                                            @NonNull AppCompatTextView tvRating) {
        this.rootView = rootView;
        this.constraintLayoutParent = constraintLayoutParent;
        this.ivRatingImage = ivRatingImage;
        this.separatorView = separatorView;
        this.tvRating = tvRating;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectMaturityRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectMaturityRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets parent supply layout parameters for the root
        // without attaching it. The root is then added by hand, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_select_maturity_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectMaturityRatingBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // This cast fails with ClassCastException if the layout's top view is not a
            // ConstraintLayout, before any child is searched.
            ConstraintLayout constraintLayoutParent = (ConstraintLayout) rootView;

            id = R.id.ivRatingImage;
            ImageView ivRatingImage = ViewBindings.findChildViewById(rootView, id);
            if (ivRatingImage == null) {
                break missingId;
            }

            id = R.id.separatorView;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            id = R.id.tvRating;
            AppCompatTextView tvRating = ViewBindings.findChildViewById(rootView, id);
            if (tvRating == null) {
                break missingId;
            }

            return new ItemSelectMaturityRatingBinding((ConstraintLayout) rootView, constraintLayoutParent,
                    ivRatingImage, separatorView, tvRating);
        }
        // id still holds the value set just before the failed lookup. For example, a missing
        // tvRating is named here even though ivRatingImage and separatorView were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
