/*
 * Stand-in for com.maz.customLayouts.image.Priority of MAZ's image library (com.maz.customLayouts), which no
 * registry here serves: the order in which Glide serves a load.
 */
package com.maz.customLayouts.image;

public enum Priority {
    IMMEDIATE(com.bumptech.glide.Priority.IMMEDIATE),
    HIGH(com.bumptech.glide.Priority.HIGH);

    final com.bumptech.glide.Priority glidePriority;

    Priority(com.bumptech.glide.Priority glidePriority) {
        this.glidePriority = glidePriority;
    }
}
