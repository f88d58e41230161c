/*
 * Request that releases a held reservation, named by ReservationId, which is boxed and null until
 * set.
 */
package com.daldaro.types.digiglass.restaurants;

import com.daldaro.types.digiglass.common.BaseRequest;

public class ReleaseReservationRequest extends BaseRequest
{
    private Integer ReservationId;

    public Integer getReservationId()
    {
        return ReservationId;
    }

    public void setReservationId(Integer reservationId)
    {
        ReservationId = reservationId;
    }
}
