/*
 * Exposes a list of start and end pairs as TimeRanges. fromCoreTimeRanges reads each index of a
 * core TimeRanges object into a TimeRange2. The index accessors and length read the backing list
 * directly.
 */
package com.valsafen.android.internal.timerange;

import com.valsafen.android.api.timerange.TimeRange;
import com.valsafen.android.api.timerange.TimeRanges;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TimeRangeList implements TimeRanges {

    private final List<TimeRange2> timeRanges;

    public static TimeRangeList fromCoreTimeRanges(com.valsafen.android.core.player.TimeRanges timeRanges) {
        List<TimeRange2> ranges = new ArrayList<>();
        for (int i = 0; i < timeRanges.getLength(); i++) {
            ranges.add(new TimeRange2(timeRanges.getStart(i), timeRanges.getEnd(i)));
        }
        return new TimeRangeList(ranges);
    }

    @Override
    public Iterator<TimeRange> iterator() {
        // Iterates over a new copy of the list, which also widens the element type to TimeRange.
        // Removing through this iterator does not change the backing list.
        return new ArrayList<TimeRange>(timeRanges).iterator();
    }

    public TimeRangeList(List<TimeRange2> timeRanges) {
        this.timeRanges = copyRanges(timeRanges);
    }

    @Override
    public double getStart(int index) {
        return timeRanges.get(index).getStart();
    }

    @Override
    public double getEnd(int index) {
        return timeRanges.get(index).getEnd();
    }

    @Override
    public int length() {
        return timeRanges.size();
    }

    /**
     * Returns the same list it is given, so the instance shares the caller's list. Any later
     * change the caller makes to that list shows through getStart, getEnd and length.
     */
    public final List<TimeRange2> copyRanges(List<TimeRange2> original) {
        return original;
    }
}
