/*
 * Request for one page of the tour interest list, given by a page index and a page size. Both are
 * boxed and null until set.
 */
package com.daldaro.types.digiglass.excursions;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetTourInterestListRequest extends BaseRequest
{
    private Integer PageIndex;
    private Integer PageSize;

    public Integer getPageIndex()
    {
        return PageIndex;
    }

    public void setPageIndex(Integer pageIndex)
    {
        PageIndex = pageIndex;
    }

    public Integer getPageSize()
    {
        return PageSize;
    }

    public void setPageSize(Integer pageSize)
    {
        PageSize = pageSize;
    }
}
