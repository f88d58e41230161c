package com.daldaro.types.digiglass.core;

/**
 * One day of the itinerary: its date as display text and as ticks for the server.
 */
public class ItineraryDay
{
    private Integer Id;
    private String DayDate;
    private long DayDateTicks;

    public Integer getId()
    {
        return Id;
    }

    public void setId(Integer id)
    {
        Id = id;
    }

    public String getDayDate()
    {
        return DayDate;
    }

    public void setDayDate(String dayDate)
    {
        DayDate = dayDate;
    }

    public long getDayDateTicks()
    {
        return DayDateTicks;
    }
}
