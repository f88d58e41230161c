package com.daldaro.service.sip;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.daldaro.common.IntentAction;
import com.daldaro.common.Settings;
import com.daldaro.common.logging.Logger;

import bralaLin.Sip.IncomingCall;

/**
 * The guest's phone. It takes the phone actions (com.digiSipDialer.phone.action.*) from the
 * screens, works them through SipPhone against the ship's SIP switch, and answers with
 * REGISTRATION_CHANGED, CALL_CHANGED, the switch's voicemail count (SIP_VOICEMAIL_NOTIFICATION)
 * and, for a ringing call, INCOMING_CALL and the IncomingCall screen. The call's audio is the
 * device's own: mute is the device microphone's.
 */
public class DigiSipService extends Service implements SipPhone.Listener {

	private static final String LOG_TAG = "DigiSipService";

	// Set once the service has been created, so startService() doesn't start it again.
	private static boolean sServiceRunning = false;

	private SipPhone mPhone;
	private PhoneActionReceiver mPhoneActionReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		mPhone = new SipPhone(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction(IntentAction.Sip.ACTION_SIP_REGISTER);
		filter.addAction(IntentAction.Sip.ACTION_SIP_UNREGISTER);
		filter.addAction(IntentAction.Sip.ACTION_SIP_MAKE_CALL);
		filter.addAction(IntentAction.Sip.ACTION_SIP_ANSWER_CALL);
		filter.addAction(IntentAction.Sip.ACTION_SIP_HANG_UP);
		filter.addAction(IntentAction.Sip.ACTION_SIP_SEND_TONE);
		filter.addAction(IntentAction.Sip.ACTION_SIP_MUTE);
		filter.addAction(IntentAction.Sip.ACTION_SIP_TOGGLE_MUTE);

		mPhoneActionReceiver = new PhoneActionReceiver();
		LocalBroadcastManager.getInstance(this).registerReceiver(mPhoneActionReceiver, filter);

		sServiceRunning = true;
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mPhoneActionReceiver);
		mPhone.shutdown();

		sServiceRunning = false;
		super.onDestroy();
	}

	public static void startService(Context context) {
		if (!sServiceRunning) {
			context.startService(new Intent(context, DigiSipService.class));
		}
	}

	/**
	 * Registers the guest's extension with the SIP address and port of Settings. Missing details
	 * are reported as a failed registration, with the message the Status screen shows.
	 */
	private void register() {
		Settings settings = Settings.getInstance();

		if (!settings.getIsSipProvisioned()) {
			onRegistrationChanged(false, "Sip extension is not provisioned");
		} else if (settings.getSipIp() == null || settings.getSipIp().length() == 0) {
			onRegistrationChanged(false, "Sip server ip address is missing");
		} else if (settings.getGuestExtension() == null || settings.getGuestExtension().length() == 0) {
			onRegistrationChanged(false, "Guest extension is missing");
		} else {
			mPhone.register(settings.getSipIp(), Integer.parseInt(settings.getSipPort()), settings.getGuestExtension(), settings.getSipPassword());
		}
	}

	// SipPhone.Listener: called on the SIP thread.

	@Override
	public void onRegistrationChanged(boolean registered, String error) {
		Settings settings = Settings.getInstance();
		settings.setIsSipRegistered(registered);
		settings.setSipServerRegisterErrorMessage(error);

		try {
			settings.saveData(Settings.SettingKey.IS_SIP_REGISTERED, registered);
		} catch (Exception ex) {
			Logger.getInstance().logError(ex);
		}

		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(IntentAction.Sip.ACTION_SIP_REGISTRATION_CHANGED));
	}

	/**
	 * A guest already on a call (or on the call screen) is busy. Otherwise the call is marked in
	 * Settings before IncomingCall opens, since that screen closes when no call is on.
	 */
	@Override
	public boolean onIncomingCall(String from) {
		Settings settings = Settings.getInstance();
		if (settings.getSipIsOnCall()) {
			return false;
		}
		settings.setSipIsOnCall(true);

		// ApplicationOverride posts the incoming-call notification for it.
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(IntentAction.Sip.INCOMING_CALL));

		Intent intent = new Intent(this, IncomingCall.class);
		intent.setAction(IntentAction.Sip.ACTION_SIP_CALL_UI);
		intent.putExtra("bralaLin.Sip.main.INCOMING_NUMBER", from);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);

		return true;
	}

	@Override
	public void onCallStateChanged(int state) {
		if (state == SipPhone.CALL_DISCONNECTED) {
			Settings.getInstance().setSipIsOnCall(false);
		}

		Intent intent = new Intent(IntentAction.Sip.ACTION_SIP_CALL_CHANGED);
		intent.putExtra("state", state);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	/**
	 * ApplicationOverride keeps the count, posts the voicemail notification and tells the phone
	 * screens (SIP_VOICEMAIL_NOTIFICATION_PROCESSED).
	 */
	@Override
	public void onVoicemail(int unread) {
		Intent intent = new Intent(IntentAction.Sip.VOICEMAIL_NOTIFICATION);
		intent.putExtra("UnreadCount", (short) unread);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	private class PhoneActionReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				String action = intent.getAction();
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

				if (action.equals(IntentAction.Sip.ACTION_SIP_REGISTER)) {
					register();
				} else if (action.equals(IntentAction.Sip.ACTION_SIP_UNREGISTER)) {
					mPhone.unregister();
				} else if (action.equals(IntentAction.Sip.ACTION_SIP_MAKE_CALL)) {
					mPhone.makeCall(intent.getStringExtra("phoneNumber"));
				} else if (action.equals(IntentAction.Sip.ACTION_SIP_ANSWER_CALL)) {
					mPhone.answer();
				} else if (action.equals(IntentAction.Sip.ACTION_SIP_HANG_UP)) {
					// The call screen may close before any call was placed (a call that wasn't
					// authorized), so the on-call mark is cleared here too.
					Settings.getInstance().setSipIsOnCall(false);
					mPhone.hangUp();
				} else if (action.equals(IntentAction.Sip.ACTION_SIP_SEND_TONE)) {
					mPhone.sendTone(intent.getStringExtra("tone"));
				} else if (action.equals(IntentAction.Sip.ACTION_SIP_MUTE)) {
					audioManager.setMicrophoneMute(intent.getBooleanExtra("value", false));
				} else if (action.equals(IntentAction.Sip.ACTION_SIP_TOGGLE_MUTE)) {
					audioManager.setMicrophoneMute(!audioManager.isMicrophoneMute());
				}
			} catch (Exception ex) {
				Logger.getInstance().logError(ex);
			}
		}
	}
}
