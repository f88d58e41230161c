/*
 * Reply holding a PagedList of TourWithTimes, built at construction. setTours may replace it, and
 * may also set it to null.
 */
package com.daldaro.types.digiglass.excursions;

import com.daldaro.types.digiglass.common.BaseResponse;
import com.daldaro.types.digiglass.common.PagedList;

public class GetToursWithTimesResponse extends BaseResponse
{
    private PagedList<TourWithTimes> Tours = new PagedList<TourWithTimes>();

    public PagedList<TourWithTimes> getTours()
    {
        return Tours;
    }

    public void setTours(PagedList<TourWithTimes> tours)
    {
        Tours = tours;
    }
}
