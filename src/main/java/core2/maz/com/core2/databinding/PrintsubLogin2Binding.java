/*
 * Binds the printsub_login2 layout: a LinearLayout root with email2 and zipCode2 EditTexts and an
 * included header. inflate builds the tree and delegates to bind, which looks up the children in a
 * fixed order. The header view is wrapped in a HeaderPrintSubBinding, and the first ID that cannot
 * be found stops bind with an exception naming it.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class PrintsubLogin2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText email2;

    /**
     * Not looked up by ID; it is the root view itself.
     */
    @NonNull
    public final LinearLayout linLayPrintSub2;

    @NonNull
    public final HeaderPrintSubBinding relPrintSubHeader;

    @NonNull
    public final EditText zipCode2;

    private PrintsubLogin2Binding(@NonNull LinearLayout rootView, @NonNull EditText email2,
            @NonNull LinearLayout linLayPrintSub2, @NonNull HeaderPrintSubBinding relPrintSubHeader,
            @NonNull EditText zipCode2) {
        this.rootView = rootView;
        this.email2 = email2;
        this.linLayPrintSub2 = linLayPrintSub2;
        this.relPrintSubHeader = relPrintSubHeader;
        this.zipCode2 = zipCode2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrintsubLogin2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrintsubLogin2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. A true attachToParent with a null parent
        // fails at the addView below.
        View root = inflater.inflate(R.layout.printsub_login2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrintsubLogin2Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id tracks the current lookup, so a break leaves it naming the missing view. For example,
        // a missing email2 stops the method before the header is examined.
        missingId: {
            id = R.id.email2;
            EditText email2 = ViewBindings.findChildViewById(rootView, id);
            if (email2 == null) {
                break missingId;
            }

            // The cast fails if the layout root is not a LinearLayout.
            LinearLayout linLayPrintSub2 = (LinearLayout) rootView;

            id = R.id.rel_print_sub_header;
            View relPrintSubHeader = ViewBindings.findChildViewById(rootView, id);
            if (relPrintSubHeader == null) {
                break missingId;
            }
            // The found header view is handed to HeaderPrintSubBinding, whose own checks apply
            // after this ID check.
            HeaderPrintSubBinding binding_relPrintSubHeader = HeaderPrintSubBinding.bind(relPrintSubHeader);

            // Checked last, so it is reported only when email2 and the header were both found.
            id = R.id.zipCode2;
            EditText zipCode2 = ViewBindings.findChildViewById(rootView, id);
            if (zipCode2 == null) {
                break missingId;
            }

            return new PrintsubLogin2Binding((LinearLayout) rootView, email2, linLayPrintSub2,
                    binding_relPrintSubHeader, zipCode2);
        }
        // Turns the int ID into its readable name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
