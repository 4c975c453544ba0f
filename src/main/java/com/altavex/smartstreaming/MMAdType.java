package com.altavex.smartstreaming;

public enum MMAdType {
    AD_LINEAR,
    AD_NON_LINEAR
}
