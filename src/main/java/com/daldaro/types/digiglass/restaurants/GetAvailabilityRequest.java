/*
 * Request asking one restaurant for free times at a given date and time for a given party size.
 */
package com.daldaro.types.digiglass.restaurants;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetAvailabilityRequest extends BaseRequest
{
    /**
     * Primitive long, so it defaults to 0 when never set, unlike the boxed fields beside it, which
     * default to null.
     */
    private long DateTimeTicks;
    private Integer RestaurantId;
    private Integer TotalGuestCount;

    public void setDateTimeTicks(long dateTimeTicks)
    {
        DateTimeTicks = dateTimeTicks;
    }

    public Integer getRestaurantId()
    {
        return RestaurantId;
    }

    public void setRestaurantId(Integer restaurantId)
    {
        RestaurantId = restaurantId;
    }

    public Integer getTotalGuestCount()
    {
        return TotalGuestCount;
    }

    public void setTotalGuestCount(Integer totalGuestCount)
    {
        TotalGuestCount = totalGuestCount;
    }
}
