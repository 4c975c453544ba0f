package com.valsafen.android.internal.analytics;

/**
 * Holds the storage key of the session id.
 */
public final class SessionStorage2
{

    /**
     * Key name for the stored session id.
     */
    private static final String SESSION_KEY_STORAGE = "sessionId";

    /**
     * Sets up no state; the class holds only the key constant.
     */
    public SessionStorage2()
    {
    }

}
