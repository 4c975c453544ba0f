package com.valsafen.android.api.player.track.texttrack;

/**
 * How the player shows the cues of its text tracks.
 */
public interface TextTrackStyle {
    void setFontColor(int color);

    int getFontColor();

    void setBackgroundColor(int color);

    int getBackgroundColor();

    void setWindowColor(int color);

    int getWindowColor();

    void setEdgeColor(int color);

    int getEdgeColor();

    void setEdgeType(EdgeType edgeType);

    EdgeType getEdgeType();

    void setFont(FontFamily fontFamily, FontStyle fontStyle);

    void setFont(String fontFile, FontStyle fontStyle);

    FontStyle getFontStyle();

    String getFontFile();

    FontFamily getFontFamily();

    /**
     * @param fontSizeFraction the font size, in percent of the default size.
     */
    void setFontSize(int fontSizeFraction);

    int getFontSize();

    void setMarginLeft(int marginLeft);

    void setMarginTop(int marginTop);

    int getMarginLeft();

    int getMarginTop();

    /**
     * Restores the default style.
     */
    void reset();

    enum EdgeType {
        EDGE_TYPE_NONE,
        EDGE_TYPE_OUTLINE,
        EDGE_TYPE_DROP_SHADOW,
        EDGE_TYPE_RAISED,
        EDGE_TYPE_DEPRESSED
    }

    enum FontFamily {
        DEFAULT,
        DEFAULT_BOLD,
        SERIF,
        MONOSPACE,
        SANS_SERIF
    }

    enum FontStyle {
        NORMAL,
        BOLD,
        ITALIC,
        BOLD_ITALIC
    }
}
