/*
 * Typed access to the layout_custom_radio_button_edit layout: an EditText for a help option, a
 * RadioButton and a generic View under a ConstraintLayout root. It uses the same radioButton and
 * view names as LayoutCustomRadioButtonBinding but has an EditText in place of the TextView.
 * inflate builds the views and calls bind, which either finds all three children or throws.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class LayoutCustomRadioButtonEditBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up first, so when it is missing the error names it even if the other children are
     * missing too.
     */
    @NonNull
    public final EditText edtHelpOption;

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final View view;

    private LayoutCustomRadioButtonEditBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull EditText edtHelpOption, @NonNull RadioButton radioButton,
                                               @NonNull View view) {
        this.rootView = rootView;
        this.edtHelpOption = edtHelpOption;
        this.radioButton = radioButton;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCustomRadioButtonEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root that the caller must attach to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCustomRadioButtonEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false. The inflater would return parent instead of the
        // layout's root if it attached, so attaching happens through addView below and bind
        // receives the layout's own root.
        View root = inflater.inflate(R.layout.layout_custom_radio_button_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCustomRadioButtonEditBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.edtHelpOption;
            EditText edtHelpOption = ViewBindings.findChildViewById(rootView, id);
            if (edtHelpOption == null) {
                break missingId;
            }

            id = R.id.radioButton;
            RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            return new LayoutCustomRadioButtonEditBinding((ConstraintLayout) rootView, edtHelpOption,
                    radioButton, view);
        }
        // id holds the ID of the lookup that returned null, because each step assigns it before
        // searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
