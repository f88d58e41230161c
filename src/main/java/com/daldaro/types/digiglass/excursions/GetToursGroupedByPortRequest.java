/*
 * Request carrying only a page index. Unlike the other paged requests here, it has no page size
 * field.
 */
package com.daldaro.types.digiglass.excursions;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetToursGroupedByPortRequest extends BaseRequest
{
    private Integer PageIndex;

    public Integer getPageIndex()
    {
        return PageIndex;
    }

    public void setPageIndex(Integer pageIndex)
    {
        PageIndex = pageIndex;
    }
}
