package com.daldaro.types.digiglass.common;

/**
 * A time that can be booked: its text for display and its moment in ticks for the server.
 */
public class TimeSlot
{
    private long Ticks;
    private String Time;

    public long getTicks()
    {
        return Ticks;
    }

    public String getTime()
    {
        return Time;
    }

    public void setTime(String time)
    {
        Time = time;
    }
}
