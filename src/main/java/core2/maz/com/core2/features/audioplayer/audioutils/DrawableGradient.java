package core2.maz.com.core2.features.audioplayer.audioutils;

import android.graphics.drawable.GradientDrawable;

/**
 * A top-to-bottom linear gradient, the background of the audio player.
 */
public class DrawableGradient extends GradientDrawable {

    public DrawableGradient(int[] colors, int cornerRadius) {
        super(Orientation.TOP_BOTTOM, colors);
        setShape(RECTANGLE);
        setGradientType(LINEAR_GRADIENT);
        setCornerRadius(cornerRadius);
    }
}
