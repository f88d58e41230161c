package com.daldaro.types.digiglass.restaurants;

import com.daldaro.types.digiglass.common.BaseResponse;

/**
 * ReservationId is null when no time is free. When Reserved is false, the reservation is held at
 * the alternate time, if any (AlternateDateTimeTicks 0 when none).
 */
public class MakeReservationResponse extends BaseResponse
{
    private String AlternateDateTime;
    private long AlternateDateTimeTicks;
    private Integer ReservationId;
    private Boolean Reserved;

    public String getAlternateDateTime()
    {
        return AlternateDateTime;
    }

    public long getAlternateDateTimeTicks()
    {
        return AlternateDateTimeTicks;
    }

    public Integer getReservationId()
    {
        return ReservationId;
    }

    public void setReservationId(Integer reservationId)
    {
        ReservationId = reservationId;
    }

    public Boolean getReserved()
    {
        return Reserved;
    }
}
