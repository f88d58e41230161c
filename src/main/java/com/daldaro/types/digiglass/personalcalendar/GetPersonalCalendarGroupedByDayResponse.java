/*
 * Carries a guest's calendar as a tree. Calendar holds the room's guests and a list of Day
 * entries; each Day holds its Item entries; each Item has start and end TimeInfo values and the
 * CalendarGuest entries it is shared with. Day dates come as a DateInfo pair of display text and
 * an ISO string. The lists start empty, but the Calendar itself starts null.
 */
package com.daldaro.types.digiglass.personalcalendar;

import com.daldaro.types.digiglass.common.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A guest's calendar: the room's guests and the itinerary days, each with its items.
 */
public class GetPersonalCalendarGroupedByDayResponse extends BaseResponse
{
    /**
     * No default, so getCalendar returns null until the field is filled; check it before reading
     * Days or RoomGuests.
     */
    private Calendar Calendar;

    public Calendar getCalendar()
    {
        return Calendar;
    }

    public static class Calendar
    {
        /**
         * Both lists start empty and have no setter, so they are filled in place or by reflection.
         */
        private List<Day> Days = new ArrayList<Day>();
        private List<CalendarGuest> RoomGuests = new ArrayList<CalendarGuest>();

        public List<Day> getDays()
        {
            return Days;
        }

        public List<CalendarGuest> getRoomGuests()
        {
            return RoomGuests;
        }
    }

    /**
     * A guest of the room. Extra holds client-side marks, e.g. "checked" in the add-activity guest
     * list.
     */
    public static class CalendarGuest
    {
        /**
         * Keys and values are both strings, so a client mark such as "checked" is stored as text
         * under a key and read back by comparing strings.
         */
        private Map<String, String> Extra = new HashMap<String, String>();
        private Integer GuestId;
        private String GuestName;

        public Map<String, String> getExtra()
        {
            return Extra;
        }

        public Integer getGuestId()
        {
            return GuestId;
        }

        public void setGuestId(Integer guestId)
        {
            GuestId = guestId;
        }

        public String getGuestName()
        {
            return GuestName;
        }

        public void setGuestName(String guestName)
        {
            GuestName = guestName;
        }
    }

    public static class Day
    {
        /**
         * Null until set; the date comes as a DateInfo pair rather than as a parsed date.
         */
        private DateInfo DayDate;
        private Integer ItineraryDayId;
        /**
         * Starts empty, but setItems can replace the list, including with null.
         */
        private List<Item> Items = new ArrayList<Item>();
        private String Name;

        public DateInfo getDayDate()
        {
            return DayDate;
        }

        public void setDayDate(DateInfo dayDate)
        {
            DayDate = dayDate;
        }

        public Integer getItineraryDayId()
        {
            return ItineraryDayId;
        }

        public void setItineraryDayId(Integer itineraryDayId)
        {
            ItineraryDayId = itineraryDayId;
        }

        public List<Item> getItems()
        {
            return Items;
        }

        public void setItems(List<Item> items)
        {
            Items = items;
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
     * A calendar entry. Type: 0 arrival, 1 departure, 2 reservation, 3 custom activity.
     */
    public static class Item
    {
        /**
         * Both times are TimeInfo values that are null until set. The hour is the part of
         * IsoFormat before its first ':', so "09:15" gives "09".
         */
        private TimeInfo EndTime;
        private Integer Id;
        /**
         * Starts empty and has no setter; its entries use the same CalendarGuest type as
         * RoomGuests.
         */
        private List<CalendarGuest> SharedGuests = new ArrayList<CalendarGuest>();
        private TimeInfo StartTime;
        /**
         * Getter only, so SubTitle is read but never set through this class.
         */
        private String SubTitle;
        private String Title;
        /**
         * Boxed Integer holding one of the codes in the class comment; unboxing it for a switch or
         * for == against an int throws NullPointerException when it is null.
         */
        private Integer Type;

        public TimeInfo getEndTime()
        {
            return EndTime;
        }

        public void setEndTime(TimeInfo endTime)
        {
            EndTime = endTime;
        }

        public Integer getId()
        {
            return Id;
        }

        public void setId(Integer id)
        {
            Id = id;
        }

        public List<CalendarGuest> getSharedGuests()
        {
            return SharedGuests;
        }

        public TimeInfo getStartTime()
        {
            return StartTime;
        }

        public void setStartTime(TimeInfo startTime)
        {
            StartTime = startTime;
        }

        public String getSubTitle()
        {
            return SubTitle;
        }

        public String getTitle()
        {
            return Title;
        }

        public void setTitle(String title)
        {
            Title = title;
        }

        public Integer getType()
        {
            return Type;
        }

        public void setType(Integer type)
        {
            Type = type;
        }
    }

    /**
     * A day's date, as display text and in ISO format.
     */
    public static class DateInfo
    {
        /**
         * Both fields have getters only, so only reflection, such as a JSON reader, fills them.
         */
        private String FriendlyDate;
        private String ISOFormat;

        public String getFriendlyDate()
        {
            return FriendlyDate;
        }

        public String getISOFormat()
        {
            return ISOFormat;
        }
    }

    /**
     * A time of day: Time for display, IsoFormat as sent back in requests (the hour comes before
     * its first ':').
     */
    public static class TimeInfo
    {
        /**
         * Getter only, while Time has a setter; setTime changes only the display text, so
         * afterwards the two fields can disagree.
         */
        private String IsoFormat;
        private String Time;

        public String getIsoFormat()
        {
            return IsoFormat;
        }

        public String getTime()
        {
            return Time;
        }

        public void setTime(String time)
        {
            Time = time;
        }
    }
}
