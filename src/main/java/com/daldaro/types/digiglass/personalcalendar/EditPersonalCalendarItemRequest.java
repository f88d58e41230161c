/*
 * Request holding the fields for editing a personal calendar item, on top of what BaseRequest
 * holds; it is a plain holder with getters and setters and no checks.
 */
package com.daldaro.types.digiglass.personalcalendar;

import com.daldaro.types.digiglass.common.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class EditPersonalCalendarItemRequest extends BaseRequest
{
    /**
     * The start and end times are plain strings; no format is checked here.
     */
    private Integer CalendarItemId;
    private String EndTime;
    private Integer GuestId;
    /**
     * Starts empty. getSharedGuestIds returns this same list, so adding to it changes the request,
     * and setSharedGuestIds can replace it with any list, null included.
     */
    private List<Integer> SharedGuestIds = new ArrayList<Integer>();
    private String StartTime;
    private String Title;

    public Integer getCalendarItemId()
    {
        return CalendarItemId;
    }

    public void setCalendarItemId(Integer calendarItemId)
    {
        CalendarItemId = calendarItemId;
    }

    public String getEndTime()
    {
        return EndTime;
    }

    public void setEndTime(String endTime)
    {
        EndTime = endTime;
    }

    public Integer getGuestId()
    {
        return GuestId;
    }

    public void setGuestId(Integer guestId)
    {
        GuestId = guestId;
    }

    public List<Integer> getSharedGuestIds()
    {
        return SharedGuestIds;
    }

    public void setSharedGuestIds(List<Integer> sharedGuestIds)
    {
        SharedGuestIds = sharedGuestIds;
    }

    public String getStartTime()
    {
        return StartTime;
    }

    public void setStartTime(String startTime)
    {
        StartTime = startTime;
    }

    public String getTitle()
    {
        return Title;
    }

    public void setTitle(String title)
    {
        Title = title;
    }
}
