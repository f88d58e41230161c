/*
 * Exercises the phone module end to end against the SIP switch that SipService.current() exposes.
 * Each test starts at the NBR ship's home page, registers the guest with extension 7042 (with or
 * without the phone package bought), and opens Phone from the title bar's right menu. It then
 * dials, answers, or is rung by the switch. SIP work runs on threads outside the main looper, so
 * before any assert that depends on it, waitFor polls a condition while idling the app. Results
 * are read from the switch's call records (status, from, to, endedBy, tones), from Settings and
 * from the screen.
 */
package sip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;

import com.daldaro.common.Settings;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import settings.SettingsJobsTest;
import standin.SipService;
import standin.SipSwitch;
import standin.StandInServer;
import standin.State;
import start.AppHost;
import start.AppTest;

/** The phone's jobs, from the launcher, for Anna Lindqvist (extension 7042), against the stand-in server and its switch. */
public class SipJobsTest extends AppTest {

	/**
	 * Every test in this class begins at the NBR home page.
	 */
	@Before
	public void setUp() throws Exception {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
	}

	/**
	 * Looked up on each call, because the service and its switch belong to the running app.
	 */
	static SipSwitch sipSwitch() {
		return SipService.current().sipSwitch;
	}

	/** Lets the app run until what the SIP threads (the app's and the switch's) do has come about. */
	public static void waitFor(AppHost host, BooleanSupplier done) {
		// Fifteen seconds of real time. On timeout, the message names the foreground activity and
		// lists its screen texts, showing where the app stalled.
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out on " + host.foreground().getClass().getSimpleName() + ": " + String.join(" | ", host.screenTexts()));
			host.idle();
		}
		// One more idle so the screen catches up with the state the condition saw.
		host.idle();
	}

	/** Registers Anna (her phone registers with the switch), with the phone package bought first when paid. */
	static void registerAnna(AppHost host, boolean phonePackagePaid) {
		// The purchase is added before registering, keyed by device id, ship code NBR and 2, so it
		// is already on the server when the device registers.
		if (phonePackagePaid)
			StandInServer.state().purchases.put(State.purchaseKey(Settings.getInstance().getDeviceId(), "NBR", 2), 2);
		SettingsJobsTest.registerAnna(host);
		// Both sides must agree: the switch holds extension 7042, and Settings says SIP is
		// registered.
		waitFor(host, () -> sipSwitch().isRegistered("7042") && Settings.getInstance().getIsSipRegistered());
	}

	/** The communication menu's Phone. */
	static void openPhone(AppHost host) {
		// The title bar's right button opens the communication menu.
		host.tap("#Widgets_TitleBar_ButtonRight");
		host.tap("Phone");
	}

	/** Taps the keys of the call screen's keypad (or the dialer's, with the dialer's prefix). */
	static void keys(AppHost host, String prefix, String keys) {
		// Each character becomes an id name: digits as they are, '#' as Pound and '*' as Asterisk.
		// So keys(host, "Sip_Dialer_Button", "12#") taps #Sip_Dialer_Button1, #Sip_Dialer_Button2
		// and #Sip_Dialer_ButtonPound.
		for (char key : keys.toCharArray())
			host.tap("#" + prefix + (key == '#' ? "Pound" : key == '*' ? "Asterisk" : String.valueOf(key)));
	}

	@Test
	public void thePhoneRegistersWithTheSwitchAndHearsOfItsVoicemail() {
		registerAnna(host, true);
		// the switch tells the phone of Anna's two unread voicemails
		waitFor(host, () -> Settings.getInstance().getSipUnreadVoicemails() == 2);

		openPhone(host);
		assertEquals("bralaLin.Sip.SipHome", foreground());
		// The Call tab is the dialer, and its badge shows the Settings count.
		host.tap("Call");
		// the dialer's voicemail badge: Anna's two unread messages
		assertTrue(screen().contains("VM | 2"));
	}

	@Test
	public void theDialerCallsAnExtensionWithTonesMuteAndHangUp() {
		registerAnna(host, true);
		openPhone(host);
		host.tap("Call");
		// Call with nothing dialled stays on SipHome and sends nothing to the switch.
		host.tap("#Sip_Dialer_ButtonCall");
		assertEquals("bralaLin.Sip.SipHome", foreground());
		assertTrue(sipSwitch().calls.isEmpty());

		keys(host, "Sip_Dialer_Button", "7043");
		host.tap("#Sip_Dialer_ButtonCall");
		// The call screen is IncomingCall for outgoing calls as well.
		assertEquals("bralaLin.Sip.IncomingCall", foreground());
		// the call's time counts once the other end answers
		waitFor(host, () -> sipSwitch().lastCall().status.equals("answered") && screen().matches(".*\\d\\d:\\d\\d.*"));
		assertTrue(screen(), screen().matches("Unknown caller \\| 7043 \\| \\d\\d:\\d\\d \\| Mute \\| Speaker \\| Keypad \\| End call"));

		host.tap("#Sip_IncomingCall_MuteButton");
		// Mute acts on the system AudioManager's microphone.
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		assertTrue(audio.isMicrophoneMute());
		host.tap("#Sip_IncomingCall_KeypadButton");
		// The switch records keypad tones sent during the call.
		keys(host, "Sip_IncomingCall_Button", "12#");
		host.tap("#Sip_IncomingCall_EndFromKeypadButton");
		waitFor(host, () -> sipSwitch().lastCall().status.equals("ended"));
		assertEquals("bralaLin.Sip.SipHome", foreground());
		SipSwitch.SwitchCall call = sipSwitch().lastCall();
		// Joined as from, to, endedBy and tones: 7042 called 7043, the app ended the call, and the
		// tones 1, 2 and # arrived in order.
		assertEquals("7042 7043 app 12#", call.from + " " + call.to + " " + call.endedBy + " " + call.tones);
	}

	@Test
	public void aCallAshoreIsAuthorizedFirstAndRefusedWithoutThePhonePackage() {
		// No purchase this time, so calls ashore are refused.
		registerAnna(host, false);
		openPhone(host);
		// without the package the phone opens on its rates: the package to buy
		assertTrue(screen().endsWith("Phone package: call home from your cabin | Whole voyage | $39.99"));
		host.tap("Ship services");
		host.tap("Shore office");
		// The refusal shows on the call screen, and no call ever reaches the switch.
		waitFor(host, () -> screen().contains("This call is not allowed"));
		assertEquals("bralaLin.Sip.IncomingCall", foreground());
		assertTrue(sipSwitch().calls.isEmpty());
	}

	@Test
	public void theSwitchRingsThePhoneWhichAnswersAndHangsUp() throws Exception {
		registerAnna(host, true);
		openPhone(host);
		// The switch starts a call from 7043 to 7042, and the phone must bring IncomingCall
		// forward with Answer.
		SipSwitch.SwitchCall call = sipSwitch().ring("7043", "7042");
		waitFor(host, () -> host.foreground().getClass().getSimpleName().equals("IncomingCall") && screen().contains("Answer"));
		assertEquals("Unknown caller | 7043 | Incoming call | Answer | Ignore", screen());

		host.tap("Answer");
		waitFor(host, () -> call.status.equals("answered"));
		host.tap("#Sip_IncomingCall_EndFromMenuButton");
		waitFor(host, () -> call.status.equals("ended"));
		// endedBy "app" means the phone hung up, not the switch.
		assertEquals("app", call.endedBy);
		assertEquals("bralaLin.Sip.SipHome", foreground());
	}

	@Test
	public void theCallLogListsCallsMadeAndMissedAndARowCallsBack() throws Exception {
		registerAnna(host, true);
		openPhone(host);
		host.tap("Call");
		keys(host, "Sip_Dialer_Button", "7100");
		host.tap("#Sip_Dialer_ButtonCall");
		// 7100 is room service. The switch answers and then hangs up itself, and the phone must
		// return to SipHome.
		waitFor(host, () -> sipSwitch().lastCall().status.equals("answered"));
		// room service hangs up
		sipSwitch().hangUp(sipSwitch().lastCall());
		waitFor(host, () -> foreground().equals("bralaLin.Sip.SipHome"));

		// a call that rings and is hung up before the guest answers is missed
		SipSwitch.SwitchCall missed = sipSwitch().ring("7043", "7042");
		waitFor(host, () -> foreground().equals("bralaLin.Sip.IncomingCall"));
		// Hanging up while the call is still ringing makes it a missed call.
		sipSwitch().hangUp(missed);
		waitFor(host, () -> foreground().equals("bralaLin.Sip.SipHome"));

		host.tap("Call log");
		assertTrue(screen(), screen().contains("Unknown | Number: | 7043"));
		assertTrue(screen(), screen().contains("Room service | Number: | 7100"));
		// Tapping a row's number calls it back, so the next call goes to 7043.
		host.tap("7043");
		assertEquals("bralaLin.Sip.IncomingCall", foreground());
		waitFor(host, () -> sipSwitch().lastCall().to.equals("7043") && sipSwitch().lastCall().status.equals("answered"));
		host.tap("#Sip_IncomingCall_EndFromMenuButton");
	}

	@Test
	public void contactsAndTheShipsServicesComeFromTheServerAndATapCalls() {
		registerAnna(host, true);
		openPhone(host);
		host.tap("Contacts");
		// the stateroom's other guest, from the server
		assertTrue(screen(), screen().contains("My extension | 7042 | Stateroom | Marco | Ext. | 7043"));
		// The first action button found belongs to 7043, the stateroom's other guest as the server
		// lists it.
		host.tap("#Common_System_AddressBookListItemActionButton");
		assertEquals("bralaLin.Sip.IncomingCall", foreground());
		waitFor(host, () -> !sipSwitch().calls.isEmpty() && sipSwitch().lastCall().status.equals("answered"));
		assertEquals("7043", sipSwitch().lastCall().to);
		host.tap("#Sip_IncomingCall_EndFromMenuButton");

		host.tap("Ship services");
		assertTrue(screen().endsWith("Front desk | Room service | Spa | Shore office"));
		host.tap("Front desk");
		assertEquals("bralaLin.Sip.IncomingCall", foreground());
		// Front desk's number is 0.
		waitFor(host, () -> sipSwitch().lastCall().to.equals("0") && sipSwitch().lastCall().status.equals("answered"));
		assertTrue(screen().startsWith("Front desk | 0"));
		host.tap("#Sip_IncomingCall_EndFromMenuButton");
	}

	@Test
	public void helpTermsAndTheCallingRateShow() {
		registerAnna(host, true);
		openPhone(host);
		host.tap("Help");
		assertTrue(screen().contains("Using the phone | Dial a cabin's extension (its stateroom number)"));
		host.tap("Terms");
		assertTrue(screen().contains("Terms of use | Calls ashore are charged"));
		host.tap("Call");
		keys(host, "Sip_Dialer_Button", "3055550123");
		host.tap("#Sip_Dialer_ButtonCall");
		// A ten-digit number is a call ashore, so the phone asks first and shows the rate.
		assertTrue(screen().endsWith("Call ashore | Calls ashore cost $0.99 a minute. | Call | Cancel"));
		host.tap("Call");
		waitFor(host, () -> !sipSwitch().calls.isEmpty() && sipSwitch().lastCall().status.equals("answered"));
		// The switch receives the number with a 9 in front: 3055550123 becomes 93055550123.
		assertEquals("93055550123", sipSwitch().lastCall().to);
		host.tap("#Sip_IncomingCall_EndFromMenuButton");
		// Ending the call leaves no call-ashore prompt behind.
		assertFalse(screen().contains("Call ashore"));
	}
}
