package core2.maz.com.core2.ui.themes.modular.flowtextview.models;

/**
 * Where the text of one line may go: from leftBound to rightBound.
 */
public class Line {
    public float leftBound;
    public float rightBound;
}
