/*
 * Request that confirms an existing reservation, picked by ReservationId, for a list of guest ids.
 */
package com.daldaro.types.digiglass.restaurants;

import com.daldaro.types.digiglass.common.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class ConfirmReservationRequest extends BaseRequest
{
    /**
     * Starts as an empty list, not null; setGuestIds stores the caller's list by reference, so
     * later edits to that list show here.
     */
    private List<Integer> GuestIds = new ArrayList<Integer>();
    private Integer ReservationId;

    public List<Integer> getGuestIds()
    {
        return GuestIds;
    }

    public void setGuestIds(List<Integer> guestIds)
    {
        GuestIds = guestIds;
    }

    public Integer getReservationId()
    {
        return ReservationId;
    }

    public void setReservationId(Integer reservationId)
    {
        ReservationId = reservationId;
    }
}
