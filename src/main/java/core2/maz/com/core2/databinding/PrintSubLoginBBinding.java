/*
 * Binds the print_sub_login_b layout: a LinearLayout holding an accNum EditText, a RelativeLayout,
 * an image and an included header. inflate creates the view tree, and bind resolves each required
 * child in order. The header is resolved in two steps: first it is found as a plain view by ID,
 * then it is wrapped in its own HeaderPrintSubBinding. A missing child stops bind with an
 * exception naming that ID.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class PrintSubLoginBBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText accNum;

    @NonNull
    public final RelativeLayout accNumLayout;

    @NonNull
    public final ImageView imageLogin1;

    /**
     * Refers to the root itself, not to a separate child view.
     */
    @NonNull
    public final LinearLayout linLayPrintSubB;

    /**
     * A nested binding for the included header. Its inner view references come from
     * HeaderPrintSubBinding.bind, not from this class.
     */
    @NonNull
    public final HeaderPrintSubBinding relPrintSubHeader;

    private PrintSubLoginBBinding(@NonNull LinearLayout rootView, @NonNull EditText accNum,
            @NonNull RelativeLayout accNumLayout, @NonNull ImageView imageLogin1,
            @NonNull LinearLayout linLayPrintSubB,
            @NonNull HeaderPrintSubBinding relPrintSubHeader) {
        this.rootView = rootView;
        this.accNum = accNum;
        this.accNumLayout = accNumLayout;
        this.imageLogin1 = imageLogin1;
        this.linLayPrintSubB = linLayPrintSubB;
        this.relPrintSubHeader = relPrintSubHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrintSubLoginBBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrintSubLoginBBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params. Attaching happens through addView,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.print_sub_login_b, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrintSubLoginBBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so the throw below names the first view that could not be
        // found.
        missingId: {
            id = R.id.accNum;
            EditText accNum = ViewBindings.findChildViewById(rootView, id);
            if (accNum == null) {
                break missingId;
            }

            id = R.id.accNumLayout;
            RelativeLayout accNumLayout = ViewBindings.findChildViewById(rootView, id);
            if (accNumLayout == null) {
                break missingId;
            }

            id = R.id.imageLogin1;
            ImageView imageLogin1 = ViewBindings.findChildViewById(rootView, id);
            if (imageLogin1 == null) {
                break missingId;
            }

            // There is no lookup for the root; the cast fails if the layout root is not a
            // LinearLayout.
            LinearLayout linLayPrintSubB = (LinearLayout) rootView;

            // The header's resource ID is rel_print_sub_header while the field is
            // relPrintSubHeader. This step checks only that the ID exists; any checks inside
            // HeaderPrintSubBinding.bind run afterwards.
            id = R.id.rel_print_sub_header;
            View relPrintSubHeader = ViewBindings.findChildViewById(rootView, id);
            if (relPrintSubHeader == null) {
                break missingId;
            }
            HeaderPrintSubBinding binding_relPrintSubHeader = HeaderPrintSubBinding.bind(relPrintSubHeader);

            return new PrintSubLoginBBinding((LinearLayout) rootView, accNum, accNumLayout,
                    imageLogin1, linLayPrintSubB, binding_relPrintSubHeader);
        }
        // For example, a missing imageLogin1 leaves id at R.id.imageLogin1, and the message ends
        // with id/imageLogin1.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
