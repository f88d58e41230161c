package com.daldaro.types.digiglass.core;

import com.daldaro.types.digiglass.common.BaseResponse;

import java.io.Serializable;

/**
 * The guest this device is now registered to.
 */
public class RegisterDeviceResponse extends BaseResponse
{
    private static final long serialVersionUID = 1L;

    public RegisteredGuest Guest;

    public static class RegisteredGuest implements Serializable
    {
        private static final long serialVersionUID = 1L;

        public int Id;
        public String FullName;
        public String RoomNumber;
        public String Extension;
        public String CheckOutDate;
        /** The checkout moment as ISO 8601 text (yyyy-MM-dd'T'HH:mm:ss and a zone). */
        public String CheckOutDateIso;
    }
}
