// Stand-in for the property's server: RestaurantStatusService, which the app calls with XML through
// bralaLin.Common.WebService. GetRestaurants gives the ship's venues (stubs/server/data/
// restaurantstatus.json) with their status at the ship's time: closed (and when they open), full
// with a waiting time, or how full they are.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Clock;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public final class RestaurantStatusService {

    private static RestaurantStatusService running;

    private final State state;
    private final JsonObject messages;
    /** The venues of every property, each with its PropertyCode, as the venues report them. */
    public final List<JsonObject> venues = new ArrayList<>();
    /** The ship's time; a test may set it. */
    public Clock clock = Clock.systemDefaultZone();

    public RestaurantStatusService(State state, Path dataDir) throws IOException {
        this.state = state;
        JsonObject seed = JsonParser.parseString(Files.readString(dataDir.resolve("restaurantstatus.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        messages = seed.getAsJsonObject("Messages");
        for (JsonElement venue : seed.getAsJsonArray("Venues"))
            venues.add(venue.getAsJsonObject());
    }

    /** The service of the running server (the last one started). */
    public static RestaurantStatusService running() {
        return running;
    }

    public void addTo(Map<String, StandInServer.Handler> routes) {
        running = this;
        routes.put("RestaurantStatusService/GetRestaurants", (StandInServer.XmlHandler) this::getRestaurants);
    }

    /**
     * The venues of the header's ship, a page of them from StartingIndexRestaurants (at most
     * MaximumItemsRestaurants), in the header's language; refused for a ship this server does not
     * have or that does not offer the module.
     */
    String getRestaurants(String body) throws Exception {
        Element request = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        String shipCode = text(request, "ShipCode");
        String language = text(request, "LanguageCode");
        JsonObject property = state.property(shipCode);
        if (property == null)
            return failed(Call.UNKNOWN_PROPERTY, "No property " + shipCode, shipCode);
        shipCode = property.get("Code").getAsString();
        if (!property.getAsJsonArray("Modules").contains(new JsonPrimitive("RestaurantStatus")))
            return failed(Call.BAD_REQUEST, shipCode + " offers no restaurant status", shipCode);

        List<JsonObject> shipVenues = new ArrayList<>();
        for (JsonObject venue : venues)
            if (venue.get("PropertyCode").getAsString().equalsIgnoreCase(shipCode))
                shipVenues.add(venue);
        int start = Math.max(0, integer(request, "StartingIndexRestaurants", 0));
        int max = integer(request, "MaximumItemsRestaurants", shipVenues.size());
        int minute = LocalTime.now(clock).toSecondOfDay() / 60;

        StringBuilder items = new StringBuilder();
        for (JsonObject venue : shipVenues.subList(Math.min(start, shipVenues.size()), Math.min(shipVenues.size(), start + Math.max(0, max))))
            items.append(status(venue, language, minute));
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><GetRestaurantsResponse>" + header(true, 0, null, shipCode)
                + "<RestaurantStatuses><Items>" + items + "</Items><StartingIndex>" + start + "</StartingIndex><TotalCount>"
                + shipVenues.size() + "</TotalCount></RestaurantStatuses></GetRestaurantsResponse>";
    }

    /** A venue's RestaurantStatus at this minute of the day. */
    private String status(JsonObject venue, String language, int minute) {
        JsonArray hours = venue.getAsJsonArray("Hours");
        boolean open = false;
        int opens = -1;
        List<String> periods = new ArrayList<>();
        for (JsonElement period : hours) {
            String from = period.getAsJsonArray().get(0).getAsString(), to = period.getAsJsonArray().get(1).getAsString();
            periods.add(from + "–" + to);
            open |= minutes(from) <= minute && minute < minutes(to);
            if (minutes(from) > minute && (opens < 0 || minutes(from) < opens))
                opens = minutes(from);
        }
        int seats = venue.get("Seats").getAsInt(), guests = venue.get("Guests").getAsInt(), waiting = venue.get("Waiting").getAsInt();

        String message = null;
        int occupancy = 0;
        if (!open && opens >= 0)
            message = message("ClosedUntil", language).replace("{time}", String.format("%02d:%02d", opens / 60, opens % 60));
        else if (!open)
            message = message("ClosedToday", language);
        else if (waiting > 0) {
            // the waiting line moves as seats free up: the whole room once per meal, in steps of 5 minutes
            int wait = (waiting * venue.get("MealMinutes").getAsInt() + seats - 1) / seats;
            message = message("Waiting", language).replace("{minutes}", Integer.toString(Math.max(5, (wait + 4) / 5 * 5)));
            occupancy = 100;
        } else
            occupancy = Math.min(100, guests * 100 / seats);

        String key = venue.get("Key").getAsString();
        return "<RestaurantStatus>" + element("Key", key)
                + element("Name", State.text(venue.get("Name"), language))
                + element("Description", State.text(venue.get("Description"), language))
                + element("GraphicUrl", State.imageUrl("restaurant-" + key, 160, 100))
                + element("Hours", periods.isEmpty() ? null : String.join(", ", periods))
                + element("DeckNumber", State.text(venue.get("Deck"), language))
                + element("AlternateMessage", message)
                + element("Occupancy", Integer.toString(occupancy)) + "</RestaurantStatus>";
    }

    private String message(String name, String language) {
        return State.text(messages.get(name), language);
    }

    private static String failed(int errorCode, String description, String shipCode) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><GetRestaurantsResponse>" + header(false, errorCode, description, shipCode) + "</GetRestaurantsResponse>";
    }

    private static String header(boolean success, int errorCode, String description, String shipCode) {
        return "<ResponseHeader>" + element("ErrorCode", Integer.toString(errorCode)) + element("ErrorDescription", description)
                + element("IsSuccess", Boolean.toString(success)) + element("ShipCode", shipCode == null ? "" : shipCode) + "</ResponseHeader>";
    }

    /** The element with this text; nothing for no text. */
    private static String element(String name, String value) {
        if (value == null)
            return "";
        return "<" + name + ">" + value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + name + ">";
    }

    /** "HH:MM" as minutes of the day ("24:00" is the day's end). */
    private static int minutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /** The text of the first element of this name in the request, or null. */
    private static String text(Element request, String name) {
        NodeList nodes = request.getElementsByTagName(name);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }

    private static int integer(Element request, String name, int otherwise) {
        String value = text(request, name);
        return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
    }
}
