/*
 * Binds the printsub_login1 layout: a LinearLayout root with accNum and zipCode1 EditTexts, an
 * image and an included header. inflate builds the tree and calls bind. bind resolves the children
 * in order, turns the header view into its own HeaderPrintSubBinding, and throws on the first ID
 * it cannot find.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class PrintsubLogin1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText accNum;

    @NonNull
    public final ImageView imageLogin1;

    /**
     * The same object as the root; bind assigns it without an ID lookup.
     */
    @NonNull
    public final LinearLayout linLayPrintSub1;

    /**
     * A nested binding for the included header, built from the view found under
     * rel_print_sub_header.
     */
    @NonNull
    public final HeaderPrintSubBinding relPrintSubHeader;

    @NonNull
    public final EditText zipCode1;

    private PrintsubLogin1Binding(@NonNull LinearLayout rootView, @NonNull EditText accNum,
            @NonNull ImageView imageLogin1, @NonNull LinearLayout linLayPrintSub1,
            @NonNull HeaderPrintSubBinding relPrintSubHeader, @NonNull EditText zipCode1) {
        this.rootView = rootView;
        this.accNum = accNum;
        this.imageLogin1 = imageLogin1;
        this.linLayPrintSub1 = linLayPrintSub1;
        this.relPrintSubHeader = relPrintSubHeader;
        this.zipCode1 = zipCode1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrintsubLogin1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrintsubLogin1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation passes the parent only for layout params; addView attaches afterwards and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.printsub_login1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrintsubLogin1Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup records its ID first, so leaving the block by break reports exactly the
        // child that was absent.
        missingId: {
            id = R.id.accNum;
            EditText accNum = ViewBindings.findChildViewById(rootView, id);
            if (accNum == null) {
                break missingId;
            }

            id = R.id.imageLogin1;
            ImageView imageLogin1 = ViewBindings.findChildViewById(rootView, id);
            if (imageLogin1 == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException
            // is thrown here.
            LinearLayout linLayPrintSub1 = (LinearLayout) rootView;

            id = R.id.rel_print_sub_header;
            View relPrintSubHeader = ViewBindings.findChildViewById(rootView, id);
            if (relPrintSubHeader == null) {
                break missingId;
            }
            // Binding the header happens before zipCode1 is checked, so any checks inside
            // HeaderPrintSubBinding.bind run even if zipCode1 later turns out to be missing.
            HeaderPrintSubBinding binding_relPrintSubHeader = HeaderPrintSubBinding.bind(relPrintSubHeader);

            // Checked after the header. If both the header and zipCode1 are absent, the header's
            // ID is the one reported.
            id = R.id.zipCode1;
            EditText zipCode1 = ViewBindings.findChildViewById(rootView, id);
            if (zipCode1 == null) {
                break missingId;
            }

            return new PrintsubLogin1Binding((LinearLayout) rootView, accNum, imageLogin1,
                    linLayPrintSub1, binding_relPrintSubHeader, zipCode1);
        }
        // Builds the exception message from the missing ID's package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
