package com.valsafen.mediacodec.bridge.timeranges;

/**
 * A range of media time, in seconds.
 */
public class TimeRange
{
    private final double start;
    private final double end;

    public TimeRange(double start, double end)
    {
        this.start = start;
        this.end = end;
    }

    public double getStart()
    {
        return start;
    }

    public double getEnd()
    {
        return end;
    }

    @Override
    public String toString()
    {
        return "[" + start + "," + end + "]";
    }
}
