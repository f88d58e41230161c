// Stand-in for the property's server: its push notices, sent through the push service (the
// GCMRegistrar stand-in) to the token that the device gave CoreService/UpdateDeviceToken. A push
// names in "action" the broadcast it is to the app: a chat message waiting, a call, a test.
package standin;

import com.google.android.gcm.GCMRegistrar;

import java.util.Map;

public final class PushService {

    public static final String CHAT = "bralaLin.BralaLinService.Chat.CHAT_GCM_RECEIVED";
    public static final String SIP_CALL = "com.daldaro.service.gcm.SIP_CALL";
    public static final String TEST = "com.daldaro.service.gcm.test";

    private PushService() {
    }

    /** Pushes to the device: false when it gave no token, or its token is no longer its registration. */
    public static boolean push(State state, String deviceId, String action) {
        String token = state.deviceTokens.get(deviceId);
        return token != null && GCMRegistrar.push(token, Map.of("action", action));
    }

    /** The device's registration ends (unregistered, or the guest checked out): so does its token. */
    public static void checkOut(State state, String deviceId) {
        state.registrations.remove(deviceId);
        state.deviceTokens.remove(deviceId);
    }
}
