/*
 * Android Service that owns a ChatEngine and drives it from broadcasts. onCreate builds the engine
 * and then registers three receivers. Two are local (LocalBroadcastManager): one for registration
 * and unregister notifications, one for outgoing SEND_CHAT requests. The third is a system
 * receiver for network changes. onDestroy unregisters all three and destroys the engine. Bound
 * clients reach the same engine through DigiChatServiceBinder.getService().getChatEngine(). The
 * static sServiceRunning flag lets startService skip start requests while an instance is up.
 */
package com.daldaro.service.chat;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.daldaro.common.IntentAction;
import com.daldaro.common.Settings;
import com.daldaro.common.Utils;
import com.daldaro.common.logging.Logger;

public class DigiChatService extends Service {
	
	private static final String LOG_TAG = "DigiChatService";
	
	// Set once the service has been created, so startService() doesn't start it again.
	private static boolean sServiceRunning = false;
	
	/**
	 * SEND_CHAT intents carry the text in the "message" extra and the target in the "extension"
	 * extra.
	 */
	public static final String SEND_CHAT = "com.daldaro.service.chat.send_chat";
	public static final String CHAT_SENT = "com.daldaro.service.chat.chat_sent";
	
	private WifiBroadcastReceiver mWifiBroadcastReceiver;
	private ChatRegistrationStateReceiver mChatRegistrationStateReceiver;
	private SendChatReceiver mChatReceiver;

	private final IBinder mBinder;
	
	private ChatEngine mChatEngine;
	
	public DigiChatService() {
		mBinder = new DigiChatServiceBinder();
		mChatEngine = null;
		
		// Built in the constructor, unlike the other two receivers, which onCreate builds;
		// onDestroy unregisters all three.
		mChatReceiver = new SendChatReceiver();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}
	
	@Override
    public void onCreate() {
        super.onCreate();
        
        // Set up the engine before receiving/consuming intents.
        try {
			// If construction throws, mChatEngine stays null. Every user of the engine checks for
			// that.
			mChatEngine = new ChatEngine(this);
		} catch (Exception e) {
			Logger.getInstance().logError(e);
		}
        
        // Register the chat intent filters.
        IntentFilter filterChat = new IntentFilter();
        // Registered through LocalBroadcastManager, so only broadcasts sent inside this process
        // reach the receiver.
        filterChat.addAction(IntentAction.Chat.REGISTRATION_NOTIFICATION);
		filterChat.addAction(IntentAction.Chat.UNREGISTER);
		
		this.mChatRegistrationStateReceiver = new ChatRegistrationStateReceiver();

		LocalBroadcastManager.getInstance(this).registerReceiver(mChatRegistrationStateReceiver, filterChat);

		// Receives outgoing chat requests.
		IntentFilter chatReceiverFilters = new IntentFilter();
		chatReceiverFilters.addAction(DigiChatService.SEND_CHAT);
		LocalBroadcastManager.getInstance(this).registerReceiver(mChatReceiver, chatReceiverFilters);
        
        // Register the Broadcast receivers.
        IntentFilter filterSip = new IntentFilter();
    	filterSip.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
    	// CONNECTIVITY_ACTION intents are delivered too, but WifiBroadcastReceiver acts only on
    	// NETWORK_STATE_CHANGED_ACTION.
    	filterSip.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		this.mWifiBroadcastReceiver = new WifiBroadcastReceiver();
    	this.registerReceiver(mWifiBroadcastReceiver, filterSip);
                
        // The flag is set only after the engine and receivers are in place.
        sServiceRunning = true;
    }
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		
		// The flag is cleared while the service keeps running, so the next startService call sends
		// a start intent again; Android hands it to the live instance without calling onCreate a
		// second time.
		sServiceRunning = false;
	}
	
	@Override  
	public void onDestroy() {
		unregisterReceiver(mWifiBroadcastReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mChatRegistrationStateReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mChatReceiver);
		sServiceRunning = false;
		
		// The engine is null when its constructor threw in onCreate.
		if (mChatEngine != null) {
			mChatEngine.destroy();
		}
	}
	
	public ChatEngine getChatEngine() {
		return this.mChatEngine;
	}
	
	public class DigiChatServiceBinder extends Binder {
		
		public DigiChatService getService () {
			return DigiChatService.this;
		}		
	}
	
	public static void startService(Context context) {
		
		// The flag is static, so it is shared by every caller in the process and is false again
		// when the process starts afresh.
		if (sServiceRunning == false) {
			Utils.log(LOG_TAG, "Digi App Trying to Start Chat Service");
			Intent intent = new Intent(context, DigiChatService.class);
			context.startService(intent);
		}
	}
	
	public static void stopDigiChatService(Context context) {
		Intent intent = new Intent(context, DigiChatService.class);
		context.stopService(intent);
	}
	
	private class WifiBroadcastReceiver extends BroadcastReceiver {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			
			if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
				
				NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					
					// Only a Wi-Fi connect has an effect; losing Wi-Fi does not stop the engine.
					if (networkInfo.isConnected() && mChatEngine != null) {
						mChatEngine.startEngine();
					}
				}
			}
		}
	}
	
	private class SendChatReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, final Intent intent)
		{
			if (mChatEngine == null) {
				return;
			}
			// onReceive runs on the main thread, so each message is sent on a new thread of its
			// own; two quick sends have no fixed order.
			new Thread(new Runnable() {
				public void run() {
					// A missing extra reaches sendChat as null.
					mChatEngine.sendChat(getApplicationContext(), intent.getStringExtra("message"), intent.getStringExtra("extension"));		
				}
			}).start();
			
		}
	}
	
	private class ChatRegistrationStateReceiver extends BroadcastReceiver {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			
			Settings settings = Settings.getInstance();
			
			if(intent.getAction().equals(IntentAction.Chat.UNREGISTER)) {
				if (mChatEngine != null) {
					mChatEngine.stopEngine(false);
				}
			} else {
				if(intent.getAction().equals(IntentAction.Chat.REGISTRATION_NOTIFICATION)) {
					// Start the engine only when all connection details are in place
					// and the chat server isn't logged in yet.
					if(!(settings.getChatServerIp() != null &&
						 settings.getChatServerPort() > 0	&&
						 settings.getGuestExtension() != null &&
						 settings.getGuestExtension().length() > 0	&&
						 !settings.getChatServerLoggedIn())) 
					{
						// Missing-setting errors are reported only while
						// compareConnectionState(Settings.ConnectionState.REGISTERED) holds.
						if (settings.compareConnectionState(Settings.ConnectionState.REGISTERED)) {
							
							// Each failing check overwrites the previous message, so when several
							// fields are missing, only the last one found is kept. A negative port
							// fails the start test but matches none of these checks, so no message
							// is set and nothing is broadcast.
							boolean sendBroadcast = false;
							if (settings.getChatServerIp() == null) {
								settings.setSocketErrorMessage("Socket server ip address is missing");
								sendBroadcast = true;
							} 
							if (settings.getChatServerPort() == 0) {
								settings.setSocketErrorMessage("Socket server port is missing");
								sendBroadcast = true;
							} 
							if (settings.getGuestExtension() == null || settings.getGuestExtension().length() == 0) {
								settings.setSocketErrorMessage("Guest extension is missing");
								sendBroadcast = true;
							} 
							// One broadcast goes out however many checks failed.
							if (sendBroadcast) {
								Intent i = new Intent();
								i.setAction(IntentAction.Chat.LOGIN_FAIL_DEVICENOTREGISTERED);
						    	LocalBroadcastManager.getInstance(context).sendBroadcast(i);
							}
						}
					} else if (mChatEngine != null) {
						mChatEngine.startEngine();
					}
				}
			}
		}
	}

}
