package com.valsafen.android.api.error;

/**
 * The codes of the errors the player reports, grouped by the thousand (licence 2xxx, media 5xxx, network 6xxx,
 * content protection 7xxx, cache 10xxx, ads 11xxx).
 */
public enum ErrorCode {
    LICENSE_ERROR(2000),
    LICENSE_INVALID_SOURCE(2002),
    LICENSE_EXPIRED(2003),
    LICENSE_INVALID_FEATURE(2004),
    MEDIA_NOT_SUPPORTED(5000),
    MEDIA_LOAD_ERROR(5001),
    MEDIA_DECODE_ERROR(5002),
    NETWORK_ERROR(6000),
    NETWORK_TIMEOUT(6001),
    CONTENT_PROTECTION_ERROR(7000),
    CACHE_SOURCE_ERROR(10000),
    CACHE_CONTENT_PROTECTION_ERROR(10001),
    AD_ERROR(11000);

    private final int id;

    ErrorCode(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * @return the error code with the given id (as the JavaScript core reports it), or null for an unknown id.
     */
    public static ErrorCode fromId(int id) {
        for (ErrorCode code : values()) {
            if (code.id == id) {
                return code;
            }
        }
        return null;
    }
}
