/*
 * Names one event by EventId, which has a setter but no getter here.
 */
package com.daldaro.types.digiglass.tickets;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetEventDetailWithTimesByStatusRequest extends BaseRequest
{
    private Integer EventId;

    public void setEventId(Integer eventId)
    {
        EventId = eventId;
    }
}
