/*
 * Reply wrapping one PortItem. It has no setter, so it stays null unless the field is assigned
 * directly.
 */
package com.daldaro.types.digiglass.excursions;

import com.daldaro.types.digiglass.common.BaseResponse;

public class GetPortItemResponse extends BaseResponse
{
    private PortItem PortItem;

    public PortItem getPortItem()
    {
        return PortItem;
    }
}
