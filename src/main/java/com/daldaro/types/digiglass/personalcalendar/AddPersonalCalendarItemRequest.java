/*
 * Adds a custom item to a guest's personal calendar. It carries the guest, the itinerary day, a
 * title, start and end times as strings, and the ids of other guests the item is shared with. It
 * holds data only, and each field is set through its setter.
 */
package com.daldaro.types.digiglass.personalcalendar;

import com.daldaro.types.digiglass.common.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class AddPersonalCalendarItemRequest extends BaseRequest
{
    /**
     * Plain strings rather than TimeInfo, so the caller must format them; TimeInfo's IsoFormat is
     * the form sent back in requests.
     */
    private String EndTime;
    private Integer GuestId;
    private Integer ItineraryDayId;
    /**
     * Starts empty; leave it empty for an item that is not shared.
     */
    private List<Integer> SharedGuestIds = new ArrayList<Integer>();
    private String StartTime;
    private String Title;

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

    public Integer getItineraryDayId()
    {
        return ItineraryDayId;
    }

    public void setItineraryDayId(Integer itineraryDayId)
    {
        ItineraryDayId = itineraryDayId;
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
