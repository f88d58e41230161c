// Stand-in for the property's server: ExcursionService, the shore excursions of the header's ship,
// from the seed data in stubs/server/data/excursions.json and the ship's itinerary (the days that
// CoreService gives, personalcalendar.json): the ports the ship calls at (a page at a time), a port's details on its day with its port items by type, a port item and the guest's
// contact-me for it; the ship's tours (by port a page at a time, grouped by port or by type, one by
// id), each with its times split by the seats left into available, limited and sold out; the
// ship's excursion options; the device's wishlist (add, remove, list); and the purchase of a tour's
// tickets for a time (or a language of it), charged to a guest of the stateroom the device is
// registered to. What the guest changes (wishlists, purchases and the seats they take, contact-me
// requests) is kept for the run.
//
// PageIndex is, as the app sends it, the index of the first item wanted (the count it holds).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public final class ExcursionService {

    /** Tours a page of GetToursWithTimes holds (the app asks for no page size). */
    public static final int TOURS_PAGE_SIZE = 3;
    /** Items a page holds when the app asks for no page size. */
    public static final int DEFAULT_PAGE_SIZE = 25;

    /** ErrorCode of a refused purchase: the device is not registered to a stateroom of the ship. */
    public static final int NOT_REGISTERED = 4;
    /** ErrorCode of a refused purchase: the tour can't be sold so (no ticket, too many, no seats left …). */
    public static final int NOT_SOLD = 5;

    /** The service of each running server's data, so that tests reach what it kept. */
    private static final Map<State, ExcursionService> RUNNING = Collections.synchronizedMap(new WeakHashMap<>());

    private final State state;

    // Seed data, as read.
    /** A time with this many seats left or fewer has limited tickets. */
    private final int limitedSeats;
    private final JsonObject options;
    /** The days of each ship's itinerary on which it calls at a port, and the port, by property code. */
    private final JsonObject portCalls;
    private final List<JsonObject> ports = new ArrayList<>();
    private final List<JsonObject> portItems = new ArrayList<>();
    private final List<JsonObject> tourTypes = new ArrayList<>();
    /** The tours, as read; a test may change one before the app asks for it. */
    public final List<JsonObject> tours = new ArrayList<>();

    // What the app changed during the run.
    /** The tours on each device's wishlist at a ship (key device/ship), in the order added. */
    public final Map<String, List<Integer>> wishlists = new HashMap<>();
    /** Tickets sold during the run, by tour time id. */
    public final Map<Integer, Integer> ticketsSold = new HashMap<>();
    /** The purchases of the run, in the order they came. */
    public final List<Purchase> purchases = new ArrayList<>();
    /** The contact-me requests of the run, in the order they came. */
    public final List<ContactRequest> contactRequests = new ArrayList<>();

    /** A purchase of one tour's tickets for one time, charged to a guest. */
    public static final class Purchase {
        public String deviceId;
        public String propertyCode;
        public String roomNumber;
        public int guestId;
        public String guestName;
        public int tourId;
        public int tourTimeId;
        /** The language chosen (ships that sell by language), else null. */
        public String language;
        public int adults;
        public int children;
        /** Computed from the seed's prices. */
        public double total;
    }

    /** A guest's request to be contacted about a port item. */
    public static final class ContactRequest {
        public String deviceId;
        public String propertyCode;
        /** The guest's cabin when the device is registered at the ship, else null. */
        public String roomNumber;
        public int portItemId;
    }

    public ExcursionService(State state, Path dataDir) throws IOException {
        this.state = state;
        JsonObject seed = JsonParser.parseString(Files.readString(dataDir.resolve("excursions.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        limitedSeats = seed.get("LimitedSeats").getAsInt();
        options = seed.getAsJsonObject("Options");
        portCalls = seed.getAsJsonObject("PortCalls");
        for (JsonElement port : seed.getAsJsonArray("Ports"))
            ports.add(port.getAsJsonObject());
        for (JsonElement item : seed.getAsJsonArray("PortItems"))
            portItems.add(item.getAsJsonObject());
        for (JsonElement type : seed.getAsJsonArray("TourTypes"))
            tourTypes.add(type.getAsJsonObject());
        for (JsonElement tour : seed.getAsJsonArray("Tours"))
            tours.add(tour.getAsJsonObject());
        RUNNING.put(state, this);
    }

    /** The service answering on this server data (StandInServer.state()). */
    public static ExcursionService of(State state) {
        return RUNNING.get(state);
    }

    public void addTo(Map<String, StandInServer.Handler> routes) {
        routes.put("ExcursionService/GetPortList", this::getPortList);
        routes.put("ExcursionService/GetPort", this::getPort);
        routes.put("ExcursionService/GetPortItem", this::getPortItem);
        routes.put("ExcursionService/PortItemContact", this::portItemContact);
        routes.put("ExcursionService/GetToursWithTimes", this::getToursWithTimes);
        routes.put("ExcursionService/GetToursGroupedByPort", this::getToursGroupedByPort);
        routes.put("ExcursionService/GetToursGroupedByType", this::getToursGroupedByType);
        routes.put("ExcursionService/GetTour", this::getTour);
        routes.put("ExcursionService/GetOptions", this::getOptions);
        routes.put("ExcursionService/GetTourInterestList", this::getTourInterestList);
        routes.put("ExcursionService/AddTourInterest", this::addTourInterest);
        routes.put("ExcursionService/MakePurchaseBase", this::makePurchaseBase);
    }

    // ---- Ports ------------------------------------------------------------------------------

    /** The ship's port days in itinerary order, a page of PageSize from PageIndex; TotalCount counts them all. */
    JsonObject getPortList(Call call) {
        Ship ship = ship(call);
        if (ship.refusal != null)
            return ship.refusal;
        List<JsonObject> days = ship.days();
        JsonArray items = new JsonArray();
        for (JsonObject day : page(call, days, DEFAULT_PAGE_SIZE)) {
            JsonObject seed = port(day.get("PortId").getAsInt());
            JsonObject port = new JsonObject();
            port.addProperty("Id", seed.get("Id").getAsInt());
            port.addProperty("Name", State.text(seed.get("Name"), call.language));
            port.add("Graphic", State.graphic(seed.get("Graphic").getAsString(), 160, 120));
            port.add("ArrivalDateTime", dateTime(day, day.get("Arrive").getAsString(), call.language));
            items.add(port);
        }
        JsonObject reply = Call.ok();
        reply.add("Ports", pagedList(items, days.size()));
        return reply;
    }

    /**
     * The port on the asked day of the ship's itinerary: arrival and departure, country, currency,
     * languages, description, picture and video, its items grouped by type, and whether the ship
     * has tours there that day.
     */
    JsonObject getPort(Call call) {
        Ship ship = ship(call);
        if (ship.refusal != null)
            return ship.refusal;
        int portId = call.integer("PortId", 0), dayId = call.integer("DayId", 0);
        JsonObject day = ship.day(dayId);
        if (day == null || day.get("PortId").getAsInt() != portId)
            return Call.failed(Call.BAD_REQUEST, "The ship is not at port " + portId + " on day " + dayId);
        JsonObject seed = port(portId);

        JsonObject port = new JsonObject();
        port.addProperty("Name", State.text(seed.get("Name"), call.language));
        port.add("ArrivalDateTime", dateTime(day, day.get("Arrive").getAsString(), call.language));
        port.add("DepartureDateTime", dateTime(day, day.get("Depart").getAsString(), call.language));
        port.addProperty("CountryName", State.text(seed.get("Country"), call.language));
        port.addProperty("CurrencyUsed", State.text(seed.get("Currency"), call.language));
        port.addProperty("LanguageSpoken", State.text(seed.get("Languages"), call.language));
        port.addProperty("Description", State.text(seed.get("Description"), call.language));
        port.add("Graphic", State.graphic(seed.get("Graphic").getAsString(), 600, 300));
        if (seed.has("Video"))
            port.addProperty("VideoUrl", videoUrl(seed.get("Video").getAsString()));
        port.addProperty("HasTours", !ship.tours(dayId).isEmpty());

        Map<String, JsonArray> byType = new LinkedHashMap<>();
        for (JsonObject item : portItems)
            if (item.get("PortId").getAsInt() == portId)
                byType.computeIfAbsent(item.get("Type").getAsString(), type -> new JsonArray()).add(portItem(item, call.language));
        JsonArray itemTypes = new JsonArray();
        for (Map.Entry<String, JsonArray> entry : byType.entrySet()) {
            JsonObject itemType = new JsonObject();
            itemType.addProperty("Code", entry.getKey());
            itemType.add("Items", entry.getValue());
            itemTypes.add(itemType);
        }
        port.add("ItemTypes", itemTypes);

        JsonObject reply = Call.ok();
        reply.add("Port", port);
        return reply;
    }

    /** A port item of a port on the ship's itinerary. */
    JsonObject getPortItem(Call call) {
        Ship ship = ship(call);
        if (ship.refusal != null)
            return ship.refusal;
        JsonObject item = ship.portItem(call.integer("PortItemId", 0));
        if (item == null)
            return Call.failed(Call.BAD_REQUEST, "No port item " + call.integer("PortItemId", 0));
        JsonObject reply = Call.ok();
        reply.add("PortItem", portItem(item, call.language));
        return reply;
    }

    /** Keeps the guest's request to be contacted about a port item that offers it. */
    JsonObject portItemContact(Call call) {
        Ship ship = ship(call);
        if (ship.refusal != null)
            return ship.refusal;
        JsonObject item = ship.portItem(call.integer("PortItemId", 0));
        if (item == null || !item.has("ContactMe"))
            return Call.failed(Call.BAD_REQUEST, "Port item " + call.integer("PortItemId", 0) + " offers no contact");
        ContactRequest request = new ContactRequest();
        request.deviceId = call.deviceId;
        request.propertyCode = ship.code;
        State.Registration registration = state.registration(call.deviceId, ship.code);
        request.roomNumber = registration == null ? null : registration.roomNumber;
        request.portItemId = item.get("Id").getAsInt();
        contactRequests.add(request);
        return Call.ok();
    }

    private static JsonObject portItem(JsonObject seed, String language) {
        JsonObject item = new JsonObject();
        item.addProperty("Id", seed.get("Id").getAsInt());
        item.addProperty("Name", State.text(seed.get("Name"), language));
        item.addProperty("Description", State.text(seed.get("Description"), language));
        item.add("Graphic", State.graphic(seed.get("Graphic").getAsString(), 480, 320));
        item.addProperty("DisplayContactMe", seed.has("ContactMe"));
        if (seed.has("ContactMe"))
            item.addProperty("ContactMeMessage", State.text(seed.get("ContactMe"), language));
        if (seed.has("Video"))
            item.addProperty("VideoUrl", videoUrl(seed.get("Video").getAsString()));
        return item;
    }

    // ---- Tours ------------------------------------------------------------------------------

    /** The ship's tours at the asked port, in itinerary order, a page of TOURS_PAGE_SIZE from PageIndex. */
    JsonObject getToursWithTimes(Call call) {
        Ship ship = ship(call);
        if (ship.refusal != null)
            return ship.refusal;
        int portId = call.integer("PortId", 0);
        List<JsonObject> atPort = new ArrayList<>();
        for (JsonObject day : ship.days())
            if (day.get("PortId").getAsInt() == portId)
                atPort.addAll(ship.tours(day.get("DayId").getAsInt()));
        JsonArray items = new JsonArray();
        for (JsonObject seed : page(call, atPort, TOURS_PAGE_SIZE))
            items.add(tour(call, ship, seed));
        JsonObject reply = Call.ok();
        reply.add("Tours", pagedList(items, atPort.size()));
        return reply;
    }

    /** The ship's tours grouped by port day, in itinerary order (days without tours left out). */
    JsonObject getToursGroupedByPort(Call call) {
        Ship ship = ship(call);
        if (ship.refusal != null)
            return ship.refusal;
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject day : ship.days()) {
            JsonArray dayTours = new JsonArray();
            for (JsonObject seed : ship.tours(day.get("DayId").getAsInt()))
                dayTours.add(tour(call, ship, seed));
            if (dayTours.isEmpty())
                continue;
            JsonObject group = new JsonObject();
            group.addProperty("PortName", State.text(port(day.get("PortId").getAsInt()).get("Name"), call.language));
            group.add("Tours", dayTours);
            groups.add(group);
        }
        JsonObject reply = Call.ok();
        reply.add("Ports", pagedList(toArray(page(call, groups, groups.size())), groups.size()));
        return reply;
    }

    /** The ship's tours grouped by tour type, in the types' order (types without tours left out). */
    JsonObject getToursGroupedByType(Call call) {
        Ship ship = ship(call);
        if (ship.refusal != null)
            return ship.refusal;
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject type : tourTypes) {
            JsonArray typeTours = new JsonArray();
            for (JsonObject day : ship.days())
                for (JsonObject seed : ship.tours(day.get("DayId").getAsInt()))
                    if (seed.get("TypeId").getAsInt() == type.get("Id").getAsInt())
                        typeTours.add(tour(call, ship, seed));
            if (typeTours.isEmpty())
                continue;
            JsonObject group = new JsonObject();
            group.addProperty("Name", State.text(type.get("Name"), call.language));
            group.add("Tours", typeTours);
            groups.add(group);
        }
        JsonObject reply = Call.ok();
        reply.add("TourTypes", pagedList(toArray(page(call, groups, DEFAULT_PAGE_SIZE)), groups.size()));
        return reply;
    }

    /** One of the ship's tours. */
    JsonObject getTour(Call call) {
        Ship ship = ship(call);
        if (ship.refusal != null)
            return ship.refusal;
        JsonObject seed = ship.tour(call.integer("TourId", 0));
        if (seed == null)
            return Call.failed(Call.BAD_REQUEST, "No tour " + call.integer("TourId", 0) + " on this ship");
        JsonObject reply = Call.ok();
        reply.add("Tour", tour(call, ship, seed));
        return reply;
    }

    /** The ship's excursion options: its currency, thank-you, ticket limit, icons, languages, view-only mode. */
    JsonObject getOptions(Call call) {
        Ship ship = ship(call);
        if (ship.refusal != null)
            return ship.refusal;
        JsonObject seed = ship.options();
        if (seed == null)
            return Call.failed(Call.BAD_REQUEST, "This ship has no shore excursions");
        JsonObject answer = new JsonObject();
        answer.addProperty("CurrencySymbol", ship.property.get("Currency").getAsString());
        answer.addProperty("DefaultThankYouMessage", State.text(seed.get("DefaultThankYouMessage"), call.language));
        answer.addProperty("MaxTicketQuantity", seed.get("MaxTicketQuantity").getAsInt());
        answer.addProperty("UseLanguages", seed.get("UseLanguages").getAsBoolean());
        answer.addProperty("ShowLanguagesInsteadOfTimes", seed.get("UseLanguages").getAsBoolean());
        answer.addProperty("ViewOnlyMode", seed.get("ViewOnlyMode").getAsBoolean());
        JsonArray icons = seed.getAsJsonArray("OptionIcons");
        for (int i = 0; i < 4; i++)
            answer.addProperty("TourOption" + (i + 1) + "UseIcon", icons.get(i).getAsBoolean());
        JsonObject reply = Call.ok();
        reply.add("Options", answer);
        return reply;
    }

    /**
     * A TourWithTimes: the tour's texts, prices and picture, whether it is on the device's wishlist,
     * and its times by the seats left: none sold out, up to the seed's LimitedSeats limited, more
     * available.
     */
    private JsonObject tour(Call call, Ship ship, JsonObject seed) {
        String currency = ship.property.get("Currency").getAsString();
        JsonObject day = ship.day(seed.get("DayId").getAsInt());
        int id = seed.get("Id").getAsInt();

        JsonObject tour = new JsonObject();
        tour.addProperty("Id", id);
        tour.addProperty("Name", State.text(seed.get("Name"), call.language));
        tour.addProperty("Description", State.text(seed.get("Description"), call.language));
        tour.addProperty("PortName", State.text(port(day.get("PortId").getAsInt()).get("Name"), call.language));
        tour.add("Graphic", State.graphic(seed.get("Graphic").getAsString(), 480, 320));
        if (seed.has("AdultPrice"))
            tour.add("AdultPrice", price(seed.get("AdultPrice").getAsDouble(), currency));
        boolean childTickets = seed.has("ChildPrice");
        if (childTickets)
            tour.add("ChildPrice", price(seed.get("ChildPrice").getAsDouble(), currency));
        tour.addProperty("HasChildTickets", childTickets);
        tour.addProperty("AgeRestricted", seed.has("AgeRestricted") && seed.get("AgeRestricted").getAsBoolean());
        JsonArray seedOptions = seed.getAsJsonArray("Options");
        for (int i = 0; i < seedOptions.size(); i++)
            if (!seedOptions.get(i).isJsonNull())
                tour.addProperty("Option" + (i + 1), State.text(seedOptions.get(i), call.language));
        if (seed.has("ThankYou"))
            tour.addProperty("ThankYou", State.text(seed.get("ThankYou"), call.language));
        if (seed.has("Video")) {
            JsonObject video = new JsonObject();
            video.addProperty("Url", videoUrl(seed.get("Video").getAsString()));
            tour.add("Video", video);
        }
        tour.addProperty("OnInterestList", wishlist(call, ship).contains(id));

        JsonArray available = new JsonArray(), limited = new JsonArray(), soldOut = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("Times")) {
            JsonObject seedTime = element.getAsJsonObject();
            int timeId = seedTime.get("Id").getAsInt();
            JsonObject time = new JsonObject();
            time.addProperty("Id", timeId);
            time.addProperty("PmsKey", "PMS-" + timeId);
            time.addProperty("ItemKeyAdult", adultKey(timeId));
            if (childTickets)
                time.addProperty("ItemKeyChild", childKey(timeId));
            time.add("StartDateTime", dateTime(day, seedTime.get("Start").getAsString(), call.language));
            JsonArray languages = new JsonArray();
            List<String> names = languages(seedTime);
            for (int i = 0; i < names.size(); i++) {
                JsonObject language = new JsonObject();
                language.addProperty("Id", languageId(timeId, i));
                language.addProperty("LanguageName", names.get(i));
                languages.add(language);
            }
            time.add("Languages", languages);

            int left = seatsLeft(seedTime);
            (left == 0 ? soldOut : left <= limitedSeats ? limited : available).add(time);
        }
        tour.add("AvailableTimes", available);
        tour.add("LimitedTicketTimes", limited);
        tour.add("SoldOutTimes", soldOut);
        return tour;
    }

    private int seatsLeft(JsonObject seedTime) {
        return Math.max(0, seedTime.get("Seats").getAsInt() - ticketsSold.getOrDefault(seedTime.get("Id").getAsInt(), 0));
    }

    private static List<String> languages(JsonObject seedTime) {
        List<String> names = new ArrayList<>();
        if (seedTime.has("Languages"))
            for (JsonElement name : seedTime.getAsJsonArray("Languages"))
                names.add(name.getAsString());
        return names;
    }

    /** A time's languages are numbered after the time: time 111's second language is 1112. */
    private static int languageId(int timeId, int index) {
        return timeId * 10 + index + 1;
    }

    private static String adultKey(int timeId) {
        return "T" + timeId + "-ADULT";
    }

    private static String childKey(int timeId) {
        return "T" + timeId + "-CHILD";
    }

    private static JsonObject price(double value, String currency) {
        JsonObject price = new JsonObject();
        price.addProperty("Value", value);
        price.addProperty("Text", currency + String.format(Locale.ROOT, "%.2f", value));
        return price;
    }

    // ---- The wishlist -----------------------------------------------------------------------

    /** The tours on the device's wishlist at the ship, in the order added, a page of PageSize from PageIndex. */
    JsonObject getTourInterestList(Call call) {
        Ship ship = ship(call);
        if (ship.refusal != null)
            return ship.refusal;
        List<JsonObject> listed = new ArrayList<>();
        for (int id : wishlist(call, ship))
            listed.add(ship.tour(id));
        JsonArray items = new JsonArray();
        for (JsonObject seed : page(call, listed, DEFAULT_PAGE_SIZE))
            items.add(tour(call, ship, seed));
        JsonObject reply = Call.ok();
        reply.add("Tours", pagedList(items, listed.size()));
        return reply;
    }

    /** Puts one of the ship's tours on the device's wishlist; one that is there already stays once. */
    JsonObject addTourInterest(Call call) {
        Ship ship = ship(call);
        if (ship.refusal != null)
            return ship.refusal;
        if (call.deviceId == null || call.deviceId.isEmpty())
            return Call.failed(Call.BAD_REQUEST, "A device id is needed");
        int tourId = call.integer("TourId", 0);
        if (ship.tour(tourId) == null)
            return Call.failed(Call.BAD_REQUEST, "No tour " + tourId + " on this ship");
        List<Integer> list = wishlists.computeIfAbsent(call.deviceId + "/" + ship.code, key -> new ArrayList<>());
        if (!list.contains(tourId))
            list.add(tourId);
        return Call.ok();
    }

    private List<Integer> wishlist(Call call, Ship ship) {
        return wishlists.getOrDefault(call.deviceId + "/" + ship.code, new ArrayList<>());
    }

    // ---- The purchase -----------------------------------------------------------------------

    /**
     * Sells a tour's tickets for one of its times (and, on a ship that sells by language, one of
     * that time's languages): the Detail lines are the adult and child tickets by the time's item
     * keys, at least one, no more than the ship's limit and the seats left, charged (at the seed's
     * prices) to GuestId, a guest of the stateroom that the device is registered to.
     */
    JsonObject makePurchaseBase(Call call) {
        Ship ship = ship(call);
        if (ship.refusal != null)
            return ship.refusal;
        JsonObject shipOptions = ship.options();
        if (shipOptions == null || shipOptions.get("ViewOnlyMode").getAsBoolean())
            return Call.failed(NOT_SOLD, "Tours are not sold in the app on this ship");
        State.Registration registration = state.registration(call.deviceId, ship.code);
        if (registration == null)
            return Call.failed(NOT_REGISTERED, "Register this device to your stateroom to buy tours");
        JsonObject guest = null;
        for (JsonObject roomGuest : CoreService.roomGuests(ship.property, registration.roomNumber))
            if (roomGuest.get("Id").getAsInt() == call.integer("GuestId", 0))
                guest = roomGuest;
        if (guest == null)
            return Call.failed(NOT_REGISTERED, "Guest " + call.integer("GuestId", 0) + " is not in stateroom " + registration.roomNumber);

        JsonObject tour = ship.tour(call.integer("TourId", 0));
        if (tour == null)
            return Call.failed(Call.BAD_REQUEST, "No tour " + call.integer("TourId", 0) + " on this ship");
        if (tour.has("AgeRestricted") && tour.get("AgeRestricted").getAsBoolean())
            return Call.failed(NOT_SOLD, "This tour is booked at the shore excursions desk");
        JsonObject time = null;
        for (JsonElement element : tour.getAsJsonArray("Times"))
            if (element.getAsJsonObject().get("Id").getAsInt() == call.integer("TourTimeId", 0))
                time = element.getAsJsonObject();
        if (time == null)
            return Call.failed(Call.BAD_REQUEST, "Tour " + tour.get("Id").getAsInt() + " has no time " + call.integer("TourTimeId", 0));
        int timeId = time.get("Id").getAsInt();
        String language = null;
        int languageId = call.integer("TourTimeLanguageId", 0);
        List<String> names = languages(time);
        for (int i = 0; i < names.size(); i++)
            if (languageId(timeId, i) == languageId)
                language = names.get(i);
        if (shipOptions.get("UseLanguages").getAsBoolean() ? language == null : languageId != 0)
            return Call.failed(Call.BAD_REQUEST, "Time " + timeId + " has no language " + languageId);

        int adults = 0, children = 0;
        JsonElement details = call.body.get("Detail");
        for (JsonElement element : details != null && details.isJsonArray() ? details.getAsJsonArray() : new JsonArray()) {
            JsonObject detail = element.getAsJsonObject();
            String key = detail.has("ItemKey") && !detail.get("ItemKey").isJsonNull() ? detail.get("ItemKey").getAsString() : "";
            int quantity = detail.has("Quantity") && !detail.get("Quantity").isJsonNull() ? detail.get("Quantity").getAsInt() : 0;
            if (quantity <= 0)
                return Call.failed(Call.BAD_REQUEST, "A ticket line needs a quantity");
            if (key.equals(adultKey(timeId)))
                adults += quantity;
            else if (tour.has("ChildPrice") && key.equals(childKey(timeId)))
                children += quantity;
            else
                return Call.failed(Call.BAD_REQUEST, "No ticket " + key + " for time " + timeId);
        }
        if (adults + children == 0)
            return Call.failed(NOT_SOLD, "Choose at least one adult or child ticket");
        int limit = shipOptions.get("MaxTicketQuantity").getAsInt();
        if (adults + children > limit)
            return Call.failed(NOT_SOLD, "At most " + limit + " tickets can be bought at once");
        int left = seatsLeft(time);
        if (adults + children > left)
            return Call.failed(NOT_SOLD, left == 0 ? "This time is sold out" : "Only " + left + " seats are left at this time");

        Purchase purchase = new Purchase();
        purchase.deviceId = call.deviceId;
        purchase.propertyCode = ship.code;
        purchase.roomNumber = registration.roomNumber;
        purchase.guestId = guest.get("Id").getAsInt();
        purchase.guestName = CoreService.fullName(guest);
        purchase.tourId = tour.get("Id").getAsInt();
        purchase.tourTimeId = timeId;
        purchase.language = language;
        purchase.adults = adults;
        purchase.children = children;
        purchase.total = adults * tour.get("AdultPrice").getAsDouble() + (children > 0 ? children * tour.get("ChildPrice").getAsDouble() : 0);
        purchases.add(purchase);
        ticketsSold.merge(timeId, adults + children, Integer::sum);
        return Call.ok();
    }

    // ---- The ship and its data --------------------------------------------------------------

    /** The header's ship: its property, its port days and tours, or the refusal for an unknown property. */
    private final class Ship {
        JsonObject property;
        String code;
        JsonObject refusal;

        /** The itinerary's port days in voyage order: DayId, Date, PortId, Arrive and Depart ("HH:MM"). */
        List<JsonObject> days() {
            List<JsonObject> days = new ArrayList<>();
            for (JsonObject itineraryDay : CoreService.itineraryDays(code))
                for (JsonElement element : portCalls.has(code) ? portCalls.getAsJsonArray(code) : new JsonArray()) {
                    JsonObject portCall = element.getAsJsonObject();
                    if (portCall.get("DayId").getAsInt() != itineraryDay.get("Id").getAsInt())
                        continue;
                    JsonObject day = portCall.deepCopy();
                    day.add("Date", itineraryDay.get("Date"));
                    day.add("Arrive", itineraryDay.get("Arrival"));
                    day.add("Depart", itineraryDay.get("Departure"));
                    days.add(day);
                }
            return days;
        }

        JsonObject day(int dayId) {
            for (JsonObject day : days())
                if (day.get("DayId").getAsInt() == dayId)
                    return day;
            return null;
        }

        /** The ship's tours on a day, in seed order. */
        List<JsonObject> tours(int dayId) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject tour : ExcursionService.this.tours)
                if (tour.get("Ship").getAsString().equals(code) && tour.get("DayId").getAsInt() == dayId)
                    list.add(tour);
            return list;
        }

        JsonObject tour(int id) {
            for (JsonObject tour : ExcursionService.this.tours)
                if (tour.get("Ship").getAsString().equals(code) && tour.get("Id").getAsInt() == id)
                    return tour;
            return null;
        }

        /** A port item of a port the ship calls at. */
        JsonObject portItem(int id) {
            for (JsonObject item : portItems)
                if (item.get("Id").getAsInt() == id)
                    for (JsonObject day : days())
                        if (day.get("PortId").getAsInt() == item.get("PortId").getAsInt())
                            return item;
            return null;
        }

        /** The ship's excursion options, null for a ship that has none. */
        JsonObject options() {
            return ExcursionService.this.options.getAsJsonObject(code);
        }
    }

    private Ship ship(Call call) {
        Ship ship = new Ship();
        ship.property = state.property(call.propertyCode);
        if (ship.property == null) {
            ship.refusal = Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
            return ship;
        }
        ship.code = ship.property.get("Code").getAsString();
        return ship;
    }

    private JsonObject port(int id) {
        for (JsonObject port : ports)
            if (port.get("Id").getAsInt() == id)
                return port;
        return null;
    }

    /** An ItineraryDateTime: the day's id and the day's date at this time ("HH:MM"), as the guest reads it. */
    private static JsonObject dateTime(JsonObject day, String time, String language) {
        Locale locale = "SPA".equalsIgnoreCase(language) ? Locale.forLanguageTag("es") : Locale.US;
        JsonObject dateTime = new JsonObject();
        dateTime.addProperty("DayId", day.get("DayId").getAsInt());
        dateTime.addProperty("FriendlyDateTime", LocalDateTime.parse(day.get("Date").getAsString() + "T" + time)
                .format(DateTimeFormatter.ofPattern("EEE d MMM, h:mm a", locale)));
        return dateTime;
    }

    private static String videoUrl(String name) {
        return StandInServer.CONTENT_ADDRESS + "/Videos/" + name + ".mp4";
    }

    /** The items from PageIndex (the first wanted), at most PageSize of them (or this size when none is asked). */
    private static <T> List<T> page(Call call, List<T> all, int defaultSize) {
        int from = Math.max(0, call.integer("PageIndex", 0));
        int size = call.integer("PageSize", defaultSize);
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + Math.max(0, size)));
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private static JsonObject pagedList(JsonArray items, int totalCount) {
        JsonObject list = new JsonObject();
        list.add("Items", items);
        list.addProperty("TotalCount", totalCount);
        return list;
    }
}
