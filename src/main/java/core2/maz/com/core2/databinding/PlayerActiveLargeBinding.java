/*
 * Holds typed references to the views of the player_active_large layout: a ConstraintLayout with
 * playback, seek, volume, speed and cast icons, a logo image, and title, date and duration texts.
 * The inflate overloads build the tree from the layout resource and hand it to bind, which can
 * also be called on a root that is already inflated. bind resolves each child in a fixed order and
 * stops at the first one that is absent, throwing with that view's resource name. A successful
 * return therefore means every final field was filled through the private constructor.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;

public final class PlayerActiveLargeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBackward;

    @NonNull
    public final ImageView ivCast;

    @NonNull
    public final ImageView ivCollapse;

    @NonNull
    public final ImageView ivForward;

    @NonNull
    public final MazImageView ivLogoLarge;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivSpeed;

    @NonNull
    public final ImageView ivVolDown;

    @NonNull
    public final ImageView ivVolUp;

    /**
     * This is not a separate child. bind assigns it from the root view itself, so it is the same
     * object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout playerSmallLarge;

    @NonNull
    public final SeekBar seekBarAudio;

    @NonNull
    public final TextView tvAudioTitleLarge;

    @NonNull
    public final TextView tvCurrentDuration;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTotalDuration;

    /**
     * Typed as plain View, so any view class carrying this ID passes the lookup; only its presence
     * is checked.
     */
    @NonNull
    public final View viewBottom;

    @NonNull
    public final SeekBar volSeekBar;

    private PlayerActiveLargeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBackward, @NonNull ImageView ivCast,
            @NonNull ImageView ivCollapse, @NonNull ImageView ivForward,
            @NonNull MazImageView ivLogoLarge, @NonNull ImageView ivPlay,
            @NonNull ImageView ivSpeed, @NonNull ImageView ivVolDown, @NonNull ImageView ivVolUp,
            @NonNull ConstraintLayout playerSmallLarge, @NonNull SeekBar seekBarAudio,
            @NonNull TextView tvAudioTitleLarge, @NonNull TextView tvCurrentDuration,
            @NonNull TextView tvDate, @NonNull TextView tvTotalDuration, @NonNull View viewBottom,
            @NonNull SeekBar volSeekBar) {
        this.rootView = rootView;
        this.ivBackward = ivBackward;
        this.ivCast = ivCast;
        this.ivCollapse = ivCollapse;
        this.ivForward = ivForward;
        this.ivLogoLarge = ivLogoLarge;
        this.ivPlay = ivPlay;
        this.ivSpeed = ivSpeed;
        this.ivVolDown = ivVolDown;
        this.ivVolUp = ivVolUp;
        this.playerSmallLarge = playerSmallLarge;
        this.seekBarAudio = seekBarAudio;
        this.tvAudioTitleLarge = tvAudioTitleLarge;
        this.tvCurrentDuration = tvCurrentDuration;
        this.tvDate = tvDate;
        this.tvTotalDuration = tvTotalDuration;
        this.viewBottom = viewBottom;
        this.volSeekBar = volSeekBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerActiveLargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means layout_ attributes on the layout's root element are not
        // turned into layout params at this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerActiveLargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; passing the parent only lets the inflater create
        // matching layout params. The addView below does the attaching and needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.player_active_large, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerActiveLargeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores the ID before its lookup, so a break leaves id naming exactly the view
        // that was missing. Lookups run in field order: if both ivCast and tvDate are absent, only
        // ivCast is reported.
        missingId: {
            id = R.id.ivBackward;
            // findChildViewById searches below the root and casts the result to the declared type.
            // A view with the right ID but an incompatible class fails with ClassCastException
            // instead of the missing-ID error.
            ImageView ivBackward = ViewBindings.findChildViewById(rootView, id);
            if (ivBackward == null) {
                break missingId;
            }

            id = R.id.ivCast;
            ImageView ivCast = ViewBindings.findChildViewById(rootView, id);
            if (ivCast == null) {
                break missingId;
            }

            id = R.id.ivCollapse;
            ImageView ivCollapse = ViewBindings.findChildViewById(rootView, id);
            if (ivCollapse == null) {
                break missingId;
            }

            id = R.id.ivForward;
            ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
            if (ivForward == null) {
                break missingId;
            }

            id = R.id.ivLogoLarge;
            MazImageView ivLogoLarge = ViewBindings.findChildViewById(rootView, id);
            if (ivLogoLarge == null) {
                break missingId;
            }

            id = R.id.ivPlay;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.ivSpeed;
            ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeed == null) {
                break missingId;
            }

            id = R.id.ivVolDown;
            ImageView ivVolDown = ViewBindings.findChildViewById(rootView, id);
            if (ivVolDown == null) {
                break missingId;
            }

            id = R.id.ivVolUp;
            ImageView ivVolUp = ViewBindings.findChildViewById(rootView, id);
            if (ivVolUp == null) {
                break missingId;
            }

            // The root is taken as playerSmallLarge without any ID lookup. The cast fails if the
            // layout's root is not a ConstraintLayout.
            ConstraintLayout playerSmallLarge = (ConstraintLayout) rootView;

            id = R.id.seekBarAudio;
            SeekBar seekBarAudio = ViewBindings.findChildViewById(rootView, id);
            if (seekBarAudio == null) {
                break missingId;
            }

            id = R.id.tvAudioTitleLarge;
            TextView tvAudioTitleLarge = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioTitleLarge == null) {
                break missingId;
            }

            id = R.id.tvCurrentDuration;
            TextView tvCurrentDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentDuration == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvTotalDuration;
            TextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalDuration == null) {
                break missingId;
            }

            id = R.id.viewBottom;
            View viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
                break missingId;
            }

            id = R.id.volSeekBar;
            SeekBar volSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (volSeekBar == null) {
                break missingId;
            }

            // Reached only when all sixteen looked-up children were found. The same root reference
            // is passed twice: once as rootView and once as playerSmallLarge.
            return new PlayerActiveLargeBinding((ConstraintLayout) rootView, ivBackward, ivCast,
                    ivCollapse, ivForward, ivLogoLarge, ivPlay, ivSpeed, ivVolDown, ivVolUp,
                    playerSmallLarge, seekBarAudio, tvAudioTitleLarge, tvCurrentDuration, tvDate,
                    tvTotalDuration, viewBottom, volSeekBar);
        }
        // getResourceName turns the int ID into its readable package:id/name form, for example
        // ending in id/ivCast when ivCast was the missing view, so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        // Any change to the layout file that drops one of these IDs makes every inflate or bind
        // call fail here at runtime.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
