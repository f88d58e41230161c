/*
 * Holds the itinerary days; the list starts empty and has no setter here, so only whatever fills
 * the field directly changes it.
 */
package com.daldaro.types.digiglass.core;

import com.daldaro.types.digiglass.common.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The days of the voyage's itinerary, in order.
 */
public class GetItineraryDaysResponse extends BaseResponse
{
    private static final long serialVersionUID = 1L;

    private List<ItineraryDay> ItineraryDays = new ArrayList<ItineraryDay>();

    public List<ItineraryDay> GetItineraryDays()
    {
        return ItineraryDays;
    }
}
