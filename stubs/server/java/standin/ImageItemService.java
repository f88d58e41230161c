// Stand-in for the property's server: ImageItemService, the image items of an image-item module
// (ImageItem.ImageList): its pictures with their captions, a page at a time, from the seed data
// in stubs/server/data/imageitem.json, for a module that the header's property offers.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public final class ImageItemService {

    /** Items a page holds. */
    public static final int PAGE_SIZE = 20;

    private final State state;
    /** Each module's items, by module code: [{"ModuleCode": …, "Items": [{"Id", "Name", "Graphic"}, …]}, …]. */
    private final JsonArray modules;

    public ImageItemService(State state, Path dataDir) throws IOException {
        this.state = state;
        modules = JsonParser.parseString(Files.readString(dataDir.resolve("imageitem.json"), StandardCharsets.UTF_8)).getAsJsonArray();
    }

    public void addTo(Map<String, StandInServer.Handler> routes) {
        routes.put("ImageItemService/GetImageItemList", this::getImageItemList);
    }

    /** The PageIndex-th page (from 0) of the module's items, in seed order; past the last page, none. */
    JsonObject getImageItemList(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        String moduleCode = call.string("ModuleCode");
        JsonArray seedItems = items(moduleCode);
        if (seedItems == null || !offers(property, moduleCode))
            return Call.failed(Call.BAD_REQUEST, "No image items " + moduleCode + " at " + property.get("Code").getAsString());
        int pageIndex = call.integer("PageIndex", 0);
        if (pageIndex < 0)
            return Call.failed(Call.BAD_REQUEST, "No page " + pageIndex);

        JsonArray items = new JsonArray();
        for (int i = pageIndex * PAGE_SIZE; i < Math.min(seedItems.size(), (pageIndex + 1) * PAGE_SIZE); i++) {
            JsonObject seed = seedItems.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("Id", seed.get("Id").getAsInt());
            item.addProperty("Name", State.text(seed.get("Name"), call.language));
            item.add("ItemGraphic", State.graphic(seed.get("Graphic").getAsString(), 480, 320));
            items.add(item);
        }
        JsonObject imageItems = new JsonObject();
        imageItems.add("Items", items);
        JsonObject reply = Call.ok();
        reply.add("ImageItems", imageItems);
        return reply;
    }

    private JsonArray items(String moduleCode) {
        for (JsonElement module : modules)
            if (module.getAsJsonObject().get("ModuleCode").getAsString().equalsIgnoreCase(moduleCode))
                return module.getAsJsonObject().getAsJsonArray("Items");
        return null;
    }

    private static boolean offers(JsonObject property, String moduleCode) {
        for (JsonElement code : property.getAsJsonArray("Modules"))
            if (code.getAsString().equalsIgnoreCase(moduleCode))
                return true;
        return false;
    }
}
