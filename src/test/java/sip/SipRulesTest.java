/*
 * Checks the phone's edge cases: a SIP password the switch rejects, a second call during a call,
 * an ignored call, call durations in the log, voicemail, a number the switch does not know, and a
 * device with no registration. Shares SipJobsTest's helpers. Every test starts at the NBR home
 * page, and most register with the phone package bought and open Phone before acting.
 */
package sip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sip.SipJobsTest.keys;
import static sip.SipJobsTest.openPhone;
import static sip.SipJobsTest.registerAnna;
import static sip.SipJobsTest.sipSwitch;
import static sip.SipJobsTest.waitFor;

import com.daldaro.common.Settings;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import standin.SipSwitch;
import standin.StandInServer;
import start.AppTest;

/** The rules the phone's jobs rest on: registration, busy and ignored calls, voicemail, unknown numbers, an unregistered device. */
public class SipRulesTest extends AppTest {

	@Before
	public void setUp() throws Exception {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
	}

	@Test
	public void aPasswordTheSwitchRefusesLeavesThePhoneUnregisteredAndItSaysSoOnACall() {
		// the server hands the phone a password that is not the switch's
		JsonObject anna = StandInServer.state().property("NBR").getAsJsonArray("Guests").get(0).getAsJsonObject();
		// Before registering, the first guest in NBR's Guests array gets a SIP password that
		// differs from the switch's.
		anna.addProperty("SipPassword", "sip-0000");
		// The package is bought, so only the password can cause the failure.
		StandInServer.state().purchases.put(standin.State.purchaseKey(Settings.getInstance().getDeviceId(), "NBR", 2), 2);
		settings.SettingsJobsTest.registerAnna(host);
		// The switch answers 403, and Settings keeps that answer as the register error message.
		waitFor(host, () -> "Sip registration failed: 403 Forbidden".equals(Settings.getInstance().getSipServerRegisterErrorMessage()));
		assertFalse(Settings.getInstance().getIsSipRegistered());
		assertFalse(sipSwitch().isRegistered("7042"));

		openPhone(host);
		host.tap("Call");
		keys(host, "Sip_Dialer_Button", "7043");
		host.tap("#Sip_Dialer_ButtonCall");
		// A call while unregistered fails on the device with this message, and nothing reaches the
		// switch.
		assertTrue(screen(), screen().contains("The phone is not connected to the ship's switch."));
		assertTrue(sipSwitch().calls.isEmpty());
	}

	@Test
	public void aCallThatComesDuringACallIsBusy() throws Exception {
		registerAnna(host, true);
		openPhone(host);
		host.tap("Ship services");
		host.tap("Room service");
		waitFor(host, () -> sipSwitch().lastCall().status.equals("answered"));
		// This call rings while the room service call is answered, so it must turn busy, and the
		// first call's screen stays in front.
		SipSwitch.SwitchCall second = sipSwitch().ring("7043", "7042");
		waitFor(host, () -> !second.status.equals("ringing"));
		assertEquals("busy", second.status);
		assertEquals("bralaLin.Sip.IncomingCall", foreground());
		host.tap("#Sip_IncomingCall_EndFromMenuButton");
	}

	@Test
	public void anIgnoredCallIsDeclinedAndCountsAsMissedUntilTheCallLogIsSeen() throws Exception {
		registerAnna(host, true);
		openPhone(host);
		SipSwitch.SwitchCall call = sipSwitch().ring("7043", "7042");
		waitFor(host, () -> screen().contains("Answer"));
		// Ignore declines the call at the switch, and the phone returns to SipHome.
		host.tap("Ignore");
		waitFor(host, () -> call.status.equals("declined"));
		assertEquals("bralaLin.Sip.SipHome", foreground());
		// the call log tab's badge counts it
		assertTrue(screen(), screen().contains("Call log | 1"));
		// Opening the call log clears its badge.
		host.tap("Call log");
		assertFalse(screen().contains("Call log | 1"));
		assertTrue(screen(), screen().contains("Unknown | Number: | 7043"));
	}

	@Test
	public void callsEndedHereAreLoggedWithTheirTime() throws Exception {
		registerAnna(host, true);
		openPhone(host);
		host.tap("Call");
		keys(host, "Sip_Dialer_Button", "7100");
		host.tap("#Sip_Dialer_ButtonCall");
		waitFor(host, () -> sipSwitch().lastCall().status.equals("answered"));
		// 65 seconds pass on the app's clock while the call is up, so the log shows about 01:05.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(65));
		host.tap("#Sip_IncomingCall_EndFromMenuButton");
		waitFor(host, () -> foreground().equals("bralaLin.Sip.SipHome"));

		SipSwitch.SwitchCall call = sipSwitch().ring("7043", "7042");
		waitFor(host, () -> screen().contains("Answer"));
		host.tap("Answer");
		waitFor(host, () -> call.status.equals("answered"));
		// 130 seconds here, so the log shows about 02:10.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(130));
		host.tap("#Sip_IncomingCall_EndFromMenuButton");
		waitFor(host, () -> foreground().equals("bralaLin.Sip.SipHome"));

		// each with its time (the clock moves on a little more while the app works)
		host.tap("Call log");
		// Newest first. The seconds are left open because AppHost's idle also moves the clock, for
		// example 16 ms for every 100 tasks it runs.
		assertTrue(screen(), screen().matches(".*Unknown \\| Number: \\| 7043 \\| [^|]+ \\| 02:\\d\\d \\| Room service \\| Number: \\| 7100 \\| [^|]+ \\| 01:\\d\\d.*"));
	}

	@Test
	public void callingVoicemailHearsTheMessagesAndClearsTheBadges() {
		registerAnna(host, true);
		// the switch tells the phone of Anna's two unread voicemails
		waitFor(host, () -> Settings.getInstance().getSipUnreadVoicemails() == 2);
		openPhone(host);
		host.tap("Call");
		assertTrue(screen(), screen().contains("VM | 2"));
		// The voicemail graphic dials *97. Once the call is answered, the unread counts in both
		// the switch and Settings are zero, and the badge goes away.
		host.tap("#Sip_Dialer_VoicemailGraphic");
		waitFor(host, () -> !sipSwitch().calls.isEmpty() && sipSwitch().lastCall().status.equals("answered"));
		assertEquals("*97", sipSwitch().lastCall().to);
		assertEquals(0, sipSwitch().unreadVoicemail("7042"));
		assertEquals(0, Settings.getInstance().getSipUnreadVoicemails());
		host.tap("#Sip_IncomingCall_EndFromMenuButton");
		assertFalse(screen().contains("VM | 2"));
	}

	@Test
	public void aNumberTheSwitchDoesNotKnowEndsTheCall() {
		registerAnna(host, true);
		openPhone(host);
		host.tap("Call");
		keys(host, "Sip_Dialer_Button", "5555");
		host.tap("#Sip_Dialer_ButtonCall");
		// The switch does not know 5555 and ends the call as "not found"; the phone returns to
		// SipHome and still logs the number.
		waitFor(host, () -> foreground().equals("bralaLin.Sip.SipHome"));
		assertEquals("not found", sipSwitch().lastCall().status);
		host.tap("Call log");
		assertTrue(screen(), screen().contains("Unknown | Number: | 5555"));
	}

	@Test
	public void aDeviceNotRegisteredToAStateroomHasNoPhone() {
		// No registerAnna here, so the device has no stateroom: Ship services shows a notice
		// instead of numbers, and SIP stays unregistered.
		openPhone(host);
		host.tap("Ship services");
		assertTrue(screen(), screen().contains("Register this device to your stateroom to call the ship's services."));
		assertFalse(Settings.getInstance().getIsSipRegistered());
	}
}
