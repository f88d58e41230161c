/*
 * Sets up the app's shared singletons when the process starts, then turns local broadcasts from
 * the chat, SIP and connection services into chat database rows, settings changes and system
 * notifications. onCreate initializes logging, settings and resources, and adds two Gson
 * deserializers before the shared Gson wrapper is initialized. Menu JSON therefore passes through
 * MenuItemDeserializer, which rebuilds each item with its own Gson holding HashMapDeserializer and
 * then hands it to applyModuleExtras to copy module data into Settings. CommonReceiver is
 * registered once for every listed action and dispatches on the action string. Most branches write
 * to ChatDataSource or Settings and then rebroadcast a matching *_PROCESSED action so open screens
 * can refresh. Chat and test notifications share id 1, voicemail uses 3 and incoming calls use 4,
 * so a new notification replaces the earlier one with the same id.
 */
package bralaLin.Application;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.daldaro.common.GSON;
import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.Utils;
import com.daldaro.common.logging.Logger;
import com.daldaro.service.chat.DigiChatService;
import com.daldaro.service.chat.IncomingMessage;
import com.daldaro.service.connect.DigiConnectionService;
import com.daldaro.service.sip.DigiSipService;
import com.daldaro.sqlite.AddressBookDataSource;
import com.daldaro.sqlite.ChatDataSource;
import com.daldaro.types.digiglass.core.MenuItem;
import com.daldaro.types.digiglass.modulepackage.ModulePackage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import bralaLin.Chat.ActiveChatSession;
import bralaLin.Chat.ChatHome;
import bralaLin.FullMenu.HomePage;
import bralaLin.Startup.R;
import bralaLin.Startup.Router;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("unused")
public class ApplicationOverride extends MultiDexApplication
{
  /**
   * Setup order matters here. Logger comes first so the catch block can log, and Settings comes
   * before anything that reads it. All steps share one try block, so if any step throws, every
   * later step is skipped and only a log entry remains. That includes receiver registration and
   * service start.
   */
  @Override public void onCreate()
  {
    super.onCreate();

    try
    {
      Logger.initialize(getApplicationContext());
      Resources res = getResources();

      // Connection, language, push and QoS values come from string, bool and integer resources, so
      // they can change without touching this code. The null argument and the three literal
      // strings are passed as they stand.
      Settings.initialize(this, this.getString(R.string.Corporate_ConnectAddress), this.getString(R.string.Corporate_DisconnectedLanguages), null, this.getString(R.string.Corporate_GoogleGCMRegistrationId), res.getBoolean(R.bool.QosEnabled), res.getInteger(R.integer.QosDscpValue), res.getInteger(R.integer.QosSoPriorityValue), "16.2", "15.6", "5.4");

      ResourceFinder.initialize(this.getApplicationContext());

      // Both adapters are added before initialize() is called, and MenuItem parsing relies on the
      // map adapter as well, because module data arrives as an array of Key/Value objects rather
      // than a JSON object.
      GSON.getInstance().addSerializer(MenuItem.class, new MenuItemDeserializer());
      GSON.getInstance().addSerializer(HashMap.class, new HashMapDeserializer());
      GSON.getInstance().initialize();

      // initialize Navigator to the HomePage.
      Navigator.initialize(HomePage.class);

      //ImageLoader setup
      ImageLoader.getInstance().init(Utils.getImageLoaderConfig(getApplicationContext()));

      // The filter must list every action that CommonReceiver.onReceive tests for. An action
      // handled there but missing here is never delivered. Because the receiver goes through
      // LocalBroadcastManager, only broadcasts sent through LocalBroadcastManager inside this
      // process reach it.
      IntentFilter receiverFilter = new IntentFilter();
      receiverFilter.addAction("bralaLin.BralaLinService.Chat.CHAT_RECEIVED");
      receiverFilter.addAction("bralaLin.BralaLinService.Chat.SEND_MESSAGE");
      receiverFilter.addAction("bralaLin.BralaLinService.Chat.SEND_MESSAGE_ERRORUNKNOWN");
      receiverFilter.addAction("bralaLin.BralaLinService.Chat.SEND_MESSAGE_ERRORINVALIDEXTENSION");
      receiverFilter.addAction("bralaLin.BralaLinService.Chat.SEND_MESSAGE_ERROREXTENSIONOFFLINE");
      receiverFilter.addAction("bralaLin.BralaLinService.Sip.SIP_VOICEMAIL_NOTIFICATION");
      receiverFilter.addAction("bralaLin.BralaLinService.Sip.INCOMING_CALL");
      receiverFilter.addAction("bralaLin.BralaLinService.Chat.CHAT_OFFLINEMESSAGES");
      receiverFilter.addAction("bralaLin.BralaLinService.Chat.CHAT_GCM_RECEIVED");
      receiverFilter.addAction("bralaLin.BralaLinService.Chat.MESSAGE_DELIVERED");
      receiverFilter.addAction("bralaLin.BralaLinService.Chat.SEND_MESSAGE_NOT_AUTHORIZED");
      receiverFilter.addAction("bralaLin.BralaLinService.PACKAGE_REFRESH");
      receiverFilter.addAction("com.daldaro.service.gcm.test");
      receiverFilter.addAction("com.daldaro.service.gcm.SIP_CALL");
      receiverFilter.addAction("bralaLin.BralaLinService.Connect.CONNECTION_UNREGISTER_DEVICE");

      // No reference to the receiver is kept, so nothing here can unregister it, and it stays
      // registered for as long as the application object lives.
      LocalBroadcastManager.getInstance(this).registerReceiver(new CommonReceiver(), receiverFilter);

      // The services start only after the receiver is registered, so local broadcasts they send
      // right away already have a listener.
      DigiChatService.startService(getApplicationContext());
      DigiSipService.startService(getApplicationContext());
      // Boolean.parseBoolean returns true only for "true" in any letter case; any other resource
      // value, such as "1" or "yes", starts the service with false.
      DigiConnectionService.startService(getApplicationContext(), Boolean.parseBoolean(this.getString(R.string.Corporate_IsSingleProperty)));
    }
    catch (Exception ex)
    {
      // Any failure leaves the application partly initialized, and startup carries on without
      // rethrowing.
      Logger.getInstance().logError(ex);
    }
  }

  /**
   * Copies server-provided module data into Settings for the module code "CabinMessaging", "Chat"
   * or "Sip", compared case-insensitively. Any other code does nothing. Keys that are consumed are
   * removed from the item's map. The module code must be non-null. Numeric parsing throws on bad
   * values, and MenuItemDeserializer catches that.
   */
  public void applyModuleExtras(MenuItem module) throws Exception
  {
    Settings settings = Settings.getInstance();

    if (module.getModuleCode().toLowerCase().equals("CabinMessaging".toLowerCase()))
    {
      if (module.getModuleData() != null && module.getModuleData().containsKey("unreadcount")) 
      {
        // Keys are looked up in lower case because HashMapDeserializer lower-cases every key. For
        // example, a value of "3" sets the unread count to 3, the key is dropped, and a broadcast
        // tells listeners to refresh.
        Settings.getInstance().setRoomMessagesUnreadMessageCount(Integer.parseInt(module.getModuleData().get("unreadcount")));
        
        module.getModuleData().remove("unreadcount");
        
        Intent newIntent = new Intent();
        newIntent.setAction("com.daldaro.roommessaging.unreadnotification");
        LocalBroadcastManager.getInstance(this).sendBroadcast(newIntent);
      }
    }
    else if (module.getModuleCode().toLowerCase().equals("Chat".toLowerCase()))
    {
      // The registration broadcast is sent only when compareConnectionState(20) returns true; 20
      // is passed as it stands.
      if (settings.compareConnectionState(20))
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("bralaLin.BralaLinService.Chat.CHAT_REGISTRATION_NOTIFICATION"));

      if (module.getModuleData() != null && module.getModuleData().containsKey("ispurchased")) 
      {
        settings.setChatPackageState(Integer.parseInt(module.getModuleData().get("ispurchased")));
        
        module.getModuleData().remove("ispurchased");
      }
    }
    else if (module.getModuleCode().toLowerCase().equals("Sip".toLowerCase()))
    {
      // SIP address, password, provisioning, billing rate and the package requirement are cleared
      // first, so values missing from this menu do not carry over from an earlier one. Port,
      // package state, billing rate value and voicemail enabled are not reset and keep their
      // previous values when their keys are absent.
      settings.setSipIp(null);
      settings.setSipPassword(null);
      settings.setIsSipProvisioned(false);
      settings.setSipOffPropertyBillingRate(null);
      settings.setSipOffPropertyCallingRequiresPackage(false);

      HashMap<String, String> moduleData = module.getModuleData();
      if (moduleData != null)
      {
        if (moduleData.containsKey("ispurchased"))
        {
          settings.setSipPackageState(Integer.parseInt(moduleData.get("ispurchased")));
          module.getModuleData().remove("ispurchased");
        }

        if (moduleData.containsKey("ip"))
          settings.setSipIp(moduleData.get("ip"));

        if (moduleData.containsKey("port"))
          settings.setSipPort(moduleData.get("port"));

        if (moduleData.containsKey("password"))
          settings.setSipPassword(moduleData.get("password"));

        // Only the exact string "1" counts as provisioned; "true" or "01" gives false.
        if (moduleData.containsKey("isprovisioned"))
          settings.setIsSipProvisioned(moduleData.get("isprovisioned").equals("1"));

        if (moduleData.containsKey("callingrate"))
          settings.setSipOffPropertyBillingRate(moduleData.get("callingrate"));

        if (moduleData.containsKey("callingratevalue"))
          settings.setSipOffPropertyBillingRateValue(Float.parseFloat(moduleData.get("callingratevalue")));

        // The dial-in number is the one optional key that is cleared when it is missing.
        if (moduleData.containsKey("voicemaildialinnumber"))
          settings.setSipVoicemailDialInNumber(moduleData.get("voicemaildialinnumber"));
        else
          settings.setSipVoicemailDialInNumber(null);

        // This key uses Boolean.parseBoolean, unlike the "1" checks around it, so "true" enables
        // voicemail and "1" disables it.
        if (moduleData.containsKey("enablevoicemail"))
          settings.setSipVoicemailEnabled(Boolean.parseBoolean(moduleData.get("enablevoicemail")));

        if (moduleData.containsKey("offpropertycallingrequirespackage"))
          settings.setSipOffPropertyCallingRequiresPackage(moduleData.get("offpropertycallingrequirespackage").equals("1") ? true : false);
      }

      // Settings are saved before the register broadcast, so any listener that reads them after
      // the broadcast sees the new values.
      settings.saveData();

      // Uses the same connection-state test as the Chat branch.
      if (settings.compareConnectionState(20))
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.digiSipDialer.phone.action.REGISTER"));
    }
  }

  /**
   * Gson hook for MenuItem that runs the normal field mapping, computes server compatibility and
   * applies module extras to each item as it is parsed.
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  private class MenuItemDeserializer implements JsonDeserializer<MenuItem>
  {
    @Override
    public MenuItem deserialize(JsonElement element, Type arg1, JsonDeserializationContext arg2) throws JsonParseException
    {
      // A fresh builder is made for every item. Only the map adapter is registered on it, so the
      // module data inside the item is still read from its Key/Value array form.
      GsonBuilder gBuilder = new GsonBuilder();
      gBuilder.registerTypeAdapter(HashMap.class, new HashMapDeserializer());

      Gson json = gBuilder.create();

      // perform the default serialization as we don't want to create
      // a loop... we do actually need to serialize most of the stuff
      final MenuItem module = json.fromJson(element, MenuItem.class);

      String moduleCode;
      // Picks the code used for the compatibility check: module type first, then aliased code,
      // then module code. For example, with no type and alias "X", "X" is checked.
      // applyModuleExtras still dispatches on getModuleCode.
      if (module.getModuleType() != null)
        moduleCode = module.getModuleType();
      else
        if (module.getAliasedModuleCode() != null)
          moduleCode = module.getAliasedModuleCode();
        else
          moduleCode = module.getModuleCode();

      // This is bralaLin.Common.Utils, not the imported Utils class.
      module.setCompatibleWithServer(bralaLin.Common.Utils.isModuleCompatibleWithServer(moduleCode));

      // apply module specific extras based on the module code

      try
      {
        // If extras fail partway, the item is still returned. Settings set before the failure stay
        // changed, and keys not yet reached remain in the item's map.
        applyModuleExtras(module);
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }

      return module;
    }
  }

  /**
   * Reads a JSON array of {"Key":..., "Value":...} objects into a String map with lower-cased
   * keys.
   */
  private class HashMapDeserializer implements
      JsonDeserializer<HashMap<String, String>>
  {

    private HashMap<String, String> getHashMap(JsonArray jsonArray)
    {
      HashMap<String, String> hashMap = new HashMap<String, String>();

      for (int i = 0; i < jsonArray.size(); i++)
      {
        // Lower-casing makes the lookups in applyModuleExtras match however the server cases keys.
        // For example, [{"Key":"IP","Value":"a"},{"Key":"ip","Value":"b"}] gives {"ip":"a"}. If
        // the Key or Value field is missing, get returns null and the call fails.
        String key = jsonArray.get(i).getAsJsonObject().get("Key").getAsString().toLowerCase();
        String value = jsonArray.get(i).getAsJsonObject().get("Value").getAsString();
        if (!hashMap.containsKey(key)) // keep the first value for a duplicate key
          hashMap.put(key, value);
      }

      return hashMap;
    }

    @Override
    public HashMap<String, String> deserialize(JsonElement jsonMap, Type typeOfSrc, JsonDeserializationContext context) throws JsonParseException
    {
      // getAsJsonArray throws IllegalStateException when the element is not an array, for example
      // a JSON object.
      return getHashMap(jsonMap.getAsJsonArray());
    }
  }

  /**
   * Single receiver for all chat, SIP, package and connection actions. Each broadcast is handled
   * inside one try block, so a failure only drops that one event.
   */
  public class CommonReceiver extends BroadcastReceiver
  {
    /**
     * Reassigned at the start of every onReceive. The private helpers read it, so they depend on
     * that assignment having run first.
     */
    private Settings settings = null;

    @SuppressWarnings("unchecked")
    @Override
    public void onReceive(Context context, Intent intent)
    {
      try
      {
        // A new data source is opened for each broadcast, including for actions that never use it.
        ChatDataSource dataSource = new ChatDataSource(context);
        settings = Settings.getInstance();
        
        if (intent.getAction().equals("bralaLin.BralaLinService.Chat.CHAT_RECEIVED") || intent.getAction().equals("bralaLin.BralaLinService.Chat.CHAT_OFFLINEMESSAGES") || intent.getAction().equals("bralaLin.BralaLinService.Chat.CHAT_GCM_RECEIVED"))
        {
          // Collapses the package state to a flag: 0 stays 0, and any other value, such as 1, 2 or
          // -1, becomes 1.
          int isPurchased = (settings.getChatPackageState() == 0 ? 0 : 1);
          
          if (intent.getAction().equals("bralaLin.BralaLinService.Chat.CHAT_RECEIVED"))
          {
            // pull the message info from the intent.
            String message = intent.getStringExtra("Message");
            String extension = intent.getStringExtra("Extension");
            String dateString = intent.getStringExtra("DateString");
            String serverTimeString = intent.getStringExtra("ServerTimeString");
            String messageId = intent.getStringExtra("MessageId");
            
            // Messages are deduplicated by id, so a message delivered both live and in an offline
            // batch is stored once.
            if (!dataSource.messageExists(messageId)) {
            
              // The timestamp is a 17-digit string of year, month, day, hour, minute, second and
              // millisecond with no separators. A null or malformed string throws, the outer catch
              // logs it, and the message is not stored.
              SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
              GregorianCalendar date = new GregorianCalendar();
              date.setTime(formatter.parse(dateString));
            
              // A server time of 0 means the intent carried no ServerTimeString.
              Long serverDate = 0L;
              if (serverTimeString != null) {
                GregorianCalendar sDate = new GregorianCalendar();
                SimpleDateFormat format2 = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                sDate.setTime(format2.parse(serverTimeString));
                serverDate = sDate.getTimeInMillis();
              }
            
              // isSent is 0 only when the sender extension equals the guest's own extension. A
              // null or different extension gives 1.
              int isSent = 0;
              if (extension == null || !extension.equals(settings.getGuestExtension()))
                isSent = 1;
            
              AddressBookDataSource addressBook = new AddressBookDataSource(context);
              String guestName = addressBook.getNameByExt(extension, settings.getGuestId());
            
              ChatDataSource.ChatMessage chat = dataSource.new ChatMessage(extension, settings.getGuestExtension(), 
                message, date.getTimeInMillis(), serverDate, 0, isSent, isPurchased, guestName, messageId, 0);
            
              // The helper decides the read state, may notify, and then inserts the row.
              sendChatReceivedNotification(context, chat);
            }
          }
          else if (intent.getAction().equals("bralaLin.BralaLinService.Chat.CHAT_GCM_RECEIVED"))
          {
            // The flag is persisted so the next offline batch skips its first notification,
            // because this push has already produced one.
            settings.setIsChatGcmNotification(true);
            settings.saveData("isChatGcmNotification", settings.getIsChatGcmNotification());
            
            // The +1 counts the pushed message, which this branch does not store.
            sendNotification(context, dataSource.getUnreadChatCount() + 1, true, null, null);
          }
          else
          {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // IncomingMessage objects rather than untyped maps.
            Type type = new TypeToken<ArrayList<IncomingMessage>>(){}.getType();
            
            ArrayList<IncomingMessage> messages = (ArrayList<IncomingMessage>) GSON.getInstance().fromJson(intent.getStringExtra("Messages"), type);
            
            sendOfflineChatReceivedNotification(context, messages, isPurchased);
          }
        }
        else if (intent.getAction().equals("bralaLin.BralaLinService.Chat.SEND_MESSAGE"))
        {
          // Confirms an outgoing message: the row gets status 7 plus the local and server times,
          // and the processed broadcast carries no MessageId.
          SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
          GregorianCalendar date = new GregorianCalendar();
          date.setTime(formatter.parse(intent.getStringExtra("DateString")));
          
          String serverTimeString = intent.getStringExtra("ServerTimeString");
          Long serverDate = 0L;
          if (serverTimeString != null) {
            GregorianCalendar sDate = new GregorianCalendar();
            SimpleDateFormat format2 = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            sDate.setTime(format2.parse(serverTimeString));
            serverDate = sDate.getTimeInMillis();
          }
          
          dataSource.updateDateTimeAndStatus(intent.getStringExtra("MessageId"), date.getTimeInMillis(), serverDate, 7);
          
          Intent newintent = new Intent();
          newintent.setAction("bralaLin.BralaLinService.Chat.SEND_MESSAGE_PROCESSED");
          LocalBroadcastManager.getInstance(context).sendBroadcast(newintent);
        }
        else if (intent.getAction().equals("bralaLin.BralaLinService.Chat.SEND_MESSAGE_ERRORUNKNOWN"))
        {
          // Each send result writes its own status code to the row (1 here, 4, 2 and 5 below) and
          // echoes MessageId so a screen can update just that message.
          dataSource.updateStatus(intent.getStringExtra("MessageId"), 1);
          
          Intent newintent = new Intent();
          newintent.setAction("bralaLin.BralaLinService.Chat.SEND_MESSAGE_ERRORUNKNOWN_PROCESSED");
          newintent.putExtra("MessageId", intent.getStringExtra("MessageId"));
          LocalBroadcastManager.getInstance(context).sendBroadcast(newintent);
        }
        else if (intent.getAction().equals("bralaLin.BralaLinService.Chat.SEND_MESSAGE_NOT_AUTHORIZED"))
        {
          dataSource.updateStatus(intent.getStringExtra("MessageId"), 4);
          
          Intent newintent = new Intent();
          newintent.setAction("bralaLin.BralaLinService.Chat.SEND_MESSAGE_NOT_AUTHORIZED_PROCESSED");
          newintent.putExtra("MessageId", intent.getStringExtra("MessageId"));
          LocalBroadcastManager.getInstance(context).sendBroadcast(newintent);
        }
        else if (intent.getAction().equals("bralaLin.BralaLinService.Chat.SEND_MESSAGE_ERRORINVALIDEXTENSION"))
        {
          dataSource.updateStatus(intent.getStringExtra("MessageId"), 2);
          
          Intent newintent = new Intent();
          newintent.setAction("bralaLin.BralaLinService.Chat.SEND_MESSAGE_ERRORINVALIDEXTENSION_PROCESSED");
          newintent.putExtra("MessageId", intent.getStringExtra("MessageId"));
          LocalBroadcastManager.getInstance(context).sendBroadcast(newintent);
        }
        else if (intent.getAction().equals("bralaLin.BralaLinService.Chat.MESSAGE_DELIVERED"))
        {
          dataSource.updateStatus(intent.getStringExtra("MessageId"), 5);
          
          Intent newintent = new Intent();
          newintent.setAction("bralaLin.BralaLinService.Chat.MESSAGE_DELIVERED_PROCESSED");
          newintent.putExtra("MessageId", intent.getStringExtra("MessageId"));
          LocalBroadcastManager.getInstance(context).sendBroadcast(newintent);
          
          Utils.log("","bralaLin.BralaLinService.Chat.MESSAGE_DELIVERED_PROCESSED");  
        }
        else if (intent.getAction().equals("bralaLin.BralaLinService.Sip.SIP_VOICEMAIL_NOTIFICATION"))
        {
          // getShortExtra falls back to 0 when the extra is missing. The value is saved and then
          // read back, so the notification and the broadcast use the stored count. A count of 0
          // still produces a notification.
          settings.setSipUnreadVoicemails(intent.getShortExtra("UnreadCount", (short)0));
          settings.saveData("sipUnreadVoicemails", settings.getSipUnreadVoicemails());

          sendVoicemailNotification(context, settings.getSipUnreadVoicemails());

          Intent newintent = new Intent();
          newintent.setAction("bralaLin.BralaLinService.Sip.SIP_VOICEMAIL_NOTIFICATION_PROCESSED");
          newintent.putExtra("UnreadCount", settings.getSipUnreadVoicemails());
          LocalBroadcastManager.getInstance(context).sendBroadcast(newintent);
        }
        else if (intent.getAction().equals("bralaLin.BralaLinService.Sip.INCOMING_CALL"))
        {
          // Request code 4 matches notification id 4. The empty intent is used as it stands.
          PendingIntent contentIntent = PendingIntent.getActivity(context, 4, new Intent(), android.app.PendingIntent.FLAG_CANCEL_CURRENT);
          NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

          NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

          builder.setContentIntent(contentIntent)
                 .setSmallIcon(R.string.Corporate_Common_SystemIconGraphic)
                 .setTicker(ResourceFinder.getInstance().getString("Sip_IncomingCall"))
                 .setWhen(System.currentTimeMillis()).setAutoCancel(true)
                 .setContentTitle(ResourceFinder.getInstance().getString("Sip_IncomingCall"))
                 .setContentText(ResourceFinder.getInstance().getString("Sip_IncomingCall"));

          Notification n = builder.build();

          nm.notify(4, n);
        }
        else if (intent.getAction().equals("bralaLin.BralaLinService.PACKAGE_REFRESH"))
        {
          // Maps the chat package to a state: no package gives -1, not purchased gives 0, and
          // purchased gives 2 for duration type 2 and 1 for any other type. For example, type 3
          // gives 1. Stored messages are marked purchased only on the purchased path.
          ModulePackage modulePackage = Utils.getModulePackage("Chat");
          if (modulePackage != null)
          {
            if (modulePackage.getIsPurchased())
            {
              switch (modulePackage.getPurchasedDurationType())
              {
                case 1:
                  settings.setChatPackageState(1);
                  break;
                case 2:
                  settings.setChatPackageState(2);
                  break;
                default:
                  settings.setChatPackageState(1);
                  break;
              }

              dataSource.setToPurchased();
            }
            else
            {
              settings.setChatPackageState(0);
            }
          }
          else
          {
            settings.setChatPackageState(-1);
          }

          // The state is saved whichever path was taken.
          settings.saveData("chatPackageState", settings.getChatPackageState());
        }
        else if (intent.getAction().equals("com.daldaro.service.gcm.SIP_CALL"))
        {
          Intent newActivity = new Intent(context, Router.class);
          // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
          // non-Activity context such as this receiver's.
          newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(newActivity);
        }
        else if (intent.getAction().equals("com.daldaro.service.gcm.test"))
        {
          // Shows a fixed-text notification. It uses id 1, the same id as chat notifications, so
          // it replaces any chat notification currently shown.
          NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
          int icon = R.string.Corporate_Common_SystemIconGraphic;
          CharSequence tickerText = "GlobalPushTesterizer notification received";
          long when = System.currentTimeMillis();

          Notification notification = new Notification(icon, tickerText, when);
          notification.flags = Notification.FLAG_AUTO_CANCEL;

          CharSequence contentTitle = "GlobalPushTesterizer notification received";
          CharSequence contentText = "GlobalPushTesterizer notification received";
          Intent notificationIntent = new Intent();
          notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
          notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

          PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, android.app.PendingIntent.FLAG_CANCEL_CURRENT);

          notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
          notificationManager.notify(1, notification);
        }
        else if (intent.getAction().equals("bralaLin.BralaLinService.Connect.CONNECTION_UNREGISTER_DEVICE"))
        {
          // start over again!
          Settings.getInstance().unregisterDevice(false);
          // This is bralaLin.Common.Utils. It runs after unregisterDevice(false) has returned.
          bralaLin.Common.Utils.callMenuItemService(context);
        }
      }
      catch (Exception ex)
      {
        // An exception here, such as a date parse failure, skips the rest of the branch, including
        // its *_PROCESSED broadcast.
        Logger.getInstance().logError(ex);
      }
    }

    /**
     * Reads the class of the top activity in the most recent task. If that is the chat session
     * screen and the keyguard is not locked, the message is stored as read with no notification.
     * Otherwise it is stored as unread and notified. For example, with 2 unread messages on the
     * home screen, the notification says 3 because the insert happens after it.
     */
    private void sendChatReceivedNotification(Context context, ChatDataSource.ChatMessage chat)
    {
      try
      {
        ActivityManager am = (ActivityManager)context.getSystemService(ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);

        // An empty task list throws here, and the message is then neither inserted nor broadcast.
        ComponentName componentInfo = taskInfo.get(0).topActivity;
        String className = componentInfo.getClassName();

        ChatDataSource dataSource = new ChatDataSource(context);
        
        // The unqualified call goes to the enclosing application object, not to the receiver's
        // context.
        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        boolean locked = km.inKeyguardRestrictedInputMode();
        
        // The comparison uses the fully qualified class name as a string, so renaming or moving
        // ActiveChatSession would make every message unread and notified.
        if (!className.equals("bralaLin.Chat.ActiveChatSession") || locked)
        {
          chat.isRead = 0;
          
          int unreadChatCount = dataSource.getUnreadChatCount() + 1;
          sendNotification(context, unreadChatCount, false, chat, dataSource);
        }
        else
          chat.isRead = 1;
        
        // The insert happens before the processed broadcast, so listeners that query on it find
        // the new row.
        dataSource.insert(chat);
        
        Intent intent = new Intent();
        intent.setAction("bralaLin.BralaLinService.Chat.CHAT_RECEIVED_PROCESSED");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
      }
      catch (Exception ex)
      {
        Logger.getInstance().logError(ex);
      }
    }

    /**
     * Stores each new message in an offline batch as unread with isSent 1, whatever screen is
     * showing. The top activity is read once before the loop. Unlike the live path, the lock state
     * is not checked. A parse failure stops the loop, and earlier messages stay inserted.
     */
    private void sendOfflineChatReceivedNotification(Context context, ArrayList<IncomingMessage> chats, int isPurchased)
    {
      try
      {
        ActivityManager am = (ActivityManager)context.getSystemService(ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        ComponentName componentInfo = taskInfo.get(0).topActivity;
        String className = componentInfo.getClassName();
        
        Iterator<IncomingMessage> i = chats.iterator();
        
        ChatDataSource dataSource = new ChatDataSource(context);
        AddressBookDataSource addressBook = new AddressBookDataSource(context);
        
        while (i.hasNext()) {
          IncomingMessage m = i.next();
          
          // Skips ids already stored, so repeated batches do not duplicate rows or notifications.
          if (!dataSource.messageExists(m.messageId)) {
          
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            GregorianCalendar d = new GregorianCalendar();
            d.setTime(sdf.parse(m.dateString));
            
            Long serverDate = 0L;
            if (m.serverTimeString != null) {
              GregorianCalendar sDate = new GregorianCalendar();
              SimpleDateFormat format2 = new SimpleDateFormat("yyyyMMddHHmmssSSS");
              sDate.setTime(format2.parse(m.serverTimeString));
              serverDate = sDate.getTimeInMillis();
            }
            
            String guestName = addressBook.getNameByExt(m.extension, settings.getGuestId());
            
            ChatDataSource.ChatMessage chat = dataSource.new ChatMessage(m.extension, settings.getGuestExtension(), 
                m.message, d.getTimeInMillis(), serverDate, 0, 1, isPurchased, guestName, m.messageId, 0);
            
            chat.isRead = 0;
            dataSource.insert(chat);
          
            // The count is read after the insert, so it needs no +1. If the push flag is set, the
            // first new message only clears it. For example, with the flag set and 3 new messages,
            // the second and third notify, each replacing id 1 and playing the tone.
            if (!className.equals("bralaLin.Chat.ActiveChatSession"))
            {
              int unreadChatCount = dataSource.getUnreadChatCount();
              
              if (settings.getIsChatGcmNotification()) {
                settings.setIsChatGcmNotification(false);
                settings.saveData("isChatGcmNotification", settings.getIsChatGcmNotification());
              }
              else {
                sendNotification(context, unreadChatCount, false, chat, dataSource);
              }
            }
            
            Intent intent = new Intent();
            intent.setAction("bralaLin.BralaLinService.Chat.CHAT_RECEIVED_PROCESSED");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
          }
        }
      }
      catch (Exception ex)
      {
        Logger.getInstance().logError(ex);
      }
    }

    /**
     * Builds chat notification id 1 and plays the tone. Request code 0 with FLAG_CANCEL_CURRENT
     * means only the latest intent and its extras remain usable.
     */
    private void sendNotification(Context context, int badgeCount, boolean isChatGcmNotification, ChatDataSource.ChatMessage chat, ChatDataSource dataSource)
    {
      NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      int icon = R.string.Corporate_Common_SystemIconGraphic;
      CharSequence tickerText = ResourceFinder.getInstance().getString("Common_ChatNotificationTicker");
      long when = System.currentTimeMillis();

      Notification notification = new Notification(icon, tickerText, when);
      notification.flags = Notification.FLAG_AUTO_CANCEL;

      CharSequence contentTitle = ResourceFinder.getInstance().getString("Common_ChatNotificationTitle");
      // For example, a badgeCount of 3 gives "3 " followed by the localized message text.
      CharSequence contentText = badgeCount + " " + ResourceFinder.getInstance().getString("Common_ChatNotificationMessage");
      Intent notificationIntent = new Intent();
      notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

      // A push with no stored message opens HomePage with chat_redirect. Otherwise the
      // notification opens the sender's chat session.
      if (isChatGcmNotification)
      {
        notificationIntent.putExtra("chat_redirect", true);
        notificationIntent.setClass(context, HomePage.class);
      }
      else
      {
        try
        {
          notificationIntent.setClass(context, ActiveChatSession.class);
          notificationIntent.putExtra("Extension", chat.fromExtension);
          notificationIntent.putExtra("Name", chat.name);
          // If the history id lookup throws, or chat is null so the field access throws, the
          // intent falls back to ChatHome with resetTabs.
          notificationIntent.putExtra("GuestHistoryId", dataSource.getActiveChatHistoryId(chat.fromExtension));
        }
        catch (Exception e)
        {
          notificationIntent.setClass(context, ChatHome.class);
          notificationIntent.putExtra("resetTabs", true);
        }
      }

      PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, android.app.PendingIntent.FLAG_CANCEL_CURRENT);

      notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
      notificationManager.notify(1, notification);
      
      playchattone(context);
    }

    /**
     * Voicemail notification, id 3. Both the ticker and the text replace #unreadcount#, so a count
     * of 2 puts "2" into each. FLAG_UPDATE_CURRENT reuses any existing PendingIntent and replaces
     * its extras.
     */
    private void sendVoicemailNotification(Context context, short badgeCount)
    {
      NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      int icon = R.string.Corporate_Common_SystemIconGraphic;
      CharSequence tickerText = ResourceFinder.getInstance().getString("Common_SipNewVoicemailNotificationTicker").replace("#unreadcount#", Short.toString(badgeCount));
      long when = System.currentTimeMillis();

      Notification notification = new Notification(icon, tickerText, when);
      notification.flags = Notification.FLAG_AUTO_CANCEL;

      CharSequence contentTitle = ResourceFinder.getInstance().getString("Common_SipNewVoicemailNotificationTitle");
      CharSequence contentText = ResourceFinder.getInstance().getString("Common_SipNewVoicemailNotificationMessage").replace("#unreadcount#", Short.toString(badgeCount));
      Intent notificationIntent = new Intent(context, HomePage.class);
      notificationIntent.putExtra("sip_redirect", true);

      PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, android.app.PendingIntent.FLAG_UPDATE_CURRENT);

      notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
      notificationManager.notify(3, notification);
      
      // Voicemail plays the same chat tone.
      playchattone(context);
    }

    private void playchattone(Context context) 
    {
      // Builds an android.resource URI from the package name and the raw resource id of the tone.
      Ringtone notification = RingtoneManager.getRingtone(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.chattone));
      notification.play();
    }
  }
}
