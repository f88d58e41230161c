package notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.daldaro.common.Settings;
import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import settings.SettingsJobsTest;
import sip.SipJobsTest;
import standin.PushService;
import standin.StandInServer;
import standin.State;
import start.AppTest;

/**
 * Push and the app's background broadcasts from the launcher, on Northern Breeze as Anna
 * Lindqvist: the push token, the pushes the server sends, the voicemail and call notifications,
 * the chat package's state and the server's unregister notice.
 */
public class NotificationsJobsTest extends AppTest {

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	static String deviceId() {
		return Settings.getInstance().getDeviceId();
	}

	/** The home page of Northern Breeze, the device registered to Anna. */
	void homeAsAnna() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		SettingsJobsTest.registerAnna(host);
	}

	/** What the chat or phone engine sends, as the app's background receiver hears it. */
	void broadcast(Intent intent) {
		LocalBroadcastManager.getInstance(app()).sendBroadcast(intent);
		host.idle();
	}

	@Test
	public void theRegisteredDeviceSendsItsPushTokenAndUnregisteringClearsIt() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		// Unregistered, the device has a push id but the server hears of none.
		assertFalse(GCMRegistrar.getRegistrationId(app()).isEmpty());
		assertTrue(StandInServer.state().deviceTokens.isEmpty());

		SettingsJobsTest.registerAnna(host);
		String token = GCMRegistrar.getRegistrationId(app());
		assertEquals(token, StandInServer.state().deviceTokens.get(deviceId()));
		assertTrue(GCMRegistrar.isRegisteredOnServer(app()));

		host.tap("#Widgets_TitleBar_ButtonLeft");
		host.tap("Unregister");
		host.tap("#Registration_RegistrationHome_RegisterButton");
		assertNull(StandInServer.state().deviceTokens.get(deviceId()));
		assertFalse(PushService.push(StandInServer.state(), deviceId(), PushService.TEST));
	}

	@Test
	public void aChatPushRaisesTheChatNotificationThatOpensTheHomePageToChat() throws Exception {
		homeAsAnna();
		assertTrue(PushService.push(StandInServer.state(), deviceId(), PushService.CHAT));
		host.idle();
		assertTrue(host.notifications().contains("Chat: 1 unread chat messages"));
		assertTrue(Settings.getInstance().getIsChatGcmNotification());

		host.tapNotification("unread chat messages");
		assertEquals("bralaLin.Chat.ChatHome", foreground());
		host.back();
		assertEquals("bralaLin.FullMenu.HomePage", foreground());
		assertFalse(host.notifications().contains("Chat: 1 unread chat messages"));
	}

	@Test
	public void aSipCallPushStartsTheAppAgainAtItsRouter() {
		homeAsAnna();
		host.created();
		assertTrue(PushService.push(StandInServer.state(), deviceId(), PushService.SIP_CALL));
		host.idle();
		assertEquals("bralaLin.Startup.Router", host.created().get(0));
		assertEquals("bralaLin.FullMenu.HomePage", foreground());
	}

	@Test
	public void theVoicemailCountIsKeptAndShownInItsNotification() throws Exception {
		homeAsAnna();
		// the switch tells Anna's phone of her two voicemails when it registers; then the count changes
		SipJobsTest.waitFor(host, () -> Settings.getInstance().getSipUnreadVoicemails() == 2);
		broadcast(new Intent("bralaLin.BralaLinService.Sip.SIP_VOICEMAIL_NOTIFICATION").putExtra("UnreadCount", (short) 5));

		assertEquals(5, Settings.getInstance().getSipUnreadVoicemails());
		assertEquals(5, app().getSharedPreferences("BralaLinConfig", Context.MODE_PRIVATE).getInt("sipUnreadVoicemails", 0));
		// one voicemail notification, which shows the last count
		assertEquals(List.of("New voicemail: You have 5 new voicemail messages. Dial voicemail from the phone to hear them."),
				host.notifications().stream().filter(text -> text.startsWith("New voicemail")).toList());
		host.tapNotification("New voicemail");
		assertEquals("bralaLin.FullMenu.HomePage", foreground());
		assertTrue(host.foreground().getIntent().getBooleanExtra("sip_redirect", false));
	}

	@Test
	public void anIncomingCallRaisesItsNotification() {
		homeAsAnna();
		broadcast(new Intent("bralaLin.BralaLinService.Sip.INCOMING_CALL"));
		assertTrue(host.notifications().contains("Incoming call: Incoming call"));
	}

	@Test
	public void theChatPackageStateFollowsTheServersPackages() {
		homeAsAnna();
		assertEquals(Settings.ModulePackageState.NOT_PURCHASED, Settings.getInstance().getChatPackageState());

		// The chat package is bought for the voyage (a test sets it: the server sells nothing).
		StandInServer.state().purchases.put(State.purchaseKey(deviceId(), "NBR", 1), 2);
		host.restart();
		assertEquals(Settings.ModulePackageState.PURCHASED_VOYAGE, Settings.getInstance().getChatPackageState());
	}

	@Test
	public void theServersUnregisterNoticeUnregistersTheDeviceAndFetchesTheMenusAgain() {
		homeAsAnna();
		// The guest checks out at the front desk: the server ends the device's registration.
		PushService.checkOut(StandInServer.state(), deviceId());
		host.restart();

		assertFalse(Settings.getInstance().getIsRegistered());
		assertEquals("bralaLin.FullMenu.HomePage", foreground());
		host.tap("#Widgets_TitleBar_ButtonLeft");
		assertTrue(screen().contains("Register"));
		assertFalse(screen().contains("ANNA LINDQVIST"));
	}
}
