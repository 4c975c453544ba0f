package com.valsafen.mediacodec.util;

import java.nio.ByteBuffer;

/**
 * Holds the {@link ListenerCallbackHelper} the native core registers; until it does, answers go nowhere.
 */
public final class SharedCallbackHelper {
    private static final ListenerCallbackHelper NO_LISTENER = new ListenerCallbackHelper() {
        @Override
        public void callback(int id, String error) {
        }

        @Override
        public void callbackWithData(int id, String error, double value, String text, ByteBuffer data) {
        }
    };

    private static volatile ListenerCallbackHelper sharedListenerHelper = NO_LISTENER;

    private SharedCallbackHelper() {
    }

    public static ListenerCallbackHelper getSharedListenerHelper() {
        return sharedListenerHelper;
    }

    public static void setSharedListenerHelper(ListenerCallbackHelper helper) {
        sharedListenerHelper = helper == null ? NO_LISTENER : helper;
    }
}
