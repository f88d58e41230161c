package com.daldaro.types.digiglass.excursions;

/**
 * A moment of the voyage: its itinerary day and its text for display.
 */
public class ItineraryDateTime
{
    private Integer DayId;
    private String FriendlyDateTime;

    public Integer getDayId()
    {
        return DayId;
    }

    public void setDayId(Integer dayId)
    {
        DayId = dayId;
    }

    public String getFriendlyDateTime()
    {
        return FriendlyDateTime;
    }

    public void setFriendlyDateTime(String friendlyDateTime)
    {
        FriendlyDateTime = friendlyDateTime;
    }
}
