// Stand-in for the property's server: PersonalCalendarService, the guests' calendars on board.
// GetPersonalCalendarGroupedByDay gives the ship's itinerary day by day, each day with the ship's
// arrival and departure in port and the items on the asked guest's calendar (the guest's own
// activities, bookings, and the daily activities put on it through DailyActivityService
// AddToCalendar), in time order, and the guests of the stateroom the device is registered to (a
// device that is not registered gets the ship's days and ports alone). AddPersonalCalendarItem
// adds a guest's own activity to a day, on the calendars of the guest and the room's guests it is
// shared with; EditPersonalCalendarItem changes one (its description, times and guests) and
// DeletePersonalCalendarItem removes it; only the guests' own activities change, kept for the run.
// Seed data: stubs/server/data/personalcalendar.json (the ships' itineraries, which the daily
// activities use too, and the calendars' first items).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PersonalCalendarService {

    /** ErrorCode of a refused call: the guest asked for is not in the stateroom the device is registered to. */
    public static final int NOT_IN_STATEROOM = 3;
    /** ErrorCode of a refused call: no such day of the voyage, or no such item on the guest's calendar. */
    public static final int NOT_FOUND = 5;
    /** ErrorCode of a refused call: the item is not one the guest added (a port call, a reservation). */
    public static final int NOT_CHANGEABLE = 6;

    /** Item types, as the app numbers them. */
    public static final int ARRIVAL = 0, DEPARTURE = 1, RESERVATION = 2, CUSTOM = 3;

    private static final Pattern TIME = Pattern.compile("(\\d{1,2}):(\\d{1,2})(?::\\d{1,2})?");

    /** An item on the calendars of its guests. */
    public static final class Item {
        public int id;
        public String propertyCode;
        public int itineraryDayId;
        public int type;
        /** A text, or texts by language. */
        public JsonElement title;
        public JsonElement subTitle;
        public LocalTime start;
        public LocalTime end;
        /** The guests whose calendar has it, the one who added it first. */
        public final List<Integer> guestIds = new ArrayList<>();
    }

    private static PersonalCalendarService current;

    private final State state;
    /** Each ship's itinerary days, by property code, in voyage order (CoreService GetItineraryDays gives them too). */
    public final Map<String, List<JsonObject>> itineraries = new HashMap<>();
    /** The items on the guests' calendars: the seed's, then what the guests added, changed and deleted. */
    public final List<Item> items = new ArrayList<>();
    private int lastId;

    public PersonalCalendarService(State state, Path dataDir) throws IOException {
        this.state = state;
        JsonObject seed = JsonParser.parseString(Files.readString(dataDir.resolve("personalcalendar.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("Itineraries").entrySet()) {
            List<JsonObject> days = new ArrayList<>();
            for (JsonElement day : entry.getValue().getAsJsonArray())
                days.add(day.getAsJsonObject());
            itineraries.put(entry.getKey(), days);
        }
        for (JsonElement element : seed.getAsJsonArray("Items")) {
            JsonObject seedItem = element.getAsJsonObject();
            Item item = new Item();
            item.id = seedItem.get("Id").getAsInt();
            item.propertyCode = seedItem.get("PropertyCode").getAsString();
            item.itineraryDayId = seedItem.get("ItineraryDayId").getAsInt();
            item.type = seedItem.get("Type").getAsInt();
            item.title = seedItem.get("Title");
            item.subTitle = seedItem.get("SubTitle");
            item.start = time(seedItem.get("StartTime").getAsString());
            item.end = time(seedItem.get("EndTime").getAsString());
            for (JsonElement guestId : seedItem.getAsJsonArray("GuestIds"))
                item.guestIds.add(guestId.getAsInt());
            items.add(item);
            lastId = Math.max(lastId, item.id);
        }
        synchronized (PersonalCalendarService.class) {
            current = this;
        }
    }

    /** The service of the server started last: what it keeps, for the tests. */
    public static synchronized PersonalCalendarService current() {
        return current;
    }

    public void addTo(Map<String, StandInServer.Handler> routes) {
        routes.put("PersonalCalendarService/GetPersonalCalendarGroupedByDay", this::getPersonalCalendarGroupedByDay);
        routes.put("PersonalCalendarService/AddPersonalCalendarItem", this::addPersonalCalendarItem);
        routes.put("PersonalCalendarService/EditPersonalCalendarItem", this::editPersonalCalendarItem);
        routes.put("PersonalCalendarService/DeletePersonalCalendarItem", this::deletePersonalCalendarItem);
    }

    /** The item with this id, or null. */
    public Item item(int id) {
        for (Item item : items)
            if (item.id == id)
                return item;
        return null;
    }

    /**
     * The ship's days, each with its port calls and, for a registered device, the asked guest's
     * items, in time order; and the stateroom's guests.
     */
    JsonObject getPersonalCalendarGroupedByDay(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        String code = property.get("Code").getAsString();
        State.Registration registration = state.registration(call.deviceId, code);
        Integer guestId = null;
        List<JsonObject> roomGuests = new ArrayList<>();
        if (registration != null) {
            Asked asked = asked(call, property);
            if (asked.refusal != null)
                return asked.refusal;
            guestId = asked.guestId;
            roomGuests = asked.roomGuests;
        }

        Locale locale = "SPA".equalsIgnoreCase(call.language) ? Locale.forLanguageTag("es") : Locale.US;
        DateTimeFormatter friendly = DateTimeFormatter.ofPattern("EEEE, MMMM d", locale);
        JsonArray days = new JsonArray();
        for (JsonObject seedDay : itineraries.getOrDefault(code, List.of())) {
            int dayId = seedDay.get("Id").getAsInt();
            List<Item> dayItems = new ArrayList<>();
            for (String kind : new String[] { "Arrival", "Departure" }) {
                if (!seedDay.has(kind))
                    continue;
                Item port = new Item();
                port.type = kind.equals("Arrival") ? ARRIVAL : DEPARTURE;
                port.subTitle = seedDay.get("Name");
                port.start = time(seedDay.get(kind).getAsString());
                dayItems.add(port);
            }
            for (Item item : items)
                if (guestId != null && item.propertyCode.equalsIgnoreCase(code) && item.itineraryDayId == dayId && item.guestIds.contains(guestId))
                    dayItems.add(item);
            // The daily activities the guests put on their calendars (DailyActivityService AddToCalendar), as bookings.
            for (DailyActivityService.CalendarActivity added : DailyActivityService.current().calendar) {
                if (guestId == null || !added.propertyCode.equalsIgnoreCase(code) || added.itineraryDayId != dayId || !added.guestIds.contains(guestId))
                    continue;
                Item booking = new Item();
                booking.type = RESERVATION;
                booking.title = added.name;
                booking.subTitle = added.venue;
                booking.start = added.start;
                booking.end = added.end != null ? added.end : added.start;
                booking.guestIds.addAll(added.guestIds);
                dayItems.add(booking);
            }
            dayItems.sort(Comparator.comparing((Item item) -> item.start));

            JsonArray list = new JsonArray();
            for (Item item : dayItems)
                list.add(itemJson(item, property, call.language, locale));
            LocalDate date = LocalDate.parse(seedDay.get("Date").getAsString());
            JsonObject dayDate = new JsonObject();
            dayDate.addProperty("FriendlyDate", date.format(friendly));
            dayDate.addProperty("ISOFormat", date + "T00:00:00");
            JsonObject day = new JsonObject();
            day.addProperty("ItineraryDayId", dayId);
            day.addProperty("Name", State.text(seedDay.get("Name"), call.language));
            day.add("DayDate", dayDate);
            day.add("Items", list);
            days.add(day);
        }

        JsonObject calendar = new JsonObject();
        calendar.add("Days", days);
        calendar.add("RoomGuests", guests(roomGuests));
        JsonObject reply = Call.ok();
        reply.add("Calendar", calendar);
        return reply;
    }

    private JsonObject itemJson(Item item, JsonObject property, String language, Locale locale) {
        JsonObject json = new JsonObject();
        json.addProperty("Id", item.id);
        json.addProperty("Type", item.type);
        json.addProperty("Title", State.text(item.title, language));
        json.addProperty("SubTitle", State.text(item.subTitle, language));
        json.add("StartTime", timeJson(item.start, locale));
        if (item.end != null)
            json.add("EndTime", timeJson(item.end, locale));
        List<JsonObject> itemGuests = new ArrayList<>();
        for (int guestId : item.guestIds)
            for (JsonElement guest : property.getAsJsonArray("Guests"))
                if (guest.getAsJsonObject().get("Id").getAsInt() == guestId)
                    itemGuests.add(guest.getAsJsonObject());
        json.add("SharedGuests", guests(itemGuests));
        return json;
    }

    private static JsonObject timeJson(LocalTime time, Locale locale) {
        JsonObject json = new JsonObject();
        json.addProperty("Time", time.format(DateTimeFormatter.ofPattern("h:mm a", locale)));
        json.addProperty("IsoFormat", time.format(DateTimeFormatter.ofPattern("HH:mm")));
        return json;
    }

    private static JsonArray guests(List<JsonObject> guests) {
        JsonArray list = new JsonArray();
        for (JsonObject guest : guests) {
            JsonObject calendarGuest = new JsonObject();
            calendarGuest.addProperty("GuestId", guest.get("Id").getAsInt());
            calendarGuest.addProperty("GuestName", CoreService.fullName(guest));
            list.add(calendarGuest);
        }
        return list;
    }

    /** Adds the guest's own activity to a day of the voyage, on the calendars of the guest and of those it is shared with. */
    JsonObject addPersonalCalendarItem(Call call) {
        Asked asked = asked(call, state.property(call.propertyCode));
        if (asked.refusal != null)
            return asked.refusal;
        int dayId = call.integer("ItineraryDayId", 0);
        boolean dayOfVoyage = false;
        for (JsonObject day : itineraries.getOrDefault(asked.propertyCode, List.of()))
            dayOfVoyage |= day.get("Id").getAsInt() == dayId;
        if (!dayOfVoyage)
            return Call.failed(NOT_FOUND, "No day " + dayId + " on this voyage");
        Item item = new Item();
        JsonObject refusal = fill(item, call, asked);
        if (refusal != null)
            return refusal;
        item.id = ++lastId;
        item.propertyCode = asked.propertyCode;
        item.itineraryDayId = dayId;
        item.type = CUSTOM;
        items.add(item);
        return Call.ok();
    }

    /** Changes the description, times and guests of an activity the guest added, on the guest's calendar. */
    JsonObject editPersonalCalendarItem(Call call) {
        Asked asked = asked(call, state.property(call.propertyCode));
        if (asked.refusal != null)
            return asked.refusal;
        Item item = item(call.integer("CalendarItemId", 0));
        if (item == null || !item.propertyCode.equalsIgnoreCase(asked.propertyCode) || !item.guestIds.contains(asked.guestId))
            return Call.failed(NOT_FOUND, "No such activity on this guest's calendar");
        if (item.type != CUSTOM)
            return Call.failed(NOT_CHANGEABLE, "Only the activities you added can be changed.");
        Item changed = new Item();
        JsonObject refusal = fill(changed, call, asked);
        if (refusal != null)
            return refusal;
        item.title = changed.title;
        item.subTitle = null;
        item.start = changed.start;
        item.end = changed.end;
        item.guestIds.clear();
        item.guestIds.addAll(changed.guestIds);
        return Call.ok();
    }

    /** Removes an activity that a guest of the device's stateroom added, from every calendar it is on. */
    JsonObject deletePersonalCalendarItem(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        String code = property.get("Code").getAsString();
        State.Registration registration = state.registration(call.deviceId, code);
        if (registration == null)
            return Call.failed(CoreService.NOT_REGISTERED, "This device is not registered to a stateroom");
        Item item = item(call.integer("CalendarItemId", 0));
        boolean inRoom = false;
        if (item != null && item.propertyCode.equalsIgnoreCase(code))
            for (JsonObject guest : CoreService.roomGuests(property, registration.roomNumber))
                inRoom |= item.guestIds.contains(guest.get("Id").getAsInt());
        if (!inRoom)
            return Call.failed(NOT_FOUND, "No such activity on your stateroom's calendars");
        if (item.type != CUSTOM)
            return Call.failed(NOT_CHANGEABLE, "Only the activities you added can be deleted.");
        items.remove(item);
        return Call.ok();
    }

    /**
     * The description (Title), times (StartTime, EndTime as "H:M") and guests (GuestId, then
     * SharedGuestIds, each of the stateroom) that the call sends, into the item; or why they are refused.
     */
    private static JsonObject fill(Item item, Call call, Asked asked) {
        String title = call.string("Title");
        if (title == null || title.trim().isEmpty())
            return Call.failed(Call.BAD_REQUEST, "An activity needs a description.");
        LocalTime start = time(call.string("StartTime"));
        LocalTime end = time(call.string("EndTime"));
        if (start == null || end == null)
            return Call.failed(Call.BAD_REQUEST, "An activity needs a start and an end time.");
        if (end.isBefore(start))
            return Call.failed(Call.BAD_REQUEST, "An activity cannot end before it starts.");
        Set<Integer> guestIds = new LinkedHashSet<>();
        guestIds.add(asked.guestId);
        JsonElement shared = call.body.get("SharedGuestIds");
        if (shared != null && shared.isJsonArray())
            for (JsonElement guestId : shared.getAsJsonArray())
                guestIds.add(guestId.getAsInt());
        for (int guestId : guestIds) {
            boolean inRoom = false;
            for (JsonObject guest : asked.roomGuests)
                inRoom |= guest.get("Id").getAsInt() == guestId;
            if (!inRoom)
                return Call.failed(NOT_IN_STATEROOM, "Guest " + guestId + " is not in your stateroom.");
        }
        item.title = new JsonPrimitive(title.trim());
        item.start = start;
        item.end = end;
        item.guestIds.addAll(guestIds);
        return null;
    }

    /** "H:M" (or "HH:MM:SS") as a time of day; null when it is none. */
    static LocalTime time(String text) {
        Matcher matcher = text == null ? null : TIME.matcher(text.trim());
        if (matcher == null || !matcher.matches())
            return null;
        int hour = Integer.parseInt(matcher.group(1)), minute = Integer.parseInt(matcher.group(2));
        return hour < 24 && minute < 60 ? LocalTime.of(hour, minute) : null;
    }

    /** Whose calendar a call asks for: the guest (GuestId) of the stateroom the device is registered to, or why not. */
    private static final class Asked {
        String propertyCode;
        int guestId;
        List<JsonObject> roomGuests;
        JsonObject refusal;
    }

    private Asked asked(Call call, JsonObject property) {
        Asked asked = new Asked();
        if (property == null) {
            asked.refusal = Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
            return asked;
        }
        asked.propertyCode = property.get("Code").getAsString();
        State.Registration registration = state.registration(call.deviceId, asked.propertyCode);
        if (registration == null) {
            asked.refusal = Call.failed(CoreService.NOT_REGISTERED, "Register this device to your stateroom to keep a calendar.");
            return asked;
        }
        asked.guestId = call.integer("GuestId", 0);
        asked.roomGuests = CoreService.roomGuests(property, registration.roomNumber);
        boolean inRoom = false;
        for (JsonObject guest : asked.roomGuests)
            inRoom |= guest.get("Id").getAsInt() == asked.guestId;
        if (!inRoom)
            asked.refusal = Call.failed(NOT_IN_STATEROOM, "No guest " + asked.guestId + " in stateroom " + registration.roomNumber);
        return asked;
    }
}
