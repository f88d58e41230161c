/*
 * Request holding one port item id, a boxed Integer that stays null until set.
 */
package com.daldaro.types.digiglass.excursions;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetPortItemRequest extends BaseRequest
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
