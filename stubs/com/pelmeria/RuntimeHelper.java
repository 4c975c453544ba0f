/*
 * Stand-in for the starter of the com.pelmeria JavaScript runtime, which would load the valsafen player's
 * JavaScript core (player.bundle.js, not part of this tree) from the application's assets. See Runtime.
 */
package com.pelmeria;

import android.content.Context;

public final class RuntimeHelper {
    private RuntimeHelper() {
    }

    /**
     * Starts the runtime for the application; there is no script to load.
     */
    public static void initRuntime(Context context) {
        Runtime.setInitialized();
    }
}
