package core2.maz.com.core2.ui.themes.modular.flowtextview.models;

/**
 * A free stretch of a text line between two x positions.
 */
public class Area {
    public float x1;
    public float x2;
    public float width;
}
