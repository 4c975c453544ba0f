package com.altavex.qubit.ep;

/** What the SmartStreaming registration enabled for this customer. */
public class RegisterAPI {

    private static volatile boolean nowtilusEnabled = false;

    public static boolean isNowtilusEnabled() {
        return nowtilusEnabled;
    }

    public static void setNowtilusEnabled(boolean enabled) {
        nowtilusEnabled = enabled;
    }
}
