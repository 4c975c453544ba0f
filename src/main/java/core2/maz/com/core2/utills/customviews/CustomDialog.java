package core2.maz.com.core2.utills.customviews;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import core2.maz.com.core2.data.model.Menu;
import core2.maz.com.core2.databinding.CustomDialogLayoutBinding;
import core2.maz.com.core2.features.actionitems.share.ShareUtils;

/**
 * What to do with a clipping cropped from an article: share it, save it in the gallery (through the screen's
 * OnSaveCroppedImage) or cancel.
 */
public class CustomDialog extends Dialog {

    private final Activity activity;
    private final Menu menu;
    private final OnSaveCroppedImage onSaveCroppedImage;

    public CustomDialog(Activity activity, String contentUrl, Menu menu, String message, OnSaveCroppedImage onSaveCroppedImage) {
        super(activity);
        this.activity = activity;
        this.menu = menu;
        this.onSaveCroppedImage = onSaveCroppedImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        CustomDialogLayoutBinding binding = CustomDialogLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.shareImage.setOnClickListener(view -> {
            ShareUtils.shareImage(activity, menu);
            dismiss();
        });
        binding.saveImageInGallery.setOnClickListener(view -> {
            if (onSaveCroppedImage != null) {
                onSaveCroppedImage.saveImage();
            }
            dismiss();
        });
        binding.buttonCancel.setOnClickListener(view -> dismiss());
    }

    public interface OnSaveCroppedImage {
        void saveImage();
    }
}
