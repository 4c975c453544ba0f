/*
 * Stand-in for the SpotX SDK (com.spotxchange.v4), which no registry here serves;
 * one ad of a group. The app only passes it on.
 */
package com.spotxchange.v4.datamodel;

public class SpotXAd {
}
