// Stand-in for the property's server: RestaurantService, the ship's restaurants and their table
// reservations. GetRestaurantList and GetRestaurant give the header's ship's restaurants (a
// restaurant is bookable when it has tables; its largest table is its largest party), GetOptions
// the ship's labels for the restaurants' four options and whether a booking asks for preferences,
// GetMenu a menu's pages. GetAvailability gives the sittings of a voyage day at which a table
// seats the party (every day but the last, when the voyage ends in the morning), and the
// restaurant's preferences. MakeReservation books the smallest free table that seats the party at
// the asked sitting; when none is free it holds one at the nearest free sitting of that day (the
// alternate) for the device to confirm (ConfirmReservation) or give back (ReleaseReservation). What
// is booked and held is kept for the run. Seed data: stubs/server/data/restaurants.json; the days
// are the ship's itinerary (CoreService GetItineraryDays).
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class RestaurantService {

    /** ErrorCode of a refused call: no such restaurant, menu or reservation here. */
    public static final int NOT_FOUND = 5;
    /** Restaurants a page of GetRestaurantList holds. */
    public static final int PAGE_SIZE = 20;

    /** .NET ticks (100 ns since 0001-01-01) of the Unix epoch, and of a day and a minute. */
    private static final long TICKS_AT_EPOCH = 621355968000000000L, TICKS_PER_DAY = 864000000000L, TICKS_PER_MINUTE = 600000000L;

    /** A table booked (confirmed) or held for a party at a sitting. */
    public static final class Reservation {
        public int id;
        public String propertyCode;
        public int restaurantId;
        public LocalDate day;
        /** The sitting, "HH:MM". */
        public String time;
        public int guests;
        /** The table's index in the restaurant's "Tables". */
        public int table;
        public List<Integer> guestIds = new ArrayList<>();
        public List<Integer> preferenceIds = new ArrayList<>();
        /** The device that booked or holds it. */
        public String deviceId;
        /** False while it is held at an alternate time. */
        public boolean confirmed;
    }

    private static RestaurantService current;

    private final State state;
    /** The ships' options (labels, RequirePreferences) by property code. */
    public final JsonObject ships;
    /** Seed data, as read. */
    public final List<JsonObject> restaurants = new ArrayList<>();
    /** The tables booked and held during the run. */
    public final List<Reservation> reservations = new ArrayList<>();
    private int lastId;

    public RestaurantService(State state, Path dataDir) throws IOException {
        this.state = state;
        JsonObject seed = JsonParser.parseString(Files.readString(dataDir.resolve("restaurants.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        ships = seed.getAsJsonObject("Ships");
        for (JsonElement restaurant : seed.getAsJsonArray("Restaurants"))
            restaurants.add(restaurant.getAsJsonObject());
        synchronized (RestaurantService.class) {
            current = this;
        }
    }

    /** The service of the server started last: what it keeps, for the tests. */
    public static synchronized RestaurantService current() {
        return current;
    }

    public void addTo(Map<String, StandInServer.Handler> routes) {
        routes.put("RestaurantService/GetRestaurantList", this::getRestaurantList);
        routes.put("RestaurantService/GetRestaurant", this::getRestaurant);
        routes.put("RestaurantService/GetOptions", this::getOptions);
        routes.put("RestaurantService/GetMenu", this::getMenu);
        routes.put("RestaurantService/GetAvailability", this::getAvailability);
        routes.put("RestaurantService/MakeReservation", this::makeReservation);
        routes.put("RestaurantService/ConfirmReservation", this::confirmReservation);
        routes.put("RestaurantService/ReleaseReservation", this::releaseReservation);
    }

    /** A page (PageIndex, from 0) of the ship's restaurants, in seed order. */
    JsonObject getRestaurantList(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        int pageIndex = call.integer("PageIndex", 0);
        if (pageIndex < 0)
            return Call.failed(Call.BAD_REQUEST, "PageIndex starts at 0");
        List<JsonObject> onBoard = new ArrayList<>();
        for (JsonObject seed : restaurants)
            if (onShip(seed, property))
                onBoard.add(seed);
        JsonArray items = new JsonArray();
        for (int i = pageIndex * PAGE_SIZE; i < Math.min(onBoard.size(), (pageIndex + 1) * PAGE_SIZE); i++)
            items.add(restaurant(onBoard.get(i), call.language));
        JsonObject list = new JsonObject();
        list.add("Items", items);
        JsonObject reply = Call.ok();
        reply.add("Restaurants", list);
        return reply;
    }

    JsonObject getRestaurant(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        JsonObject seed = restaurant(property, call.integer("RestaurantId", 0));
        if (seed == null)
            return Call.failed(NOT_FOUND, "No restaurant " + call.integer("RestaurantId", 0) + " on this ship");
        JsonObject reply = Call.ok();
        reply.add("Restaurant", restaurant(seed, call.language));
        return reply;
    }

    /** The ship's option labels and whether a booking asks for preferences (a ship without restaurants: none, and no). */
    JsonObject getOptions(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        String code = property.get("Code").getAsString();
        JsonObject seed = ships.has(code) ? ships.getAsJsonObject(code) : new JsonObject();
        JsonObject options = new JsonObject();
        for (int i = 1; i <= 4; i++)
            options.addProperty("Option" + i + "Label", State.text(seed.get("Option" + i + "Label"), call.language));
        options.addProperty("RequirePreferences", seed.has("RequirePreferences") && seed.get("RequirePreferences").getAsBoolean());
        JsonObject reply = Call.ok();
        reply.add("Options", options);
        return reply;
    }

    /** A menu of one of the ship's restaurants, with its pages in order. */
    JsonObject getMenu(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        int menuId = call.integer("MenuId", 0);
        for (JsonObject seed : restaurants) {
            if (!onShip(seed, property))
                continue;
            for (JsonElement element : seed.getAsJsonArray("Menus")) {
                JsonObject menu = element.getAsJsonObject();
                if (menu.get("Id").getAsInt() != menuId)
                    continue;
                JsonArray pages = new JsonArray();
                for (JsonElement pageElement : menu.getAsJsonArray("Pages")) {
                    JsonObject seedPage = pageElement.getAsJsonObject();
                    JsonObject page = new JsonObject();
                    page.addProperty("Id", seedPage.get("Id").getAsInt());
                    page.addProperty("Name", State.text(seedPage.get("Name"), call.language));
                    page.add("Graphic", State.graphic(seedPage.get("Graphic").getAsString(), 600, 800));
                    pages.add(page);
                }
                JsonObject answer = menuSummary(menu, call.language);
                answer.add("Pages", pages);
                JsonObject reply = Call.ok();
                reply.add("Menu", answer);
                return reply;
            }
        }
        return Call.failed(NOT_FOUND, "No menu " + menuId + " on this ship");
    }

    /**
     * The sittings of the day (DateTimeTicks, any time of it) at which a table seats the party
     * (TotalGuestCount), and the restaurant's preferences.
     */
    JsonObject getAvailability(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        String code = property.get("Code").getAsString();
        JsonObject seed = restaurant(property, call.integer("RestaurantId", 0));
        if (seed == null)
            return Call.failed(NOT_FOUND, "No restaurant " + call.integer("RestaurantId", 0) + " on this ship");
        String refused = refusedParty(seed, call.integer("TotalGuestCount", 0));
        if (refused != null)
            return Call.failed(Call.BAD_REQUEST, refused);
        long ticks = call.body.has("DateTimeTicks") ? call.body.get("DateTimeTicks").getAsLong() : 0;
        LocalDate day = LocalDate.ofEpochDay(Math.floorDiv(ticks - TICKS_AT_EPOCH, TICKS_PER_DAY));
        if (!isVoyageDay(code, day))
            return Call.failed(Call.BAD_REQUEST, "The voyage has no day " + day);

        JsonArray slots = new JsonArray();
        for (String time : sittings(code, seed, day))
            if (freeTable(code, seed, day, time, call.integer("TotalGuestCount", 0)) >= 0)
                slots.add(timeSlot(day, time));
        JsonArray preferences = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("Preferences")) {
            JsonObject preference = new JsonObject();
            preference.addProperty("Id", element.getAsJsonObject().get("Id").getAsInt());
            preference.addProperty("Text", State.text(element.getAsJsonObject().get("Text"), call.language));
            preferences.add(preference);
        }
        JsonObject availability = new JsonObject();
        availability.add("Preferences", preferences);
        availability.add("TimeSlots", slots);
        JsonObject reply = Call.ok();
        reply.add("Restaurant", availability);
        return reply;
    }

    /**
     * Books the smallest free table that seats the party at the asked sitting (Reserved); when none
     * is free, holds one at the day's free sitting nearest to it, the earlier of two as near (an
     * alternate, Reserved false, for ConfirmReservation or ReleaseReservation); when the day has
     * none, no ReservationId.
     */
    JsonObject makeReservation(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        String code = property.get("Code").getAsString();
        JsonObject seed = restaurant(property, call.integer("RestaurantId", 0));
        if (seed == null)
            return Call.failed(NOT_FOUND, "No restaurant " + call.integer("RestaurantId", 0) + " on this ship");
        int guests = call.integer("TotalGuestCount", 0);
        String refused = refusedParty(seed, guests);
        if (refused != null)
            return Call.failed(Call.BAD_REQUEST, refused);
        long ticks = call.body.has("ReservationDateTimeTicks") ? call.body.get("ReservationDateTimeTicks").getAsLong() : 0;
        LocalDate day = LocalDate.ofEpochDay(Math.floorDiv(ticks - TICKS_AT_EPOCH, TICKS_PER_DAY));
        long minutes = Math.floorMod(ticks - TICKS_AT_EPOCH, TICKS_PER_DAY) / TICKS_PER_MINUTE;
        String asked = String.format("%02d:%02d", minutes / 60, minutes % 60);
        if (!isVoyageDay(code, day) || !contains(seed.getAsJsonArray("Sittings"), asked))
            return Call.failed(Call.BAD_REQUEST, "The restaurant has no sitting at " + asked + " on " + day);
        List<Integer> preferenceIds = integers(call.body.get("PreferenceIds"));
        for (int id : preferenceIds)
            if (!hasPreference(seed, id))
                return Call.failed(Call.BAD_REQUEST, "The restaurant has no preference " + id);

        JsonObject reply = Call.ok();
        String time = asked;
        int table = freeTable(code, seed, day, asked, guests);
        if (table < 0) {
            time = null;
            long distance = Long.MAX_VALUE;
            for (String sitting : sittings(code, seed, day)) {
                long apart = Math.abs(LocalTime.parse(sitting).toSecondOfDay() - LocalTime.parse(asked).toSecondOfDay());
                if (apart < distance && freeTable(code, seed, day, sitting, guests) >= 0) {
                    distance = apart;
                    time = sitting;
                }
            }
            if (time == null) {
                reply.addProperty("Reserved", false);
                reply.addProperty("AlternateDateTimeTicks", 0);
                return reply;
            }
            table = freeTable(code, seed, day, time, guests);
        }

        Reservation reservation = new Reservation();
        reservation.id = ++lastId;
        reservation.propertyCode = code;
        reservation.restaurantId = seed.get("Id").getAsInt();
        reservation.day = day;
        reservation.time = time;
        reservation.guests = guests;
        reservation.table = table;
        reservation.guestIds = integers(call.body.get("GuestIds"));
        reservation.preferenceIds = preferenceIds;
        reservation.deviceId = call.deviceId;
        reservation.confirmed = time.equals(asked);
        reservations.add(reservation);

        reply.addProperty("ReservationId", reservation.id);
        reply.addProperty("Reserved", reservation.confirmed);
        if (!reservation.confirmed) {
            reply.addProperty("AlternateDateTimeTicks", timeSlot(day, time).get("Ticks").getAsLong());
            reply.addProperty("AlternateDateTime", CoreService.dayDate(day, call.language) + ", " + time);
        } else {
            reply.addProperty("AlternateDateTimeTicks", 0);
        }
        return reply;
    }

    /** Books the table that this device holds at an alternate time. */
    JsonObject confirmReservation(Call call) {
        Reservation held = held(call);
        if (held == null)
            return Call.failed(NOT_FOUND, "This device holds no reservation " + call.integer("ReservationId", 0));
        held.confirmed = true;
        List<Integer> guestIds = integers(call.body.get("GuestIds"));
        if (!guestIds.isEmpty())
            held.guestIds = guestIds;
        return Call.ok();
    }

    /** Gives back the table that this device holds at an alternate time. */
    JsonObject releaseReservation(Call call) {
        Reservation held = held(call);
        if (held == null)
            return Call.failed(NOT_FOUND, "This device holds no reservation " + call.integer("ReservationId", 0));
        reservations.remove(held);
        return Call.ok();
    }

    private Reservation held(Call call) {
        JsonObject property = state.property(call.propertyCode);
        int id = call.integer("ReservationId", 0);
        for (Reservation reservation : reservations)
            if (reservation.id == id && !reservation.confirmed && property != null
                    && reservation.propertyCode.equals(property.get("Code").getAsString())
                    && reservation.deviceId != null && reservation.deviceId.equals(call.deviceId))
                return reservation;
        return null;
    }

    // ---- The rules ----------------------------------------------------------------------------

    /** Why a party of this size can't book here, or null: the restaurant takes none, or no table seats it. */
    private static String refusedParty(JsonObject seed, int guests) {
        if (maxPartySize(seed) == 0)
            return "The restaurant takes no reservations";
        if (guests < 1 || guests > maxPartySize(seed))
            return "A party of " + guests + " can't book here: from 1 to " + maxPartySize(seed) + " guests";
        return null;
    }

    /** The largest table, 0 for a restaurant without tables or sittings (not bookable). */
    static int maxPartySize(JsonObject seed) {
        int largest = 0;
        if (seed.getAsJsonArray("Sittings").isEmpty())
            return largest;
        for (JsonElement table : seed.getAsJsonArray("Tables"))
            largest = Math.max(largest, table.getAsInt());
        return largest;
    }

    private static boolean isVoyageDay(String propertyCode, LocalDate day) {
        for (JsonObject seed : CoreService.itineraryDays(propertyCode))
            if (LocalDate.parse(seed.get("Date").getAsString()).equals(day))
                return true;
        return false;
    }

    /** The restaurant's sittings on that day: all, but none on the voyage's last day. */
    private static List<String> sittings(String propertyCode, JsonObject seed, LocalDate day) {
        List<String> times = new ArrayList<>();
        List<JsonObject> days = CoreService.itineraryDays(propertyCode);
        if (days.isEmpty() || LocalDate.parse(days.get(days.size() - 1).get("Date").getAsString()).equals(day))
            return times;
        for (JsonElement time : seed.getAsJsonArray("Sittings"))
            times.add(time.getAsString());
        return times;
    }

    /** The index of the smallest table that seats the party and is neither booked nor held at that sitting, or -1. */
    private int freeTable(String propertyCode, JsonObject seed, LocalDate day, String time, int guests) {
        JsonArray tables = seed.getAsJsonArray("Tables");
        int best = -1;
        for (int i = 0; i < tables.size(); i++) {
            if (tables.get(i).getAsInt() < guests || (best >= 0 && tables.get(i).getAsInt() >= tables.get(best).getAsInt()))
                continue;
            boolean taken = false;
            for (Reservation reservation : reservations)
                taken |= reservation.propertyCode.equals(propertyCode) && reservation.restaurantId == seed.get("Id").getAsInt()
                        && reservation.day.equals(day) && reservation.time.equals(time) && reservation.table == i;
            if (!taken)
                best = i;
        }
        return best;
    }

    private static JsonObject timeSlot(LocalDate day, String time) {
        JsonObject slot = new JsonObject();
        slot.addProperty("Ticks", TICKS_AT_EPOCH + day.toEpochDay() * TICKS_PER_DAY + LocalTime.parse(time).toSecondOfDay() / 60 * TICKS_PER_MINUTE);
        slot.addProperty("Time", time);
        return slot;
    }

    // ---- The seed -----------------------------------------------------------------------------

    private static boolean onShip(JsonObject seed, JsonObject property) {
        return contains(seed.getAsJsonArray("Ships"), property.get("Code").getAsString());
    }

    private JsonObject restaurant(JsonObject property, int id) {
        for (JsonObject seed : restaurants)
            if (seed.get("Id").getAsInt() == id && onShip(seed, property))
                return seed;
        return null;
    }

    /** A Restaurant as the app reads it: its menus by id and name (GetMenu gives the pages). */
    private static JsonObject restaurant(JsonObject seed, String language) {
        JsonObject restaurant = new JsonObject();
        restaurant.addProperty("Id", seed.get("Id").getAsInt());
        restaurant.addProperty("Name", State.text(seed.get("Name"), language));
        restaurant.addProperty("Description", State.text(seed.get("Description"), language));
        restaurant.addProperty("Bookable", maxPartySize(seed) > 0);
        restaurant.addProperty("MaxPartySize", maxPartySize(seed));
        restaurant.addProperty("AllowBookMultiday", false);
        restaurant.addProperty("IsClassicVenue", false);
        JsonArray options = seed.getAsJsonArray("Options");
        for (int i = 0; i < options.size(); i++)
            restaurant.addProperty("Option" + (i + 1), State.text(options.get(i), language));
        restaurant.add("Graphic", State.graphic(seed.get("Graphic").getAsString(), 600, 300));
        if (seed.has("Logo"))
            restaurant.add("LogoGraphic", State.graphic(seed.get("Logo").getAsString(), 300, 100));
        if (seed.has("Banner"))
            restaurant.add("BannerGraphic", State.graphic(seed.get("Banner").getAsString(), 600, 200));
        if (seed.has("Video")) {
            JsonObject video = new JsonObject();
            video.addProperty("Url", State.content(seed.get("Video").getAsString()));
            restaurant.add("Video", video);
        }
        JsonArray menus = new JsonArray();
        for (JsonElement menu : seed.getAsJsonArray("Menus"))
            menus.add(menuSummary(menu.getAsJsonObject(), language));
        restaurant.add("Menus", menus);
        return restaurant;
    }

    private static JsonObject menuSummary(JsonObject seed, String language) {
        JsonObject menu = new JsonObject();
        menu.addProperty("Id", seed.get("Id").getAsInt());
        menu.addProperty("Name", State.text(seed.get("Name"), language));
        return menu;
    }

    private static boolean hasPreference(JsonObject seed, int id) {
        for (JsonElement preference : seed.getAsJsonArray("Preferences"))
            if (preference.getAsJsonObject().get("Id").getAsInt() == id)
                return true;
        return false;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array)
            if (element.getAsString().equalsIgnoreCase(value))
                return true;
        return false;
    }

    private static List<Integer> integers(JsonElement array) {
        List<Integer> list = new ArrayList<>();
        if (array != null && array.isJsonArray())
            for (JsonElement element : array.getAsJsonArray())
                list.add(element.getAsInt());
        return list;
    }
}
