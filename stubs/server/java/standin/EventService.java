// Stand-in for the property's server: EventService, the tickets of the ship's events (shows,
// dinners, workshops). GetEventOptions gives how the ship sells them (each ticket assigned to a
// guest of the stateroom by name, each guest booked separately, prices in the ship's currency);
// GetEventsWithTimesByStatusGroupedByType the ship's events by type (one type when TypeId is
// asked), each with its times by status (available, standing room only, sold out, cancelled) from
// their seats; GetEventDetailWithTimesByStatus one event the same way; GetGuestPrices the guests of
// the registered stateroom who may hold a ticket for a time, with their price, and those who may
// not, with why; MakePurchase books the assigned guests' tickets, charged to the purchaser, and
// takes their seats. What is bought is kept for the run. Seed data: stubs/server/data/tickets.json.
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
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class EventService {

    /** A ticket a guest holds for one time of an event, and the guest whose folio it is charged to. */
    public static final class Ticket {
        public int timeId;
        public int guestId;
        public int purchaserGuestId;
        public double price;
    }

    private static EventService current;

    private final State state;
    // Seed data, as read; a time's "Sold" grows with what is bought.
    public final JsonObject options;
    public final JsonObject messages;
    public final List<JsonObject> eventTypes = new ArrayList<>();
    public final List<JsonObject> events = new ArrayList<>();
    /** The tickets guests hold: the seed's, then those bought during the run, in order. */
    public final List<Ticket> tickets = new ArrayList<>();

    public EventService(State state, Path dataDir) throws IOException {
        this.state = state;
        JsonObject seed = JsonParser.parseString(Files.readString(dataDir.resolve("tickets.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        options = seed.getAsJsonObject("Options");
        messages = seed.getAsJsonObject("Messages");
        for (JsonElement type : seed.getAsJsonArray("EventTypes"))
            eventTypes.add(type.getAsJsonObject());
        for (JsonElement event : seed.getAsJsonArray("Events"))
            events.add(event.getAsJsonObject());
        for (JsonElement element : seed.getAsJsonArray("Tickets")) {
            JsonObject held = element.getAsJsonObject();
            Ticket ticket = new Ticket();
            ticket.timeId = held.get("TimeId").getAsInt();
            ticket.guestId = held.get("GuestId").getAsInt();
            ticket.purchaserGuestId = held.get("PurchaserGuestId").getAsInt();
            ticket.price = held.get("Price").getAsDouble();
            tickets.add(ticket);
        }
        synchronized (EventService.class) {
            current = this;
        }
    }

    /** The service of the server started last: what it keeps, for the tests. */
    public static synchronized EventService current() {
        return current;
    }

    public void addTo(Map<String, StandInServer.Handler> routes) {
        routes.put("EventService/GetEventOptions", this::getEventOptions);
        routes.put("EventService/GetEventsWithTimesByStatusGroupedByType", this::getEventsGroupedByType);
        routes.put("EventService/GetEventDetailWithTimesByStatus", this::getEventDetail);
        routes.put("EventService/GetGuestPrices", this::getGuestPrices);
        routes.put("EventService/MakePurchase", this::makePurchase);
    }

    /** How the ship sells tickets; prices are formatted in its currency. */
    JsonObject getEventOptions(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        JsonObject answer = new JsonObject();
        for (String flag : new String[] { "AllowSkippingPurchaser", "BookSeparately", "PerPassengerPricing", "RequireFolioEntry", "RequireNameAssignment" })
            answer.addProperty(flag, options.get(flag).getAsBoolean());
        answer.addProperty("DefaultThankYouMessage", State.text(options.get("DefaultThankYouMessage"), call.language));
        answer.addProperty("PriceFormat", property.get("Currency").getAsString() + "#,##0.00");
        JsonObject reply = Call.ok();
        reply.add("Options", answer);
        return reply;
    }

    /** The ship's event types that have events there, each with its events; only TypeId's when it is asked. */
    JsonObject getEventsGroupedByType(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        int typeId = call.integer("TypeId", 0);
        JsonArray types = new JsonArray();
        for (JsonObject seedType : eventTypes) {
            int id = seedType.get("Id").getAsInt();
            if (typeId > 0 && id != typeId)
                continue;
            JsonArray typeEvents = new JsonArray();
            for (JsonObject event : events)
                if (event.get("TypeId").getAsInt() == id && onShip(event, property))
                    typeEvents.add(event(event, property, call.language));
            if (typeEvents.isEmpty())
                continue;
            JsonObject type = new JsonObject();
            type.addProperty("Id", id);
            type.addProperty("Name", State.text(seedType.get("Name"), call.language));
            type.add("Events", typeEvents);
            types.add(type);
        }
        JsonObject reply = Call.ok();
        reply.add("EventTypes", types);
        return reply;
    }

    /** One event of the ship (EventId), with its times by status. */
    JsonObject getEventDetail(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        int eventId = call.integer("EventId", 0);
        for (JsonObject event : events)
            if (event.get("Id").getAsInt() == eventId && onShip(event, property)) {
                JsonObject reply = Call.ok();
                reply.add("Event", event(event, property, call.language));
                return reply;
            }
        return Call.failed(Call.BAD_REQUEST, "No event " + eventId + " on this ship");
    }

    /**
     * The guests of the registered stateroom for a time (EventTimeId): those who may hold a ticket,
     * with their price, and those who already hold one, with why.
     */
    JsonObject getGuestPrices(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        State.Registration registration = state.registration(call.deviceId, property.get("Code").getAsString());
        if (registration == null)
            return Call.failed(CoreService.NOT_REGISTERED, "This device is not registered to a stateroom");
        int timeId = call.integer("EventTimeId", 0);
        JsonObject event = eventOfTime(property, timeId);
        if (event == null)
            return Call.failed(Call.BAD_REQUEST, "No event time " + timeId + " on this ship");

        JsonArray eligible = new JsonArray(), ineligible = new JsonArray();
        for (JsonObject guest : CoreService.roomGuests(property, registration.roomNumber)) {
            int guestId = guest.get("Id").getAsInt();
            if (holdsTicket(guestId, timeId)) {
                JsonObject refused = new JsonObject();
                refused.addProperty("Name", CoreService.fullName(guest));
                refused.addProperty("Reason", message("HasTicket", call.language));
                ineligible.add(refused);
                continue;
            }
            JsonObject price = new JsonObject();
            price.addProperty("Value", event.get("AdultPrice").getAsDouble());
            price.addProperty("Text", price(property, event.get("AdultPrice").getAsDouble()));
            JsonObject allowed = new JsonObject();
            allowed.addProperty("Id", guestId);
            allowed.addProperty("Name", CoreService.fullName(guest));
            allowed.addProperty("FolioNumber", guest.get("FolioNumber").getAsString());
            allowed.addProperty("RoomNumber", guest.get("RoomNumber").getAsString());
            allowed.add("Price", price);
            eligible.add(allowed);
        }
        JsonObject reply = Call.ok();
        reply.add("EligibleGuests", eligible);
        reply.add("IneligibleGuests", ineligible);
        return reply;
    }

    /**
     * Books a ticket for each assigned guest (Guests) at a time (EventTimeId), charged to
     * PurchaserGuestId, each guest on their own: a guest of another stateroom, or one who holds a
     * ticket for the time already, is refused. The whole purchase is refused, for every guest, when
     * the time can't be booked, when the count is below the time's MinQuantity or above its
     * MaxQuantity, or when fewer seats are left. Booked tickets take their seats.
     */
    JsonObject makePurchase(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        State.Registration registration = state.registration(call.deviceId, property.get("Code").getAsString());
        if (registration == null)
            return Call.failed(CoreService.NOT_REGISTERED, "This device is not registered to a stateroom");
        int timeId = call.integer("EventTimeId", 0);
        JsonObject event = eventOfTime(property, timeId);
        if (event == null)
            return Call.failed(Call.BAD_REQUEST, "No event time " + timeId + " on this ship");
        JsonObject time = time(event, timeId);
        List<JsonObject> guests = new ArrayList<>();
        if (call.body.has("Guests"))
            for (JsonElement guest : call.body.getAsJsonArray("Guests"))
                guests.add(guest.getAsJsonObject());

        String refusal = null;
        if (guests.isEmpty())
            refusal = message("NoGuest", call.language);
        else if (!event.get("Bookable").getAsBoolean() || !status(time).equals("AvailableTimeSlots"))
            refusal = message("NotBookable", call.language);
        else if (guests.size() < time.get("MinQuantity").getAsInt())
            refusal = message("BelowMinimum", call.language).replace("{quantity}", time.get("MinQuantity").getAsString());
        else if (guests.size() > time.get("MaxQuantity").getAsInt())
            refusal = message("AboveMaximum", call.language).replace("{quantity}", time.get("MaxQuantity").getAsString());
        else if (guests.size() > seatsLeft(time))
            refusal = message("SeatsLeft", call.language).replace("{quantity}", Integer.toString(seatsLeft(time)));

        List<JsonObject> roomGuests = CoreService.roomGuests(property, registration.roomNumber);
        JsonArray successes = new JsonArray(), errors = new JsonArray();
        for (JsonObject guest : guests) {
            int guestId = guest.has("Id") ? guest.get("Id").getAsInt() : 0;
            String name = guest.has("Name") ? guest.get("Name").getAsString() : null;
            String error = refusal;
            if (error == null && roomGuests.stream().noneMatch(roomGuest -> roomGuest.get("Id").getAsInt() == guestId))
                error = message("NotInStateroom", call.language);
            else if (error == null && holdsTicket(guestId, timeId))
                error = message("HasTicket", call.language);
            if (error != null) {
                errors.add(guestMessage(name, error));
                continue;
            }
            Ticket ticket = new Ticket();
            ticket.timeId = timeId;
            ticket.guestId = guestId;
            ticket.purchaserGuestId = call.integer("PurchaserGuestId", registration.guestId);
            ticket.price = event.get("AdultPrice").getAsDouble();
            tickets.add(ticket);
            time.addProperty("Sold", time.get("Sold").getAsInt() + 1);
            successes.add(guestMessage(name, message("Booked", call.language).replace("{price}", price(property, ticket.price))));
        }

        JsonObject reply = errors.isEmpty() ? Call.ok()
                : Call.failed(Call.BAD_REQUEST, refusal != null ? refusal : errors.get(0).getAsJsonObject().get("Message").getAsString());
        reply.add("GuestSuccesses", successes);
        reply.add("GuestErrors", errors);
        return reply;
    }

    /** Seats of a time that no ticket holds. */
    public static int seatsLeft(JsonObject time) {
        return time.get("Seats").getAsInt() - time.get("Sold").getAsInt();
    }

    /** The list of EventWithTimesByStatus that a time belongs in. */
    private static String status(JsonObject time) {
        if (time.has("Cancelled") && time.get("Cancelled").getAsBoolean())
            return "CancelledTimeSlots";
        if (seatsLeft(time) > 0)
            return "AvailableTimeSlots";
        return time.has("StandingRoom") ? "StandingRoomOnlyTimeSlots" : "SoldOutTimeSlots";
    }

    /** An EventWithTimesByStatus: the event in the asked language, its prices in the ship's currency, its times by status. */
    private JsonObject event(JsonObject seed, JsonObject property, String language) {
        JsonObject event = new JsonObject();
        event.addProperty("Id", seed.get("Id").getAsInt());
        for (String text : new String[] { "Name", "Description", "Venue", "Advisements", "ThankYouMessage" })
            event.addProperty(text, State.text(seed.get(text), language));
        double adultPrice = seed.get("AdultPrice").getAsDouble(), childPrice = seed.get("ChildPrice").getAsDouble();
        event.addProperty("AdultPrice", adultPrice);
        event.addProperty("AdultPriceText", price(property, adultPrice));
        event.addProperty("ChildPrice", childPrice);
        event.addProperty("ChildPriceText", childPrice < 0 ? null : price(property, childPrice));
        event.addProperty("Bookable", seed.get("Bookable").getAsBoolean());
        event.addProperty("GroupPurchase", false);
        event.add("Graphic", State.graphic(seed.get("Graphic").getAsString(), 320, 180));
        if (seed.has("Video")) {
            JsonObject video = new JsonObject();
            video.addProperty("Url", State.content(seed.get("Video").getAsString()));
            event.add("Video", video);
        }
        for (String list : new String[] { "AvailableTimeSlots", "StandingRoomOnlyTimeSlots", "SoldOutTimeSlots", "CancelledTimeSlots" })
            event.add(list, new JsonArray());
        Locale locale = "SPA".equalsIgnoreCase(language) ? Locale.forLanguageTag("es") : Locale.ENGLISH;
        for (JsonElement element : seed.getAsJsonArray("Times")) {
            JsonObject time = element.getAsJsonObject();
            JsonObject start = new JsonObject();
            start.addProperty("FriendlyDateTime", LocalDateTime.parse(time.get("Start").getAsString())
                    .format(DateTimeFormatter.ofPattern("EEE, MMM d, h:mm a", locale)));
            JsonObject slot = new JsonObject();
            slot.addProperty("Id", time.get("Id").getAsInt());
            slot.addProperty("MinQuantity", time.get("MinQuantity").getAsInt());
            slot.addProperty("MaxQuantity", time.get("MaxQuantity").getAsInt());
            slot.add("StartDateTime", start);
            event.getAsJsonArray(status(time)).add(slot);
        }
        return event;
    }

    private static boolean onShip(JsonObject event, JsonObject property) {
        for (JsonElement ship : event.getAsJsonArray("Ships"))
            if (ship.getAsString().equalsIgnoreCase(property.get("Code").getAsString()))
                return true;
        return false;
    }

    /** The ship's event that has this time, or null. */
    private JsonObject eventOfTime(JsonObject property, int timeId) {
        for (JsonObject event : events)
            if (onShip(event, property) && time(event, timeId) != null)
                return event;
        return null;
    }

    /** The time of an event (its seed, whose "Sold" grows), or null. */
    public static JsonObject time(JsonObject event, int timeId) {
        for (JsonElement time : event.getAsJsonArray("Times"))
            if (time.getAsJsonObject().get("Id").getAsInt() == timeId)
                return time.getAsJsonObject();
        return null;
    }

    private boolean holdsTicket(int guestId, int timeId) {
        for (Ticket ticket : tickets)
            if (ticket.guestId == guestId && ticket.timeId == timeId)
                return true;
        return false;
    }

    private String message(String name, String language) {
        return State.text(messages.get(name), language);
    }

    private static String price(JsonObject property, double value) {
        return property.get("Currency").getAsString() + String.format(Locale.ROOT, "%.2f", value);
    }

    private static JsonObject guestMessage(String guestName, String message) {
        JsonObject guestMessage = new JsonObject();
        guestMessage.addProperty("GuestName", guestName);
        guestMessage.addProperty("Message", message);
        return guestMessage;
    }
}
