/*
 * Appends the parent path, then the child with no separator between them, so the child must supply
 * one.
 */
package com.valsafen.android.internal.util2;

import java.io.File;

public final class FilePaths {
  public static StringBuilder appendPath(final File parent, StringBuilder sb, String child) {
    sb.append(parent.getPath());
    sb.append(child);
    return sb;
  }
}
