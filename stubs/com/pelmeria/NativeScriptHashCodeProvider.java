/*
 * Stand-in for the interface of the com.pelmeria JavaScript runtime through which a JavaScript-backed Java object
 * reaches the equals and hashCode of java.lang.Object (its JavaScript implementation may override them). See Runtime.
 */
package com.pelmeria;

public interface NativeScriptHashCodeProvider {
    boolean equals__super(Object other);

    int hashCode__super();
}
