package notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.daldaro.common.GoogleCloud;
import com.daldaro.common.Settings;
import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;

import settings.SettingsJobsTest;
import standin.PushService;
import standin.StandInServer;
import standin.State;
import start.AppTest;

/** The rules the push and background jobs rest on: a refused token, the chat push's one notification, the package states. */
public class NotificationsRulesTest extends AppTest {

	@Test
	public void aTokenTheServerRefusesIsSentAgainAtTheNextHomePage() throws Exception {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		SettingsJobsTest.registerAnna(host);
		String token = GCMRegistrar.getRegistrationId(NotificationsJobsTest.app());

		// an empty token is refused: the device is no longer registered on the server, its push id stays
		GoogleCloud.updateGcmRegistrationId(NotificationsJobsTest.app(), "");
		host.idle();
		assertFalse(GCMRegistrar.isRegisteredOnServer(NotificationsJobsTest.app()));
		StandInServer.state().deviceTokens.clear();

		host.restart();
		assertEquals(token, StandInServer.state().deviceTokens.get(NotificationsJobsTest.deviceId()));
		assertTrue(GCMRegistrar.isRegisteredOnServer(NotificationsJobsTest.app()));
	}

	@Test
	public void theChatPushTakesThePlaceOfTheNextOfflineMessagesNotification() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		SettingsJobsTest.registerAnna(host);
		PushService.push(StandInServer.state(), NotificationsJobsTest.deviceId(), PushService.CHAT);
		host.idle();
		assertTrue(host.notifications().contains("Chat: 1 unread chat messages"));

		// the messages the push told of come from the chat server: the first raises nothing, the next one does
		String messages = "[{\"messageId\":\"m1\",\"dateString\":\"20260809120000000\",\"serverTimeString\":\"20260809120000000\",\"extension\":\"7043\",\"message\":\"Pool?\"},"
				+ "{\"messageId\":\"m2\",\"dateString\":\"20260809120100000\",\"serverTimeString\":\"20260809120100000\",\"extension\":\"7043\",\"message\":\"Now?\"}]";
		LocalBroadcastManager.getInstance(NotificationsJobsTest.app()).sendBroadcast(
				new Intent("bralaLin.BralaLinService.Chat.CHAT_OFFLINEMESSAGES").putExtra("Messages", messages));
		host.idle();
		assertFalse(Settings.getInstance().getIsChatGcmNotification());
		assertTrue(host.notifications().toString(), host.notifications().contains("Chat: 2 unread chat messages"));
	}

	@Test
	public void aChatPackageBoughtForADayIsStateOne() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		SettingsJobsTest.registerAnna(host);
		StandInServer.state().purchases.put(State.purchaseKey(NotificationsJobsTest.deviceId(), "NBR", 1), 1);
		host.restart();
		assertEquals(Settings.ModulePackageState.PURCHASED_DAY, Settings.getInstance().getChatPackageState());
	}
}
