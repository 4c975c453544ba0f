package core2.maz.com.core2.ui.themes.modular.flowtextview.models;

/**
 * The rectangle of a child view that the text flows around.
 */
public class Obstacle {
    public int topLeftx;
    public int topLefty;
    public int bottomRightx;
    public int bottomRighty;
}
