package com.altavex.smartstreaming;

/** Told when a session's initialization is done. */
public interface MMSmartStreamingObserver {
    void sessionInitializationCompleted(Integer initializationStatusCode, MMSmartStreamingInitializationStatus initializationStatus, String initializationMessage);
}
