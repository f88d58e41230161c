/*
 * Wraps the list of GuestExtension entries the server returns for the cabin.
 */
package com.daldaro.types.digiglass.core;

import com.daldaro.types.digiglass.common.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone extensions of the guests in the cabin.
 */
public class GetGuestExtensionsResponse extends BaseResponse
{
    private static final long serialVersionUID = 1L;

    /**
     * Starts empty, but setGuests stores whatever it is given, including null, so readers of
     * getGuests cannot count on a list.
     */
    private List<GuestExtension> Guests = new ArrayList<GuestExtension>();

    public List<GuestExtension> getGuests()
    {
        return Guests;
    }

    public void setGuests(List<GuestExtension> guests)
    {
        Guests = guests;
    }
}
