/*
 * Stand-in for the SpotX SDK (com.spotxchange.v4), which no registry here serves;
 * the full-screen ad player the app loads before a video; like every player here, it finds no ad.
 */
package com.spotxchange.v4;

public class SpotXInterstitialAdPlayer extends SpotXAdPlayer {
}
