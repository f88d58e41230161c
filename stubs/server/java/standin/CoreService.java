// Stand-in for the property's server: CoreService, the calls of the app's start and home page
// (brand list, menu items, module packages, the home page's flex page, the banner's promotions,
// the push token) and the device's registration to a guest (register options, register,
// unregister), answered from the seed data for the header's property and device.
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
        // A package's purchase (DigiPurchasePackage): see its block at the end.
        routes.put("CoreService/PurchasePackage", this::purchasePackage);
        routes.put("CoreService/GetFlexPage", this::getFlexPage);
        routes.put("CoreService/GetPromotionList", this::getPromotionList);
        routes.put("CoreService/UpdateDeviceToken", this::updateDeviceToken);
        // The device's registration (the Register screen): see the block at the end.
        routes.put("CoreService/GetRegisterOptions", this::getRegisterOptions);
        routes.put("CoreService/RegisterDevice", this::registerDevice);
        routes.put("CoreService/UnregisterDevice", this::unregisterDevice);
        // The stateroom's guests (the account's change of guest): see its block at the end.
        routes.put("CoreService/GetRoomGuests", this::getRoomGuests);
        // The voyage's days (the daily activities' day picker): see its block at the end.
        routes.put("CoreService/GetItineraryDays", this::getItineraryDays);
        // The stateroom's phone extensions (the chat's and phone's address book): see its block at the end.
        routes.put("CoreService/GetGuestExtensions", this::getGuestExtensions);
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

    // ---- Registration: the Register screen (bralaLin.Settings.Register) ----------------------
    // A property's "RegisterOptions" say how its guests register a device (by PIN, by personal
    // fields, or both) and its "Guests" are the guests on board. RegisterDevice finds the guest
    // that the PIN or every asked field names and keeps the device's registration for the run
    // (State.registrations): ConnectService's IsRegistered and GetMenuItemList's guest check read it.

    /** ErrorCode of a refused registration: no guest of the property matches what the app sent. */
    public static final int NO_SUCH_GUEST = 3;

    /** The register field types of GetRegisterOptionsResponse.Options and the request field each fills. */
    private static final Map<Integer, String> FIELD_OF_TYPE = Map.of(1, "RoomNumber", 2, "BirthDate", 3, "BirthDate",
            4, "BirthDate", 5, "FirstName", 6, "LastName", 7, "FolioNumber", 8, "BookingId", 9, "BirthDate");

    /** The header's property's register options, its labels in the asked language. */
    JsonObject getRegisterOptions(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        JsonObject options = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : property.getAsJsonObject("RegisterOptions").entrySet()) {
            if (entry.getValue().isJsonPrimitive() && entry.getValue().getAsJsonPrimitive().isNumber())
                options.add(entry.getKey(), entry.getValue());
            else
                options.addProperty(entry.getKey(), State.text(entry.getValue(), call.language));
        }
        JsonObject reply = Call.ok();
        reply.add("RegisterOptions", options);
        return reply;
    }

    /**
     * Registers the device to the guest whose PIN it sends, or, without a PIN, to the one guest
     * whose every field that the property's options ask for is what it sends (names in any case;
     * a date as far as its type tells it: 4 the full date, 2 month and day, 3 year and month, 9 the
     * year). A registration the device held elsewhere moves here.
     */
    JsonObject registerDevice(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        if (call.deviceId == null || call.deviceId.isEmpty())
            return Call.failed(Call.BAD_REQUEST, "A device id is needed");
        JsonObject options = property.getAsJsonObject("RegisterOptions");
        int typesEnabled = options.get("RegisterTypesEnabled").getAsInt();

        List<JsonObject> matches = new ArrayList<>();
        String pin = call.string("PinCode");
        if (pin != null) {
            if (typesEnabled == 1)
                return Call.failed(Call.BAD_REQUEST, "This ship registers devices by the guest's details, not by PIN");
            for (JsonElement guest : property.getAsJsonArray("Guests"))
                if (guest.getAsJsonObject().get("PinCode").getAsString().equals(pin))
                    matches.add(guest.getAsJsonObject());
        } else {
            if (typesEnabled == 0)
                return Call.failed(Call.BAD_REQUEST, "This ship registers devices by PIN");
            for (JsonElement guest : property.getAsJsonArray("Guests"))
                matches.add(guest.getAsJsonObject());
            for (int field = 1; field <= 5; field++) {
                int type = options.has("Field" + field + "Type") ? options.get("Field" + field + "Type").getAsInt() : 0;
                if (type == 0)
                    continue;
                String name = FIELD_OF_TYPE.get(type);
                String value = call.string(name);
                if (value == null || value.trim().isEmpty())
                    return Call.failed(Call.BAD_REQUEST, name + " is needed");
                matches.removeIf(guest -> !fieldMatches(type, guest.get(name).getAsString(), value.trim()));
            }
        }
        if (matches.size() != 1)
            return Call.failed(NO_SUCH_GUEST, "No guest on board matches these details.");

        JsonObject guest = matches.get(0);
        State.Registration registration = new State.Registration();
        registration.propertyCode = property.get("Code").getAsString();
        registration.guestId = guest.get("Id").getAsInt();
        registration.guestName = guest.get("FirstName").getAsString() + " " + guest.get("LastName").getAsString();
        registration.roomNumber = guest.get("RoomNumber").getAsString();
        registration.extension = guest.has("Extension") ? guest.get("Extension").getAsString() : null;
        registration.sipPassword = guest.has("SipPassword") ? guest.get("SipPassword").getAsString() : null;
        state.registrations.put(call.deviceId, registration);

        JsonObject registered = new JsonObject();
        registered.addProperty("Id", registration.guestId);
        registered.addProperty("FullName", registration.guestName);
        registered.addProperty("RoomNumber", registration.roomNumber);
        registered.addProperty("Extension", registration.extension);
        // Ship time is UTC: the offset written as the app's parser reads it.
        registered.addProperty("CheckOutDate", guest.get("CheckOutDate").getAsString());
        registered.addProperty("CheckOutDateIso", guest.get("CheckOutDate").getAsString() + "+0000");
        JsonObject reply = Call.ok();
        reply.add("Guest", registered);
        return reply;
    }

    private static boolean fieldMatches(int type, String guestValue, String sent) {
        switch (type) {
            case 2: return sent.length() == 10 && guestValue.substring(4).equals(sent.substring(4));       // "0001-MM-DD"
            case 3: return sent.length() == 10 && guestValue.substring(0, 7).equals(sent.substring(0, 7)); // "YYYY-MM-01"
            case 9: return sent.length() == 10 && guestValue.substring(0, 4).equals(sent.substring(0, 4)); // "YYYY-01-01"
            case 4: return guestValue.equals(sent);
            default: return guestValue.equalsIgnoreCase(sent);
        }
    }

    /** Ends the device's registration at the header's property; one it doesn't have is ended already. */
    JsonObject unregisterDevice(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        if (call.deviceId == null || call.deviceId.isEmpty())
            return Call.failed(Call.BAD_REQUEST, "A device id is needed");
        if (state.registration(call.deviceId, property.get("Code").getAsString()) != null)
            PushService.checkOut(state, call.deviceId);
        return Call.ok();
    }

    // ---- The stateroom's guests: the account's change of guest (bralaLin.AccountReview) -------
    // GetRoomGuests lists the guests of the property ("Guests") in the stateroom that the device is
    // registered to, one page of them and their count; a device that is not registered has none.

    /** ErrorCode of a refused call: the device is not registered at the header's property. */
    public static final int NOT_REGISTERED = 4;
    /** Guests a page of GetRoomGuests holds. */
    public static final int ROOM_GUESTS_PAGE_SIZE = 20;

    /** The page (PageIndex, from 0) of the registered stateroom's guests, each with its id and full name. */
    JsonObject getRoomGuests(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        State.Registration registration = state.registration(call.deviceId, property.get("Code").getAsString());
        if (registration == null)
            return Call.failed(NOT_REGISTERED, "This device is not registered to a stateroom");
        int pageIndex = call.integer("PageIndex", 0);
        if (pageIndex < 0)
            return Call.failed(Call.BAD_REQUEST, "PageIndex starts at 0");

        List<JsonObject> guests = roomGuests(property, registration.roomNumber);
        JsonArray items = new JsonArray();
        for (int i = pageIndex * ROOM_GUESTS_PAGE_SIZE; i < Math.min(guests.size(), (pageIndex + 1) * ROOM_GUESTS_PAGE_SIZE); i++) {
            JsonObject guest = new JsonObject();
            guest.addProperty("Id", guests.get(i).get("Id").getAsInt());
            guest.addProperty("FullName", fullName(guests.get(i)));
            items.add(guest);
        }
        JsonObject list = new JsonObject();
        list.addProperty("TotalCount", guests.size());
        list.add("Items", items);
        JsonObject reply = Call.ok();
        reply.add("Guests", list);
        return reply;
    }

    /** The property's guests in this stateroom, in seed order. */
    static List<JsonObject> roomGuests(JsonObject property, String roomNumber) {
        List<JsonObject> guests = new ArrayList<>();
        for (JsonElement guest : property.getAsJsonArray("Guests"))
            if (guest.getAsJsonObject().get("RoomNumber").getAsString().equals(roomNumber))
                guests.add(guest.getAsJsonObject());
        return guests;
    }

    static String fullName(JsonObject guest) {
        return guest.get("FirstName").getAsString() + " " + guest.get("LastName").getAsString();
    }

    // ---- The itinerary: the days of the voyage (bralaLin.DailyActivities.ActivitySchedule) ----
    // GetItineraryDays lists the days of the header's property's voyage in order, each with its id
    // and its date as text (in the asked language) and as .NET ticks. The days are the ship's
    // itinerary that the personal calendar keeps (personalcalendar.json, "Itineraries"), so that the
    // daily activities' days and the calendar's are the same; one page holds the whole voyage.

    /** .NET ticks (100 ns since 0001-01-01) of the Unix epoch. */
    private static final long TICKS_AT_EPOCH = 621355968000000000L;

    JsonObject getItineraryDays(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        JsonArray days = new JsonArray();
        if (call.integer("PageIndex", 0) == 0) {
            for (JsonObject seed : itineraryDays(property.get("Code").getAsString())) {
                java.time.LocalDate date = java.time.LocalDate.parse(seed.get("Date").getAsString());
                JsonObject day = new JsonObject();
                day.addProperty("Id", seed.get("Id").getAsInt());
                day.addProperty("DayDate", dayDate(date, call.language));
                day.addProperty("DayDateTicks", TICKS_AT_EPOCH + date.toEpochDay() * 86400L * 10000000L);
                days.add(day);
            }
        }
        JsonObject reply = Call.ok();
        reply.add("ItineraryDays", days);
        return reply;
    }

    /** The property's itinerary days (Id, Date, Name …), in voyage order; none for a ship without one. */
    static List<JsonObject> itineraryDays(String propertyCode) {
        return PersonalCalendarService.current().itineraries.getOrDefault(propertyCode.toUpperCase(Locale.ROOT), List.of());
    }

    /** A day's date as the guest reads it, e.g. "Sunday, August 9". */
    static String dayDate(java.time.LocalDate date, String language) {
        Locale locale = "SPA".equalsIgnoreCase(language) ? Locale.forLanguageTag("es") : Locale.US;
        return date.format(java.time.format.DateTimeFormatter.ofPattern("EEEE, MMMM d", locale));
    }

    // ---- A package's purchase: DigiPurchasePackage (news, chat, phone) -------------------------
    // The server cannot take a payment here, so the purchase check stays in force: every purchase
    // is answered unpaid and nothing is bought. A package is bought (State.purchases) only where a
    // test sets it; GetAvailablePackages and Connect then tell the device so.

    /** ErrorCode of a refused purchase: the device has bought this package already (DigiPurchasePackage's). */
    public static final int PACKAGE_ALREADY_PURCHASED = 5000;
    /** ErrorCode of a purchase that was not paid: nothing is bought. */
    public static final int PURCHASE_NOT_PAID = 5001;

    /**
     * Refuses a package the header's property does not sell, one without the asked module, a
     * duration it is not sold for (1 a day, 2 the voyage) and one the device has; answers any
     * other purchase unpaid.
     */
    JsonObject purchasePackage(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        int packageId = call.integer("PackageId", 0);
        JsonObject seed = contains(property.getAsJsonArray("Packages"), Integer.toString(packageId)) ? state.modulePackage(packageId) : null;
        if (seed == null)
            return Call.failed(Call.BAD_REQUEST, "No package " + packageId + " here");
        String moduleCode = call.string("ModuleCode");
        if (moduleCode != null && !contains(seed.getAsJsonArray("ModuleCodes"), moduleCode))
            return Call.failed(Call.BAD_REQUEST, "Package " + packageId + " is not for " + moduleCode);
        int duration = call.integer("DurationType", 0);
        if (!(duration == 1 && seed.has("DayPrice")) && !(duration == 2 && seed.has("VoyagePrice")))
            return Call.failed(Call.BAD_REQUEST, "Package " + packageId + " is not sold for duration " + duration);
        if (state.purchases.containsKey(State.purchaseKey(call.deviceId, property.get("Code").getAsString(), packageId)))
            return Call.failed(PACKAGE_ALREADY_PURCHASED, "This package is bought already");
        return Call.failed(PURCHASE_NOT_PAID, "The payment was not completed: the package is not bought");
    }

    // ---- The stateroom's extensions: the address book (bralaLin.Controls.DigiAddressBook) -----
    // GetGuestExtensions lists the other guests of the registered device's stateroom who have a
    // phone extension ("Extension" in properties.json): name, first name and extension each.

    JsonObject getGuestExtensions(Call call) {
        JsonObject property = state.property(call.propertyCode);
        if (property == null)
            return Call.failed(Call.UNKNOWN_PROPERTY, "No property " + call.propertyCode);
        State.Registration registration = state.registration(call.deviceId, property.get("Code").getAsString());
        if (registration == null)
            return Call.failed(NOT_REGISTERED, "This device is not registered to a stateroom");
        JsonArray guests = new JsonArray();
        for (JsonObject seed : roomGuests(property, registration.roomNumber)) {
            if (!seed.has("Extension") || seed.get("Id").getAsInt() == registration.guestId)
                continue;
            JsonObject guest = new JsonObject();
            guest.addProperty("GuestName", fullName(seed));
            guest.addProperty("FriendlyName", seed.get("FirstName").getAsString());
            guest.addProperty("Extension", seed.get("Extension").getAsString());
            guests.add(guest);
        }
        JsonObject reply = Call.ok();
        reply.add("Guests", guests);
        return reply;
    }
}
