// Stand-in for the property's server: GuestServiceService, the services a stateroom orders from the
// app (the account screen's bell request: the luggage pickup). GetServiceDetail gives a service of
// the ship with its attributes and their choices; PlaceOrder checks an order against the service
// (every attribute answered, with its own choices) and keeps it, with the registered stateroom and
// guest who placed it, for the run. Seed data: "GuestServices" of stubs/server/data/accountreview.json.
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GuestServiceService {

    /** ErrorCode of a refused call: the ship has no service of this id. */
    public static final int NO_SUCH_SERVICE = 3;

    /** An order a stateroom placed, with the names of the service and of the choices (the seed's English ones). */
    public static final class Order {
        public String propertyCode;
        public String roomNumber;
        /** The registered guest who ordered. */
        public int guestId;
        public String guestName;
        public int serviceId;
        public String service;
        public List<String> choices = new ArrayList<>();
    }

    private static GuestServiceService current;

    private final State state;
    /** The ships' services (seed data, as read). */
    public final List<JsonObject> services = new ArrayList<>();
    /** The orders placed during the run, in order. */
    public final List<Order> orders = new ArrayList<>();

    public GuestServiceService(State state, Path dataDir) throws IOException {
        this.state = state;
        JsonObject seed = JsonParser.parseString(Files.readString(dataDir.resolve("accountreview.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement service : seed.getAsJsonArray("GuestServices"))
            services.add(service.getAsJsonObject());
        synchronized (GuestServiceService.class) {
            current = this;
        }
    }

    /** The service of the server started last: what it keeps, for the tests. */
    public static synchronized GuestServiceService current() {
        return current;
    }

    public void addTo(Map<String, StandInServer.Handler> routes) {
        routes.put("GuestServiceService/GetServiceDetail", this::getServiceDetail);
        routes.put("GuestServiceService/PlaceOrder", this::placeOrder);
    }

    /** The asked service's attributes and their choices in the asked language. */
    JsonObject getServiceDetail(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        String propertyCode = property.get("Code").getAsString();
        JsonObject service = service(propertyCode, call.integer("ServiceId", 0));
        if (service == null)
            return Call.failed(NO_SUCH_SERVICE, "No service " + call.string("ServiceId"));

        JsonArray attributes = new JsonArray();
        for (JsonElement element : service.getAsJsonArray("Attributes")) {
            JsonObject seedAttribute = element.getAsJsonObject();
            JsonArray choices = new JsonArray();
            for (JsonElement choiceElement : seedAttribute.getAsJsonArray("Choices")) {
                JsonObject seedChoice = choiceElement.getAsJsonObject();
                JsonObject choice = new JsonObject();
                choice.addProperty("Id", seedChoice.get("Id").getAsInt());
                choice.addProperty("Choice", State.text(seedChoice.get("Choice"), call.language));
                choices.add(choice);
            }
            JsonObject attribute = new JsonObject();
            attribute.addProperty("Type", seedAttribute.get("Type").getAsInt());
            attribute.add("Choices", choices);
            attributes.add(attribute);
        }
        JsonObject answer = new JsonObject();
        answer.add("Attributes", attributes);
        JsonObject reply = Call.ok();
        reply.add("Service", answer);
        return reply;
    }

    /**
     * Keeps the registered stateroom's order of a service. Refused when the device is not
     * registered, the service is not the ship's, an attribute of the service is not answered or is
     * answered twice, an attribute is not the service's, or a choice is not the attribute's.
     */
    JsonObject placeOrder(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        String propertyCode = property.get("Code").getAsString();
        State.Registration registration = state.registration(call.deviceId, propertyCode);
        if (registration == null)
            return Call.failed(CoreService.NOT_REGISTERED, "This device is not registered to a stateroom");
        JsonObject service = service(propertyCode, call.integer("ServiceId", 0));
        if (service == null)
            return Call.failed(NO_SUCH_SERVICE, "No service " + call.string("ServiceId"));

        Order order = new Order();
        order.propertyCode = propertyCode;
        order.roomNumber = registration.roomNumber;
        order.guestId = registration.guestId;
        order.guestName = registration.guestName;
        order.serviceId = service.get("Id").getAsInt();
        order.service = State.text(service.get("Name"), State.DEFAULT_LANGUAGE);
        JsonElement sentElement = call.body.get("Attributes");
        JsonArray sent = sentElement != null && sentElement.isJsonArray() ? sentElement.getAsJsonArray() : new JsonArray();
        Set<Integer> answered = new HashSet<>();
        for (JsonElement element : sent) {
            Call sentAttribute = new Call(element.getAsJsonObject());
            int type = sentAttribute.integer("Type", 0);
            JsonObject attribute = null;
            for (JsonElement seedAttribute : service.getAsJsonArray("Attributes"))
                if (seedAttribute.getAsJsonObject().get("Type").getAsInt() == type)
                    attribute = seedAttribute.getAsJsonObject();
            if (attribute == null || !answered.add(type))
                return Call.failed(Call.BAD_REQUEST, "Attribute " + type + " is not the service's, or is answered twice");
            List<String> choiceIds = sentAttribute.strings("ChoiceIds");
            if (choiceIds.isEmpty())
                return Call.failed(Call.BAD_REQUEST, "No choice for attribute " + type);
            for (String choiceId : choiceIds) {
                JsonObject choice = null;
                for (JsonElement seedChoice : attribute.getAsJsonArray("Choices"))
                    if (seedChoice.getAsJsonObject().get("Id").getAsString().equals(choiceId))
                        choice = seedChoice.getAsJsonObject();
                if (choice == null)
                    return Call.failed(Call.BAD_REQUEST, "No choice " + choiceId + " for attribute " + type);
                order.choices.add(State.text(choice.get("Choice"), State.DEFAULT_LANGUAGE));
            }
        }
        if (answered.size() != service.getAsJsonArray("Attributes").size())
            return Call.failed(Call.BAD_REQUEST, "Every attribute of the service needs a choice");
        orders.add(order);
        return Call.ok();
    }

    /** The ship's service of this id, or null. */
    private JsonObject service(String propertyCode, int id) {
        for (JsonObject service : services)
            if (service.get("PropertyCode").getAsString().equalsIgnoreCase(propertyCode) && service.get("Id").getAsInt() == id)
                return service;
        return null;
    }
}
