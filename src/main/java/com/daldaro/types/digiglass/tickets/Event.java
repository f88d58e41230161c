/*
 * Serializable data holder for a ticketed event: prices as numbers and as text, several day-slot
 * lists, time slots, restrictions, event types, a graphic and a video, all through plain getters
 * and setters with no checks. Three inner classes hold event types, restrictions and video
 * details. They are non-static, so each instance is created through an enclosing Event, keeps a
 * reference to it, and writes that Event too when serialized.
 */
package com.daldaro.types.digiglass.tickets;

import com.daldaro.types.digiglass.common.GraphicInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Event implements Serializable
{
    /**
     * Applies to Event only. The inner classes declare none, so their version is computed from
     * their members and shifts when those change.
     */
    private static final long serialVersionUID = -4558749928775760782L;

    /**
     * Each price has a Float form and a separate text form; they are set independently and nothing
     * keeps them in step.
     */
    private Float AdultPrice;
    private String AdultPriceText;
    private String Advisements;
    /**
     * Available, canceled, sold-out, standing-room-only and the general DaySlots are five separate
     * lists, and nothing here keeps a slot out of more than one. All lists start empty, and their
     * getters return the held list itself, so changes through it change the Event.
     */
    private List<DaySlot> AvailableDaySlots = new ArrayList<DaySlot>();
    private Boolean Bookable;
    private List<DaySlot> CanceledDaySlots = new ArrayList<DaySlot>();
    private Float ChildPrice;
    private String ChildPriceText;
    private List<DaySlot> DaySlots = new ArrayList<DaySlot>();
    private String Description;
    private String Duration;
    private Boolean GroupPurchase;

    /**
     * Starts as an empty GraphicInfo, so getGraphic is non-null unless set to null.
     */
    private GraphicInfo Graphic = new GraphicInfo();

    /**
     * A nullable Integer: an Event built without an id reports null.
     */
    private Integer Id;
    private String Name;
    /**
     * Boolean wrapper; null until set, which is distinct from false.
     */
    private Boolean ObjectComplete;
    private List<Restriction> Restrictions = new ArrayList<Restriction>();
    private List<DaySlot> SoldOutDaySlots = new ArrayList<DaySlot>();
    private List<DaySlot> StandingRoomOnlyDaySlots = new ArrayList<DaySlot>();
    /**
     * Kept apart from the day-slot lists; nothing here links a TimeSlot to a DaySlot.
     */
    private List<TimeSlot> TimeSlots = new ArrayList<TimeSlot>();
    private String Venue;
    /**
     * This is the inner Event.Video class, not the VideoInfo used by Restaurant, and it is null
     * until set.
     */
    private Video Video;
    
    private List<EventType> EventTypes = new ArrayList<EventType>();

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

    public List<DaySlot> getAvailableDaySlots()
    {
        return AvailableDaySlots;
    }

    public void setAvailableDaySlots(List<DaySlot> availableDaySlots)
    {
        AvailableDaySlots = availableDaySlots;
    }

    public Boolean getBookable()
    {
        return Bookable;
    }

    public void setBookable(Boolean bookable)
    {
        Bookable = bookable;
    }

    public List<DaySlot> getCanceledDaySlots()
    {
        return CanceledDaySlots;
    }

    public void setCanceledDaySlots(List<DaySlot> canceledDaySlots)
    {
        CanceledDaySlots = canceledDaySlots;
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

    public List<DaySlot> getDaySlots()
    {
        return DaySlots;
    }

    public void setDaySlots(List<DaySlot> daySlots)
    {
        DaySlots = daySlots;
    }

    public String getDescription()
    {
        return Description;
    }

    public void setDescription(String description)
    {
        Description = description;
    }

    public String getDuration()
    {
        return Duration;
    }

    public void setDuration(String duration)
    {
        Duration = duration;
    }

    public GraphicInfo getGraphic()
    {
        return Graphic;
    }

    /**
     * The parameter shadows the field, hence the explicit this.
     */
    public void setGraphic(GraphicInfo Graphic)
    {
        this.Graphic = Graphic;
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

    public Boolean getObjectComplete()
    {
        return ObjectComplete;
    }

    public void setObjectComplete(Boolean objectComplete)
    {
        ObjectComplete = objectComplete;
    }

    public List<Restriction> getRestrictions()
    {
        return Restrictions;
    }

    public void setRestrictions(List<Restriction> restrictions)
    {
        Restrictions = restrictions;
    }

    public List<DaySlot> getSoldOutDaySlots()
    {
        return SoldOutDaySlots;
    }

    public void setSoldOutDaySlots(List<DaySlot> soldOutDaySlots)
    {
        SoldOutDaySlots = soldOutDaySlots;
    }

    public List<DaySlot> getStandingRoomOnlyDaySlots()
    {
        return StandingRoomOnlyDaySlots;
    }

    public void setStandingRoomOnlyDaySlots(List<DaySlot> standingRoomOnlyDaySlots)
    {
        StandingRoomOnlyDaySlots = standingRoomOnlyDaySlots;
    }

    public List<TimeSlot> getTimeSlots()
    {
        return TimeSlots;
    }

    public void setTimeSlots(List<TimeSlot> timeSlots)
    {
        TimeSlots = timeSlots;
    }

    public String getVenue()
    {
        return Venue;
    }

    public void setVenue(String venue)
    {
        Venue = venue;
    }

    public Video getVideo()
    {
        return Video;
    }

    public void setVideo(Video video)
    {
        Video = video;
    }

    /**
     * Starts empty like the other lists; setEventTypes swaps in the given list object rather than
     * copying into it.
     */
    public List<EventType> getEventTypes()
    {
        return EventTypes;
    }

    public void setEventTypes(List<EventType> eventTypes)
    {
        EventTypes = eventTypes;
    }

    /**
     * Needs an Event to exist first, e.g. someEvent.new EventType(); it holds an id, a name and a
     * PmsKey string.
     */
    public class EventType implements Serializable
    {
        private Integer Id;
        private String Name;
        private String PmsKey;

        public Integer getId()
        {
            return Id;
        }

        public void setId(Integer id)
        {
            Id = id;
        }

        public String getPmsKey()
        {
            return PmsKey;
        }

        public void setPmsKey(String pmsKey)
        {
            PmsKey = pmsKey;
        }

        public String getName()
        {
            return Name;
        }

        public void setName(String name)
        {
            Name = name;
        }
    }

    /**
     * Value and both range bounds are strings, so any numeric comparison needs parsing by the
     * caller, and no check ties Value to the range.
     */
    public class Restriction implements Serializable
    {
        private String Description;
        private Integer Id;
        private String Question;
        private String RestrictionValueRangeHigh;
        private String RestrictionValueRangeLow;
        private String Value;

        public Integer getId()
        {
            return Id;
        }

        public void setId(Integer id)
        {
            Id = id;
        }

        public String getValue()
        {
            return Value;
        }

        public void setValue(String value)
        {
            Value = value;
        }

        public String getDescription()
        {
            return Description;
        }

        public void setDescription(String description)
        {
            Description = description;
        }

        public String getQuestion()
        {
            return Question;
        }

        public void setQuestion(String question)
        {
            Question = question;
        }

        public String getRestrictionValueRangeHigh()
        {
            return RestrictionValueRangeHigh;
        }

        public void setRestrictionValueRangeHigh(String restrictionValueRangeHigh)
        {
            RestrictionValueRangeHigh = restrictionValueRangeHigh;
        }

        public String getRestrictionValueRangeLow()
        {
            return RestrictionValueRangeLow;
        }

        public void setRestrictionValueRangeLow(String restrictionValueRangeLow)
        {
            RestrictionValueRangeLow = restrictionValueRangeLow;
        }
    }

    /**
     * Length is an Integer with no unit fixed here; IsWidescreen stays null until set.
     */
    public class Video implements Serializable
    {
        private Boolean IsWidescreen;
        private Integer Length;
        private String VideoUrl;

        /**
         * The getter keeps the Is prefix, giving getIsWidescreen rather than isWidescreen.
         */
        public Boolean getIsWidescreen()
        {
            return IsWidescreen;
        }

        public void setIsWidescreen(Boolean isWidescreen)
        {
            IsWidescreen = isWidescreen;
        }

        public Integer getLength()
        {
            return Length;
        }

        public void setLength(Integer length)
        {
            Length = length;
        }

        public String getVideoUrl()
        {
            return VideoUrl;
        }

        public void setVideoUrl(String videoUrl)
        {
            VideoUrl = videoUrl;
        }
    }
}
