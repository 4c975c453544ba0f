/*
 * Holds stream hints for an Input; every field starts null and is set directly by callers.
 */
package com.valsafen.android.internal.theomux;

public class InputMetadata {
    public Short audioPid;
    public Short programMapTablePid;
    public byte[] ppsNal;
    public byte[] spsNal;
    public Short videoPid;

    public InputMetadata() {
    }

}
