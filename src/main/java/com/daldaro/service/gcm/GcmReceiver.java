package com.daldaro.service.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.daldaro.common.GoogleCloud;
import com.daldaro.common.IntentAction;
import com.daldaro.common.logging.Logger;
import com.google.android.gcm.GCMRegistrar;

/**
 * The push service's broadcasts to the app. A new registration id goes to the server (and the
 * status screen hears REGISTER_NOTIFICATION); a push names in its "action" the broadcast it is
 * (CHAT_GCM_RECEIVED, SIP_CALL, the test message), which is sent on, with the push's data, to the
 * app's CommonReceiver.
 */
public class GcmReceiver extends BroadcastReceiver {

	public static final String EXTRA_ACTION = "action";

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);

			if (intent.getAction().equals(GCMRegistrar.ACTION_REGISTRATION)) {
				GoogleCloud.updateGcmRegistrationId(context, intent.getStringExtra(GCMRegistrar.EXTRA_REGISTRATION_ID));
				broadcastManager.sendBroadcast(new Intent(IntentAction.Gcm.REGISTER_NOTIFICATION));
			}
			else if (intent.getStringExtra(EXTRA_ACTION) != null) {
				broadcastManager.sendBroadcast(new Intent(intent.getStringExtra(EXTRA_ACTION)).putExtras(intent));
			}
		}
		catch (Exception ex) {
			Logger.getInstance().logError(ex);
		}
	}
}
