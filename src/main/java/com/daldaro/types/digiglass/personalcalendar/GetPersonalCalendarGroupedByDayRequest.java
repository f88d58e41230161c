/*
 * Asks for one guest's personal calendar grouped by itinerary day, with the guest named by
 * GuestId.
 */
package com.daldaro.types.digiglass.personalcalendar;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetPersonalCalendarGroupedByDayRequest extends BaseRequest
{
    private Integer GuestId;

    public Integer getGuestId()
    {
        return GuestId;
    }

    public void setGuestId(Integer guestId)
    {
        GuestId = guestId;
    }
}
