/*
 * Asks to delete one personal calendar item, named by CalendarItemId, on top of BaseRequest's
 * fields.
 */
package com.daldaro.types.digiglass.personalcalendar;

import com.daldaro.types.digiglass.common.BaseRequest;

public class DeletePersonalCalendarItemRequest extends BaseRequest
{
    private Integer CalendarItemId;

    public Integer getCalendarItemId()
    {
        return CalendarItemId;
    }

    public void setCalendarItemId(Integer calendarItemId)
    {
        CalendarItemId = calendarItemId;
    }
}
