package com.valsafen.android.internal.util.gson;

/**
 * Turns the entries the cache keeps on disk into JSON and back, as {@link ValsaFenSerializer} does.
 */
public final class ValsaFenSerializerCore {

    private ValsaFenSerializerCore() {
    }

    public static String toJson(Object src) {
        return ValsaFenSerializer.toJson(src);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return ValsaFenSerializer.fromJson(json, type);
    }
}
