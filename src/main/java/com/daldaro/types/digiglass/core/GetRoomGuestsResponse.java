package com.daldaro.types.digiglass.core;

import com.daldaro.types.digiglass.common.BaseResponse;
import com.daldaro.types.digiglass.common.GuestInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The guests of the room: one page of them, with the total count.
 */
public class GetRoomGuestsResponse extends BaseResponse
{
    private static final long serialVersionUID = 1L;

    public GuestList Guests = new GuestList();

    public static class GuestList implements Serializable
    {
        private static final long serialVersionUID = 1L;

        public int TotalCount;
        public List<GuestInfo> Items = new ArrayList<GuestInfo>();
    }
}
