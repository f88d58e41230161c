/*
 * Request that books a table at one restaurant for a date and time, naming the guests, the party
 * size and any chosen preference ids.
 */
package com.daldaro.types.digiglass.restaurants;

import com.daldaro.types.digiglass.common.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class MakeReservationRequest extends BaseRequest
{
    private List<Integer> GuestIds = new ArrayList<Integer>();
    /**
     * Both id lists start empty, not null; the setters keep the caller's list by reference rather
     * than copying it.
     */
    private List<Integer> PreferenceIds = new ArrayList<Integer>();
    /**
     * Primitive long, defaulting to 0 when unset, while the boxed fields below default to null.
     */
    private long ReservationDateTimeTicks;
    private Integer RestaurantId;
    private Integer TotalGuestCount;

    public List<Integer> getGuestIds()
    {
        return GuestIds;
    }

    public void setGuestIds(List<Integer> guestIds)
    {
        GuestIds = guestIds;
    }

    public void setPreferenceIds(List<Integer> preferenceIds)
    {
        PreferenceIds = preferenceIds;
    }

    public void setReservationDateTimeTicks(long reservationDateTimeTicks)
    {
        ReservationDateTimeTicks = reservationDateTimeTicks;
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
