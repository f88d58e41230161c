// Stand-in for the property's server: CoreService, the calls of the app's start and home page
// (brand list, menu items, module packages, the home page's flex page, the banner's promotions,
// the push token), answered from the seed data for the header's property and device.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class CoreService {

    private final State state;

    public CoreService(State state) {
        this.state = state;
    }

    public void addTo(Map<String, StandInServer.Handler> routes) {
        routes.put("CoreService/GetBrandList", this::getBrandList);
        routes.put("CoreService/GetMenuItemList", this::getMenuItemList);
        routes.put("CoreService/GetAvailablePackages", this::getAvailablePackages);
        routes.put("CoreService/GetFlexPage", this::getFlexPage);
        routes.put("CoreService/GetPromotionList", this::getPromotionList);
        routes.put("CoreService/UpdateDeviceToken", this::updateDeviceToken);
    }

    /** Every brand with its property groups and their properties; the app keeps the brands it supports. */
    JsonObject getBrandList(Call call) {
        JsonArray brands = new JsonArray();
        for (JsonObject seed : state.brands) {
            JsonObject brand = new JsonObject();
            brand.addProperty("Code", seed.get("Code").getAsString());
            brand.addProperty("Name", State.text(seed.get("Name"), call.language));
            brand.addProperty("HideText", seed.get("HideText").getAsBoolean());
            brand.add("Logo", State.graphic(seed.get("Logo").getAsString(), 240, 120));
            if (seed.has("Banner"))
                brand.add("Banner", State.graphic(seed.get("Banner").getAsString(), 600, 200));

            JsonArray groups = new JsonArray();
            for (JsonElement groupElement : seed.getAsJsonArray("PropertyGroups")) {
                JsonObject seedGroup = groupElement.getAsJsonObject();
                JsonObject group = new JsonObject();
                group.addProperty("Id", seedGroup.get("Id").getAsInt());
                group.addProperty("Name", State.text(seedGroup.get("Name"), call.language));
                JsonArray properties = new JsonArray();
                for (JsonElement code : seedGroup.getAsJsonArray("Properties")) {
                    JsonObject seedProperty = state.property(code.getAsString());
                    JsonObject property = new JsonObject();
                    property.addProperty("Code", seedProperty.get("Code").getAsString());
                    property.addProperty("Name", State.text(seedProperty.get("Name"), call.language));
                    property.addProperty("HideText", seedProperty.get("HideText").getAsBoolean());
                    property.add("Graphic", State.graphic(seedProperty.get("Graphic").getAsString(), 240, 140));
                    properties.add(property);
                }
                group.add("Properties", properties);
                groups.add(group);
            }
            brand.add("PropertyGroups", groups);
            brands.add(brand);
        }
        JsonObject reply = Call.ok();
        reply.add("Brands", brands);
        return reply;
    }

    /**
     * The property's menu items: those of the asked module codes in the asked order, or with none
     * asked, all of them in menu order. PerformGuestCheck adds the device's own module data.
     */
    JsonObject getMenuItemList(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);

        List<String> codes = call.strings("ModuleCodes");
        if (codes.isEmpty())
            codes = offeredModules(property);

        JsonArray items = new JsonArray();
        for (String code : codes) {
            JsonObject module = state.module(code);
            if (module != null && isOffered(property, code))
                items.add(menuItem(call, property, module, call.string("ClientVersion"), call.bool("PerformGuestCheck")));
        }
        JsonObject menuItems = new JsonObject();
        menuItems.add("Items", items);
        JsonObject reply = Call.ok();
        reply.add("MenuItems", menuItems);
        return reply;
    }

    private JsonObject menuItem(Call call, JsonObject property, JsonObject module, String clientVersion, boolean guestCheck) {
        String code = module.get("ModuleCode").getAsString();
        String propertyCode = property.get("Code").getAsString();

        JsonObject item = new JsonObject();
        item.addProperty("Name", State.text(module.get("Name"), call.language));
        item.addProperty("ModuleCode", code);
        item.addProperty("ModuleType", module.get("ModuleType").getAsString());
        if (module.has("AliasedModuleCode"))
            item.addProperty("AliasedModuleCode", module.get("AliasedModuleCode").getAsString());
        // A module made for a newer app than the asking one can't be opened by it.
        item.addProperty("UpdateRequired", module.has("MinClientVersion")
                && (clientVersion == null || State.compareVersions(clientVersion, module.get("MinClientVersion").getAsString()) < 0));
        item.addProperty("RegisteredDevicesOnly", module.has("RegisteredDevicesOnly") && module.get("RegisteredDevicesOnly").getAsBoolean());
        item.add("Graphic", State.graphic("module-" + code.toLowerCase(Locale.ROOT), 128, 128));
        if (module.has("Video")) {
            JsonObject video = new JsonObject();
            video.addProperty("Url", State.content(module.get("Video").getAsString()));
            item.add("Video", video);
        }

        // The module's data, then the property's own values for it, then the guest's.
        Map<String, String> data = new LinkedHashMap<>();
        putTexts(data, module.getAsJsonObject("ModuleData"), call.language);
        JsonObject propertyData = property.getAsJsonObject("ModuleData");
        if (propertyData.has(code))
            putTexts(data, propertyData.getAsJsonObject(code), call.language);

        if (guestCheck) {
            State.Registration registration = state.registration(call.deviceId, propertyCode);
            if (code.equalsIgnoreCase("CabinMessaging"))
                data.put("unreadcount", Integer.toString(state.unreadCabinMessages(registration)));
            if (code.equalsIgnoreCase("Chat") || code.equalsIgnoreCase("Sip"))
                data.put("ispurchased", Integer.toString(packageState(call, property, code)));
            if (code.equalsIgnoreCase("Sip")) {
                boolean provisioned = registration != null && registration.extension != null;
                data.put("isprovisioned", provisioned ? "1" : "0");
                if (provisioned)
                    data.put("password", registration.sipPassword);
            }
        }
        item.add("ModuleData", Call.keyValues(data));
        return item;
    }

    private static void putTexts(Map<String, String> data, JsonObject values, String language) {
        for (Map.Entry<String, JsonElement> entry : values.entrySet())
            data.put(entry.getKey(), State.content(State.text(entry.getValue(), language)));
    }

    /** The property's packages, of one module when a ModuleCode is asked. */
    JsonObject getAvailablePackages(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        JsonObject reply = Call.ok();
        reply.add("Packages", modulePackages(state, call, property, call.string("ModuleCode")));
        return reply;
    }

    /** The property's module packages as the device sees them (bought or not), optionally of one module only. */
    static JsonArray modulePackages(State state, Call call, JsonObject property, String moduleCode) {
        JsonArray list = new JsonArray();
        String propertyCode = property.get("Code").getAsString();
        String currency = property.get("Currency").getAsString();
        for (JsonElement id : property.getAsJsonArray("Packages")) {
            JsonObject seed = state.modulePackage(id.getAsInt());
            if (moduleCode != null && !contains(seed.getAsJsonArray("ModuleCodes"), moduleCode))
                continue;

            Integer duration = state.purchases.get(State.purchaseKey(call.deviceId, propertyCode, id.getAsInt()));
            JsonObject modulePackage = new JsonObject();
            modulePackage.addProperty("Id", id.getAsInt());
            modulePackage.addProperty("Description", State.text(seed.get("Description"), call.language));
            modulePackage.add("ModuleCodes", seed.get("ModuleCodes").deepCopy());
            modulePackage.addProperty("IsPurchased", duration != null);
            modulePackage.addProperty("PurchasedDurationType", duration != null ? duration : 0);
            for (String kind : new String[] { "Day", "Voyage" }) {
                boolean offered = seed.has(kind + "Price");
                modulePackage.addProperty(kind + "PurchaseEnabled", offered);
                if (offered) {
                    modulePackage.addProperty(kind + "PriceDescription", State.text(seed.get(kind + "PriceDescription"), call.language));
                    modulePackage.addProperty(kind + "PriceFormatted", currency + String.format(Locale.ROOT, "%.2f", seed.get(kind + "Price").getAsDouble()));
                }
            }
            list.add(modulePackage);
        }
        return list;
    }

    /** As the app counts it: -1 no package has the module, 0 not bought, 1 bought for a day, 2 for the voyage. */
    private int packageState(Call call, JsonObject property, String moduleCode) {
        JsonArray packages = modulePackages(state, call, property, moduleCode);
        if (packages.isEmpty())
            return -1;
        JsonObject modulePackage = packages.get(0).getAsJsonObject();
        return modulePackage.get("IsPurchased").getAsBoolean() ? modulePackage.get("PurchasedDurationType").getAsInt() : 0;
    }

    /**
     * The home page: its header and widgets. A widget's module code list keeps the modules the
     * property offers, comma-joined as the button grid reads it.
     */
    JsonObject getFlexPage(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        JsonObject page = property.getAsJsonObject("HomePage");

        JsonArray widgets = new JsonArray();
        for (JsonElement element : page.getAsJsonArray("Widgets")) {
            JsonObject seed = element.getAsJsonObject();
            JsonObject widget = new JsonObject();
            widget.addProperty("Type", seed.get("Type").getAsString());
            widget.addProperty("DataType", seed.get("DataType").getAsString());
            widget.addProperty("Header", State.text(seed.get("Header"), call.language));
            widget.addProperty("AutoScroll", seed.get("AutoScroll").getAsBoolean());
            Map<String, String> dataInfo = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("DataInfo").entrySet()) {
                if (entry.getValue().isJsonArray()) {
                    List<String> codes = new ArrayList<>();
                    for (JsonElement code : entry.getValue().getAsJsonArray())
                        if (isOffered(property, code.getAsString()))
                            codes.add(code.getAsString());
                    dataInfo.put(entry.getKey(), String.join(",", codes));
                } else {
                    dataInfo.put(entry.getKey(), State.text(entry.getValue(), call.language));
                }
            }
            widget.add("DataInfo", Call.keyValues(dataInfo));
            widgets.add(widget);
        }

        JsonObject flexPage = new JsonObject();
        flexPage.addProperty("DisplayHeader", State.text(page.get("DisplayHeader"), call.language));
        flexPage.add("Widgets", widgets);
        JsonObject reply = Call.ok();
        reply.add("FlexPage", flexPage);
        return reply;
    }

    /**
     * The property's promotions of the asked type (and module, when one is asked) whose module
     * the property offers; ItemData names the item, its module and the module's name.
     */
    JsonObject getPromotionList(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        int promotionType = call.integer("PromotionType", 0);
        String moduleCode = call.string("ModuleCode");

        JsonArray items = new JsonArray();
        for (JsonElement id : property.getAsJsonArray("Promotions")) {
            JsonObject seed = state.promotion(id.getAsInt());
            String code = seed.get("ModuleCode").getAsString();
            JsonObject module = state.module(code);
            if (seed.get("PromotionType").getAsInt() != promotionType
                    || (moduleCode != null && !moduleCode.equalsIgnoreCase(code))
                    || module == null || !isOffered(property, code))
                continue;

            Map<String, String> itemData = new LinkedHashMap<>();
            itemData.put("id", seed.get("ItemId").getAsString());
            itemData.put("modulecode", code);
            itemData.put("moduletype", module.get("ModuleType").getAsString());
            itemData.put("modulename", State.text(module.get("Name"), call.language));
            if (seed.has("ItemData"))
                putTexts(itemData, seed.getAsJsonObject("ItemData"), call.language);

            JsonObject item = new JsonObject();
            item.addProperty("ItemType", seed.get("ItemType").getAsInt());
            item.addProperty("UpdateRequired", false);
            item.add("ItemData", Call.keyValues(itemData));
            if (seed.has("Graphic"))
                item.add("Graphic", State.graphic(seed.get("Graphic").getAsString(), 240, 160));
            if (seed.has("BannerGraphic"))
                item.add("BannerGraphic", State.graphic(seed.get("BannerGraphic").getAsString(), 600, 200));
            items.add(item);
        }
        JsonObject reply = Call.ok();
        reply.add("PromotionItems", items);
        return reply;
    }

    /** Keeps the device's push token for the run. */
    JsonObject updateDeviceToken(Call call) {
        String token = call.string("Token");
        if (call.deviceId == null || token == null || token.isEmpty())
            return Call.failed(Call.BAD_REQUEST, "A device id and a token are needed");
        state.deviceTokens.put(call.deviceId, token);
        return Call.ok();
    }

    private static List<String> offeredModules(JsonObject property) {
        List<String> codes = new ArrayList<>();
        for (JsonElement code : property.getAsJsonArray("Modules"))
            codes.add(code.getAsString());
        return codes;
    }

    private static boolean isOffered(JsonObject property, String moduleCode) {
        return contains(property.getAsJsonArray("Modules"), moduleCode);
    }

    private static boolean contains(JsonArray codes, String code) {
        for (JsonElement element : codes)
            if (element.getAsString().equalsIgnoreCase(code))
                return true;
        return false;
    }
}
