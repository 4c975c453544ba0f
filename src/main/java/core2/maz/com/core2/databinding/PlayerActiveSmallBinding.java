/*
 * Gives typed access to the views of the player_active_small layout. It is a ConstraintLayout with
 * background and logo images, play, forward and lock icons, a title, three plain overlay-style
 * views and two constraint Groups. inflate builds the tree and delegates to bind, which checks
 * each child ID in order. bind either returns a fully populated holder or throws, naming the first
 * ID it could not find. The private constructor sets the final fields once, so the only way to get
 * an instance is through inflate or bind.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;

public final class PlayerActiveSmallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A constraint Group is a helper view that carries the ID, so it is looked up and required
     * just like a visible child.
     */
    @NonNull
    public final Group groupFull;

    @NonNull
    public final Group groupLocked;

    @NonNull
    public final MazImageView ivBackground;

    @NonNull
    public final ImageView ivForward;

    @NonNull
    public final ImageView ivLock;

    @NonNull
    public final MazImageView ivLogoSmall;

    @NonNull
    public final ImageView ivPlay;

    /**
     * Same object as the root. bind assigns it directly from rootView rather than searching by ID.
     */
    @NonNull
    public final ConstraintLayout playerSmallActive;

    @NonNull
    public final TextView tvAudioTitle;

    /**
     * viewGradient, viewMargin and viewOverlay are typed as plain View, so bind checks only that
     * they exist, not what class they are.
     */
    @NonNull
    public final View viewGradient;

    @NonNull
    public final View viewMargin;

    @NonNull
    public final View viewOverlay;

    private PlayerActiveSmallBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupFull,
            @NonNull Group groupLocked, @NonNull MazImageView ivBackground,
            @NonNull ImageView ivForward, @NonNull ImageView ivLock,
            @NonNull MazImageView ivLogoSmall, @NonNull ImageView ivPlay,
            @NonNull ConstraintLayout playerSmallActive, @NonNull TextView tvAudioTitle,
            @NonNull View viewGradient, @NonNull View viewMargin, @NonNull View viewOverlay) {
        this.rootView = rootView;
        this.groupFull = groupFull;
        this.groupLocked = groupLocked;
        this.ivBackground = ivBackground;
        this.ivForward = ivForward;
        this.ivLock = ivLock;
        this.ivLogoSmall = ivLogoSmall;
        this.ivPlay = ivPlay;
        this.playerSmallActive = playerSmallActive;
        this.tvAudioTitle = tvAudioTitle;
        this.viewGradient = viewGradient;
        this.viewMargin = viewMargin;
        this.viewOverlay = viewOverlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerActiveSmallBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not converted into layout params
        // during inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerActiveSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the root here. The explicit addView below does that, and it
        // requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.player_active_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerActiveSmallBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id always holds the ID of the lookup in progress, and a break jumps past the return
        // straight to the throw. For example, with groupFull present and groupLocked absent, id
        // ends as R.id.groupLocked and that name is reported.
        missingId: {
            id = R.id.groupFull;
            // The result is cast to the variable's type, so a view with this ID but the wrong
            // class throws ClassCastException instead of breaking.
            Group groupFull = ViewBindings.findChildViewById(rootView, id);
            if (groupFull == null) {
                break missingId;
            }

            id = R.id.groupLocked;
            Group groupLocked = ViewBindings.findChildViewById(rootView, id);
            if (groupLocked == null) {
                break missingId;
            }

            id = R.id.ivBackground;
            MazImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.ivForward;
            ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
            if (ivForward == null) {
                break missingId;
            }

            id = R.id.ivLock;
            ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.ivLogoSmall;
            MazImageView ivLogoSmall = ViewBindings.findChildViewById(rootView, id);
            if (ivLogoSmall == null) {
                break missingId;
            }

            id = R.id.ivPlay;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            // Taken straight from the root with no ID check. A root that is not a ConstraintLayout
            // throws here.
            ConstraintLayout playerSmallActive = (ConstraintLayout) rootView;

            id = R.id.tvAudioTitle;
            TextView tvAudioTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioTitle == null) {
                break missingId;
            }

            id = R.id.viewGradient;
            View viewGradient = ViewBindings.findChildViewById(rootView, id);
            if (viewGradient == null) {
                break missingId;
            }

            id = R.id.viewMargin;
            View viewMargin = ViewBindings.findChildViewById(rootView, id);
            if (viewMargin == null) {
                break missingId;
            }

            id = R.id.viewOverlay;
            View viewOverlay = ViewBindings.findChildViewById(rootView, id);
            if (viewOverlay == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed. The root is passed both as rootView
            // and as playerSmallActive.
            return new PlayerActiveSmallBinding((ConstraintLayout) rootView, groupFull, groupLocked,
                    ivBackground, ivForward, ivLock, ivLogoSmall, ivPlay, playerSmallActive,
                    tvAudioTitle, viewGradient, viewMargin, viewOverlay);
        }
        // Converts the numeric ID into its package:id/name form for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
