/*
 * Exposes the pdf_thumbnail_layout view tree as a LinearLayout root plus its thumbnailImage child,
 * both as typed fields. Both inflate overloads build the tree and pass it to bind. bind finds the
 * one required child and either returns the holder or throws an exception that names the missing
 * ID.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.maz.customLayouts.image.MazImageView;

import core2.maz.com.core2.R;

public final class PdfThumbnailLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MazImageView thumbnailImage;

    private PdfThumbnailLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull MazImageView thumbnailImage) {
        this.rootView = rootView;
        this.thumbnailImage = thumbnailImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PdfThumbnailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdfThumbnailLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching happens separately below, so a true attachToParent with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.pdf_thumbnail_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PdfThumbnailLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is assigned only on the failure path, so it is always set whenever a break leaves
        // this block and control reaches the throw.
        missingId: {
            MazImageView thumbnailImage = ViewBindings.findChildViewById(rootView, R.id.thumbnailImage);
            if (thumbnailImage == null) {
                id = R.id.thumbnailImage;
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout; any other root
            // type throws ClassCastException here.
            return new PdfThumbnailLayoutBinding((LinearLayout) rootView, thumbnailImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
