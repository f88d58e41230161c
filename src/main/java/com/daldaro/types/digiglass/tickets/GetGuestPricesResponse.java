package com.daldaro.types.digiglass.tickets;

import com.daldaro.types.digiglass.common.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The guests of the cabin split into those who may attend the event time, with their prices, and
 * those who may not, with the reason.
 */
public class GetGuestPricesResponse extends BaseResponse
{
    private static final long serialVersionUID = 1L;

    private List<EligibleGuest> EligibleGuests = new ArrayList<EligibleGuest>();
    private List<IneligibleGuest> IneligibleGuests = new ArrayList<IneligibleGuest>();

    public List<EligibleGuest> getEligibleGuests()
    {
        return EligibleGuests;
    }

    public List<IneligibleGuest> getIneligibleGuests()
    {
        return IneligibleGuests;
    }

    public static class IneligibleGuest
    {
        private String Name;
        /**
         * May be null; the screen then shows a default reason.
         */
        private String Reason;

        public String getName()
        {
            return Name;
        }

        public void setName(String name)
        {
            Name = name;
        }

        public String getReason()
        {
            return Reason;
        }
    }
}
