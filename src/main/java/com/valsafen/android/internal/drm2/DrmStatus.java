package com.valsafen.android.internal.drm2;

public final class DrmStatus {

    /**
     * Describe the DRM status in plain text.
     *
     * @param status status code for the encrypted content
     * @return textual description, or null for an unknown status
     */
    public static final String describeStatus(int status) {
        // Same result as statusName.
        return statusName(status);
    }

    /**
     * Minimal human readable interpretation of the DRM status.
     *
     * @param status status code for the encrypted content
     * @return textual description, or null for an unknown status
     */
    public static final String statusName(int status) {
        String description = null;
        // Codes 3 and 5 both map to "status-pending"; any unlisted code, including negatives,
        // yields null.
        switch (status) {
            case 0:
                return "usable";
            case 1:
                return "expired";
            case 2:
                description = "output-restricted";
                break;
            case 4:
                return "internal-error";
            case 3:
            case 5:
                return "status-pending";

        }
        return description;
    }


    public static final String DEFAULT_SESSION_TAG = "DefaultDrmSession";
}
