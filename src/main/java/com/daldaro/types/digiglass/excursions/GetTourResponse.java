/*
 * Reply wrapping one TourWithTimes. It has no setter, so it stays null unless the field is
 * assigned directly.
 */
package com.daldaro.types.digiglass.excursions;

import com.daldaro.types.digiglass.common.BaseResponse;

public class GetTourResponse extends BaseResponse
{
    private TourWithTimes Tour;

    public TourWithTimes getTour()
    {
        return Tour;
    }
}
