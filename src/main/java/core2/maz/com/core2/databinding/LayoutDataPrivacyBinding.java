/*
 * Gives typed access to the layout_data_privacy layout under a LinearLayout root. It holds a
 * header image and text, three RelativeLayouts, three SwitchCompat switches, three TextViews, a
 * submit button, a skip text, a shadow view, a privacy_background container and an included
 * toolbar. inflate creates the tree and calls bind. bind resolves sixteen children by ID in a
 * fixed order and wraps the toolbar view in a LayoutToolbarBinding, returning a holder only when
 * every lookup succeeds. The switches and texts are separate fields, so callers reach them without
 * walking the hierarchy.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class LayoutDataPrivacyBinding implements ViewBinding {
    /**
     * The root is a LinearLayout here, unlike the ConstraintLayout roots of the other bindings.
     * bind casts to it only when constructing the holder.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final TextView headerText;

    /**
     * Found by ID like any other child, so it is a separate view from the root, not another name
     * for it.
     */
    @NonNull
    public final LinearLayout privacyBackground;

    @NonNull
    public final RelativeLayout relMaz;

    @NonNull
    public final RelativeLayout relPublisher;

    @NonNull
    public final RelativeLayout relThirdParty;

    @NonNull
    public final SwitchCompat scPrivacyMaz;

    @NonNull
    public final SwitchCompat scPrivacyPublisher;

    @NonNull
    public final SwitchCompat scPrivacyThirdParty;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final View tabBarShadowView;

    @NonNull
    public final TextView textSkip;

    /**
     * Holds a nested binding object, not a view; it is built from the view found with ID
     * toolbarLayout.
     */
    @NonNull
    public final LayoutToolbarBinding toolbarLayout;

    @NonNull
    public final TextView txtPrivacyMaz;

    @NonNull
    public final TextView txtPrivacyPublisher;

    @NonNull
    public final TextView txtPrivacyThirdParty;

    /**
     * Takes seventeen references in field order. Only bind calls it, after every lookup has
     * succeeded.
     */
    private LayoutDataPrivacyBinding(@NonNull LinearLayout rootView, @NonNull ImageView headerImage,
                                     @NonNull TextView headerText, @NonNull LinearLayout privacyBackground,
                                     @NonNull RelativeLayout relMaz, @NonNull RelativeLayout relPublisher,
                                     @NonNull RelativeLayout relThirdParty, @NonNull SwitchCompat scPrivacyMaz,
                                     @NonNull SwitchCompat scPrivacyPublisher,
                                     @NonNull SwitchCompat scPrivacyThirdParty, @NonNull Button submitButton,
                                     @NonNull View tabBarShadowView, @NonNull TextView textSkip,
                                     @NonNull LayoutToolbarBinding toolbarLayout,
                                     @NonNull TextView txtPrivacyMaz, @NonNull TextView txtPrivacyPublisher,
                                     @NonNull TextView txtPrivacyThirdParty) {
        this.rootView = rootView;
        this.headerImage = headerImage;
        this.headerText = headerText;
        this.privacyBackground = privacyBackground;
        this.relMaz = relMaz;
        this.relPublisher = relPublisher;
        this.relThirdParty = relThirdParty;
        this.scPrivacyMaz = scPrivacyMaz;
        this.scPrivacyPublisher = scPrivacyPublisher;
        this.scPrivacyThirdParty = scPrivacyThirdParty;
        this.submitButton = submitButton;
        this.tabBarShadowView = tabBarShadowView;
        this.textSkip = textSkip;
        this.toolbarLayout = toolbarLayout;
        this.txtPrivacyMaz = txtPrivacyMaz;
        this.txtPrivacyPublisher = txtPrivacyPublisher;
        this.txtPrivacyThirdParty = txtPrivacyThirdParty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDataPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDataPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; addView below does it when asked. parent must be non-null in
        // that case, and bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.layout_data_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDataPrivacyBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // Lookups run in field order, not screen order. If both headerText and submit_button
            // are missing, the message names headerText.
            id = R.id.headerImage;
            ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }

            id = R.id.headerText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            // Resource IDs here use underscores while the field names use camel case, so a search
            // for privacyBackground will not find this ID name.
            id = R.id.privacy_background;
            LinearLayout privacyBackground = ViewBindings.findChildViewById(rootView, id);
            if (privacyBackground == null) {
                break missingId;
            }

            id = R.id.rel_maz;
            RelativeLayout relMaz = ViewBindings.findChildViewById(rootView, id);
            if (relMaz == null) {
                break missingId;
            }

            id = R.id.rel_publisher;
            RelativeLayout relPublisher = ViewBindings.findChildViewById(rootView, id);
            if (relPublisher == null) {
                break missingId;
            }

            id = R.id.rel_third_party;
            RelativeLayout relThirdParty = ViewBindings.findChildViewById(rootView, id);
            if (relThirdParty == null) {
                break missingId;
            }

            // The three switches are looked up after all three RelativeLayouts, so a missing
            // RelativeLayout is reported before a missing switch.
            id = R.id.sc_privacy_maz;
            SwitchCompat scPrivacyMaz = ViewBindings.findChildViewById(rootView, id);
            if (scPrivacyMaz == null) {
                break missingId;
            }

            id = R.id.sc_privacy_publisher;
            SwitchCompat scPrivacyPublisher = ViewBindings.findChildViewById(rootView, id);
            if (scPrivacyPublisher == null) {
                break missingId;
            }

            id = R.id.sc_privacy_third_party;
            SwitchCompat scPrivacyThirdParty = ViewBindings.findChildViewById(rootView, id);
            if (scPrivacyThirdParty == null) {
                break missingId;
            }

            id = R.id.submit_button;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.tabBarShadowView;
            View tabBarShadowView = ViewBindings.findChildViewById(rootView, id);
            if (tabBarShadowView == null) {
                break missingId;
            }

            id = R.id.textSkip;
            TextView textSkip = ViewBindings.findChildViewById(rootView, id);
            if (textSkip == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            // Found as a plain View because only the nested binding needs its type. A null here
            // stops bind like any other missing child.
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // The nested binding is created here, in the middle of the lookups. Any failure it
            // raises therefore occurs before the three privacy text views below are checked.
            LayoutToolbarBinding binding_toolbarLayout = LayoutToolbarBinding.bind(toolbarLayout);

            id = R.id.txt_privacy_maz;
            TextView txtPrivacyMaz = ViewBindings.findChildViewById(rootView, id);
            if (txtPrivacyMaz == null) {
                break missingId;
            }

            id = R.id.txt_privacy_publisher;
            TextView txtPrivacyPublisher = ViewBindings.findChildViewById(rootView, id);
            if (txtPrivacyPublisher == null) {
                break missingId;
            }

            id = R.id.txt_privacy_third_party;
            TextView txtPrivacyThirdParty = ViewBindings.findChildViewById(rootView, id);
            if (txtPrivacyThirdParty == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only at this point. A root of another type passes
            // all sixteen lookups and then fails with ClassCastException.
            return new LayoutDataPrivacyBinding((LinearLayout) rootView, headerImage, headerText,
                    privacyBackground, relMaz, relPublisher, relThirdParty, scPrivacyMaz,
                    scPrivacyPublisher, scPrivacyThirdParty, submitButton, tabBarShadowView, textSkip,
                    binding_toolbarLayout, txtPrivacyMaz, txtPrivacyPublisher, txtPrivacyThirdParty);
        }
        // Reached only through a break. id then names the first of the sixteen children whose
        // lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
