/*
 * Stand-in for com.maz.customLayouts.image.MazImageView of MAZ's image library (com.maz.customLayouts), which no
 * registry here serves: the image view of the app's layouts and bindings. It loads an image URL through Glide with
 * the ImageOptions given (placeholder, error image, size, shape, priority, disk cache) and tells the callbacks how
 * the load ended.
 */
package com.maz.customLayouts.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MazImageView extends AppCompatImageView {

    /** Corner radius, in dp, of TransformImage.CENTER_CROP_ROUNDED. */
    private int roundedRadius = 10;

    public MazImageView(Context context) {
        super(context);
    }

    public MazImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoundedRadius(int roundedRadius) {
        this.roundedRadius = roundedRadius;
    }

    public void loadImage(String url) {
        loadImage(url, null, null);
    }

    public void loadImage(String url, ImageOptions options) {
        loadImage(url, options, null);
    }

    public void loadImage(String url, ImageLoaderCallbacks callbacks) {
        loadImage(url, null, callbacks);
    }

    public void loadImage(String url, ImageOptions options, ImageLoaderCallbacks callbacks) {
        RequestBuilder<Drawable> request = Glide.with(this).load(url);
        if (options != null) {
            request = request.apply(requestOptions(options));
        }
        if (callbacks != null) {
            request = request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target,
                                            boolean isFirstResource) {
                    callbacks.onFailed(e != null ? e : new GlideException("Failed to load " + model));
                    return false;
                }

                @Override
                public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target,
                                               @NonNull DataSource dataSource, boolean isFirstResource) {
                    callbacks.onSuccess(resource);
                    return false;
                }
            });
        }
        request.into(this);
    }

    /** Cancels this view's load and takes its image away. */
    public void clear() {
        Glide.with(this).clear(this);
    }

    private RequestOptions requestOptions(ImageOptions options) {
        RequestOptions requestOptions = new RequestOptions();
        if (options.priority != null) {
            requestOptions = requestOptions.priority(options.priority.glidePriority);
        }
        if (options.placeholderDrawable != null) {
            requestOptions = requestOptions.placeholder(options.placeholderDrawable);
        } else if (options.placeholderResource != 0) {
            requestOptions = requestOptions.placeholder(options.placeholderResource);
        }
        if (options.errorDrawable != null) {
            requestOptions = requestOptions.error(options.errorDrawable);
        } else if (options.errorResource != null) {
            requestOptions = requestOptions.error(options.errorResource);
        }
        if (options.dimensions != null) {
            requestOptions = requestOptions.override(options.dimensions.width, options.dimensions.height);
        }
        if (options.diskStrategy != null) {
            requestOptions = requestOptions.diskCacheStrategy(options.diskStrategy.glideStrategy);
        }
        if (options.transform != null) {
            switch (options.transform) {
                case CENTER_CROP:
                    requestOptions = requestOptions.centerCrop();
                    break;
                case CENTER_CROP_ROUNDED:
                    int radiusPixels = Math.max(1, Math.round(roundedRadius * getResources().getDisplayMetrics().density));
                    requestOptions = requestOptions.transform(new CenterCrop(), new RoundedCorners(radiusPixels));
                    break;
                case FIT_CENTER:
                    requestOptions = requestOptions.fitCenter();
                    break;
                case BLUR:
                    requestOptions = requestOptions.transform(new Blur());
                    break;
                case NONE:
                    break;
            }
        }
        return requestOptions;
    }

    /** Blurs an image by shrinking it to an eighth of its size; the view draws it back up with smoothing. */
    private static final class Blur extends BitmapTransformation {
        private static final int FACTOR = 8;
        private static final byte[] ID = "com.maz.customLayouts.image.MazImageView.Blur".getBytes(StandardCharsets.UTF_8);

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            return Bitmap.createScaledBitmap(toTransform, Math.max(1, toTransform.getWidth() / FACTOR),
                    Math.max(1, toTransform.getHeight() / FACTOR), true);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Blur;
        }

        @Override
        public int hashCode() {
            return Blur.class.getName().hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID);
        }
    }
}
