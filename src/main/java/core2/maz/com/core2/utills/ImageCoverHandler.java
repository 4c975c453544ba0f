/*
 * Loads images into a MazImageView with a placeholder and a single fallback, and picks a
 * width-specific image URL. The load methods try the best URL first. On failure they post a retry
 * that uses the original URL as the best URL and null as the next fallback, so a second failure
 * stops at the null check. getBestImageUrl chooses the first listed width above the scaled view
 * width, and prepareNewUrl inserts that width before the extension.
 */
package core2.maz.com.core2.utills;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.maz.customLayouts.image.Dimensions;
import com.maz.customLayouts.image.ImageLoaderCallbacks;
import com.maz.customLayouts.image.ImageOptions;
import com.maz.customLayouts.image.MazImageView;
import com.maz.customLayouts.image.TransformImage;

import core2.maz.com.core2.R;
import core2.maz.com.core2.application.MyApplication;

public class ImageCoverHandler {

    public static void loadImage(String originalSourceUrl, String bestSourceUrl, MazImageView imageView,int placeHolder, int cornerRadiousInDp){
        // A null best URL ends the call; this is how the retry chain stops after one fallback.
        if (bestSourceUrl==null)return;
        ImageOptions mImageOptions=new ImageOptions(R.drawable.img_placeholder, TransformImage.NONE, R.drawable.img_placeholder);
        // placeHolder and cornerRadiousInDp go into Dimensions unchanged and are passed again to
        // the retry, so it keeps the same size and corners.
        mImageOptions.setDimensions( new Dimensions(placeHolder, cornerRadiousInDp));

        imageView.loadImage(bestSourceUrl, mImageOptions, new ImageLoaderCallbacks() {
            @Override
            public void onSuccess(Drawable resource) {
            }

            @Override
            public void onFailed(Exception e) {
                try {
                    // retry once with the original url
                    new Handler().post(() -> {
                        loadImage(null,originalSourceUrl,imageView,placeHolder,cornerRadiousInDp);
                    });
                }catch (Exception e1){
                    e1.printStackTrace();
                }
            }
        });
    }

    public static void loadImage(String originalSourceUrl, String bestSourceUrl, MazImageView imageView) {
        // Same as loadImageWithOptions with the default placeholder options; retries from there
        // come back through this overload, so they use the default options rather than the
        // caller's.
        loadImageWithOptions(originalSourceUrl,bestSourceUrl,imageView,new ImageOptions(R.drawable.img_placeholder, TransformImage.NONE, R.drawable.img_placeholder));
    }

    public static void loadImageWithOptions(String originalSourceUrl, String bestSourceUrl, MazImageView imageView,
                                            ImageOptions mImageOptions) {
        if (bestSourceUrl==null)return;
        imageView.loadImage(bestSourceUrl, mImageOptions, new ImageLoaderCallbacks() {
            @Override
            public void onSuccess(Drawable resource) {
            }

            @Override
            public void onFailed(Exception e) {
                try {
                    // retry once with the original url
                    new Handler().post(() -> {
                        loadImage(null,originalSourceUrl,imageView);
                    });
                }catch (Exception e1){
                    e1.printStackTrace();
                }
            }
        });
    }

    public static String getBestImageUrl(int[] sizeArray, int imageViewWidth, String defaultUrl) {
        int selectedWidth = 0;
        //getting the bitmap size to needed according to the device screen size
        imageViewWidth = (int) ((imageViewWidth) * MyApplication.getScale());


        if (sizeArray != null && sizeArray.length > 0) {
            for (int width : sizeArray) {
                // Takes the first width in array order that is strictly larger, so the smallest
                // fitting size is found only when the array is ascending. For a scaled width of
                // 300 and sizes [200, 400, 800], 400 is chosen.
                if (width > imageViewWidth) {
                    selectedWidth = width;
                    break;
                }
            }

            //no size is larger than the needed width
            if (selectedWidth == 0) {
                // No width exceeds the scaled width, so the URL is returned without a size.
                return defaultUrl;
            }


            //adding the image size in image path
            return prepareNewUrl(defaultUrl, selectedWidth);
        } else {
            return defaultUrl;
        }
    }

    /**
     * method to join the image size with image url
     */
    public static String prepareNewUrl(String url, int size) {
        StringBuilder stringBuilder = new StringBuilder();
        if (url != null && url.length() > 0) {
            // The size goes before the last dot, so pic.jpg with 400 becomes pic-400.jpg; a null,
            // empty or dot-free URL yields an empty string.
            int dotIndex = url.lastIndexOf(".");
            if (dotIndex != -1) {
                stringBuilder = new StringBuilder(url);
                stringBuilder.insert(dotIndex, "-" + size);
            }
        }
        return stringBuilder.toString();
    }
}
