/*
 * JSON field names read for each blacklist rule, taken from the constant names.
 */
package com.valsafen.android.internal.mediacodec;

public enum BlacklistKey {
    property,
    regexs,
    whitelist
}
