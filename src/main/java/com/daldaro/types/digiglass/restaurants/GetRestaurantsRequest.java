/*
 * Request for one page of the restaurant list; PageIndex picks the page and stays null until set.
 */
package com.daldaro.types.digiglass.restaurants;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetRestaurantsRequest extends BaseRequest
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
