/*
 * Models one event: adult and child prices with their display text, descriptive text, media,
 * booking and group-purchase flags, and four time-slot lists split by status (available,
 * cancelled, sold out, standing room only). Each slot has an id, quantity limits and a start time
 * whose display text comes ready-made in DateTimeInfo. Only the nested TimeSlot and DateTimeInfo
 * implement Serializable; the outer class does not.
 */
package com.daldaro.types.digiglass.tickets;

import com.daldaro.types.digiglass.common.GraphicInfo;
import com.daldaro.types.digiglass.common.VideoInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A ticketed event with its time slots split by status. The screens hand it to each other as
 * JSON. A ChildPrice of -1 means the event has a single price for everyone.
 */
public class EventWithTimesByStatus
{
    /**
     * Prices are boxed Floats and are null when not sent; AdultPriceText and ChildPriceText hold
     * the display forms, so the numbers need no formatting for display.
     */
    private Float AdultPrice;
    private String AdultPriceText;
    private String Advisements;
    /**
     * The four slot lists start as empty ArrayLists and have getters but no setters. Each getter
     * returns the live list, so adding to it changes the event, and a status with no slots reads
     * as an empty list rather than null.
     */
    private List<TimeSlot> AvailableTimeSlots = new ArrayList<TimeSlot>();
    private Boolean Bookable;
    private List<TimeSlot> CancelledTimeSlots = new ArrayList<TimeSlot>();
    /**
     * Test for the single-price case by comparing with -1f. A null ChildPrice is a separate case,
     * and unboxing it throws NullPointerException.
     */
    private Float ChildPrice;
    private String ChildPriceText;
    private String Description;
    /**
     * Not sent by the server: the event list stamps each event with the id of the type it was
     * grouped under.
     */
    private Integer EventTypeId;
    /**
     * Starts null: the screens hide the picture when the event has none.
     */
    private GraphicInfo Graphic;
    /**
     * Boxed flags that are null when unset; handle null separately from false before unboxing.
     */
    private Boolean GroupPurchase;
    private Integer Id;
    private String Name;
    private List<TimeSlot> SoldOutTimeSlots = new ArrayList<TimeSlot>();
    private List<TimeSlot> StandingRoomOnlyTimeSlots = new ArrayList<TimeSlot>();
    /**
     * Read-only here: no setter is declared, so only the getter exposes it.
     */
    private String ThankYouMessage;
    private String Venue;
    /**
     * Starts null like Graphic, so check it before showing or playing media.
     */
    private VideoInfo Video;

    public Float getAdultPrice()
    {
        return AdultPrice;
    }

    public void setAdultPrice(Float adultPrice)
    {
        AdultPrice = adultPrice;
    }

    public String getAdultPriceText()
    {
        return AdultPriceText;
    }

    public void setAdultPriceText(String adultPriceText)
    {
        AdultPriceText = adultPriceText;
    }

    public String getAdvisements()
    {
        return Advisements;
    }

    public void setAdvisements(String advisements)
    {
        Advisements = advisements;
    }

    public List<TimeSlot> getAvailableTimeSlots()
    {
        return AvailableTimeSlots;
    }

    public Boolean getBookable()
    {
        return Bookable;
    }

    public void setBookable(Boolean bookable)
    {
        Bookable = bookable;
    }

    public List<TimeSlot> getCancelledTimeSlots()
    {
        return CancelledTimeSlots;
    }

    public Float getChildPrice()
    {
        return ChildPrice;
    }

    public void setChildPrice(Float childPrice)
    {
        ChildPrice = childPrice;
    }

    public String getChildPriceText()
    {
        return ChildPriceText;
    }

    public void setChildPriceText(String childPriceText)
    {
        ChildPriceText = childPriceText;
    }

    public String getDescription()
    {
        return Description;
    }

    public void setDescription(String description)
    {
        Description = description;
    }

    public Integer getEventTypeId()
    {
        return EventTypeId;
    }

    public void setEventTypeId(Integer eventTypeId)
    {
        EventTypeId = eventTypeId;
    }

    public GraphicInfo getGraphic()
    {
        return Graphic;
    }

    public void setGraphic(GraphicInfo graphic)
    {
        Graphic = graphic;
    }

    public Boolean getGroupPurchase()
    {
        return GroupPurchase;
    }

    public void setGroupPurchase(Boolean groupPurchase)
    {
        GroupPurchase = groupPurchase;
    }

    public Integer getId()
    {
        return Id;
    }

    public void setId(Integer id)
    {
        Id = id;
    }

    public String getName()
    {
        return Name;
    }

    public void setName(String name)
    {
        Name = name;
    }

    public List<TimeSlot> getSoldOutTimeSlots()
    {
        return SoldOutTimeSlots;
    }

    public List<TimeSlot> getStandingRoomOnlyTimeSlots()
    {
        return StandingRoomOnlyTimeSlots;
    }

    public String getThankYouMessage()
    {
        return ThankYouMessage;
    }

    public String getVenue()
    {
        return Venue;
    }

    public void setVenue(String venue)
    {
        Venue = venue;
    }

    public VideoInfo getVideo()
    {
        return Video;
    }

    public void setVideo(VideoInfo video)
    {
        Video = video;
    }

    /**
     * One showing of the event. The purchase screen keeps the chosen one in its saved state, so it
     * is Serializable.
     */
    public static class TimeSlot implements Serializable
    {
        /**
         * Fixed so that a TimeSlot kept in saved state stays readable after the class is rebuilt,
         * provided the fields keep compatible types.
         */
        private static final long serialVersionUID = 1L;

        private Integer Id;
        /**
         * Quantity bounds, read-only here and null when not sent. Compare a chosen count against
         * them only after a null check, because unboxing null throws.
         */
        private Integer MaxQuantity;
        private Integer MinQuantity;
        /**
         * DateTimeInfo must stay Serializable too, because serializing a TimeSlot writes this
         * field along with it.
         */
        private DateTimeInfo StartDateTime;

        public Integer getId()
        {
            return Id;
        }

        public void setId(Integer id)
        {
            Id = id;
        }

        public Integer getMaxQuantity()
        {
            return MaxQuantity;
        }

        public Integer getMinQuantity()
        {
            return MinQuantity;
        }

        public DateTimeInfo getStartDateTime()
        {
            return StartDateTime;
        }

        public void setStartDateTime(DateTimeInfo startDateTime)
        {
            StartDateTime = startDateTime;
        }
    }

    /**
     * A date and time as the server formats it for display.
     */
    public static class DateTimeInfo implements Serializable
    {
        private static final long serialVersionUID = 1L;

        /**
         * Holds text already formatted for display and no parsed date, so this field cannot be
         * used directly to sort or compare slots by time.
         */
        private String FriendlyDateTime;

        public String getFriendlyDateTime()
        {
            return FriendlyDateTime;
        }

        public void setFriendlyDateTime(String friendlyDateTime)
        {
            FriendlyDateTime = friendlyDateTime;
        }
    }
}
