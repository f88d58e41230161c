/*
 * Checks the rules around registering: the PIN form of the ISP ship, names matched in any case, a
 * registration that moves from one ship to another only after the guest confirms, and a check at
 * the next connect that drops a registration the server no longer has. Reuses SettingsJobsTest's
 * field ids, deviceId and registerAnna, and reads StandInServer's registrations by device id and
 * ship code.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static settings.SettingsJobsTest.FIELD1;
import static settings.SettingsJobsTest.FIELD2;
import static settings.SettingsJobsTest.REGISTER_BUTTON;
import static settings.SettingsJobsTest.deviceId;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.daldaro.common.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import bralaLin.Startup.R;
import standin.StandInServer;
import start.AppTest;

/** The rules registering rests on: the PIN, the ship's fields, another ship's registration, the next connect. */
public class SettingsRulesTest extends AppTest {

	/**
	 * Id name of the PIN field, matched after '#'.
	 */
	private static final String PIN = "#Registration_RegistrationHome_UnregisteredPincodeEdit";

	@Test
	public void aShipOfPinsTakesSixDigitsThatAGuestOfItHas() {
		// This brand's ship registers with a PIN instead of name fields.
		host.startAtHome("Island Star Line", "Island Spirit");
		host.tap("#Widgets_TitleBar_ButtonLeft");
		host.tap("Register");
		// the PIN form alone, no tabs
		assertTrue(screen().contains("Enter the 6-digit PIN you find in your stateroom. | Register"));
		assertFalse(screen().contains("Your details"));

		// Five digits are refused on the device with a length message. Six digits that match no
		// guest reach the server and are refused there, which leaves Settings unregistered.
		host.type(PIN, "31057");
		host.tap(REGISTER_BUTTON);
		assertTrue(screen().contains("The PIN has 6 digits."));
		host.tap("OK");
		host.type(PIN, "310578");
		host.tap(REGISTER_BUTTON);
		assertTrue(screen().contains("No guest on board matches these details."));
		assertFalse(Settings.getInstance().getIsRegistered());
		host.tap("OK");

		host.type(PIN, "310577");
		host.tap(REGISTER_BUTTON);
		assertTrue(screen().contains("Liam Walsh | Stateroom | 412"));
		// The matching PIN registers guest 3001 under ship code ISP.
		assertEquals(3001, StandInServer.state().registration(deviceId(), "ISP").guestId);
	}

	@Test
	public void aDeviceRegisteredOnAnotherShipMovesOnlyWhenTheGuestSaysSo() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		host.tap("#Widgets_TitleBar_ButtonLeft");
		host.tap("Register");
		// names in any case
		host.type(FIELD1, "rossi");
		host.type(FIELD2, "7042");
		host.tap(REGISTER_BUTTON);
		assertTrue(screen().contains("Marco Rossi"));
		host.back();

		host.tap("#Widgets_TitleBar_ButtonLeft");
		host.tap("Change ship");
		host.tap("Northern Coast Line");
		host.tap("Northern Serenade");
		host.tap("#Widgets_TitleBar_ButtonLeft");
		host.tap("Register");
		// The NSE ship asks for a date of birth as its second field.
		assertTrue(screen().contains("Last name | Date of birth"));
		host.type(FIELD1, "Garcia");
		// the date field takes a date from its picker
		host.tap(FIELD2);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero: month 10 is November, so the field reads "Nov 2,
		// 1984".
		picker.updateDate(1984, 10, 2);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// performClick goes around AppHost, so idle is called here to let the dialog's result
		// reach the field.
		host.idle();
		assertEquals("Nov 2, 1984", ((TextView) host.foreground().findViewById(R.id.Registration_RegistrationHome_UnregisteredPersonalInfoField2)).getText().toString());

		host.tap(REGISTER_BUTTON);
		assertTrue(screen().contains("This device is registered on Northern Breeze. Register it on this ship instead?"));
		// No leaves the NBR registration (guest 1002) untouched. Yes then moves it: guest 2001 is
		// registered under NSE, and nothing is left under NBR.
		host.tap("No");
		assertEquals(1002, StandInServer.state().registration(deviceId(), "NBR").guestId);
		host.tap(REGISTER_BUTTON);
		host.tap("Yes");
		assertTrue(screen().contains("Sofia Garcia | Stateroom | 5110"));
		assertEquals(2001, StandInServer.state().registration(deviceId(), "NSE").guestId);
		assertNull(StandInServer.state().registration(deviceId(), "NBR"));
	}

	@Test
	public void theNextConnectKeepsARegistrationTheServerHasAndDropsOneItLost() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		SettingsJobsTest.registerAnna(host);
		// restart keeps the process, so the registration survives and still shows in the menu.
		host.restart();
		host.tap("#Widgets_TitleBar_ButtonLeft");
		assertTrue(screen().startsWith("ANNA LINDQVIST | STATEROOM 7042"));

		// the guest's registration ended on the server (say, at the desk)
		StandInServer.state().registrations.clear();
		// After the server's registrations are cleared, the connect at this restart finds none,
		// and the app becomes unregistered too.
		host.restart();
		assertFalse(Settings.getInstance().getIsRegistered());
		host.tap("#Widgets_TitleBar_ButtonLeft");
		assertFalse(screen().contains("ANNA LINDQVIST"));
	}
}
