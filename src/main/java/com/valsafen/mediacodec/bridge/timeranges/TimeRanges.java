/*
 * Read-only, index-addressable list of time ranges that exposes each range's start and end and can
 * be iterated or printed. The constructor passes the input through normalise and wraps the result
 * in an unmodifiable view.
 */
package com.valsafen.mediacodec.bridge.timeranges;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TimeRanges implements Iterable<TimeRange>
{
    private final List<TimeRange> timeRanges;

    public TimeRanges(List<TimeRange> ranges)
    {
        // The view blocks changes made through this object, but later changes to the caller's list
        // still show through.
        timeRanges = Collections.unmodifiableList(normalise(ranges));
    }

    private List<TimeRange> normalise(List<TimeRange> ranges)
    {
        // TODO: Compute minimum set of TimeRanges, sorted by starting time, that describes the same collection of times
        return ranges;
    }

    @Override
    public Iterator<TimeRange> iterator()
    {
        return timeRanges.iterator();
    }

    /**
     * An index outside 0 to length()-1 throws IndexOutOfBoundsException from List.get.
     */
    public double getEnd(int i)
    {
        return timeRanges.get(i).getEnd();
    }

    public double getStart(int i)
    {
        return timeRanges.get(i).getStart();
    }

    public int length()
    {
        return timeRanges.size();
    }

    public String toString()
    {
        // Two ranges print as {r0,r1}; an empty list prints as {}.
        StringBuilder builder = new StringBuilder();

        builder.append('{');
        for (TimeRange range : timeRanges)
        {
            builder.append(range.toString());
            builder.append(',');
        }
        // drop the trailing separator, but never the opening brace
        if (!timeRanges.isEmpty())
        {
            builder.deleteCharAt(builder.length() - 1);
        }
        builder.append('}');

        return builder.toString();
    }
}
