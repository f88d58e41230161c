/*
 * Request holding only a tour id, so nothing in it says whether the tour is being added or
 * removed.
 */
package com.daldaro.types.digiglass.excursions;

import com.daldaro.types.digiglass.common.BaseRequest;

public class AddRemoveTourInterestRequest extends BaseRequest
{
    private Integer TourId;

    public Integer getTourId()
    {
        return TourId;
    }

    public void setTourId(Integer tourId)
    {
        TourId = tourId;
    }
}
