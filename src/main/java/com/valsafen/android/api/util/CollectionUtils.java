package com.valsafen.android.api.util;

import java.util.Collection;
import java.util.Iterator;

/**
 * Helpers for collections.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /**
     * @return the element at the given position in the iteration order of the collection.
     * @throws IndexOutOfBoundsException when the collection has no such position.
     */
    public static <T> T getFromCollectionByIndex(Collection<T> collection, int index) {
        if (index < 0 || index >= collection.size()) {
            throw new IndexOutOfBoundsException("Index " + index + " out of " + collection.size());
        }
        Iterator<T> iterator = collection.iterator();
        for (int i = 0; i < index; i++) {
            iterator.next();
        }
        return iterator.next();
    }
}
