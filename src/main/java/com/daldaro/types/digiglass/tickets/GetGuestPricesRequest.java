/*
 * Names one event time by its id, boxed and null until set, for a per-guest price lookup.
 */
package com.daldaro.types.digiglass.tickets;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetGuestPricesRequest extends BaseRequest
{
    private Integer EventTimeId;

    public Integer getEventTimeId()
    {
        return EventTimeId;
    }

    public void setEventTimeId(Integer eventTimeId)
    {
        EventTimeId = eventTimeId;
    }
}
