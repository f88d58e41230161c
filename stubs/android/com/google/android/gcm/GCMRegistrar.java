// Stand-in for Google Cloud Messaging's client library and, behind it, the push service, which no
// registry serves: push is Google's service and is not rebuilt here. It keeps the device's
// registration id and the registered-on-server flag in the app's preferences. register() is
// answered at once with a new id, handed to the app as the REGISTRATION broadcast; push() (called
// by a test or the stand-in server with a token the app sent it) hands the device the push's data
// as the RECEIVE broadcast, as long as the token is the device's current registration.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.UUID;

public final class GCMRegistrar {

    public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    public static final String EXTRA_REGISTRATION_ID = "registration_id";

    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String REGISTRATION_ID = "regId";
    private static final String ON_SERVER = "onServer";

    /** The device that registered last, which the push service delivers to. */
    private static Context device;

    private GCMRegistrar() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void checkDevice(Context context) {
    }

    public static void checkManifest(Context context) {
    }

    public static void register(Context context, String... senderIds) {
        device = context.getApplicationContext();
        String registrationId = UUID.randomUUID().toString();
        preferences(context).edit().putString(REGISTRATION_ID, registrationId).apply();
        deliver(new Intent(ACTION_REGISTRATION).putExtra(EXTRA_REGISTRATION_ID, registrationId));
    }

    public static void unregister(Context context) {
        preferences(context).edit().remove(REGISTRATION_ID).apply();
    }

    public static String getRegistrationId(Context context) {
        return preferences(context).getString(REGISTRATION_ID, "");
    }

    public static boolean isRegisteredOnServer(Context context) {
        return preferences(context).getBoolean(ON_SERVER, false);
    }

    public static void setRegisteredOnServer(Context context, boolean flag) {
        preferences(context).edit().putBoolean(ON_SERVER, flag).apply();
    }

    /** The push service: false when the token is no device's current registration. */
    public static boolean push(String registrationId, Map<String, String> data) {
        if (device == null || registrationId == null || !registrationId.equals(getRegistrationId(device)))
            return false;
        Intent intent = new Intent(ACTION_RECEIVE);
        for (Map.Entry<String, String> entry : data.entrySet())
            intent.putExtra(entry.getKey(), entry.getValue());
        deliver(intent);
        return true;
    }

    private static void deliver(final Intent intent) {
        final Context context = device;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                context.sendBroadcast(intent.setPackage(context.getPackageName()));
            }
        });
    }
}
