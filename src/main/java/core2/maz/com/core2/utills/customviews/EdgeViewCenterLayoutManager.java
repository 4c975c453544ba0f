package core2.maz.com.core2.utills.customviews;

import android.content.Context;

/**
 * The "edge" section layout: a horizontal row whose items are narrower than the screen, so that the neighbours of
 * the item in the middle show at the edges. It gives the item's width and its image's height to the adapter.
 */
public class EdgeViewCenterLayoutManager extends CenterLayoutManager {

    // share of the screen width an item takes; the rest shows the neighbours
    private static final float ITEM_WIDTH_RATIO = 0.8f;

    private final int widthOfItemView;

    public EdgeViewCenterLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
        widthOfItemView = (int) (context.getResources().getDisplayMetrics().widthPixels * ITEM_WIDTH_RATIO);
    }

    public int getWidthOfItemView() {
        return widthOfItemView;
    }

    // portrait images, 2:3
    public int getHeightOfImageView() {
        return widthOfItemView * 3 / 2;
    }
}
