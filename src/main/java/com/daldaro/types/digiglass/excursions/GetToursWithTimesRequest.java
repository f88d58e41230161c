/*
 * Request for one page of tours, given by a page index and a port id, with no page size field.
 * Both stay null until set.
 */
package com.daldaro.types.digiglass.excursions;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetToursWithTimesRequest extends BaseRequest
{
    private Integer PageIndex;
    private Integer PortId;

    public Integer getPageIndex()
    {
        return PageIndex;
    }

    public void setPageIndex(Integer pageIndex)
    {
        PageIndex = pageIndex;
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
