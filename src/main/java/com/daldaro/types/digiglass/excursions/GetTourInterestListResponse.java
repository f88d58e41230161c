/*
 * Holds the tours as a PagedList of TourWithTimes, created at construction. setTours may replace
 * that list, and may also set it to null.
 */
package com.daldaro.types.digiglass.excursions;

import com.daldaro.types.digiglass.common.BaseResponse;
import com.daldaro.types.digiglass.common.PagedList;

/**
 * The guest's wish list of tours.
 */
public class GetTourInterestListResponse extends BaseResponse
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
