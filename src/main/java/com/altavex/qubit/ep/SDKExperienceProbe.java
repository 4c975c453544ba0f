package com.altavex.qubit.ep;

import android.content.Context;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/** What the SDK learns of the device's playback capabilities (display and DRM), sent with the registration. */
public class SDKExperienceProbe {

    private static SDKExperienceProbe instance;

    private WeakReference<Context> context = new WeakReference<>(null);
    private String hdrCapabilities;
    private String drmSecurityLevel;
    private String drmVersion;
    private String drmSystemId;

    public static synchronized SDKExperienceProbe getInstance() {
        if (instance == null) instance = new SDKExperienceProbe();
        return instance;
    }

    public void reportContext(WeakReference<Context> context) {
        this.context = context;
    }

    public void reportDisplayCapabilities(String hdrCapabilities) {
        this.hdrCapabilities = hdrCapabilities;
    }

    public void reportDRM(String securityLevel, String version, String systemId) {
        drmSecurityLevel = securityLevel;
        drmVersion = version;
        drmSystemId = systemId;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("hdrCapabilities", hdrCapabilities)
                .put("drmSecurityLevel", drmSecurityLevel)
                .put("drmVersion", drmVersion)
                .put("drmSystemId", drmSystemId);
    }
}
