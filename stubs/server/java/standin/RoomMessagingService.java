// Stand-in for the property's server: RoomMessagingService, the messages sent to a guest's cabin
// (bralaLin.CabinMessaging), and CabinMessagingService/SendMessage, the guest's own message to the
// ship. The seed's messages (stubs/server/data/cabinmessaging.json) go into State.cabinMessages at
// the start, where GetMenuItemList counts the cabin's unread ones for the home page. A registered
// device gets its cabin's messages a page at a time (without the categories its guest has
// filtered out), a message, and marks it read, deletes it (gone for the whole cabin) or asks to be
// contacted about it; what it changes, the filters, the contact requests and the guests' own
// messages are kept for the run.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Function;

public final class RoomMessagingService {

    /** ErrorCode of GetMessage and the calls on one message when the cabin has no such message (any more); the app tells it apart. */
    public static final int MESSAGE_UNAVAILABLE = 3000;
    /** MessageType of a video message (its MediaFile plays); 0 is text, 1 a picture. */
    static final int VIDEO = 2;

    /** The service of each running server's data, so that tests reach what it kept. */
    private static final Map<State, RoomMessagingService> RUNNING = Collections.synchronizedMap(new WeakHashMap<>());

    /** A guest's request to be contacted about a message. */
    public static final class ContactRequest {
        public String propertyCode;
        public String roomNumber;
        public int guestId;
        public int messageId;
    }

    /** A message a guest sent to the ship. */
    public static final class GuestMessage {
        public String propertyCode;
        public String roomNumber;
        public int guestId;
        public String from;
        public String subject;
        public String message;
        public boolean highPriority;
    }

    private final State state;
    /** Seed data, as read: each ship's options and categories, by property code. */
    public final Map<String, JsonObject> ships = new HashMap<>();

    // What the app changed during the run (the messages themselves are State.cabinMessages).
    /** The category ids each guest filtered out, by filterKey(property, guest). */
    public final Map<String, Set<Integer>> filters = new HashMap<>();
    public final List<ContactRequest> contactRequests = new ArrayList<>();
    public final List<GuestMessage> guestMessages = new ArrayList<>();

    public RoomMessagingService(State state, Path dataDir) throws IOException {
        this.state = state;
        JsonObject seed = JsonParser.parseString(Files.readString(dataDir.resolve("cabinmessaging.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement element : seed.getAsJsonArray("Ships")) {
            JsonObject ship = element.getAsJsonObject();
            String propertyCode = ship.get("PropertyCode").getAsString();
            ships.put(propertyCode.toUpperCase(), ship);
            for (JsonElement message : ship.getAsJsonArray("Messages")) {
                JsonObject cabinMessage = message.getAsJsonObject().deepCopy();
                cabinMessage.addProperty("PropertyCode", propertyCode);
                state.cabinMessages.add(cabinMessage);
            }
        }
        RUNNING.put(state, this);
    }

    /** The service answering on this server data (StandInServer.state()). */
    public static RoomMessagingService of(State state) {
        return RUNNING.get(state);
    }

    public void addTo(Map<String, StandInServer.Handler> routes) {
        routes.put("RoomMessagingService/GetOptions", this::getOptions);
        routes.put("RoomMessagingService/GetMessagesList", this::getMessagesList);
        routes.put("RoomMessagingService/GetCategoryList", this::getCategoryList);
        routes.put("RoomMessagingService/SetCategoryFilter", this::setCategoryFilter);
        routes.put("RoomMessagingService/GetMessage", this::getMessage);
        routes.put("RoomMessagingService/MarkAsReadMessage", this::markAsReadMessage);
        routes.put("RoomMessagingService/DeleteMessage", this::deleteMessage);
        routes.put("RoomMessagingService/ContactMe", this::contactMe);
        // ComposeMessage sends under this service's name.
        routes.put("CabinMessagingService/SendMessage", this::sendMessage);
    }

    /** Whether the ship sorts its messages into categories that a guest may filter out. */
    JsonObject getOptions(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        JsonObject ship = ships.get(property.get("Code").getAsString().toUpperCase());
        JsonObject options = new JsonObject();
        options.addProperty("UseCategories", ship != null && ship.get("UseCategories").getAsBoolean());
        JsonObject reply = Call.ok();
        reply.add("Options", options);
        return reply;
    }

    /** The cabin's messages, newest first, leaving out the categories the guest filtered out: a page of them. */
    JsonObject getMessagesList(Call call) {
        State.Registration registration = registration(call);
        if (registration == null)
            return notRegistered(call);
        Set<Integer> filtered = filter(registration);
        List<JsonObject> listed = new ArrayList<>();
        for (JsonObject message : cabinMessages(registration))
            if (!message.has("CategoryId") || !filtered.contains(message.get("CategoryId").getAsInt()))
                listed.add(message);
        JsonObject messages = page(call, listed, seed -> listItem(seed, call.language));
        if (messages == null)
            return badPage();
        JsonObject reply = Call.ok();
        reply.add("Messages", messages);
        return reply;
    }

    /** The ship's categories, PageSize of them from the PageIndex-th on, each filtered out or not for this guest. */
    JsonObject getCategoryList(Call call) {
        State.Registration registration = registration(call);
        if (registration == null)
            return notRegistered(call);
        Set<Integer> filtered = filter(registration);
        JsonObject list = page(call, categories(registration.propertyCode), seed -> {
            JsonObject category = new JsonObject();
            category.addProperty("Id", seed.get("Id").getAsInt());
            category.addProperty("Name", State.text(seed.get("Name"), call.language));
            category.addProperty("Filtered", filtered.contains(seed.get("Id").getAsInt()));
            return category;
        });
        if (list == null)
            return badPage();
        JsonObject reply = Call.ok();
        reply.add("Categories", list);
        return reply;
    }

    /** The categories (CategoryIds, of the ship's) that the guest no longer wants listed: the others show again. */
    JsonObject setCategoryFilter(Call call) {
        State.Registration registration = registration(call);
        if (registration == null)
            return notRegistered(call);
        Set<Integer> ids = new LinkedHashSet<>();
        Set<Integer> known = new LinkedHashSet<>();
        for (JsonObject category : categories(registration.propertyCode))
            known.add(category.get("Id").getAsInt());
        for (String id : call.strings("CategoryIds")) {
            if (!known.contains(Integer.parseInt(id)))
                return Call.failed(Call.BAD_REQUEST, "No category " + id + " on this ship");
            ids.add(Integer.parseInt(id));
        }
        filters.put(filterKey(registration), ids);
        return Call.ok();
    }

    /** The whole message, as the cabin has it. */
    JsonObject getMessage(Call call) {
        State.Registration registration = registration(call);
        if (registration == null)
            return notRegistered(call);
        JsonObject seed = cabinMessage(registration, call.integer("MessageId", 0));
        if (seed == null)
            return unavailable(call);
        JsonObject message = listItem(seed, call.language);
        message.addProperty("Body", State.text(seed.get("Body"), call.language));
        if (seed.has("Graphic"))
            message.add("Graphic", State.graphic(seed.get("Graphic").getAsString(), 480, 640));
        if (seed.has("MediaFile"))
            message.addProperty("MediaFile", State.content(seed.get("MediaFile").getAsString()));
        message.addProperty("SurveyId", seed.has("SurveyId") ? seed.get("SurveyId").getAsInt() : 0);
        message.addProperty("ContactMeEnabled", seed.has("ContactMeThankYou"));
        message.addProperty("ContactMeEmail", false);
        if (seed.has("ContactMeThankYou"))
            message.addProperty("ContactMeThankYouMessage", State.text(seed.get("ContactMeThankYou"), call.language));
        JsonObject reply = Call.ok();
        reply.add("Message", message);
        return reply;
    }

    /** The message is read, for every guest of the cabin (and no longer counts on the home page). */
    JsonObject markAsReadMessage(Call call) {
        State.Registration registration = registration(call);
        if (registration == null)
            return notRegistered(call);
        JsonObject message = cabinMessage(registration, call.integer("MessageId", 0));
        if (message == null)
            return unavailable(call);
        message.addProperty("IsRead", true);
        return Call.ok();
    }

    /** The message is gone from the cabin. */
    JsonObject deleteMessage(Call call) {
        State.Registration registration = registration(call);
        if (registration == null)
            return notRegistered(call);
        JsonObject message = cabinMessage(registration, call.integer("MessageId", 0));
        if (message == null)
            return unavailable(call);
        state.cabinMessages.remove(message);
        return Call.ok();
    }

    /** Keeps the guest's request to be contacted about a message that offers it. */
    JsonObject contactMe(Call call) {
        State.Registration registration = registration(call);
        if (registration == null)
            return notRegistered(call);
        JsonObject message = cabinMessage(registration, call.integer("MessageId", 0));
        if (message == null)
            return unavailable(call);
        if (!message.has("ContactMeThankYou"))
            return Call.failed(Call.BAD_REQUEST, "This message does not offer contact-me");
        ContactRequest request = new ContactRequest();
        request.propertyCode = registration.propertyCode;
        request.roomNumber = registration.roomNumber;
        request.guestId = registration.guestId;
        request.messageId = message.get("Id").getAsInt();
        contactRequests.add(request);
        return Call.ok();
    }

    /** Keeps the guest's message to the ship; it needs a subject and a text. */
    JsonObject sendMessage(Call call) {
        State.Registration registration = registration(call);
        if (registration == null)
            return notRegistered(call);
        String subject = call.string("Subject"), text = call.string("Message");
        if (subject == null || subject.trim().isEmpty() || text == null || text.trim().isEmpty())
            return Call.failed(Call.BAD_REQUEST, "A message needs a subject and a text");
        GuestMessage message = new GuestMessage();
        message.propertyCode = registration.propertyCode;
        message.roomNumber = registration.roomNumber;
        message.guestId = registration.guestId;
        message.from = call.string("From");
        message.subject = subject.trim();
        message.message = text.trim();
        message.highPriority = call.bool("HighPriority");
        guestMessages.add(message);
        return Call.ok();
    }

    /** A message as the list shows it: its sender and subject, unread or not, urgent or not. */
    private static JsonObject listItem(JsonObject seed, String language) {
        JsonObject item = new JsonObject();
        item.addProperty("Id", seed.get("Id").getAsInt());
        item.addProperty("MessageType", seed.get("MessageType").getAsInt());
        item.addProperty("From", State.text(seed.get("From"), language));
        item.addProperty("Subject", State.text(seed.get("Subject"), language));
        item.addProperty("Unread", !seed.get("IsRead").getAsBoolean());
        item.addProperty("HighPriority", seed.get("HighPriority").getAsBoolean());
        return item;
    }

    /**
     * PageSize of these from the PageIndex-th on (the app sends the count it holds already, as its
     * lazy list asks for more), as the item function gives each, and the count of them all; null
     * without a PageIndex from 0 and a PageSize.
     */
    private static JsonObject page(Call call, List<JsonObject> all, Function<JsonObject, JsonObject> item) {
        int from = call.integer("PageIndex", 0), size = call.integer("PageSize", 0);
        if (from < 0 || size <= 0)
            return null;
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++)
            items.add(item.apply(all.get(i)));
        JsonObject list = new JsonObject();
        list.addProperty("TotalCount", all.size());
        list.add("Items", items);
        return list;
    }

    private static JsonObject badPage() {
        return Call.failed(Call.BAD_REQUEST, "PageIndex from 0 and a PageSize are needed");
    }

    /** The device's registration at the header's property, or null. */
    private State.Registration registration(Call call) {
        JsonObject property = state.property(call.propertyCode);
        return property == null ? null : state.registration(call.deviceId, property.get("Code").getAsString());
    }

    private JsonObject notRegistered(Call call) {
        if (state.property(call.propertyCode) == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        return Call.failed(CoreService.NOT_REGISTERED, "This device is not registered to a stateroom");
    }

    private static JsonObject unavailable(Call call) {
        return Call.failed(MESSAGE_UNAVAILABLE, "No message " + call.integer("MessageId", 0) + " for this stateroom");
    }

    /** The messages of the registered cabin, newest first. */
    private List<JsonObject> cabinMessages(State.Registration registration) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject message : state.cabinMessages)
            if (message.get("PropertyCode").getAsString().equalsIgnoreCase(registration.propertyCode)
                    && message.get("RoomNumber").getAsString().equals(registration.roomNumber))
                list.add(message);
        return list;
    }

    private JsonObject cabinMessage(State.Registration registration, int id) {
        for (JsonObject message : cabinMessages(registration))
            if (message.get("Id").getAsInt() == id)
                return message;
        return null;
    }

    private List<JsonObject> categories(String propertyCode) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject ship = ships.get(propertyCode.toUpperCase());
        if (ship != null)
            for (JsonElement category : ship.getAsJsonArray("Categories"))
                list.add(category.getAsJsonObject());
        return list;
    }

    private Set<Integer> filter(State.Registration registration) {
        return filters.getOrDefault(filterKey(registration), Collections.emptySet());
    }

    static String filterKey(State.Registration registration) {
        return registration.propertyCode.toUpperCase() + "/" + registration.guestId;
    }
}
