/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads, play-services-ads >= 20), which no registry here serves;
 * the settings applied to every ad request. With no ad service, the test devices the app names change nothing.
 */
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {

    private RequestConfiguration() {
    }

    public static final class Builder {
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
