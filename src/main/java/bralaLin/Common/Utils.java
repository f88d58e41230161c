package bralaLin.Common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.daldaro.common.GSON;
import com.daldaro.common.IntentAction;
import com.daldaro.common.Settings;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.core.GetMenuGroupListResponse.MenuGroup;
import com.daldaro.types.digiglass.core.GetMenuItemListRequest;
import com.daldaro.types.digiglass.core.GetMenuItemListResponse;
import com.daldaro.types.digiglass.core.MenuItem;
import com.daldaro.types.digiglass.modulepackage.GetAvailablePackagesRequest;
import com.daldaro.types.digiglass.modulepackage.GetAvailablePackagesResponse;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import bralaLin.DataTypes.Common.CommonTypes;
import bralaLin.DataTypes.Common.RequestHeader;
import bralaLin.FullMenu.HomePage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The helpers of the app's own screens, on top of the shared ones it inherits.
 */
public class Utils extends com.daldaro.common.Utils {

    /**
     * The module codes this app has screens for (FullMenu.Common.getClassByMenuItem).
     */
    private static final String[] KNOWN_MODULES = {
            "AccountReview", "CabinMessaging", "Calendar", "Chat", "Countdown", "DailyActivities",
            "Excursions", "GeneralInformation", "ImageItem", "News", "PersonalCalendar", "RemoteControl",
            "Restaurants", "RestaurantStatus", "Satisfaction", "Sip", "Survey", "Tickets", "VideoOnly", "WebLink",
            "Register", "Languages", "TermsAndConditions", "About" };

    /**
     * Whether this app can open a module the server offers: false for module codes it doesn't
     * know (and for null).
     */
    public static boolean isModuleCompatibleWithServer(String moduleCode) {
        for (String knownModule : KNOWN_MODULES) {
            if (knownModule.equalsIgnoreCase(moduleCode))
                return true;
        }
        return false;
    }

    /**
     * Header of the XML services (NewsService, RestaurantStatusService).
     */
    public static RequestHeader buildBralaLinRequestHeader() {
        Settings settings = Settings.getInstance();

        RequestHeader header = new RequestHeader();
        header.DeviceId = settings.getDeviceId();
        header.DeviceType = CommonTypes.DeviceType.ANDROID;
        header.ShipCode = settings.getPropertyCode();
        header.LanguageCode = settings.getLanguageCode();
        return header;
    }

    /**
     * Starts the app over from its launcher activity, on a fresh task.
     */
    public static void restartApplication(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Back to the home page, closing the screens above it; with restart, the whole app starts over
     * instead.
     */
    public static void returnToMainMenu(Activity activity, boolean restart) {
        if (restart) {
            restartApplication(activity);
        } else {
            Intent intent = new Intent(activity, HomePage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
        activity.finish();
    }

    /**
     * Asks CoreService for the property's menu items and module packages. When they arrive, the
     * module list, the side menus' JSON and the packages are stored in Settings and announced with
     * the menu broadcasts and PACKAGE_REFRESH.
     */
    public static void callMenuItemService(Context context) {
        Settings settings = Settings.getInstance();
        MenuItemServiceListener listener = new MenuItemServiceListener(context.getApplicationContext());

        GetMenuItemListRequest menuRequest = new GetMenuItemListRequest();
        menuRequest.setClientVersion(settings.getClientVersion());
        // The guest check makes the server fill in the guest's own module data (unread counts,
        // purchases, phone account).
        menuRequest.setPerformGuestCheck(true);
        new WebServiceAsync(listener).execute(new WebServiceRequest(settings.getServiceAddress(),
                "CoreService", "GetMenuItemList", GSON.getInstance().toJson(menuRequest, GetMenuItemListRequest.class)));

        // No module code: every package of the property.
        GetAvailablePackagesRequest packagesRequest = new GetAvailablePackagesRequest();
        new WebServiceAsync(listener).execute(new WebServiceRequest(settings.getServiceAddress(),
                "CoreService", "GetAvailablePackages", GSON.getInstance().toJson(packagesRequest, GetAvailablePackagesRequest.class)));
    }

    private static class MenuItemServiceListener implements WebServiceAsync.WebServiceListener<WebServiceResponse> {
        private final Context mContext;

        MenuItemServiceListener(Context context) {
            mContext = context;
        }

        @Override
        public void onWebServiceTaskComplete(WebServiceResponse result) {
            // A failed call leaves what Settings holds as it is.
            if (result.response.equals(""))
                return;

            try {
                if (result.method.equals("GetMenuItemList"))
                    storeMenuItems(GSON.getInstance().fromJson(result.response, GetMenuItemListResponse.class));
                else if (result.method.equals("GetAvailablePackages"))
                    storePackages(GSON.getInstance().fromJson(result.response, GetAvailablePackagesResponse.class));
            } catch (Exception ex) {
                Logger.getInstance().logError(ex);
            }
        }

        /**
         * Every item goes in the module list by module code. Items the app can open also go in a
         * side menu: the communication menu when their module data has menu=communication, else
         * the universal menu, in the group their menugroup names (groups in order of first use).
         */
        private void storeMenuItems(GetMenuItemListResponse response) {
            if (!response.getResponseHeader().IsSuccess)
                return;

            Settings settings = Settings.getInstance();
            List<MenuGroup> universalMenu = new ArrayList<MenuGroup>();
            List<MenuGroup> communicationMenu = new ArrayList<MenuGroup>();

            settings.getModuleList().clear();

            for (MenuItem item : response.getMenuItems().getItems()) {
                settings.getModuleList().put(item.getModuleCode(), item);

                if (item.getCompatibleWithServer()) {
                    boolean isCommunication = "communication".equalsIgnoreCase(item.getModuleData().get("menu"));
                    addToGroup(isCommunication ? communicationMenu : universalMenu, item.getModuleData().get("menugroup"), item);
                }
            }

            settings.setUniversalMenuItemsJson(toMenuJson(universalMenu));
            settings.setCommunicationMenuItemsJson(toMenuJson(communicationMenu));

            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(mContext);
            broadcastManager.sendBroadcast(new Intent(IntentAction.Menu.MENU_ITEMS));
            broadcastManager.sendBroadcast(new Intent(IntentAction.Menu.MENU_ITEMS_UNIVERSALMENU));
            broadcastManager.sendBroadcast(new Intent(IntentAction.Menu.MENU_ITEMS_COMMUNICATIONMENU));
        }

        private void storePackages(GetAvailablePackagesResponse response) {
            if (!response.getResponseHeader().IsSuccess)
                return;

            Settings.getInstance().setModulePackages(response.getPackages());

            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(IntentAction.ModulePackage.PACKAGE_REFRESH));
        }

        private void addToGroup(List<MenuGroup> groups, String groupName, MenuItem item) {
            for (MenuGroup group : groups) {
                if (Objects.equals(group.getName(), groupName)) {
                    group.getMenuItems().add(item);
                    return;
                }
            }

            MenuGroup group = new MenuGroup();
            group.setName(groupName);
            group.getMenuItems().add(item);
            groups.add(group);
        }

        /**
         * The menus are stored in the server's form, which is what the menu fragments parse:
         * module data goes back to a list of Key/Value pairs. Consumed keys that the app's parser
         * removed (unreadcount, ispurchased) stay out, so reading the menu again doesn't apply
         * them twice.
         */
        private String toMenuJson(List<MenuGroup> groups) {
            Gson gson = new Gson();
            JsonArray jsonGroups = new JsonArray();

            for (MenuGroup group : groups) {
                JsonArray jsonItems = new JsonArray();
                for (MenuItem item : group.getMenuItems()) {
                    JsonArray moduleData = new JsonArray();
                    for (Map.Entry<String, String> entry : item.getModuleData().entrySet()) {
                        JsonObject pair = new JsonObject();
                        pair.addProperty("Key", entry.getKey());
                        pair.addProperty("Value", entry.getValue());
                        moduleData.add(pair);
                    }

                    JsonObject jsonItem = gson.toJsonTree(item).getAsJsonObject();
                    jsonItem.add("ModuleData", moduleData);
                    jsonItems.add(jsonItem);
                }

                JsonObject jsonGroup = new JsonObject();
                jsonGroup.addProperty("Name", group.getName());
                jsonGroup.add("MenuItems", jsonItems);
                jsonGroups.add(jsonGroup);
            }

            return jsonGroups.toString();
        }
    }
}
