/*
 * Drives the app's settings screens through AppHost as a guest would, then checks three places:
 * the screen's texts, StandInServer's state and the Settings singleton. Most tests start at a
 * ship's home page, open the menu behind the title bar's left button and pick an entry from it.
 * registerAnna and the field ids are shared with SettingsRulesTest and the SIP tests, which call
 * registerAnna from the home page of the NBR ship while the device is unregistered. Each AppHost
 * action idles the app before it returns, so an assert can follow a tap directly.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.daldaro.common.Settings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import bralaLin.FullMenu.Common;
import start.AppHost;
import start.AppTest;
import standin.StandInServer;
import standin.State;

/** The settings' jobs from the launcher: register and unregister, languages, terms, about. */
public class SettingsJobsTest extends AppTest {

	/**
	 * Id names that AppHost's find matches after '#'. The two personal-info fields take whatever
	 * the ship asks for: last name and stateroom number here, or last name and date of birth on
	 * another ship (see SettingsRulesTest).
	 */
	static final String FIELD1 = "#Registration_RegistrationHome_UnregisteredPersonalInfoField1";
	static final String FIELD2 = "#Registration_RegistrationHome_UnregisteredPersonalInfoField2";
	static final String REGISTER_BUTTON = "#Registration_RegistrationHome_RegisterButton";

	/**
	 * The device's id as Settings holds it; StandInServer keys registrations by this id together
	 * with a ship code such as "NBR".
	 */
	static String deviceId() {
		return Settings.getInstance().getDeviceId();
	}

	/**
	 * From the home page of Northern Breeze, as a guest does: the device registers to Anna Lindqvist
	 * (guest 1001, stateroom 7042, extension 7042), and the home page is in front again.
	 */
	public static void registerAnna(AppHost host) {
		// Must start on the home page, where the title bar's left button opens the menu that lists
		// Register.
		host.tap("#Widgets_TitleBar_ButtonLeft");
		host.tap("Register");
		host.type(FIELD1, "Lindqvist");
		host.type(FIELD2, "7042");
		host.tap(REGISTER_BUTTON);
		// Back from the registered screen returns to the home page, where callers continue.
		host.back();
	}

	/**
	 * Submitting with one field empty must be refused on the device, before anything reaches the
	 * server; the full form then registers guest 1001 with extension 7042.
	 */
	@Test
	public void registeringFillsTheShipsFormAndTurnsTheAppRegistered() throws Exception {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		host.tap("#Widgets_TitleBar_ButtonLeft");
		host.tap("Register");
		assertTrue(screen().contains("Last name | Stateroom number | Register"));
		host.type(FIELD1, "Lindqvist");
		host.tap(REGISTER_BUTTON);
		assertTrue(screen().contains("Please fill in every field."));
		// No registration exists, so the incomplete form never reached StandInServer.
		assertTrue(StandInServer.state().registrations.isEmpty());

		// Back goes to the error dialog in front (AppHost sends it to the top dialog) and closes
		// it; the name typed into the first field stays in place.
		host.back();
		host.type(FIELD2, "7042");
		host.tap(REGISTER_BUTTON);
		assertTrue(screen().contains("This device is registered | Guest | Anna Lindqvist | Stateroom | 7042 | Unregister"));
		State.Registration registration = StandInServer.state().registration(deviceId(), "NBR");
		assertEquals(1001, registration.guestId);
		// The extension stored is the stateroom number that was typed, 7042.
		assertEquals("7042", Settings.getInstance().getGuestExtension());

		host.back();
		host.tap("#Widgets_TitleBar_ButtonLeft");
		// The menu's header shows the registered guest in upper case.
		assertTrue(screen().startsWith("ANNA LINDQVIST | STATEROOM 7042"));
		// the home page's modules for registered devices open now
		assertEquals("bralaLin.AccountReview.FolioDetails", Common.getIntentByMenuItem(host.foreground(),
				Settings.getInstance().getModuleList().get("AccountReview")).getComponent().getClassName());
	}

	@Test
	public void unregisteringTurnsTheAppUnregisteredAgain() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		registerAnna(host);
		host.tap("#Widgets_TitleBar_ButtonLeft");
		host.tap("Unregister");
		// On the unregister screen the register button's id is the confirming button. The
		// unregistered form returns, and both the server and Settings lose the registration.
		host.tap(REGISTER_BUTTON);
		assertTrue(screen().contains("Last name | Stateroom number | Register"));
		assertNull(StandInServer.state().registration(deviceId(), "NBR"));
		assertFalse(Settings.getInstance().getIsRegistered());

		// Back on the home page, the menu header no longer shows the guest and offers Register
		// again.
		host.back();
		host.tap("#Widgets_TitleBar_ButtonLeft");
		assertFalse(screen().contains("ANNA LINDQVIST"));
		assertTrue(screen().contains("Home | Register"));
	}

	@Test
	public void languagesListTheShipsOnesAndTheChoiceIsKept() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		host.tap("#Widgets_TitleBar_ButtonLeft");
		host.tap("Languages");
		// The ship offers exactly two languages, and they are the last texts on the screen.
		assertTrue(screen().endsWith("English | Español"));
		host.tap("Español");
		// leaving the screen starts the app again, in the language chosen
		host.back();
		// After the language change the app restarts itself on the home page.
		assertEquals("bralaLin.FullMenu.HomePage", foreground());
		assertTrue(screen().contains("Bienvenido a bordo del Northern Breeze | A bordo | Actividades diarias"));

		// restart ends every activity but keeps the process, so the Spanish text must come from
		// what was stored, which the next assert reads from the BralaLinConfig preferences as
		// "SPA".
		host.restart();
		assertTrue(screen().contains("Bienvenido a bordo del Northern Breeze"));
		assertEquals("SPA", RuntimeEnvironment.getApplication().getSharedPreferences("BralaLinConfig", 0).getString("languageCode", null));
	}

	@Test
	public void theTermsShowAndAreAccepted() {
		// A plain start, not startAtHome, so the terms screen is the first one shown and its
		// Accept is tapped here.
		host.start();
		assertTrue(screen().contains("By using this app you accept the terms and conditions"));
		host.tap("Accept");
		// Acceptance is stored in Settings before any brand is picked.
		assertTrue(Settings.getInstance().getTermsAccepted());
		host.tap("Northern Coast Line");
		host.tap("Northern Breeze");
		host.tap("#Widgets_TitleBar_ButtonLeft");
		host.tap("Terms and Conditions");
		assertEquals("bralaLin.Settings.Terms", foreground());
		assertTrue(screen().contains("By using this app you accept the terms and conditions"));
	}

	@Test
	public void aboutShowsTheAppAndItsConfigurationIsBehindAPassword() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		host.tap("#Widgets_TitleBar_ButtonLeft");
		host.tap("About");
		assertTrue(screen().contains("Northern Coast Line Guest App | Version 5.4 | Your ship's services on board"));

		// A long press on the title bar's centre text opens a password prompt; a wrong password
		// shows an error dialog, which OK closes.
		host.longPress("#Widgets_TitleBar_TextCenter");
		host.type("Password", "1234");
		host.tap("OK");
		assertTrue(screen().contains("Wrong password"));
		host.tap("OK");

		host.longPress("#Widgets_TitleBar_TextCenter");
		host.type("Password", "@ll1n");
		host.tap("OK");
		host.tap("Use this address");
		// A local port where no server listens, so the restarted app comes up offline.
		host.type("#Corporate_AdministrationDialog_ConnectUrlOverride", "http://127.0.0.1:8799");
		host.tap("OK");
		// the app starts again and connects there, where no server answers
		assertEquals("bralaLin.FullMenu.HomePage", foreground());
		assertTrue(screen().contains("You are offline"));
		// The connect address is now the overridden one.
		assertEquals("http://127.0.0.1:8799", Settings.getInstance().getConnectAddress());
	}

	/**
	 * About's title needs a long hold rather than a long press, so holdAboutTitle is used here in
	 * place of longPress.
	 */
	@Test
	public void holdingAboutsTitleOpensItsOwnConfigurationBehindItsPassword() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		host.tap("#Widgets_TitleBar_ButtonLeft");
		host.tap("About");
		holdAboutTitle();
		host.type("#About_AboutHome_ConfigurationPasswordEdit", "1234");
		host.tap("OK");
		assertTrue(screen().contains("Incorrect password"));
		host.tap("OK");

		holdAboutTitle();
		host.type("#About_AboutHome_ConfigurationPasswordEdit", "CONFIG_PASSWORD_PLACEHOLDER");
		host.tap("OK");
		host.tap("Use this address");
		host.type("#About_AboutHome_ConfigurationConnectAddressEdit", "http://127.0.0.1:8798");
		// Close stores both the override flag and the address; this test does not check for a
		// restart.
		host.tap("Close");
		assertTrue(Settings.getInstance().getUseOverrideConnectAddress());
		assertEquals("http://127.0.0.1:8798", Settings.getInstance().getOverrideConnectAddress());
	}

	/** A finger on About's title for five seconds. */
	private void holdAboutTitle() {
		// Only ACTION_DOWN is sent, with no UP, and then the main looper's clock moves on five
		// seconds so that anything the view posted for a held touch comes due; idle then runs what
		// that started, such as the password dialog.
		android.view.View title = host.foreground().findViewById(bralaLin.Startup.R.id.About_AboutHome_AboutTitle);
		title.dispatchTouchEvent(android.view.MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
		org.robolectric.shadows.ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
		host.idle();
	}
}
