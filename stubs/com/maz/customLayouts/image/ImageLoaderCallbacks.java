/*
 * Stand-in for com.maz.customLayouts.image.ImageLoaderCallbacks of MAZ's image library (com.maz.customLayouts),
 * which no registry here serves: told by MazImageView how a load ended.
 */
package com.maz.customLayouts.image;

import android.graphics.drawable.Drawable;

public interface ImageLoaderCallbacks {

    void onSuccess(Drawable resource);

    void onFailed(Exception e);
}
