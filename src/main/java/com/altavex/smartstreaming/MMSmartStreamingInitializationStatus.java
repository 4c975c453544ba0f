package com.altavex.smartstreaming;

public enum MMSmartStreamingInitializationStatus {
    Success,
    Failure
}
