/*
 * Checked exception whose message is always the fixed text "Default behavior".
 */
package com.valsafen.android.internal.common;

public final class DefaultBehaviorException extends Exception {

    public DefaultBehaviorException() {
        super("Default behavior");
    }
}
