/*
 * Checked exception thrown by ReflectionUtils, wrapping lookup and access failures with a message
 * and, where given, the cause.
 */
package com.valsafen.android.internal.reflection;

public class ReflectionException extends Exception {

    public ReflectionException(String detailedMessage) {
        super(detailedMessage);
    }

    public ReflectionException(String detailedMessage, Throwable cause) {
        super(detailedMessage, cause);
    }

    public ReflectionException(Throwable cause) {
        super(cause);
    }
}
