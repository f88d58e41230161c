/*
 * Request whose purchase fields are set by the caller but only partly read back: the tour, time,
 * language and conflict settings, plus a list of Detail lines. Each line carries its own guest id,
 * item key, name, price and quantity. Detail, IgnoreConflicts and TourTimeLanguageId have setters
 * but no getters. The same holds for Detail's ItemKey and Quantity.
 */
package com.daldaro.types.digiglass.excursions;

import com.daldaro.types.digiglass.common.BaseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Buys tickets for one time (or one language) of a tour, charged to one guest of the room.
 */
public class MakePurchaseBaseRequest extends BaseRequest
{
    /**
     * Starts as an empty list. setDetail replaces it wholesale rather than adding to it, and
     * accepts null.
     */
    private List<Detail> Detail = new ArrayList<Detail>();
    private Integer GuestId;
    /**
     * A boxed Boolean, left null rather than false unless setIgnoreConflicts is called.
     */
    private Boolean IgnoreConflicts;
    private Integer TourId;
    private Integer TourTimeId;
    /**
     * Nothing in this class checks that this and TourTimeId agree, or that either one is set.
     */
    private Integer TourTimeLanguageId;

    public void setDetail(List<Detail> detail)
    {
        Detail = detail;
    }

    public Integer getGuestId()
    {
        return GuestId;
    }

    public void setGuestId(Integer guestId)
    {
        GuestId = guestId;
    }

    public void setIgnoreConflicts(Boolean ignoreConflicts)
    {
        IgnoreConflicts = ignoreConflicts;
    }

    public Integer getTourId()
    {
        return TourId;
    }

    public void setTourId(Integer tourId)
    {
        TourId = tourId;
    }

    public Integer getTourTimeId()
    {
        return TourTimeId;
    }

    public void setTourTimeId(Integer tourTimeId)
    {
        TourTimeId = tourTimeId;
    }

    public void setTourTimeLanguageId(Integer tourTimeLanguageId)
    {
        TourTimeLanguageId = tourTimeLanguageId;
    }

    /**
     * One line of the purchase: a kind of ticket, its price and how many.
     */
    public static class Detail
    {
        private Integer GuestId;
        private String ItemKey;
        private String Name;
        private Double Price;
        /**
         * Boxed and write-only here; null until setQuantity is called.
         */
        private Integer Quantity;

        public Integer getGuestId()
        {
            return GuestId;
        }

        public void setGuestId(Integer guestId)
        {
            GuestId = guestId;
        }

        public void setItemKey(String itemKey)
        {
            ItemKey = itemKey;
        }

        public String getName()
        {
            return Name;
        }

        public void setName(String name)
        {
            Name = name;
        }

        public Double getPrice()
        {
            return Price;
        }

        public void setPrice(Double price)
        {
            Price = price;
        }

        public void setQuantity(Integer quantity)
        {
            Quantity = quantity;
        }
    }
}
