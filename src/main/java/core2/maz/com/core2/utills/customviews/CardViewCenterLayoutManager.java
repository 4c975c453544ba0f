package core2.maz.com.core2.utills.customviews;

import android.content.Context;

/**
 * The "cards" section layout: a horizontal row of cards that scrolls a card to the middle.
 */
public class CardViewCenterLayoutManager extends CenterLayoutManager {

    public CardViewCenterLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }
}
