package com.valsafen.android.internal.text;

/**
 * Finishes a string started in a {@link StringBuilder}.
 */
public final class StringBuilders {

    private StringBuilders() {
    }

    /**
     * Appends the value and the suffix to the builder and returns the built string.
     */
    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /**
     * Joins the builder's text, the middle part and the suffix.
     */
    public static String join(StringBuilder builder, String middle, String suffix) {
        return appendAndBuild(builder, middle, suffix);
    }
}
