/*
 * Wraps a single EventWithTimesByStatus, which is read-only here and null until filled; test it
 * before reading its slots.
 */
package com.daldaro.types.digiglass.tickets;

import com.daldaro.types.digiglass.common.BaseResponse;

public class GetEventDetailWithTimesByStatusResponse extends BaseResponse
{
    private static final long serialVersionUID = 1L;

    private EventWithTimesByStatus Event;

    public EventWithTimesByStatus getEvent()
    {
        return Event;
    }
}
