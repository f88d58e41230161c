/*
 * Exercises the chat from the home page for extension 7042, while ChatServer signs in the
 * stateroom's other extension, 7043, to send and receive over the chat socket. homeAsAnna starts
 * at home, records a chat-package purchase for this device when asked to, then registers. openChat
 * and newChat walk the menus, and waitUntil polls because socket traffic arrives after a delay.
 * Tests check the screens and ChatServer's messages (sender, receiver, text, delivered flag), the
 * notification and tone raised when the chat is not in front, and what a device without the
 * package can do.
 */
package chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import com.daldaro.common.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import bralaLin.Startup.R;
import settings.SettingsJobsTest;
import standin.ChatServer;
import standin.StandInServer;
import standin.State;
import start.AppHost;
import start.AppTest;

/**
 * The chat's jobs from the launcher, on Northern Breeze as Anna Lindqvist (extension 7042), whose
 * stateroom mate Marco Rossi (7043) the chat server plays.
 */
public class ChatJobsTest extends AppTest {

	/** The id of ApplicationOverride's chat notification. */
	static final int CHAT_NOTIFICATION = 1;

	/** The home page of Northern Breeze with Anna registered, her device having bought the chat package or not. */
	static void homeAsAnna(AppHost host, boolean paid) {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		// The purchase is stored before registration, keyed by State.purchaseKey of this device's
		// id, the ship code and 1, so the app finds the package bought when it registers.
		if (paid)
			StandInServer.state().purchases.put(State.purchaseKey(Settings.getInstance().getDeviceId(), "NBR", 1), 2);
		SettingsJobsTest.registerAnna(host);
	}

	/** The chat from the home page's communication menu. */
	static void openChat(AppHost host) {
		host.tap("#Widgets_TitleBar_ButtonRight");
		host.tap("Chat");
	}

	/** Chats tab, New chat, the guest picked from the address book dialog (or typed), the message typed and sent. */
	static void newChat(AppHost host, String pick, String typed, String message) {
		host.tap("Chats");
		host.tap("New chat");
		// With pick set, the contact is chosen in the address book dialog; otherwise typed goes
		// into the contact field.
		if (pick != null) {
			host.tap("#Chat_NewChatSession_SelectContactButton");
			host.tap(pick);
		} else {
			host.type("#Chat_NewChatSession_ContactTextEdit", typed);
		}
		host.type("#Chat_NewChatSession_ChatTextEdit", message);
		host.tap("#Chat_NewChatSession_SendChatButton");
	}

	/** Lets the app run until this holds, 5 s at the most (what comes over the chat socket takes a moment). */
	static void waitUntil(AppHost host, BooleanSupplier done) throws InterruptedException {
		// Polls at most 50 times, sleeping 100 ms and running the app with idle() each round;
		// after about 5 s it returns without failing, so the assertion that follows reports the
		// timeout.
		for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
			host.idle();
		}
	}

	/** Lets the app run until the screen shows this text. */
	static void waitFor(AppHost host, String text) throws InterruptedException {
		// The texts are joined with " | ", the same form that screen() checks use.
		waitUntil(host, () -> String.join(" | ", host.screenTexts()).contains(text));
	}

	@Test
	public void addressBookListsTheStateroomsGuestsAndFindsThemByNameOrExtension() throws Exception {
		homeAsAnna(host, true);
		openChat(host);
		host.tap("Contacts");
		assertTrue(screen(), screen().contains("My extension | 7042 | Stateroom | Marco | Ext. | 7043 | Added contacts | No contacts added yet"));

		host.tap("Chats");
		host.tap("New chat");
		AutoCompleteTextView contact = host.foreground().findViewById(R.id.Chat_NewChatSession_ContactTextEdit);
		// Suggestions match by name ("Mar") or by extension ("704"), and "Jam" matches no guest.
		assertEquals(List.of("Marco Rossi"), suggestions(contact, "Mar"));
		assertEquals(List.of("7043"), suggestions(contact, "704"));
		assertEquals(List.of(), suggestions(contact, "Jam"));
	}

	private List<String> suggestions(AutoCompleteTextView field, String typed) throws InterruptedException {
		host.type("#Chat_NewChatSession_ContactTextEdit", typed);
		// The pause and idle() give the autocomplete filter time to run and publish its results
		// before the adapter is read.
		Thread.sleep(300);
		host.idle();
		ListAdapter adapter = field.getAdapter();
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++)
			shown.add(adapter.getItem(i).toString());
		return shown;
	}

	@Test
	public void newChatPicksAGuestAndStartsTheSessionButSendsNoEmptyMessage() throws Exception {
		homeAsAnna(host, true);
		openChat(host);
		// An empty message still opens the session with the contact, but the screen stays on the
		// new-chat page and the server receives nothing.
		newChat(host, "Marco", null, "");
		assertEquals("bralaLin.Chat.NewChatSession", foreground());
		assertTrue(screen(), screen().contains("Marco | Send"));
		assertTrue(ChatServer.current().messages().isEmpty());

		host.type("#Chat_NewChatSession_ChatTextEdit", "Hello Marco");
		host.tap("#Chat_NewChatSession_SendChatButton");
		// The app moves to the active session once the message is sent, which the screen shows as
		// "Sent".
		waitFor(host, "Sent");
		assertEquals("bralaLin.Chat.ActiveChatSession", foreground());
		assertTrue(screen(), screen().contains("Marco | Send"));
		assertTrue(screen(), screen().contains("Hello Marco"));
		ChatServer.Message kept = ChatServer.current().messages().get(0);
		// The server kept the message from 7042 to 7043 with its text unchanged.
		assertEquals("7042 7043 Hello Marco", kept.from + " " + kept.to + " " + kept.text);
	}

	@Test
	public void activeChatIsDeliveredGetsTheOtherGuestsReplyAndListsTheThreadWithItsUnreadCount() throws Exception {
		homeAsAnna(host, true);
		// 7043 is signed in before the message goes out, so it can be delivered, which the screen
		// shows as "Delivered".
		ChatServer.Guest marco = ChatServer.current().signIn("NBR", "7043");
		openChat(host);
		newChat(host, "Marco", null, "Hello Marco");
		waitFor(host, "Delivered");
		assertTrue(screen(), screen().contains("Hello Marco | " ) && screen().contains("Delivered"));

		host.type("#Chat_ActiveChatSession_ChatTextEdit", "Are you at the pool?");
		host.tap("#Chat_ActiveChatSession_SendChatButton");
		waitFor(host, "Are you at the pool?");
		// 7043 has now received two messages, the second being this one.
		assertEquals(2, marco.received.size());
		assertEquals("Are you at the pool?", marco.received.get(1).text);

		marco.send("7042", "Yes, come along");
		waitFor(host, "Yes, come along");
		assertEquals("bralaLin.Chat.ActiveChatSession", foreground());
		// The reply is the third message on the server, and it is marked delivered because the app
		// received it.
		assertTrue(ChatServer.current().messages().get(2).delivered);

		host.back();
		assertEquals("bralaLin.Chat.ChatHome", foreground());
		assertTrue(screen(), screen().contains("Marco | Yes, come along"));
		// A reply that arrives while its thread is open does not add to the unread count on the
		// chat home.
		assertFalse(screen(), screen().contains("Chats | 1"));

		marco.send("7042", "Dinner at eight?");
		waitFor(host, "Dinner at eight?");
		// A message that arrives while the chat home is in front sets both the Chats tab's count
		// and the thread's count to 1.
		assertTrue(screen(), screen().contains("Chats | 1"));
		assertTrue(screen(), screen().contains("| 1 |") && screen().contains("Marco | Dinner at eight?"));

		host.tap("Dinner at eight?");
		assertEquals("bralaLin.Chat.ActiveChatSession", foreground());
		assertTrue(screen(), screen().contains("Hello Marco") && screen().contains("Are you at the pool?") && screen().contains("Yes, come along") && screen().contains("Dinner at eight?"));
		host.back();
		// Opening the thread clears its unread count.
		assertFalse(screen(), screen().contains("Chats | 1"));
	}

	@Test
	public void aChatThatArrivesWhileTheChatIsNotInFrontRaisesTheNotificationAndTheTone() throws Exception {
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Every MediaPlayer created is recorded so the tone can be found later; the list is
		// cleared after startup so that only players created for the incoming chat count.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		homeAsAnna(host, true);
		NotificationManager notifications = (NotificationManager) host.foreground().getSystemService(Context.NOTIFICATION_SERVICE);
		assertNull(shadowOf(notifications).getNotification(CHAT_NOTIFICATION));

		players.clear();
		ChatServer.current().signIn("NBR", "7043").send("7042", "Dinner at eight?");
		waitUntil(host, () -> shadowOf(notifications).getNotification(CHAT_NOTIFICATION) != null);
		assertEquals("bralaLin.FullMenu.HomePage", foreground());
		assertEquals("New chat message", shadowOf(notifications).getNotification(CHAT_NOTIFICATION).tickerText.toString());
		// The tone is identified by the URI of the app's raw chattone resource.
		DataSource tone = DataSource.toDataSource(host.foreground(), Uri.parse("android.resource://" + host.foreground().getPackageName() + "/" + R.raw.chattone));
		// The tone plays (a short clip, maybe over by now).
		assertTrue(players.stream().anyMatch(player -> tone.equals(player.getDataSource()) && EnumSet.of(ShadowMediaPlayer.State.STARTED, ShadowMediaPlayer.State.PLAYBACK_COMPLETED).contains(player.getState())));

		// The contacts load when the chat opens: till then the thread bears the extension.
		openChat(host);
		assertTrue(screen(), screen().contains("Chats | 1"));
		assertTrue(screen(), screen().contains("7043 | Dinner at eight?"));
	}

	@Test
	public void withoutTheChatPackageSendingIsRefused() throws Exception {
		homeAsAnna(host, false);
		// Without the package the message is still delivered to the device, as waitUntil on its
		// delivered flag shows.
		ChatServer.current().signIn("NBR", "7043").send("7042", "Dinner at eight?");
		waitUntil(host, () -> ChatServer.current().messages().get(0).delivered);
		openChat(host);
		// The rates come first, and the chats say why nothing can be sent.
		assertTrue(screen(), screen().contains("Chat package: message other guests all day or all voyage | Whole voyage | $24.99 | One day | $4.99"));
		host.tap("Chats");
		assertTrue(screen(), screen().contains("New message: buy the chat package to read it"));
		assertTrue(screen(), screen().contains("Buy the chat package to send messages."));
		assertFalse(screen(), screen().contains("New chat"));

		// Chat with a contact: back to the rates.
		host.tap("Contacts");
		// The contact's action button leads back to the chat home's rates instead of to a new
		// chat.
		host.tap("#Common_System_AddressBookListItemActionButton");
		assertEquals("bralaLin.Chat.ChatHome", foreground());
		assertTrue(screen(), screen().contains("Whole voyage | $24.99"));

		// The thread opens, without a field to write in.
		host.tap("Chats");
		host.tap("New message: buy the chat package to read it");
		assertEquals("bralaLin.Chat.ActiveChatSession", foreground());
		assertTrue(screen(), screen().contains("Buy the chat package to send messages."));
		assertFalse(screen(), screen().contains("Dinner at eight?"));
		// The server still holds only the incoming message, so nothing was sent from this device.
		assertEquals(1, ChatServer.current().messages().size());
	}
}
