/*
 * Declares an empty internal class with no members or behavior.
 */
package com.valsafen.android.internal.ads.ima

internal class ImaPlaceholder {}
