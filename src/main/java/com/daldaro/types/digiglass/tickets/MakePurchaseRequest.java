/*
 * Collects the event time, the purchasing guest, and either a guest list or adult and child
 * counts. All five fields have setters, but only EventTimeId and Guests can be read back.
 */
package com.daldaro.types.digiglass.tickets;

import com.daldaro.types.digiglass.common.BaseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Buys tickets for one event time: either for the listed Guests, or as adult and child counts.
 */
public class MakePurchaseRequest extends BaseRequest
{
    private Integer AdultQuantity;
    private Integer ChildQuantity;
    private Integer EventTimeId;
    private List<EligibleGuest> Guests = new ArrayList<EligibleGuest>();
    private Integer PurchaserGuestId;

    public void setAdultQuantity(Integer adultQuantity)
    {
        AdultQuantity = adultQuantity;
    }

    public void setChildQuantity(Integer childQuantity)
    {
        ChildQuantity = childQuantity;
    }

    public Integer getEventTimeId()
    {
        return EventTimeId;
    }

    public void setEventTimeId(Integer eventTimeId)
    {
        EventTimeId = eventTimeId;
    }

    public List<EligibleGuest> getGuests()
    {
        return Guests;
    }

    /**
     * Keeps the passed list itself rather than a copy, so EligibleGuest objects changed later are
     * the same ones that get sent; passing null replaces the empty default.
     */
    public void setGuests(List<EligibleGuest> guests)
    {
        Guests = guests;
    }

    public void setPurchaserGuestId(Integer purchaserGuestId)
    {
        PurchaserGuestId = purchaserGuestId;
    }
}
