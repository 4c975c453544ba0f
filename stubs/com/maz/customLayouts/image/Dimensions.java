/*
 * Stand-in for com.maz.customLayouts.image.Dimensions of MAZ's image library (com.maz.customLayouts), which no
 * registry here serves: the size, in pixels, an image is loaded at.
 */
package com.maz.customLayouts.image;

public class Dimensions {

    final int width;
    final int height;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
