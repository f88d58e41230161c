package com.daldaro.types.digiglass.tickets;

import com.daldaro.types.digiglass.common.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * When guests are booked separately, the outcome comes guest by guest in GuestSuccesses and
 * GuestErrors.
 */
public class MakePurchaseResponse extends BaseResponse
{
    private static final long serialVersionUID = 1L;

    private List<GuestMessage> GuestErrors = new ArrayList<GuestMessage>();
    private List<GuestMessage> GuestSuccesses = new ArrayList<GuestMessage>();

    public List<GuestMessage> getGuestErrors()
    {
        return GuestErrors;
    }

    public List<GuestMessage> getGuestSuccesses()
    {
        return GuestSuccesses;
    }

    /**
     * Kept in the purchase screen's saved state, so it is Serializable.
     */
    public static class GuestMessage implements Serializable
    {
        private static final long serialVersionUID = 1L;

        private String GuestName;
        private String Message;

        public String getGuestName()
        {
            return GuestName;
        }

        public void setGuestName(String guestName)
        {
            GuestName = guestName;
        }

        public String getMessage()
        {
            return Message;
        }

        public void setMessage(String message)
        {
            Message = message;
        }
    }
}
