package chat;

import static chat.ChatJobsTest.homeAsAnna;
import static chat.ChatJobsTest.newChat;
import static chat.ChatJobsTest.openChat;
import static chat.ChatJobsTest.waitFor;
import static chat.ChatJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.daldaro.common.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import settings.SettingsJobsTest;
import standin.ChatServer;
import standin.StandInServer;
import standin.State;
import start.AppTest;

/** The rules the chat's jobs rest on: whom a chat can go to, chats to and from a guest who is away, the package. */
public class ChatRulesTest extends AppTest {

	@Test
	public void aChatGoesOnlyToAContactOrAnExtensionOfAGuestOnBoard() throws Exception {
		homeAsAnna(host, true);
		openChat(host);
		// A name that is no contact: refused before anything is sent.
		newChat(host, null, "Nobody", "Hi there");
		// The refusal dialog appears with no server round trip, because the name matches no
		// contact.
		assertTrue(screen(), screen().contains("Choose a guest from your contacts or type an extension."));
		host.tap("OK");
		// After the dialog is dismissed, the new-chat screen is still in front, so the guest can
		// correct the recipient without starting over.
		assertEquals("bralaLin.Chat.NewChatSession", foreground());

		// An extension no guest has: sent, and the server says so.
		host.type("#Chat_NewChatSession_ContactTextEdit", "9999");
		host.tap("#Chat_NewChatSession_SendChatButton");
		// waitFor blocks until the server's answer shows on screen; without it the assertions
		// below would race the asynchronous send.
		waitFor(host, "no guest has this extension");
		assertEquals("bralaLin.Chat.ActiveChatSession", foreground());
		assertTrue(screen(), screen().contains("9999") && screen().contains("Hi there | ") && screen().contains("Not sent: no guest has this extension"));
		// The refused message still shows in the thread, but the server kept nothing.
		assertTrue(ChatServer.current().messages().isEmpty());
	}

	@Test
	public void aChatForAGuestWhoIsAwayWaitsAndIsDeliveredWhenTheyLogIn() throws Exception {
		homeAsAnna(host, true);
		openChat(host);
		newChat(host, "Marco", null, "See you at dinner");
		waitFor(host, "Sent");
		assertTrue(screen(), screen().contains("See you at dinner") && screen().contains("Sent"));
		// The message is stored but not delivered, because no one holding that extension is signed
		// in yet.
		assertFalse(ChatServer.current().messages().get(0).delivered);

		// Signing the recipient in on the server hands over the held message, and the app must
		// then change the message's status to Delivered.
		ChatServer.Guest marco = ChatServer.current().signIn("NBR", "7043");
		assertEquals("See you at dinner", marco.received.get(0).text);
		waitFor(host, "Delivered");
		assertTrue(screen(), screen().contains("Delivered"));
		assertTrue(ChatServer.current().messages().get(0).delivered);
	}

	@Test
	public void chatsWrittenWhileTheAppWasAwayArriveWhenItLogsIn() throws Exception {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		// Gives this device a chat package for property NBR before it registers, as a purchase
		// entry keyed on the device id and property code.
		StandInServer.state().purchases.put(State.purchaseKey(Settings.getInstance().getDeviceId(), "NBR", 1), 2);
		ChatServer.current().signIn("NBR", "7043").send("7042", "Welcome aboard, neighbour!");
		// The recipient is offline, so the message is held on the server until the app logs in.
		assertFalse(ChatServer.current().isOnline("NBR", "7042"));

		SettingsJobsTest.registerAnna(host);
		NotificationManager notifications = (NotificationManager) host.foreground().getSystemService(Context.NOTIFICATION_SERVICE);
		// Delivery happens only once the app, after registering, logs in to the chat server;
		// waitUntil polls the server's flag until then.
		waitUntil(host, () -> ChatServer.current().messages().get(0).delivered);
		assertTrue(ChatServer.current().messages().get(0).delivered);
		// An arriving chat also posts a notification under the id that ChatJobsTest defines.
		assertNotNull(shadowOf(notifications).getNotification(ChatJobsTest.CHAT_NOTIFICATION));
		openChat(host);
		assertTrue(screen(), screen().contains("Chats | 1"));
		assertTrue(screen(), screen().contains("Welcome aboard, neighbour!"));
	}

	@Test
	public void theServerRefusesAChatFromADeviceWhosePackageHasEnded() throws Exception {
		homeAsAnna(host, true);
		openChat(host);
		host.tap("Chats");
		host.tap("New chat");
		// The package ends while the guest writes.
		StandInServer.state().purchases.clear();
		host.tap("#Chat_NewChatSession_SelectContactButton");
		host.tap("Marco");
		host.type("#Chat_NewChatSession_ChatTextEdit", "Still there?");
		// The form was opened while a package existed; with every purchase now cleared, only the
		// server can refuse the message when it is sent.
		host.tap("#Chat_NewChatSession_SendChatButton");
		waitFor(host, "chat package needed");
		assertTrue(screen(), screen().contains("Still there?") && screen().contains("Not sent: chat package needed"));
		assertTrue(ChatServer.current().messages().isEmpty());
	}

	@Test
	public void aContactsNameTypedForTheGuestSendsToTheirExtension() throws Exception {
		homeAsAnna(host, true);
		openChat(host);
		newChat(host, null, "Marco Rossi", "Hi Marco");
		// Unlike an unknown name, a contact's full name passes the recipient check, so no refusal
		// dialog appears.
		assertFalse(screen(), screen().contains("Choose a guest from your contacts or type an extension."));
		waitFor(host, "Sent");
		assertEquals("bralaLin.Chat.ActiveChatSession", foreground());
		ChatServer.Message kept = ChatServer.current().messages().get(0);
		// The stored message holds both extensions rather than the typed name; joining the three
		// fields lets one assertion check them all.
		assertEquals("7042 7043 Hi Marco", kept.from + " " + kept.to + " " + kept.text);
	}

	@Test
	public void aContactAddedAfterTappingTheEmptyListsRowIsAddedToTheList() throws Exception {
		homeAsAnna(host, true);
		openChat(host);
		host.tap("Contacts");
		// The placeholder row of an empty list still has to lead into adding a contact.
		host.tap("No contacts added yet");
		host.tap("#Common_System_AddressBookAddContactButton");
		host.type("#Common_System_AddressBookContactsEditNameEdit", "Sven");
		host.type("#Common_System_AddressBookContactsEditExtensionEdit", "7050");
		host.tap("Save");
		assertTrue(screen(), screen().contains("Added contacts | Sven | Ext. | 7050"));
		// Once the list has an entry, the placeholder row is gone.
		assertFalse(screen(), screen().contains("No contacts added yet"));
		// The chat opens on the tab chosen last, in the tests after this one too.
		host.tap("Chats");
	}

	@Test
	public void aChatSentWhileTheChatServerIsDownFailsAfterTheTimeout() throws Exception {
		homeAsAnna(host, true);
		openChat(host);
		newChat(host, "Marco", null, "Hello Marco");
		waitFor(host, "Sent");
		ChatServer.stop();
		// Waiting until the logged-in flag drops means the app has noticed the outage, so the next
		// send takes the timeout path.
		waitUntil(host, () -> !Settings.getInstance().getChatServerLoggedIn());
		host.type("#Chat_ActiveChatSession_ChatTextEdit", "Still there?");
		host.tap("#Chat_ActiveChatSession_SendChatButton");
		// The guest waits, the app's clock going on a second at a time.
		waitUntil(host, () -> {
			// Each poll moves the Robolectric system clock on by one second, so the send's timeout
			// can pass without waiting in real time.
			ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
			return screen().contains("Not sent");
		});
		assertTrue(screen(), screen().contains("Still there?") && screen().contains("Not sent"));
	}
}
