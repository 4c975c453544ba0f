/*
 * Binds the fragment_parental_lock_settings layout, whose root is a LinearLayout holding a
 * ProgressBar and three TextViews. inflate creates the view tree without attaching it, adds it to
 * the parent if asked, and then calls bind. bind looks up the four children by id and constructs
 * the binding only when every one is found. The root is reachable only through getRoot; no public
 * field duplicates it.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

/**
 * To access any view from binding class, use binding.<viewID> format
 */

public final class FragmentParentalLockSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up under R.id.progress_bar.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvResetParentalLock;

    @NonNull
    public final TextView tvSelectRating;

    @NonNull
    public final TextView tvSetParentalLock;

    private FragmentParentalLockSettingsBinding(@NonNull LinearLayout rootView,
                                                @NonNull ProgressBar progressBar,
                                                @NonNull TextView tvResetParentalLock,
                                                @NonNull TextView tvSelectRating,
                                                @NonNull TextView tvSetParentalLock) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.tvResetParentalLock = tvResetParentalLock;
        this.tvSelectRating = tvSelectRating;
        this.tvSetParentalLock = tvSetParentalLock;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentParentalLockSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentParentalLockSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attachToRoot false keeps the inflated root as
        // the result. A later addView attaches it, which fails on a null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_parental_lock_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentParentalLockSettingsBinding bind(@NonNull View rootView) {
        // Looks up each required child view; a missing one ends in the exception below.
        int id;
        missingId:
        {
            // Checked in this order: progress_bar, tvResetParentalLock, tvSelectRating,
            // tvSetParentalLock. The first absent one ends the block with id still set to it.
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvResetParentalLock;
            TextView tvResetParentalLock = ViewBindings.findChildViewById(rootView, id);
            if (tvResetParentalLock == null) {
                break missingId;
            }

            id = R.id.tvSelectRating;
            TextView tvSelectRating = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectRating == null) {
                break missingId;
            }

            id = R.id.tvSetParentalLock;
            TextView tvSetParentalLock = ViewBindings.findChildViewById(rootView, id);
            if (tvSetParentalLock == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all four lookups succeed. So a
            // root of another type fails with ClassCastException rather than the missing-view
            // message.
            return new FragmentParentalLockSettingsBinding((LinearLayout) rootView, progressBar,
                    tvResetParentalLock, tvSelectRating, tvSetParentalLock);
        }
        // If tvSelectRating and tvSetParentalLock are both absent, the break happens at
        // tvSelectRating. Its resource name is the only one reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
