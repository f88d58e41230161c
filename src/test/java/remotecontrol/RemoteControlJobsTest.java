package remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daldaro.common.Settings;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.List;

import start.AppHost;
import start.AppTest;
import standin.RemoteControlService;
import standin.StandInServer;
import standin.State;

/** The remote control's jobs, from the launcher, against the stand-in server and its TV sets. */
public class RemoteControlJobsTest extends AppTest {

	static final String LIVING_AREA = "10.70.42.11";

	/** From the launcher to the home page; the device is registered to the cabin (as Register leaves it on the server); then the module. */
	static void openRemote(AppHost host, String cabin) {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		if (cabin != null)
			register(cabin);
		host.tap("Cabin TV Remote");
	}

	static void register(String cabin) {
		// The registration is stored under the device id from Settings, so it names the device the
		// app runs as.
		State.Registration registration = new State.Registration();
		registration.propertyCode = "NBR";
		registration.guestName = "Anna Lindqvist";
		registration.roomNumber = cabin;
		StandInServer.state().registrations.put(Settings.getInstance().getDeviceId(), registration);
	}

	static RemoteControlService.Tv tv(String ip) {
		return RemoteControlService.current().tv("NBR", ip);
	}

	@Test
	public void theCabinsTvsAndTheLineupShow() {
		openRemote(host, "7042");
		assertEquals("bralaLin.RemoteControl.RemoteControlHome", host.foreground().getClass().getName());
		// the first visit opens on the TV list, the first TV the app can control chosen
		List<String> screen = host.screenTexts();
		assertTrue(screen.containsAll(List.of("Choose the TV to control.", "Living area TV", "Bedroom TV", "Bathroom TV", "Cannot be controlled from this app")));
		// The choice is kept in Settings, so the commands of the later tests go to the living-area
		// TV.
		assertEquals(LIVING_AREA, Settings.getInstance().getRemoteControlSelectedTvIp());
		host.tap("Channels");
		assertTrue(host.screenTexts().containsAll(List.of("2", "Ship's Channel", "12", "World News", "40", "Movies at Sea")));
	}

	@Test
	public void aChannelFromTheListOrTheNumberPadTunesTheTv() {
		openRemote(host, "7042");
		host.tap("Channels");
		host.tap("Shore Talk");
		assertEquals(5, tv(LIVING_AREA).channel);
		host.tap("Number pad");
		host.tap("#RemoteControl_NumberPad_Button4");
		host.tap("#RemoteControl_NumberPad_Button1");
		host.tap("#RemoteControl_NumberPad_ButtonEnter");
		assertEquals(41, tv(LIVING_AREA).channel);
	}

	@Test
	public void remoteKeysChangeTheTv() {
		openRemote(host, "7042");
		host.tap("Remote");
		assertTrue(host.screenTexts().containsAll(List.of("Power", "Menu", "Vol +", "Ch +", "OK")));
		host.tap("#RemoteControl_Remote_ButtonVolumeUp");
		host.tap("#RemoteControl_Remote_ButtonMute");
		host.tap("#RemoteControl_Remote_ButtonChannelUp");
		host.tap("#RemoteControl_Remote_ButtonMenu");
		host.tap("#RemoteControl_Remote_ButtonDown");
		host.tap("#RemoteControl_Remote_ButtonOk");
		RemoteControlService.Tv tv = tv(LIVING_AREA);
		// Each key is checked by what it did to the TV, not by the screen: Vol + leaves 13, Mute
		// sets muted, Ch + leaves 3, and Menu, Down and OK leave the menu on Sound.
		assertEquals(13, tv.volume);
		assertTrue(tv.muted);
		assertEquals(3, tv.channel);
		assertEquals("Sound", tv.menuPage);
		// The tv read above changes in place, so its power field shows the effect of the later
		// Power press.
		host.tap("#RemoteControl_Remote_ButtonPower");
		assertFalse(tv.power);
	}

	@Test
	public void aChangedLineupIsNoticedAndTheListReloads() {
		openRemote(host, "7042");
		host.tap("Channels");
		assertFalse(host.screenTexts().contains("Captain's Corner"));
		// the ship adds a channel to its lineup
		RemoteControlService.current().lineups.get("NBR").add(JsonParser.parseString(
				"{\"Number\": 7, \"Name\": {\"ENG\": \"Captain's Corner\"}}").getAsJsonObject());
		// Leaving Channels for Remote and returning reloads the lineup, so the added channel 7
		// appears and can be tuned.
		host.tap("Remote");
		host.tap("Channels");
		assertTrue(host.screenTexts().containsAll(List.of("7", "Captain's Corner")));
		host.tap("Captain's Corner");
		assertEquals(7, tv(LIVING_AREA).channel);
	}
}
