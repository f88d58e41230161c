// Stand-in for the property's server: DailyActivityService, the ship's daily activities, from the
// seed data in dailyactivities.json: the activity types, the schedule of a day of the voyage (of one
// type or of all), an activity's details (with its time and venue and its other times on the voyage
// when one occurrence is asked), and the guests' additions of an occurrence to their personal
// calendar, kept for the run in `calendar` (DailyActivityService.current().calendar), which the
// personal calendar reads too. The days are the ship's itinerary (CoreService.itineraryDays).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DailyActivityService {

    /** ErrorCode of a refused call: no such activity, day of the voyage or occurrence. */
    public static final int NOT_FOUND = 5;
    /** ErrorCode of a refused call: the activity is not one that goes on a calendar. */
    public static final int NOT_ADDABLE = 6;
    /** ErrorCode of a refused call: the occurrence is on the calendars asked for already. */
    public static final int ALREADY_ADDED = 7;

    /** One occurrence of an activity on a day of a ship's voyage. */
    public static final class Occurrence {
        public String propertyCode;
        public int itineraryDayId;
        /** Its place in the day's schedule of every type, by time, from 1. */
        public int displayOrder;
        public JsonObject activity;
        public LocalTime start;
        public LocalTime end;
        /** A text, or texts by language. */
        public JsonElement venue;
    }

    /** An occurrence on the personal calendars of guests: what AddToCalendar keeps. */
    public static final class CalendarActivity {
        public String propertyCode;
        public int itineraryDayId;
        public int displayOrder;
        public int activityId;
        /** Texts, or texts by language. */
        public JsonElement name;
        public JsonElement venue;
        public LocalTime start;
        public LocalTime end;
        /** The guests whose calendar has it, in the order they were added. */
        public final List<Integer> guestIds = new ArrayList<>();
    }

    private static DailyActivityService current;

    private final State state;
    // Seed data, as read.
    public final List<JsonObject> types = new ArrayList<>();
    public final List<JsonObject> activities = new ArrayList<>();
    /** Each ship's occurrences, by property code, in day and time order. */
    public final Map<String, List<Occurrence>> schedules = new HashMap<>();

    // What the guests changed during the run.
    /** The occurrences the guests added to their calendars. */
    public final List<CalendarActivity> calendar = new ArrayList<>();

    public DailyActivityService(State state, Path dataDir) throws IOException {
        this.state = state;
        JsonObject seed = JsonParser.parseString(Files.readString(dataDir.resolve("dailyactivities.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement type : seed.getAsJsonArray("ActivityTypes"))
            types.add(type.getAsJsonObject());
        for (JsonElement activity : seed.getAsJsonArray("Activities"))
            activities.add(activity.getAsJsonObject());
        for (Map.Entry<String, JsonElement> ship : seed.getAsJsonObject("Schedules").entrySet()) {
            List<Occurrence> occurrences = new ArrayList<>();
            for (JsonElement element : ship.getValue().getAsJsonArray()) {
                JsonObject seedOccurrence = element.getAsJsonObject();
                Occurrence occurrence = new Occurrence();
                occurrence.propertyCode = ship.getKey();
                occurrence.itineraryDayId = seedOccurrence.get("ItineraryDayId").getAsInt();
                occurrence.activity = activity(seedOccurrence.get("ActivityId").getAsInt());
                occurrence.start = LocalTime.parse(seedOccurrence.get("Start").getAsString());
                occurrence.end = seedOccurrence.has("End") ? LocalTime.parse(seedOccurrence.get("End").getAsString()) : null;
                occurrence.venue = seedOccurrence.get("Venue");
                occurrences.add(occurrence);
            }
            occurrences.sort(Comparator.comparingInt((Occurrence o) -> o.itineraryDayId).thenComparing(o -> o.start)
                    .thenComparingInt(o -> o.activity.get("Id").getAsInt()));
            int day = 0, order = 0;
            for (Occurrence occurrence : occurrences) {
                order = occurrence.itineraryDayId == day ? order + 1 : 1;
                day = occurrence.itineraryDayId;
                occurrence.displayOrder = order;
            }
            schedules.put(ship.getKey(), occurrences);
        }
        synchronized (DailyActivityService.class) {
            current = this;
        }
    }

    /** The service of the server started last: what it keeps, for the personal calendar and the tests. */
    public static synchronized DailyActivityService current() {
        return current;
    }

    public void addTo(Map<String, StandInServer.Handler> routes) {
        routes.put("DailyActivityService/GetActivityTypes", this::getActivityTypes);
        routes.put("DailyActivityService/GetActivitySchedule", this::getActivitySchedule);
        routes.put("DailyActivityService/GetActivityDetail", this::getActivityDetail);
        routes.put("DailyActivityService/GetScheduledActivityDetail", this::getScheduledActivityDetail);
        routes.put("DailyActivityService/AddToCalendar", this::addToCalendar);
    }

    private JsonObject activity(int id) {
        for (JsonObject activity : activities)
            if (activity.get("Id").getAsInt() == id)
                return activity;
        return null;
    }

    /** The ship's occurrence of this activity at this place of this day, or null. */
    public Occurrence occurrence(String propertyCode, int itineraryDayId, int displayOrder, int activityId) {
        for (Occurrence occurrence : schedules.getOrDefault(propertyCode, List.of()))
            if (occurrence.itineraryDayId == itineraryDayId && occurrence.displayOrder == displayOrder
                    && occurrence.activity.get("Id").getAsInt() == activityId)
                return occurrence;
        return null;
    }

    /** Every type, the one that stands for all of them first as the seed has it. */
    JsonObject getActivityTypes(Call call) {
        if (state.property(call.propertyCode) == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        JsonArray items = new JsonArray();
        for (JsonObject seed : types) {
            JsonObject type = new JsonObject();
            type.addProperty("Id", seed.get("Id").getAsInt());
            type.addProperty("Name", State.text(seed.get("Name"), call.language));
            type.addProperty("AllTypes", seed.has("AllTypes") && seed.get("AllTypes").getAsBoolean());
            type.addProperty("ShowText", seed.get("ShowText").getAsBoolean());
            if (seed.has("Graphic"))
                type.add("Graphic", State.graphic(seed.get("Graphic").getAsString(), 240, 160));
            items.add(type);
        }
        JsonObject list = new JsonObject();
        list.add("Items", items);
        list.addProperty("TotalCount", items.size());
        JsonObject reply = Call.ok();
        reply.add("ActivityTypes", list);
        return reply;
    }

    /** The occurrences of a day of the voyage, of every type (AllTypes) or of ActivityTypeId, by time. */
    JsonObject getActivitySchedule(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        String code = property.get("Code").getAsString();
        int dayId = call.integer("ItineraryDayId", 0);
        if (day(code, dayId) == null)
            return Call.failed(NOT_FOUND, "No day " + dayId + " on this voyage");
        boolean allTypes = call.bool("AllTypes");
        int typeId = call.integer("ActivityTypeId", 0);
        if (!allTypes && typeId == 0)
            return Call.failed(Call.BAD_REQUEST, "An activity type or all types is needed");

        Locale locale = locale(call.language);
        JsonArray items = new JsonArray();
        for (Occurrence occurrence : schedules.getOrDefault(code, List.of())) {
            if (occurrence.itineraryDayId != dayId || (!allTypes && occurrence.activity.get("TypeId").getAsInt() != typeId))
                continue;
            JsonObject item = new JsonObject();
            item.addProperty("Id", occurrence.activity.get("Id").getAsInt());
            item.addProperty("DisplayOrder", occurrence.displayOrder);
            item.addProperty("Name", State.text(occurrence.activity.get("Name"), call.language));
            item.addProperty("DisplayTime", displayTime(occurrence, locale));
            item.addProperty("Venue", State.text(occurrence.venue, call.language));
            items.add(item);
        }
        JsonObject list = new JsonObject();
        list.add("Items", items);
        list.addProperty("TotalCount", items.size());
        JsonObject reply = Call.ok();
        reply.add("ScheduledActivities", list);
        return reply;
    }

    /** An activity as such (a promotion's): no time, so nothing to add to a calendar. */
    JsonObject getActivityDetail(Call call) {
        if (state.property(call.propertyCode) == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        JsonObject activity = activity(call.integer("ActivityId", 0));
        if (activity == null)
            return Call.failed(NOT_FOUND, "No such activity");
        JsonObject detail = activityJson(activity, call.language);
        detail.addProperty("CanAddToCalendar", false);
        JsonObject reply = Call.ok();
        reply.add("Activity", detail);
        return reply;
    }

    /**
     * One occurrence: the activity, its date, time and venue, and the activity's other times on the
     * voyage. It can go on a calendar when the activity allows it and the device is registered to a
     * guest of the ship.
     */
    JsonObject getScheduledActivityDetail(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        String code = property.get("Code").getAsString();
        Occurrence asked = occurrence(code, call.integer("ItineraryDayId", 0), call.integer("DisplayOrder", 0), call.integer("ActivityId", 0));
        if (asked == null)
            return Call.failed(NOT_FOUND, "This activity is not on the schedule");

        Locale locale = locale(call.language);
        JsonObject detail = activityJson(asked.activity, call.language);
        detail.addProperty("CanAddToCalendar", asked.activity.get("CanAddToCalendar").getAsBoolean()
                && state.registration(call.deviceId, code) != null);
        detail.add("Time", timeJson(asked, call.language, locale));
        detail.addProperty("Venue", State.text(asked.venue, call.language));
        JsonArray others = new JsonArray();
        for (Occurrence occurrence : schedules.get(code))
            if (occurrence != asked && occurrence.activity == asked.activity)
                others.add(timeJson(occurrence, call.language, locale));
        detail.add("AdditionalTimes", others);
        JsonObject reply = Call.ok();
        reply.add("Activity", detail);
        return reply;
    }

    /**
     * Puts an occurrence on the personal calendar of the registered guest, or of every guest of the
     * stateroom (AddToAllGuests); refused when it is on all of those calendars already.
     */
    JsonObject addToCalendar(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        String code = property.get("Code").getAsString();
        State.Registration registration = state.registration(call.deviceId, code);
        if (registration == null)
            return Call.failed(CoreService.NOT_REGISTERED, "Register this device to your stateroom to keep a calendar.");
        Occurrence occurrence = occurrence(code, call.integer("ItineraryDayId", 0), call.integer("DisplayOrder", 0), call.integer("ActivityId", 0));
        if (occurrence == null)
            return Call.failed(NOT_FOUND, "This activity is not on the schedule");
        String name = State.text(occurrence.activity.get("Name"), call.language);
        if (!occurrence.activity.get("CanAddToCalendar").getAsBoolean())
            return Call.failed(NOT_ADDABLE, name + " cannot be added to a calendar.");

        List<Integer> guestIds = new ArrayList<>();
        if (call.bool("AddToAllGuests"))
            for (JsonObject guest : CoreService.roomGuests(property, registration.roomNumber))
                guestIds.add(guest.get("Id").getAsInt());
        else
            guestIds.add(registration.guestId);

        CalendarActivity entry = null;
        for (CalendarActivity added : calendar)
            if (added.propertyCode.equals(code) && added.itineraryDayId == occurrence.itineraryDayId
                    && added.displayOrder == occurrence.displayOrder && added.activityId == occurrence.activity.get("Id").getAsInt())
                entry = added;
        if (entry != null && entry.guestIds.containsAll(guestIds))
            return Call.failed(ALREADY_ADDED, name + " is in " + (guestIds.size() > 1 ? "your stateroom's calendars" : "your calendar") + " already.");
        if (entry == null) {
            entry = new CalendarActivity();
            entry.propertyCode = code;
            entry.itineraryDayId = occurrence.itineraryDayId;
            entry.displayOrder = occurrence.displayOrder;
            entry.activityId = occurrence.activity.get("Id").getAsInt();
            entry.name = occurrence.activity.get("Name");
            entry.venue = occurrence.venue;
            entry.start = occurrence.start;
            entry.end = occurrence.end;
            calendar.add(entry);
        }
        for (int guestId : guestIds)
            if (!entry.guestIds.contains(guestId))
                entry.guestIds.add(guestId);
        return Call.ok();
    }

    /** The activity's name, description, graphic and video. */
    private static JsonObject activityJson(JsonObject activity, String language) {
        JsonObject detail = new JsonObject();
        detail.addProperty("Name", State.text(activity.get("Name"), language));
        detail.addProperty("Description", State.text(activity.get("Description"), language));
        if (activity.has("Graphic"))
            detail.add("Graphic", State.graphic(activity.get("Graphic").getAsString(), 480, 270));
        if (activity.has("Video")) {
            JsonObject video = new JsonObject();
            video.addProperty("Url", State.content(activity.get("Video").getAsString()));
            detail.add("Video", video);
        }
        return detail;
    }

    /** An ActivityTime: the occurrence's date, time and venue as the guest reads them. */
    private JsonObject timeJson(Occurrence occurrence, String language, Locale locale) {
        JsonObject date = new JsonObject();
        date.addProperty("Date", CoreService.dayDate(LocalDate.parse(day(occurrence.propertyCode, occurrence.itineraryDayId).get("Date").getAsString()), language));
        JsonObject time = new JsonObject();
        time.add("DisplayDate", date);
        time.addProperty("DisplayTime", displayTime(occurrence, locale));
        time.addProperty("Venue", State.text(occurrence.venue, language));
        return time;
    }

    /** "7:00 AM - 8:00 AM", or the start alone for an occurrence without an end. */
    private static String displayTime(Occurrence occurrence, Locale locale) {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("h:mm a", locale);
        return occurrence.start.format(format) + (occurrence.end != null ? " - " + occurrence.end.format(format) : "");
    }

    private static Locale locale(String language) {
        return "SPA".equalsIgnoreCase(language) ? Locale.forLanguageTag("es") : Locale.US;
    }

    /** The day of the ship's voyage with this id, or null. */
    private static JsonObject day(String propertyCode, int dayId) {
        for (JsonObject day : CoreService.itineraryDays(propertyCode))
            if (day.get("Id").getAsInt() == dayId)
                return day;
        return null;
    }
}
