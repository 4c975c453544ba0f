/*
 * Holds one parsed rule: the pattern whose value is tested, the regexes tried against it, and
 * whether a match clears instead of blocks.
 */
package com.valsafen.android.internal.mediacodec;

public class BlacklistRule {
    public final BlacklistPattern key;
    public final String[] regexs;
    public final boolean whitelist;

    public BlacklistRule(BlacklistPattern key, String[] regexs, boolean whitelist) {
        this.key = key;
        this.regexs = regexs;
        this.whitelist = whitelist;
    }
}
