package core2.maz.com.core2.utills;

import android.graphics.PorterDuff;

/**
 * How a colour filter is laid over an icon.
 */
public enum Mode {
    SRC_ATOP(PorterDuff.Mode.SRC_ATOP),
    SRC_IN(PorterDuff.Mode.SRC_IN);

    private final PorterDuff.Mode porterDuffMode;

    Mode(PorterDuff.Mode porterDuffMode) {
        this.porterDuffMode = porterDuffMode;
    }

    public PorterDuff.Mode getPorterDuffMode() {
        return porterDuffMode;
    }
}
