package core2.maz.com.core2.ui.themes.videogrid;

import core2.maz.com.core2.data.model.Menu;

/**
 * Told by the child rows of the video grid and hero slider which child of a parent row was clicked, so that the
 * section keeps that row scrolled to it.
 */
public interface ChildClickedInterface {
    void childPosition(Menu parent, int position);
}
