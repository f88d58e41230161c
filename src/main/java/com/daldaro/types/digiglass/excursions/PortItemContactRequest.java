/*
 * Request holding one port item id, the same single field that GetPortItemRequest carries.
 */
package com.daldaro.types.digiglass.excursions;

import com.daldaro.types.digiglass.common.BaseRequest;

public class PortItemContactRequest extends BaseRequest
{
    private Integer PortItemId;

    public Integer getPortItemId()
    {
        return PortItemId;
    }

    public void setPortItemId(Integer portItemId)
    {
        PortItemId = portItemId;
    }
}
