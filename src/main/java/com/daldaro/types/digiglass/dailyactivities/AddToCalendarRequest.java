/*
 * Request naming one activity, an itinerary day and a display order, plus an all-guests flag.
 * Every field is a boxed type left null until set.
 */
package com.daldaro.types.digiglass.dailyactivities;

import com.daldaro.types.digiglass.common.BaseRequest;

public class AddToCalendarRequest extends BaseRequest
{
    private Integer ActivityId;
    /**
     * Write-only here, with no getter. As a boxed Boolean it is null, not false, until
     * setAddToAllGuests is called.
     */
    private Boolean AddToAllGuests;
    private Integer DisplayOrder;
    private Integer ItineraryDayId;

    public Integer getActivityId()
    {
        return ActivityId;
    }

    public void setActivityId(Integer activityId)
    {
        ActivityId = activityId;
    }

    public void setAddToAllGuests(Boolean addToAllGuests)
    {
        AddToAllGuests = addToAllGuests;
    }

    public Integer getDisplayOrder()
    {
        return DisplayOrder;
    }

    public void setDisplayOrder(Integer displayOrder)
    {
        DisplayOrder = displayOrder;
    }

    public Integer getItineraryDayId()
    {
        return ItineraryDayId;
    }

    public void setItineraryDayId(Integer itineraryDayId)
    {
        ItineraryDayId = itineraryDayId;
    }
}
