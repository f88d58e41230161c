package start;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import com.daldaro.common.Settings;

import standin.ChatServer;
import standin.PushService;
import standin.SipService;
import standin.StandInServer;

/**
 * The start: the stand-in server, then the app as Android boots it (Robolectric makes the
 * manifest's application class, AppHost starts its launcher), then the steps of a file, one a line
 * (# starts a comment):
 * <pre>
 *   tap TEXT | tap #IdName        a view by its text or hint (exact, else containing) or its id's name
 *   longpress TEXT | longpress #IdName
 *   swipe left TEXT | swipe right #IdName   the finger across that view, leftwards (to the next) or rightwards
 *   type #IdName TEXT | type WORD TEXT   the text field (by id name, or a word of its text or hint) gets TEXT
 *   back                          the back key
 *   idle                          wait until the app is idle
 *   chat SHIP FROM TO TEXT        another guest (the ship's extension FROM) logs in to the chat server and writes TEXT to TO
 *   ring FROM TO                  the ship's switch rings the phone of extension TO with a call from FROM
 *   hangup                        the other end of the last call through the switch hangs up
 *   voicemail EXT                 a caller leaves a voicemail for extension EXT at the ship's switch
 *   push ACTION                   the ship's server pushes to this device the notice ACTION (the broadcast it is to the app)
 *   notification TEXT             taps the status bar's notification whose "title: text" contains TEXT
 *   checkout                      the guest checks out at the front desk: the server ends this device's registration
 *   shot NAME                     a picture named NAME
 * </pre>
 * After each step it prints the activities and services created, the foreground activity, the
 * texts on the screen, the status bar's notifications and the app's warnings and errors, and saves the screen as
 * target/start/NN-STEP.png. Run with {@code mvn -B -q test -Dtest=StartApp -Dsteps=steps/start.txt};
 * its name keeps it out of a plain {@code mvn test}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	// Warnings of Robolectric's Android and of the multidex library, not of the app.
	private static final List<String> FRAMEWORK_NOISE = List.of("OverlayConfig", "MultiDex", "WindowOnBackDispatcher");

	private int logsShown;

	@Test
	public void run() throws Exception {
		List<String> steps = Files.readAllLines(Paths.get(System.getProperty("steps", "steps/start.txt")));
		StandInServer.start();
		try (AppHost host = new AppHost()) {
			int number = 0;
			play(host, number, "start");
			for (String line : steps)
				if (!line.isBlank() && !line.trim().startsWith("#"))
					play(host, ++number, line.trim());
		} finally {
			StandInServer.stop();
		}
	}

	/** Plays one step, then prints what it shows and saves the screen. */
	private void play(AppHost host, int number, String step) throws Exception {
		String[] words = step.split("\\s+", 2);
		String rest = words.length > 1 ? words[1] : "";
		System.out.printf("%02d %s%n", number, step);
		try {
			switch (words[0]) {
			case "start": host.start(); break;
			case "tap": host.tap(rest); break;
			case "longpress": host.longPress(rest); break;
			case "swipe": host.swipe(rest.replaceFirst("^\\S+\\s*", ""), rest.startsWith("left")); break;
			case "type": host.type(rest.split("\\s+")[0], rest.replaceFirst("^\\S+\\s*", "")); break;
			case "back": host.back(); break;
			case "idle": host.idle(); break;
			case "chat": String[] chat = rest.split("\\s+", 4); ChatServer.current().signIn(chat[0], chat[1]).send(chat[2], chat[3]); host.idle(); break;
			case "ring": SipService.current().sipSwitch.ring(rest.split("\\s+")[0], rest.split("\\s+")[1]); host.idle(); break;
			case "hangup": SipService.current().sipSwitch.hangUp(SipService.current().sipSwitch.lastCall()); host.idle(); break;
			case "voicemail": SipService.current().sipSwitch.leaveVoicemail(rest); host.idle(); break;
			case "push": PushService.push(StandInServer.state(), Settings.getInstance().getDeviceId(), rest); host.idle(); break;
			case "notification": host.tapNotification(rest); break;
			case "checkout": PushService.checkOut(StandInServer.state(), Settings.getInstance().getDeviceId()); break;
			case "shot": break;
			default: throw new IllegalArgumentException("unknown step: " + step);
			}
			List<String> created = host.created();
			if (!created.isEmpty())
				System.out.println("   created:  " + String.join(", ", created));
			if (host.foreground() == null) {
				System.out.println("   activity: none (the app has closed)");
			} else {
				String name = words[0].equals("shot") ? rest.replaceAll("[^A-Za-z0-9_.-]", "_") : words[0];
				File picture = new File("target/start", String.format("%02d-%s.png", number, name));
				host.screenshot(picture);
				System.out.printf("   activity: %s%n   screen:   %s%n   picture:  %s%n", host.foreground().getClass().getName(),
						String.join(" | ", host.screenTexts()), picture);
				if (!host.notifications().isEmpty())
					System.out.println("   notices:  " + String.join(" | ", host.notifications()));
			}
		} catch (RuntimeException ex) {
			System.out.println("   failed:   " + ex);
			throw ex;
		} finally {
			List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
			for (ShadowLog.LogItem log : logs.subList(logsShown, logs.size()))
				if (log.type >= Log.WARN && !FRAMEWORK_NOISE.contains(log.tag))
					System.out.println("   log:      " + (log.type == Log.WARN ? "W/" : "E/") + log.tag + ": " + log.msg + where(log.throwable));
			logsShown = logs.size();
			System.out.flush();
		}
	}

	/** The app's own frame where the error was thrown, if any. */
	private static String where(Throwable error) {
		if (error == null)
			return "";
		String cause = error.getCause() != null && error.getCause() != error ? " (cause: " + error.getCause() + ")" : "";
		for (StackTraceElement frame : error.getStackTrace())
			if (frame.getClassName().startsWith("bralaLin.") || frame.getClassName().startsWith("com.daldaro."))
				return " at " + frame.getClassName() + "." + frame.getMethodName() + "(" + frame.getFileName() + ":" + frame.getLineNumber() + ")" + cause;
		return cause;
	}
}
