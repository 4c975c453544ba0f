/*
 * Stand-in for the SpotX SDK (com.spotxchange.v4), which no registry here serves;
 * the ads a load brought (with this stand-in, none).
 */
package com.spotxchange.v4.datamodel;

import java.util.List;

public class SpotXAdGroup {

    public final List<SpotXAd> ads;

    public SpotXAdGroup(List<SpotXAd> ads) {
        this.ads = ads;
    }
}
