/*
 * Stand-in for com.maz.customLayouts.image.ImageOptions of MAZ's image library (com.maz.customLayouts), which no
 * registry here serves: what MazImageView applies to one load (priority, shape, placeholder and error images,
 * size, disk cache).
 */
package com.maz.customLayouts.image;

import android.graphics.drawable.Drawable;

public class ImageOptions {

    Priority priority;
    TransformImage transform;
    int placeholderResource;
    Integer errorResource;
    Drawable placeholderDrawable;
    Drawable errorDrawable;
    Dimensions dimensions;
    CacheStrategy diskStrategy;

    public ImageOptions(Priority priority, TransformImage transform) {
        this.priority = priority;
        this.transform = transform;
    }

    public ImageOptions(TransformImage transform) {
        this.transform = transform;
    }

    public ImageOptions(int placeholderResource, TransformImage transform, Integer errorResource) {
        this.placeholderResource = placeholderResource;
        this.transform = transform;
        this.errorResource = errorResource;
    }

    public ImageOptions(Drawable placeholderDrawable, TransformImage transform, Drawable errorDrawable) {
        this.placeholderDrawable = placeholderDrawable;
        this.transform = transform;
        this.errorDrawable = errorDrawable;
    }

    public void setDimensions(Dimensions dimensions) {
        this.dimensions = dimensions;
    }

    public void setDiskStrategy(CacheStrategy diskStrategy) {
        this.diskStrategy = diskStrategy;
    }
}
