package core2.maz.com.core2.data.model;

import core2.maz.com.core2.R;

/**
 * The pages of the app's help tour, in order.
 */
public enum OnBoarding {
    PAGE1(R.layout.help1_layout),
    PAGE2(R.layout.help2_layout),
    PAGE3(R.layout.help3_layout),
    PAGE4(R.layout.help4_layout);

    private final int layoutResId;

    OnBoarding(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public int getLayoutResId() {
        return layoutResId;
    }
}
