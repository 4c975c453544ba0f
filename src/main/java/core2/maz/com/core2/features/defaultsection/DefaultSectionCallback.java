package core2.maz.com.core2.features.defaultsection;

import core2.maz.com.core2.data.model.Menu;

/**
 * A section screen that opens the item the feed marks as its default ({@link DefaultSectionUtils}).
 */
public interface DefaultSectionCallback {

    void openDefaultSection(Menu menu, int position);
}
