// Stand-in for the property's server: one call of a JSON service as the app sends it (the body
// with its RequestHeader: DeviceId, PropertyCode, LanguageCode), and the answers' common parts.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Call {

    /** ErrorCode of a refused call: the request lacks what the method needs. */
    public static final int BAD_REQUEST = 1;
    /** ErrorCode of a refused call: the header's PropertyCode names no property of this server. */
    public static final int UNKNOWN_PROPERTY = 2;

    public final JsonObject body;
    public final String deviceId;
    public final String propertyCode;
    public final String language;

    public Call(JsonObject body) {
        this.body = body;
        JsonObject header = body.has("RequestHeader") && body.get("RequestHeader").isJsonObject()
                ? body.getAsJsonObject("RequestHeader") : new JsonObject();
        deviceId = string(header, "DeviceId");
        propertyCode = string(header, "PropertyCode");
        language = string(header, "LanguageCode");
    }

    /** A field of the body as text; null when absent or null. */
    public String string(String name) {
        return string(body, name);
    }

    public boolean bool(String name) {
        JsonElement value = body.get(name);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    public int integer(String name, int otherwise) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? otherwise : value.getAsInt();
    }

    public List<String> strings(String name) {
        List<String> list = new ArrayList<>();
        JsonElement value = body.get(name);
        if (value != null && value.isJsonArray())
            for (JsonElement element : value.getAsJsonArray())
                list.add(element.getAsString());
        return list;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** An answer whose ResponseHeader says the call succeeded; the handler adds the rest. */
    public static JsonObject ok() {
        return reply(true, 0, null);
    }

    /** An answer whose ResponseHeader says the call was refused, and why. */
    public static JsonObject failed(int errorCode, String description) {
        return reply(false, errorCode, description);
    }

    private static JsonObject reply(boolean success, int errorCode, String description) {
        JsonObject header = new JsonObject();
        header.addProperty("IsSuccess", success);
        header.addProperty("ErrorCode", errorCode);
        header.addProperty("ErrorDescription", description);
        JsonObject reply = new JsonObject();
        reply.add("ResponseHeader", header);
        return reply;
    }

    /** A map as the app's HashMap adapter reads it: [{"Key": …, "Value": …}, …]. */
    public static JsonArray keyValues(Map<String, String> map) {
        JsonArray pairs = new JsonArray();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            JsonObject pair = new JsonObject();
            pair.addProperty("Key", entry.getKey());
            pair.addProperty("Value", entry.getValue());
            pairs.add(pair);
        }
        return pairs;
    }
}
