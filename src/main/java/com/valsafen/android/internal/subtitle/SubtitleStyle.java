/*
 * Adapts the text-track style API onto a subtitle view. Colour, edge and typeface settings follow
 * the same pattern: read the view's caption style, change one field, and hand it back with
 * setStyle. Font size and margins are kept in this object and pushed to the view through
 * setTextSize and setMargins. The font family or font file is recorded here only, for the getters.
 */
package com.valsafen.android.internal.subtitle;

import android.graphics.Typeface;

import com.valsafen.android.api.player.track.texttrack.TextTrackStyle;
import com.valsafen.android.internal.subtitleview.CaptionStyle;
import com.valsafen.android.internal.subtitleview.SubtitleView;

public class SubtitleStyle implements TextTrackStyle {

    /**
     * Bounds, in percent, that setFontSize clamps to.
     */
    private final static int MINIMAL_SIZE_FRACTION_OF_HEIGHT = 50;
    private final static int MAXIMAL_SIZE_FRACTION_OF_HEIGHT = 300;
    private final SubtitleView subtitleView;
    private String fontFile = null;
    private FontFamily fontFamily = FontFamily.DEFAULT;
    /**
     * Font size as a percentage of the base size. 100 is the value reset restores.
     */
    private int fontSizeFraction = 100;
    /**
     * -1 is the value reset restores. Only values above 100 are capped, so negative values are
     * stored as given.
     */
    private int marginLeftCustom = -1;
    private int marginTopCustom = -1;

    public SubtitleStyle(SubtitleView subtitleView) {
        this.subtitleView = subtitleView;
    }

    @Override
    public void setFontColor(int color) {
        CaptionStyle captionStyle = subtitleView.getStyle();
        // When the value is unchanged, the method returns early and setStyle is not called.
        if (captionStyle.foregroundColor == color) return;

        captionStyle.foregroundColor = color;
        subtitleView.setStyle(captionStyle);
    }

    @Override
    public int getFontColor() {
        return subtitleView.getStyle().foregroundColor;
    }

    @Override
    public void setBackgroundColor(int color) {
        CaptionStyle captionStyle = subtitleView.getStyle();
        if (captionStyle.backgroundColor == color) return;

        captionStyle.backgroundColor = color;
        subtitleView.setStyle(captionStyle);
    }

    @Override
    public int getBackgroundColor() {
        return subtitleView.getStyle().backgroundColor;
    }

    @Override
    public void setWindowColor(int color) {
        CaptionStyle captionStyle = subtitleView.getStyle();
        if (captionStyle.windowColor == color) return;

        captionStyle.windowColor = color;
        subtitleView.setStyle(captionStyle);
    }

    @Override
    public int getWindowColor() {
        return subtitleView.getStyle().windowColor;
    }

    @Override
    public void setEdgeColor(int color) {
        CaptionStyle captionStyle = subtitleView.getStyle();
        if (captionStyle.edgeColor == color) return;

        captionStyle.edgeColor = color;
        subtitleView.setStyle(captionStyle);
    }

    @Override
    public int getEdgeColor() {
        return subtitleView.getStyle().edgeColor;
    }

    @Override
    public void setEdgeType(EdgeType edgeType) {
        CaptionStyle captionStyle = subtitleView.getStyle();
        // The enum is turned into the view's integer code before comparing. The view stores the
        // code, not the enum.
        int editTypeInt = edgeTypeToInt(edgeType);
        if (captionStyle.edgeType == editTypeInt) return;

        captionStyle.edgeType = editTypeInt;
        subtitleView.setStyle(captionStyle);
    }

    @Override
    public EdgeType getEdgeType() {
        return edgeTypeFromInt(subtitleView.getStyle().edgeType);
    }

    @Override
    public void setFont(FontFamily fontFamily, FontStyle fontStyle) {
        final CaptionStyle captionStyle = subtitleView.getStyle();
        Typeface t = Typeface.create(fontFamilyToTypeface(fontFamily), fontStyleToInt(fontStyle));
        // The family is recorded and any font file is cleared before the early return. The getters
        // reflect this call even when the typeface stays the same.
        this.fontFamily = fontFamily;
        this.fontFile = null;

        // This compares references, so an equal but different Typeface instance still triggers
        // setStyle.
        if (captionStyle.typeface == t) return;

        captionStyle.typeface = t;
        subtitleView.setStyle(captionStyle);
    }

    @Override
    public FontStyle getFontStyle() {
        return fontStyleFromTypeface(subtitleView.getStyle().typeface);
    }

    @Override
    public String getFontFile() {
        return fontFile;
    }

    @Override
    public FontFamily getFontFamily() {
        return fontFamily;
    }

    @Override
    public void reset() {
        this.fontFamily = FontFamily.DEFAULT;
        this.fontFile = null;
        // The view's style is replaced first. The size and margin setters then push their own
        // state on top of it.
        subtitleView.setStyle(CaptionStyle.getDefault());
        setFontSize(100);
        // If the margin is already -1, the equality check in setMarginLeft returns early and
        // setMargins is not called.
        setMarginLeft(-1);
        setMarginTop(-1);
    }

    /**
     * Any code outside 0 to 4 is reported as no edge.
     */
    public static EdgeType edgeTypeFromInt(int edgeType) {
        switch (edgeType) {
            case 0:
                return EdgeType.EDGE_TYPE_NONE;
            case 1:
                return EdgeType.EDGE_TYPE_OUTLINE;
            case 2:
                return EdgeType.EDGE_TYPE_DROP_SHADOW;
            case 3:
                return EdgeType.EDGE_TYPE_RAISED;
            case 4:
                return EdgeType.EDGE_TYPE_DEPRESSED;
        }

        return EdgeType.EDGE_TYPE_NONE;
    }

    /**
     * A null typeface is reported as NORMAL.
     */
    public static FontStyle fontStyleFromTypeface(Typeface typeface) {
        if (typeface == null) {
            return FontStyle.NORMAL;
        }

        if(typeface.isBold() && typeface.isItalic()) {
            return FontStyle.BOLD_ITALIC;
        } else if (typeface.isBold()) {
            return FontStyle.BOLD;
        } else if (typeface.isItalic()) {
            return FontStyle.ITALIC;
        }

        return FontStyle.NORMAL;
    }

    public static int edgeTypeToInt(EdgeType edgeType) {
        switch (edgeType) {
            case EDGE_TYPE_NONE:
            // The default label shares the 0 branch, so any constant not listed also maps to no
            // edge.
            default:
                return 0;
            case EDGE_TYPE_OUTLINE:
                return 1;
            case EDGE_TYPE_DROP_SHADOW:
                return 2;
            case EDGE_TYPE_RAISED:
                return 3;
            case EDGE_TYPE_DEPRESSED:
                return 4;
        }
    }

    public static int fontStyleToInt(FontStyle fontStyle) {
        switch (fontStyle) {
            case BOLD:
                return Typeface.BOLD;
            case ITALIC:
                return Typeface.ITALIC;
            case BOLD_ITALIC:
                return Typeface.BOLD_ITALIC;
            case NORMAL:
            default:
                return Typeface.NORMAL;
        }
    }

    public static Typeface fontFamilyToTypeface(FontFamily fontFamily) {
        switch (fontFamily) {
            case DEFAULT:
                return Typeface.DEFAULT;
            case DEFAULT_BOLD:
                return Typeface.DEFAULT_BOLD;
            case SERIF:
                return Typeface.SERIF;
            case MONOSPACE:
                return Typeface.MONOSPACE;
            case SANS_SERIF:
                return Typeface.SANS_SERIF;
        }

        // This is reached for any family not listed above.
        return Typeface.DEFAULT;
    }

    @Override
    public void setFontSize(int fontSizeFraction) {
        // For example, 400 is stored as 300, and 20 is stored as 50.
        if (fontSizeFraction < MINIMAL_SIZE_FRACTION_OF_HEIGHT) {
            this.fontSizeFraction = MINIMAL_SIZE_FRACTION_OF_HEIGHT;
        } else if (fontSizeFraction > MAXIMAL_SIZE_FRACTION_OF_HEIGHT) {
            this.fontSizeFraction = MAXIMAL_SIZE_FRACTION_OF_HEIGHT;
        } else {
            this.fontSizeFraction = fontSizeFraction;
        }
        // size as a fraction of the view height
        float size = 0.0533f * this.fontSizeFraction / 100;

        subtitleView.setTextSize(0, size);
    }

    @Override
    public void setFont(String fontFile, FontStyle fontStyle) {
        final CaptionStyle captionStyle = subtitleView.getStyle();
        this.fontFile = fontFile;
        // The family is set to null, so getFontFamily returns null while a file font is active.
        this.fontFamily = null;

        Typeface typeface;
        try {
            // If the file cannot be loaded as a font, the default typeface is used with the
            // requested style. The file path is still stored.
            typeface = Typeface.createFromFile(fontFile);
        } catch (RuntimeException e) {
            typeface = Typeface.DEFAULT;
        }
        // Unlike the other setters, this one always calls setStyle, even when nothing changed.
        captionStyle.typeface = Typeface.create(typeface, fontStyleToInt(fontStyle));
        subtitleView.setStyle(captionStyle);
    }

    @Override
    public int getFontSize() {
        return fontSizeFraction;
    }

    @Override
    public void setMarginLeft(int newMarginLeft) {
        // The check runs on the raw argument before capping. After storing 100, a call with 150 is
        // not equal to 100, so it caps again and calls setMargins again.
        if (this.marginLeftCustom == newMarginLeft) return;

        if (newMarginLeft <= 100) {
            marginLeftCustom = newMarginLeft;
        } else {
            marginLeftCustom = 100;
        }
        subtitleView.setMargins(marginLeftCustom, marginTopCustom);
    }

    @Override
    public void setMarginTop(int newMarginTop) {
        if (this.marginTopCustom == newMarginTop) return;

        if (newMarginTop <= 100) {
            marginTopCustom = newMarginTop;
        } else {
            marginTopCustom = 100;
        }
        subtitleView.setMargins(marginLeftCustom, marginTopCustom);
    }

    @Override
    public int getMarginLeft() {
        return this.marginLeftCustom;
    }

    @Override
    public int getMarginTop() {
        return this.marginTopCustom;
    }

}
