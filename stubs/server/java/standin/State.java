// Stand-in for the property's server: its data. The seed data (stubs/server/data/*.json) is read
// once at start; what the app changes during the run (registrations, tokens, purchases …) is kept
// here in memory and shows in later answers. A new start begins again from the seed.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class State {

    /** The language texts fall back to when the asked one is missing. */
    public static final String DEFAULT_LANGUAGE = "ENG";

    // Seed data, as read.
    public final List<JsonObject> brands;
    public final List<JsonObject> properties;
    public final List<JsonObject> modules;
    public final List<JsonObject> packages;
    public final List<JsonObject> promotions;

    // What the app changed during the run.
    /** The device's registration, by device id: a device is registered at one property at a time. */
    public final Map<String, Registration> registrations = new HashMap<>();
    /** Push tokens by device id (CoreService/UpdateDeviceToken). */
    public final Map<String, String> deviceTokens = new HashMap<>();
    /** Bought packages: purchaseKey(device, property, package) → duration type (1 a day, 2 the voyage). */
    public final Map<String, Integer> purchases = new HashMap<>();
    /** Cabin messages (each with PropertyCode, RoomNumber, IsRead); none in the seed yet. */
    public final List<JsonObject> cabinMessages = new ArrayList<>();

    /** A device registered to a guest of a property. */
    public static final class Registration {
        public String propertyCode;
        /** The guest's Id among the property's "Guests" (properties.json). */
        public int guestId;
        public String guestName;
        public String roomNumber;
        public String extension;
        public String sipPassword;
    }

    public State(Path dataDir) throws IOException {
        brands = read(dataDir, "brands.json");
        properties = read(dataDir, "properties.json");
        modules = read(dataDir, "modules.json");
        packages = read(dataDir, "packages.json");
        promotions = read(dataDir, "promotions.json");
    }

    private static List<JsonObject> read(Path dataDir, String name) throws IOException {
        JsonArray array = JsonParser.parseString(Files.readString(dataDir.resolve(name), StandardCharsets.UTF_8)).getAsJsonArray();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array)
            list.add(element.getAsJsonObject());
        return list;
    }

    /** The property with this code; with no code, the first (in a single-property setup, the only) one. */
    public JsonObject property(String code) {
        if (code == null || code.isEmpty())
            return properties.isEmpty() ? null : properties.get(0);
        return find(properties, "Code", code);
    }

    public JsonObject module(String code) {
        return find(modules, "ModuleCode", code);
    }

    public JsonObject modulePackage(int id) {
        return find(packages, "Id", Integer.toString(id));
    }

    public JsonObject promotion(int id) {
        return find(promotions, "Id", Integer.toString(id));
    }

    private static JsonObject find(List<JsonObject> list, String field, String value) {
        for (JsonObject item : list) {
            if (item.has(field) && item.get(field).getAsString().equalsIgnoreCase(value))
                return item;
        }
        return null;
    }

    /** The device's registration at that property, or null. */
    public Registration registration(String deviceId, String propertyCode) {
        Registration registration = deviceId == null ? null : registrations.get(deviceId);
        return registration != null && registration.propertyCode.equalsIgnoreCase(propertyCode) ? registration : null;
    }

    public static String purchaseKey(String deviceId, String propertyCode, int packageId) {
        return deviceId + "/" + propertyCode + "/" + packageId;
    }

    /** Unread cabin messages of the registered guest's room at the property. */
    public int unreadCabinMessages(Registration registration) {
        int count = 0;
        if (registration == null)
            return count;
        for (JsonObject message : cabinMessages) {
            if (message.get("PropertyCode").getAsString().equalsIgnoreCase(registration.propertyCode)
                    && message.get("RoomNumber").getAsString().equals(registration.roomNumber)
                    && !message.get("IsRead").getAsBoolean())
                count++;
        }
        return count;
    }

    /**
     * A text of the seed data: a plain string, or an object of texts by language code ("ENG",
     * "SPA" …), from which the asked language is taken, else English, else the first.
     */
    public static String text(JsonElement element, String language) {
        if (element == null || element.isJsonNull())
            return null;
        if (!element.isJsonObject())
            return element.getAsString();
        JsonObject texts = element.getAsJsonObject();
        if (language != null && texts.has(language.toUpperCase()))
            return texts.get(language.toUpperCase()).getAsString();
        if (texts.has(DEFAULT_LANGUAGE))
            return texts.get(DEFAULT_LANGUAGE).getAsString();
        return texts.entrySet().iterator().next().getValue().getAsString();
    }

    /** Seed values may name the content address as {content}. */
    public static String content(String value) {
        return value == null ? null : value.replace("{content}", StandInServer.CONTENT_ADDRESS);
    }

    /** A GraphicInfo: the placeholder picture of this name, full size and as a thumbnail. */
    public static JsonObject graphic(String name, int width, int height) {
        JsonObject graphic = new JsonObject();
        graphic.addProperty("Default", imageUrl(name, width, height));
        graphic.addProperty("Thumbnail", imageUrl(name, Math.max(1, width / 2), Math.max(1, height / 2)));
        return graphic;
    }

    public static String imageUrl(String name, int width, int height) {
        return StandInServer.CONTENT_ADDRESS + "/Images/" + name + ".png?w=" + width + "&h=" + height;
    }

    /**
     * Compares dotted version numbers part by part, a missing part counting as 0 (as the app
     * does): "15.10" is after "15.6".
     */
    public static int compareVersions(String first, String second) {
        String[] firstParts = first.split("\\.");
        String[] secondParts = second.split("\\.");
        for (int i = 0; i < Math.max(firstParts.length, secondParts.length); i++) {
            int firstPart = i < firstParts.length ? Integer.parseInt(firstParts[i].trim()) : 0;
            int secondPart = i < secondParts.length ? Integer.parseInt(secondParts[i].trim()) : 0;
            if (firstPart != secondPart)
                return Integer.compare(firstPart, secondPart);
        }
        return 0;
    }
}
