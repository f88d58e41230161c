/*
 * Holds one activity time for display: a date wrapped in DisplayDateInfo, a time string and a
 * venue string, all plain text with no parsing or checks.
 */
package com.daldaro.types.digiglass.dailyactivities;

public class ActivityTime
{
    /**
     * Has a getter but no setter, so it stays null unless the field is assigned directly; read it
     * null-safe.
     */
    private DisplayDateInfo DisplayDate;
    private String DisplayTime;
    private String Venue;

    public DisplayDateInfo getDisplayDate()
    {
        return DisplayDate;
    }

    public String getDisplayTime()
    {
        return DisplayTime;
    }

    public void setDisplayTime(String displayTime)
    {
        DisplayTime = displayTime;
    }

    public String getVenue()
    {
        return Venue;
    }

    public void setVenue(String venue)
    {
        Venue = venue;
    }

    /**
     * The date of an activity time, as text for display.
     */
    public static class DisplayDateInfo
    {
        private String Date;

        public String getDate()
        {
            return Date;
        }

        public void setDate(String date)
        {
            Date = date;
        }
    }
}
