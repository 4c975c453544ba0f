package com.valsafen.android.api.player.track.mediatrack.quality;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of qualities of a media track.
 */
public class QualityList<Q extends Quality> implements Iterable<Q> {
    private final List<Q> qualities;

    public QualityList(List<Q> qualities) {
        this.qualities = new ArrayList<>(qualities);
    }

    public int length() {
        return qualities.size();
    }

    public Q getItem(int index) {
        return qualities.get(index);
    }

    @Override
    public Iterator<Q> iterator() {
        return qualities.iterator();
    }
}
