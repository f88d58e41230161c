/*
 * Request naming one port by port id together with a day id. Both are boxed Integers left null
 * until set.
 */
package com.daldaro.types.digiglass.excursions;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetPortRequest extends BaseRequest
{
    private Integer DayId;
    private Integer PortId;

    public Integer getDayId()
    {
        return DayId;
    }

    public void setDayId(Integer dayId)
    {
        DayId = dayId;
    }

    public Integer getPortId()
    {
        return PortId;
    }

    public void setPortId(Integer portId)
    {
        PortId = portId;
    }
}
