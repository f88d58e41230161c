// Stand-in for the property's server: SipService, the phone module's calls (bralaLin.Sip): its
// options (the help text), the ship's preset extensions and the authorization of a call, from the
// seed data in stubs/server/data/sip.json and the Sip module's data; and the ship's SIP switch
// (SipSwitch), which it starts on the guests' extensions (properties.json) and stopSwitch() ends.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class SipService {

    /** ErrorCode of a refused call: the device is not registered at the header's property. */
    public static final int NOT_REGISTERED = 4;
    /** ErrorCode of a refused call: the number needs the phone package, which the device has not bought. */
    public static final int PACKAGE_NOT_PURCHASED = 6;

    private static SipService current;

    private final State state;
    /** The ships' phone data: {"OutsideLinePrefix": …, "Ships": [{"PropertyCode", "HelpDescription", "PresetExtensions", "Voicemail"}, …]}. */
    private final JsonObject seed;
    public final SipSwitch sipSwitch;

    public SipService(State state, Path dataDir) throws IOException {
        this.state = state;
        seed = JsonParser.parseString(Files.readString(dataDir.resolve("sip.json"), StandardCharsets.UTF_8)).getAsJsonObject();

        // The switch knows every guest's extension with its password, the ships' services and
        // voicemail numbers, and the voicemail waiting for each extension.
        Map<String, String> passwords = new HashMap<>();
        Set<String> numbers = new HashSet<>();
        Set<String> voicemailNumbers = new HashSet<>();
        Map<String, Integer> voicemail = new HashMap<>();
        for (JsonObject property : state.properties) {
            for (JsonElement element : property.getAsJsonArray("Guests")) {
                JsonObject guest = element.getAsJsonObject();
                if (guest.has("Extension")) {
                    passwords.put(guest.get("Extension").getAsString(), guest.get("SipPassword").getAsString());
                    numbers.add(guest.get("Extension").getAsString());
                }
            }
            String voicemailNumber = sipData(property, "voicemaildialinnumber");
            if (voicemailNumber != null)
                voicemailNumbers.add(voicemailNumber);
        }
        for (JsonElement element : seed.getAsJsonArray("Ships")) {
            for (JsonElement preset : element.getAsJsonObject().getAsJsonArray("PresetExtensions"))
                numbers.add(preset.getAsJsonObject().get("Extension").getAsString());
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().getAsJsonObject("Voicemail").entrySet())
                voicemail.put(entry.getKey(), entry.getValue().getAsInt());
        }
        JsonObject moduleData = state.module("Sip").getAsJsonObject("ModuleData");
        sipSwitch = new SipSwitch(moduleData.get("ip").getAsString(), moduleData.get("port").getAsInt(), passwords, numbers,
                voicemailNumbers, outsideLinePrefix(), voicemail);
        synchronized (SipService.class) {
            current = this;
        }
    }

    public void addTo(Map<String, StandInServer.Handler> routes) {
        routes.put("SipService/GetOptions", this::getOptions);
        routes.put("SipService/GetPresetExtensions", this::getPresetExtensions);
        routes.put("SipService/AuthorizeCall", this::authorizeCall);
    }

    /** The running server's phone service (null when stopped). */
    public static synchronized SipService current() {
        return current;
    }

    /** Ends the switch of the running server. */
    public static synchronized void stopSwitch() {
        if (current != null)
            current.sipSwitch.stop();
        current = null;
    }

    /** The phone's settings at the header's property: its help text. */
    JsonObject getOptions(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        JsonObject ship = ship(property);
        if (ship == null)
            return Call.failed(Call.BAD_REQUEST, "No phone on " + property.get("Code").getAsString());
        JsonObject options = new JsonObject();
        options.addProperty("HelpDescription", State.text(ship.get("HelpDescription"), call.language));
        JsonObject reply = Call.ok();
        reply.add("SipOptions", options);
        return reply;
    }

    /** The ship's preset extensions in seed order; one without a graphic of its own has none (the app draws its own). */
    JsonObject getPresetExtensions(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        JsonObject ship = ship(property);
        if (ship == null)
            return Call.failed(Call.BAD_REQUEST, "No phone on " + property.get("Code").getAsString());
        JsonArray extensions = new JsonArray();
        for (JsonElement element : ship.getAsJsonArray("PresetExtensions")) {
            JsonObject preset = element.getAsJsonObject();
            JsonObject extension = new JsonObject();
            extension.addProperty("Extension", preset.get("Extension").getAsString());
            extension.addProperty("Name", State.text(preset.get("Name"), call.language));
            extension.add("Graphic", preset.get("Graphic").isJsonNull() ? new JsonObject() : State.graphic(preset.get("Graphic").getAsString(), 160, 160));
            extension.addProperty("PurchaseRequired", preset.get("PurchaseRequired").getAsBoolean());
            extension.addProperty("ShowOnPresetList", preset.get("ShowOnPresetList").getAsBoolean());
            extension.addProperty("ShowText", preset.get("ShowText").getAsBoolean());
            extensions.add(extension);
        }
        JsonObject reply = Call.ok();
        reply.add("PresetExtensions", extensions);
        return reply;
    }

    /**
     * A call of the registered device to (IsOutgoingCall) or from PhoneNumber. A number of 10
     * digits or more is off the ship: where the ship's phone data says off-property calls need
     * the package ("offpropertycallingrequirespackage" 1), and for a preset extension that needs a
     * purchase, the device must have bought a package of the Sip module. An authorized call out
     * of the ship is dialled through the outside line (its prefix before the digits).
     */
    JsonObject authorizeCall(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        String propertyCode = property.get("Code").getAsString();
        if (state.registration(call.deviceId, propertyCode) == null)
            return Call.failed(NOT_REGISTERED, "This device is not registered to a stateroom");
        String number = call.string("PhoneNumber");
        if (number == null || number.trim().isEmpty())
            return Call.failed(Call.BAD_REQUEST, "A phone number is needed");

        String digits = number.replaceAll("[^0-9*#]", "");
        boolean offProperty = digits.length() >= 10;
        boolean needsPackage = offProperty ? "1".equals(sipData(property, "offpropertycallingrequirespackage")) : presetNeedsPurchase(property, digits);
        if (needsPackage && !phonePackageBought(call.deviceId, property))
            return Call.failed(PACKAGE_NOT_PURCHASED, "Calls to this number need the phone package");

        JsonObject reply = Call.ok();
        reply.addProperty("PhoneNumber", call.bool("IsOutgoingCall") && offProperty ? outsideLinePrefix() + digits : number);
        return reply;
    }

    private String outsideLinePrefix() {
        return seed.get("OutsideLinePrefix").getAsString();
    }

    private JsonObject ship(JsonObject property) {
        for (JsonElement element : seed.getAsJsonArray("Ships"))
            if (element.getAsJsonObject().get("PropertyCode").getAsString().equalsIgnoreCase(property.get("Code").getAsString()))
                return element.getAsJsonObject();
        return null;
    }

    private boolean presetNeedsPurchase(JsonObject property, String number) {
        JsonObject ship = ship(property);
        if (ship != null)
            for (JsonElement element : ship.getAsJsonArray("PresetExtensions"))
                if (element.getAsJsonObject().get("Extension").getAsString().equals(number))
                    return element.getAsJsonObject().get("PurchaseRequired").getAsBoolean();
        return false;
    }

    /** Whether the device has bought one of the property's packages that hold the Sip module. */
    private boolean phonePackageBought(String deviceId, JsonObject property) {
        for (JsonElement id : property.getAsJsonArray("Packages")) {
            JsonObject modulePackage = state.modulePackage(id.getAsInt());
            for (JsonElement code : modulePackage.getAsJsonArray("ModuleCodes"))
                if (code.getAsString().equalsIgnoreCase("Sip")
                        && state.purchases.containsKey(State.purchaseKey(deviceId, property.get("Code").getAsString(), id.getAsInt())))
                    return true;
        }
        return false;
    }

    /** A value of the Sip module's data as the property gives it (its own, else the module's). */
    private String sipData(JsonObject property, String key) {
        JsonObject own = property.getAsJsonObject("ModuleData").getAsJsonObject("Sip");
        if (own != null && own.has(key))
            return own.get(key).getAsString();
        JsonObject moduleData = state.module("Sip").getAsJsonObject("ModuleData");
        return moduleData.has(key) ? moduleData.get(key).getAsString() : null;
    }
}
