package com.daldaro.types.digiglass.tickets;

import com.daldaro.types.digiglass.common.BaseRequest;

/**
 * TypeId, when set, limits the answer to one event type; left null, every type comes back.
 */
public class GetEventsWithTimesByStatusGroupedByTypeRequest extends BaseRequest
{
    private Integer TypeId;

    public void setTypeId(Integer typeId)
    {
        TypeId = typeId;
    }
}
