/*
 * Binds the layout_custom_radio_button layout, giving typed handles to a RadioButton, a
 * help-option TextView and a plain View named view inside a ConstraintLayout root. inflate creates
 * the tree and passes it to bind. bind looks the three children up in that order and builds the
 * holder only if all are present. Unlike the grid item bindings, the root has no public field of
 * its own; getRoot is the only way to reach it.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class LayoutCustomRadioButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final TextView tvHelpOption;

    /**
     * This field is typed only as View, so the layout may use any view class for this ID without
     * breaking the lookup.
     */
    @NonNull
    public final View view;

    private LayoutCustomRadioButtonBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull RadioButton radioButton, @NonNull TextView tvHelpOption,
                                           @NonNull View view) {
        this.rootView = rootView;
        this.radioButton = radioButton;
        this.tvHelpOption = tvHelpOption;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCustomRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCustomRadioButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout parameters; the root joins parent through addView,
        // which needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_custom_radio_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCustomRadioButtonBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.radioButton;
            RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }

            id = R.id.tvHelpOption;
            TextView tvHelpOption = ViewBindings.findChildViewById(rootView, id);
            if (tvHelpOption == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups. A root that is not a
            // ConstraintLayout, with every child present, still fails with ClassCastException.
            return new LayoutCustomRadioButtonBinding((ConstraintLayout) rootView, radioButton, tvHelpOption,
                    view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
