/*
 * Stand-in for the annotation of the com.pelmeria JavaScript runtime that names the script implementing a Java class
 * (the valsafen player's player.bundle.js, not part of this tree). See Runtime.
 */
package com.pelmeria;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JavaScriptImplementation {
    String javaScriptFile();
}
