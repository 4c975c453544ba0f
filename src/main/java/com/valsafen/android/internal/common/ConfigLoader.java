/*
 * Builds the player configuration from three sources: a config object passed in code, the license
 * and license URL entries in the application manifest's meta-data, and attributes from a layout
 * file. When a config object is given, the two license fields are filled from meta-data on that
 * same object only if they are still null, and the same reference is returned; layout attributes
 * are not read in that case. When no config is given, a new one is built from the meta-data and,
 * if attributes are present, from the attributes as well. Attribute lookups use only the res-auto
 * namespace and return the caller's default when an attribute is absent. In both branches a
 * warning is logged when no license and no license URL end up set.
 */
package com.valsafen.android.internal.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;

import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.pip.PipConfiguration;
import com.valsafen.android.api.ui.UIConfiguration;

public class ConfigLoader {

    /**
     * Android's namespace for an app's custom attributes. Every attribute reader below looks only
     * here, so an attribute written under any other namespace is treated as absent.
     */
    private static final String HTTP_SCHEMAS_ANDROID_COM_APK_RES_AUTO = "http://schemas.android.com/apk/res-auto";

    /**
     * Tries to merge given config and attrs with meta-data in
     * {@link android.app.Application}'s manifest for its license/url.
     *
     * @param context provides access to meta-data
     * @param config config as provided by function call
     * @param attrs config as provided by layout file
     * @return a non-null config that might be invalid
     */
    public static ValsaFenConfig getConfig(Context context, ValsaFenConfig config, AttributeSet attrs) {
        // Both meta-data values are read before branching. Each is null when the manifest has no
        // such entry or the package lookup fails.
        String metaDataLicense = readMetaData(context, "VALSAFEN_LICENSE");
        String metaDataLicenseUrl = readMetaData(context, "VALSAFEN_LICENSE_URL");

        if (config != null) {

            // The caller's object is cast and modified in place, so values set in code take
            // priority and meta-data only fills fields left null.
            MutablePlayerConfig valsaFenConfig = (MutablePlayerConfig) config;
            if (valsaFenConfig.getLicense() == null && metaDataLicense != null) {
                valsaFenConfig.setLicense(metaDataLicense);
            }
            if (valsaFenConfig.getLicenseUrl() == null && metaDataLicenseUrl != null) {
                valsaFenConfig.setLicenseUrl(metaDataLicenseUrl);
            }

            // Checked after the merge, so the warning appears only when neither the caller nor the
            // manifest supplied a value.
            if (valsaFenConfig.getLicense() == null && valsaFenConfig.getLicenseUrl() == null) {
                Log.w("ValsaFen License", "The baked-in license is used. Please update the configuration with your license");
            }
            return config;
        } else {
            // No config object was given, so a fresh builder is used. Meta-data values are applied
            // first, and any layout attributes are applied on top.
            ValsaFenConfig.Builder builder = new ValsaFenConfig.Builder();

            if (metaDataLicense != null) {
                builder.license(metaDataLicense);
            }

            if (metaDataLicenseUrl != null) {
                builder.licenseUrl(metaDataLicenseUrl);
            }

            if (metaDataLicense == null && metaDataLicenseUrl == null) {
                Log.w("ValsaFen License", "The baked-in license is used. Please update the configuration with your license");
            }

            // Because config is null on this branch, this is true exactly when attrs is non-null.
            if (hasOnlyAttributes(config, attrs)) {
                applyAttributes(builder, attrs);
            }
            return builder.build();
        }
    }

    /**
     * Reads the string stored under the given tag in the application's meta-data Bundle. Returns
     * null when the bundle is absent, the key is missing, or the package lookup throws
     * NameNotFoundException, which is swallowed.
     */
    public static String readMetaData(Context context, String tag) {
        String value = null;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            if (bundle != null) {
                value = bundle.getString(tag);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return value;
    }

    /**
     * The presence check comes first so that an absent attribute returns the default unchanged,
     * including null. Callers can then tell "not set" apart from "false". When the attribute is
     * present, a null default becomes false as the parse fallback.
     */
    public static Boolean getBooleanAttribute(AttributeSet attrs, String name, Boolean deflt) {
        String v = attrs.getAttributeValue(HTTP_SCHEMAS_ANDROID_COM_APK_RES_AUTO, name);
        if (v != null) {
            return attrs.getAttributeBooleanValue(HTTP_SCHEMAS_ANDROID_COM_APK_RES_AUTO, name, deflt != null ? deflt : false);
        }
        return deflt;
    }

    /**
     * Works like the boolean reader. An absent attribute returns the default, which may be null; a
     * present one uses -1 as the parse fallback when the default is null.
     */
    public static Integer getIntegerAttribute(AttributeSet attrs, String name, Integer deflt) {
        String v = attrs.getAttributeValue(HTTP_SCHEMAS_ANDROID_COM_APK_RES_AUTO, name);
        if (v != null) {
            return attrs.getAttributeIntValue(HTTP_SCHEMAS_ANDROID_COM_APK_RES_AUTO, name, deflt != null ? deflt : -1);
        }
        return deflt;
    }

    /**
     * Returns the raw attribute text with no parsing, or the default when the attribute is absent.
     */
    public static String getStringAttribute(AttributeSet attrs, String name, String deflt) {
        String v = attrs.getAttributeValue(HTTP_SCHEMAS_ANDROID_COM_APK_RES_AUTO, name);
        if (v != null) {
            return v;
        } else {
            return deflt;
        }
    }

    /**
     * multiSession is always set, to false if the attribute is absent. The other options touch the
     * builder only when their attribute is present. For pip, only a true value adds a default
     * PipConfiguration; false and absent are treated alike.
     */
    public static void applyAttributes(ValsaFenConfig.Builder builder, AttributeSet attrs) {
        builder.multiSession(getBooleanAttribute(attrs, "multiSession", false));

        String uiLanguage = getStringAttribute(attrs, "uiLanguage", null);
        if (uiLanguage != null) {
            builder.ui(new UIConfiguration.Builder().language(uiLanguage).build());
        }

        Integer liveOffset = getIntegerAttribute(attrs, "liveOffset", null);
        if (liveOffset != null) {
            builder.liveOffset(liveOffset);
        }

        Boolean enableHlsDateRange = getBooleanAttribute(attrs, "hlsDateRange", null);
        if (enableHlsDateRange != null) {
            builder.hlsDateRange(enableHlsDateRange);
        }

        Boolean setPipConfiguration = getBooleanAttribute(attrs, "pip", null);
        if(setPipConfiguration != null && setPipConfiguration) {
            builder.pipConfiguration(new PipConfiguration.Builder().build());
        }
    }

    /**
     * True only when neither a config object nor layout attributes were supplied.
     */
    public static boolean isBothNull(ValsaFenConfig config, AttributeSet attrs) {
        return config == null && attrs == null;
    }

    /**
     * True when only layout attributes were supplied, which getConfig uses to decide whether to
     * apply them.
     */
    public static boolean hasOnlyAttributes(ValsaFenConfig config, AttributeSet attrs) {
        return config == null && attrs != null;
    }
}
