package start;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.VideoView;

import com.daldaro.common.GSON;
import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.logging.Logger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Predicate;

/**
 * Android's part around the app in Robolectric, which runs the application class from the manifest
 * but starts nothing else: this host starts the manifest's launcher, creates the services and starts
 * the activities that the app asks for (keeping one task's back stack, with the intent flags the app
 * uses), ends the activities that finish and hands their result to the one below, and lets the app
 * run until it is idle after each action. It also is the user's hand and eye: tap, long press, type,
 * back, the screen's texts and a picture of it. The screen is the foreground activity's window and
 * the dialogs it shows.
 */
public class AppHost implements AutoCloseable {

	// The app is idle when the main looper has nothing due, no AsyncTask runs and this has held for
	// QUIET_MS; tasks due within LOOK_AHEAD_MS are run at once (the clock is moved to them), at most
	// MAX_ADVANCE_MS of the app's time and MAX_REAL_MS of real time per idle().
	private static final long POLL_MS = 10, QUIET_MS = 200, LOOK_AHEAD_MS = 2000, MAX_ADVANCE_MS = 10000, MAX_REAL_MS = 30000;

	private static final class Running {
		final ActivityController<? extends Activity> controller;
		final Intent intent;
		final int requestCode;
		boolean resumed = true, stopped = false;

		Running(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
			this.controller = controller;
			this.intent = intent;
			this.requestCode = requestCode;
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();
	private final List<Running> stack = new ArrayList<>();
	private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
	private final List<String> created = new ArrayList<>();
	/** The address each VideoView on screen was last prepared for (see playVideos). */
	private final Map<VideoView, String> videos = new WeakHashMap<>();
	private int startId;

	public AppHost() {
		// A thread of the last test's app (a socket that closed late) may have made the process's
		// LocalBroadcastManager again after endProcess, on that app: it is this app's.
		ReflectionHelpers.setField(android.support.v4.content.LocalBroadcastManager.getInstance(app), "mAppContext", app);
		// A device's last Wi-Fi scan is a list, empty when it saw no network; Robolectric's is null.
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(new ArrayList<>());
		// The device plays the sounds the app asks for (a chat tone …), its ringer and notification
		// volumes up: to a media player each sound is a short clip (Robolectric's knows none).
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		for (int stream : new int[] { AudioManager.STREAM_RING, AudioManager.STREAM_NOTIFICATION })
			audio.setStreamVolume(stream, audio.getStreamMaxVolume(stream), 0);
		// A tab's activity (run by a LocalActivityManager) has the tabs' activity as its parent, as
		// Android's getParent() tells; Robolectric's shadow answers with a parent of its own, unset.
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityPreCreated(Activity activity, Bundle state) {
				Activity parent = ReflectionHelpers.getField(activity, "mParent");
				if (parent != null)
					shadowOf(activity).setParent(parent);
			}
			public void onActivityCreated(Activity activity, Bundle state) {}
			public void onActivityStarted(Activity activity) {}
			public void onActivityResumed(Activity activity) {}
			public void onActivityPaused(Activity activity) {}
			public void onActivityStopped(Activity activity) {}
			public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
			public void onActivityDestroyed(Activity activity) {}
		});
	}

	/** Starts the manifest's MAIN/LAUNCHER activity, as the device's launcher does, and waits. */
	public Activity start() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
		if (launcher == null)
			throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
		return start(main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
	}

	/** Starts the app and, as a guest does, accepts the terms and picks this brand's ship: the home page. */
	public Activity startAtHome(String brand, String ship) {
		start();
		tap("Accept");
		tap(brand);
		tap(ship);
		return foreground();
	}

	/** Starts the activity that this explicit intent names, as Android does for another app, and waits. */
	public Activity start(Intent intent) {
		startServices();
		launch(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
		idle();
		return foreground();
	}

	/** The activities and services created since the last call, by class name, in order. */
	public List<String> created() {
		List<String> names = new ArrayList<>(created);
		created.clear();
		return names;
	}

	public Activity foreground() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
	}

	/** Taps the view with this text or hint (exact, else containing), or with the id name after '#'. */
	public void tap(String what) {
		View view = find(what);
		for (View v = view; v != null; v = parentView(v)) {
			if (v.getParent() instanceof AdapterView && !v.isClickable()) {
				AdapterView<?> list = (AdapterView<?>) v.getParent();
				int position = list.getPositionForView(v);
				list.performItemClick(v, position, list.getItemIdAtPosition(position));
				break;
			}
			if (v.isClickable() || parentView(v) == null) {
				if (v.isClickable())
					press(v);
				v.performClick();
				break;
			}
		}
		idle();
	}

	/**
	 * A tap's touch before its click: the finger goes down on the view and the touch ends there (a
	 * touch listener hears the press, e.g. a key that acts while held); the click follows apart.
	 */
	private static void press(View view) {
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	public void longPress(String what) {
		View view = find(what);
		for (View v = view; v != null; v = parentView(v)) {
			if (v.getParent() instanceof AdapterView && !v.isLongClickable()) {
				AdapterView<?> list = (AdapterView<?>) v.getParent();
				int position = list.getPositionForView(v);
				if (list.getOnItemLongClickListener() != null)
					list.getOnItemLongClickListener().onItemLongClick(list, v, position, list.getItemIdAtPosition(position));
				else
					list.showContextMenuForChild(v);
				break;
			}
			if (v.isLongClickable() || parentView(v) == null) {
				v.performLongClick();
				break;
			}
		}
		idle();
	}

	/**
	 * Swipes across the view with this text or id name, the finger moving left (what comes next
	 * moves in) or right, and resting before it lifts, so that nothing flings.
	 */
	public void swipe(String what, boolean left) {
		View view = find(what);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float y = at[1] + view.getHeight() / 2f;
		float from = at[0] + view.getWidth() * (left ? 0.8f : 0.2f), to = at[0] + view.getWidth() * (left ? 0.2f : 0.8f);
		long down = SystemClock.uptimeMillis();
		View window = view.getRootView();
		window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
		for (int i = 1; i <= 10; i++)
			window.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_MOVE, to, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(down, down + 520, MotionEvent.ACTION_UP, to, y, 0));
		idle();
	}

	/** Types into the text field with this id name after '#', or this text or hint: its text becomes text. */
	public void type(String what, String text) {
		View view = find(what);
		if (!(view instanceof TextView))
			throw new IllegalStateException(what + " is a " + view.getClass().getName() + ", not a text field");
		view.requestFocus();
		((TextView) view).setText(text);
		idle();
	}

	/** The back key, to the dialog in front or else to the foreground activity. */
	public void back() {
		if (foreground() == null)
			throw new IllegalStateException("no activity is in the foreground");
		Dialog dialog = topDialog();
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
			KeyEvent event = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
			if (dialog != null)
				dialog.dispatchKeyEvent(event);
			else
				foreground().dispatchKeyEvent(event);
		}
		idle();
	}

	/** The texts of the visible text views, the activity's first, then each showing dialog's. */
	public List<String> screenTexts() {
		List<String> texts = new ArrayList<>();
		for (View root : screenRoots())
			for (View v : views(root, this::onScreen))
				if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0)
					texts.add(((TextView) v).getText().toString().trim());
		return texts;
	}

	/** The status bar's notifications, each as "title: text". */
	public List<String> notifications() {
		List<String> texts = new ArrayList<>();
		for (android.service.notification.StatusBarNotification shown : notificationManager().getActiveNotifications())
			texts.add(text(shown.getNotification()));
		return texts;
	}

	/** Taps the notification whose "title: text" contains this text: it opens what it names and, set so, goes. */
	public void tapNotification(String what) throws android.app.PendingIntent.CanceledException {
		for (android.service.notification.StatusBarNotification shown : notificationManager().getActiveNotifications()) {
			android.app.Notification notification = shown.getNotification();
			if (text(notification).contains(what)) {
				if ((notification.flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0)
					notificationManager().cancel(shown.getTag(), shown.getId());
				notification.contentIntent.send();
				idle();
				return;
			}
		}
		throw new IllegalStateException("no notification shows " + what);
	}

	private static String text(android.app.Notification notification) {
		return notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + ": " + notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT);
	}

	private android.app.NotificationManager notificationManager() {
		return (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** Draws the foreground activity's window and its showing dialogs into a PNG. */
	public void screenshot(File file) throws IOException {
		Bitmap bitmap = draw();
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * Draws the screen as the device does for each frame (Robolectric draws none): views that
	 * scroll or slide, such as a drawer that opens, move on in their draw.
	 */
	private Bitmap draw() {
		List<View> roots = screenRoots();
		// A view's animation (a button's click scale) moves on with its window's drawing time,
		// which the device's frame sets before it draws.
		for (View root : roots)
			if (ReflectionHelpers.getField(root, "mAttachInfo") != null)
				ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
		View decor = roots.get(0);
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.BLACK);
		decor.draw(canvas);
		for (View dialog : roots.subList(1, roots.size())) {
			canvas.drawColor(0x99000000);
			canvas.save();
			canvas.translate((bitmap.getWidth() - dialog.getWidth()) / 2f, (bitmap.getHeight() - dialog.getHeight()) / 2f);
			dialog.draw(canvas);
			canvas.restore();
		}
		return bitmap;
	}

	/**
	 * Runs the app until it is idle: the main looper's due tasks (and those due within LOOK_AHEAD_MS,
	 * moving the clock to them), the services and activities it starts, the activities that finish,
	 * the AsyncTasks it runs in the background, and a frame drawn after each change.
	 */
	public void idle() {
		long end = System.currentTimeMillis() + MAX_REAL_MS, quietSince = -1, advanced = 0;
		boolean changed = true;
		while (System.currentTimeMillis() < end) {
			if (changed && !stack.isEmpty())
				draw();
			changed = false;
			if (!shadowMainLooper().isIdle()) {
				runDueTasks();
				changed = true;
			}
			changed |= startServices();
			changed |= startActivities();
			changed |= endFinished();
			runningTask();
			changed |= playVideos();
			if (changed || backgroundBusy()) {
				quietSince = -1;
				if (!changed)
					sleep();
				continue;
			}
			Duration next = shadowMainLooper().getNextScheduledTaskTime();
			long wait = next.isZero() ? -1 : Math.max(0, next.toMillis() - SystemClock.uptimeMillis());
			if (wait >= 0 && wait <= LOOK_AHEAD_MS && advanced + wait <= MAX_ADVANCE_MS) {
				shadowMainLooper().idleFor(Duration.ofMillis(wait));
				advanced += wait;
				changed = true;
				quietSince = -1;
				continue;
			}
			if (quietSince < 0)
				quietSince = System.currentTimeMillis();
			else if (System.currentTimeMillis() - quietSince >= QUIET_MS)
				return;
			sleep();
		}
	}

	/**
	 * Runs the main looper's due tasks as its idle() does, except that the clock moves on a frame
	 * (16 ms) for every 100 tasks run in a row, as a device's does while it works: a task that
	 * posts itself again at once until its time is up (a Scroller that a Gallery drives with
	 * post()) comes to its end.
	 */
	private static void runDueTasks() {
		for (int ran = 1; !shadowMainLooper().isIdle(); ran++) {
			shadowMainLooper().runOneTask();
			if (ran % 100 == 0)
				ShadowSystemClock.advanceBy(Duration.ofMillis(16));
		}
	}

	/** Ends every activity, top first, and every service, then the process (see endProcess). */
	@Override
	public void close() {
		endAll();
		endProcess();
	}

	/**
	 * The app's process ends: its singletons go, so the next test's application makes them again
	 * (Robolectric gives each test a new application but keeps static fields).
	 */
	public static void endProcess() {
		for (Class<?> singleton : new Class<?>[] { Settings.class, GSON.class, Navigator.class, ResourceFinder.class, Logger.class }) {
			try {
				Field instance = singleton.getDeclaredField("instance");
				instance.setAccessible(true);
				instance.set(null, null);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		ReflectionHelpers.setStaticField(android.support.v4.content.LocalBroadcastManager.class, "mInstance", null);
	}

	/** Ends every activity and starts the launcher again; the process and its services go on. */
	public Activity restart() {
		while (!stack.isEmpty())
			end(stack.size() - 1);
		return start();
	}

	// Android's part

	private void endAll() {
		while (!stack.isEmpty())
			end(stack.size() - 1);
		for (ServiceController<? extends Service> service : services.values())
			service.destroy();
		services.clear();
	}

	private boolean startServices() {
		boolean started = false;
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			started = true;
			ComponentName component = intent.getComponent();
			if (component == null) {
				ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
				if (info == null) {
					System.out.println("(host) no service for " + intent);
					continue;
				}
				component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
			}
			ServiceController<? extends Service> service = services.get(component.getClassName());
			if (service == null) {
				service = Robolectric.buildService(serviceClass(component.getClassName()), intent).create();
				services.put(component.getClassName(), service);
				created.add(component.getClassName());
			}
			service.withIntent(intent).startCommand(0, ++startId);
		}
		return started;
	}

	private boolean startActivities() {
		List<IntentForResult> started = new ArrayList<>();
		if (stack.isEmpty()) {
			Intent intent;
			while ((intent = shadowOf(app).getNextStartedActivity()) != null)
				started.add(0, new IntentForResult(intent, -1));
		} else {
			IntentForResult next;
			while ((next = shadowOf(foreground()).getNextStartedActivityForResult()) != null)
				started.add(0, next);
		}
		shadowOf(app).clearNextStartedActivities();
		for (IntentForResult next : started)
			launch(next.intent, next.requestCode);
		return !started.isEmpty();
	}

	private void launch(Intent intent, int requestCode) {
		ComponentName component = intent.getComponent();
		if (component == null) {
			ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
			if (info == null) {
				System.out.println("(host) no activity for " + intent);
				return;
			}
			component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
		}
		int flags = intent.getFlags();
		boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
		int at = -1;
		for (int i = 0; i < stack.size(); i++)
			if (stack.get(i).controller.get().getClass().getName().equals(component.getClassName()))
				at = i;
		if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
			while (!stack.isEmpty())
				end(stack.size() - 1);
		} else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && at >= 0) {
			while (stack.size() > at + 1)
				end(stack.size() - 1);
			if (singleTop) {
				newIntent(intent);
				return;
			}
			end(at);
		} else if (singleTop && at >= 0 && at == stack.size() - 1) {
			newIntent(intent);
			return;
		}
		if (!stack.isEmpty())
			cover(stack.get(stack.size() - 1));
		orient(component);
		Intent withComponent = new Intent(intent).setComponent(component);
		created.add(component.getClassName());
		stack.add(new Running(Robolectric.buildActivity(activityClass(component.getClassName()), withComponent).setup(), intent, requestCode));
	}

	/** The task as ActivityManager.getRunningTasks tells it: its top activity is the foreground one. */
	private void runningTask() {
		List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
		if (!stack.isEmpty()) {
			ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
			task.topActivity = foreground().getComponentName();
			tasks.add(task);
		}
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
	}

	/** Ends the activities that called finish(), and shows the one that is on top then. */
	private boolean endFinished() {
		boolean ended = false;
		for (int i = stack.size() - 1; i >= 0; i--)
			if (stack.get(i).controller.get().isFinishing()) {
				end(i);
				ended = true;
			}
		if (ended && !stack.isEmpty())
			uncover(stack.get(stack.size() - 1));
		return ended;
	}

	/** Pauses, stops and destroys the activity at i; a result it was started for goes to the one below. */
	private void end(int i) {
		Running running = stack.remove(i);
		Activity activity = running.controller.get();
		if (running.resumed)
			running.controller.pause();
		if (!running.stopped)
			running.controller.stop();
		running.controller.destroy();
		if (running.requestCode >= 0 && i > 0)
			shadowOf(stack.get(i - 1).controller.get()).receiveResult(running.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
	}

	private void cover(Running running) {
		if (running.resumed)
			running.controller.pause().stop();
		running.resumed = false;
		running.stopped = true;
		if ((running.intent.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0)
			running.controller.get().finish();
	}

	private void uncover(Running running) {
		// turned back: the window takes the display's size again
		if (orient(running.controller.get().getComponentName()))
			((ShadowViewRootImpl) Shadow.extract(running.controller.get().getWindow().getDecorView().getViewRootImpl())).callDispatchResized();
		if (running.stopped)
			running.controller.restart();
		if (!running.resumed)
			running.controller.resume().topActivityResumed(true);
		running.stopped = false;
		running.resumed = true;
	}

	/** Hands the intent to the activity on top (SINGLE_TOP): it pauses, gets onNewIntent, resumes. */
	private void newIntent(Intent intent) {
		Running top = stack.get(stack.size() - 1);
		if (top.resumed)
			top.controller.pause();
		if (top.stopped)
			top.controller.restart();
		top.resumed = top.stopped = false;
		top.controller.newIntent(intent);
		uncover(top);
	}

	/**
	 * Turns the display, as Android does before it shows an activity that the manifest fixes in
	 * landscape, and back to portrait for the others.
	 */
	private boolean orient(ComponentName component) {
		boolean landscape;
		try {
			landscape = app.getPackageManager().getActivityInfo(component, 0).screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		} catch (PackageManager.NameNotFoundException ex) {
			return false;
		}
		if (landscape == (app.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE))
			return false;
		RuntimeEnvironment.setQualifiers(landscape ? "+land" : "+port");
		return true;
	}

	/**
	 * The device's media player, for each started VideoView on the screen: once per address, it
	 * prepares the video when the address answers (the view's OnPreparedListener hears of it), and
	 * otherwise reports an error (its OnErrorListener).
	 */
	private boolean playVideos() {
		boolean changed = false;
		if (stack.isEmpty())
			return changed;
		for (View view : views(foreground().getWindow().getDecorView(), View::isShown)) {
			if (!(view instanceof VideoView))
				continue;
			ShadowVideoView video = shadowOf((VideoView) view);
			String address = video.getVideoURIString();
			if (address == null || video.getCurrentVideoState() != ShadowVideoView.START || address.equals(videos.get(view)))
				continue;
			videos.put((VideoView) view, address);
			changed = true;
			if (answers(address)) {
				if (video.getOnPreparedListener() != null)
					video.getOnPreparedListener().onPrepared(new MediaPlayer());
			} else if (video.getOnErrorListener() != null) {
				video.getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			}
		}
		return changed;
	}

	private static boolean answers(String address) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
			try {
				return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
			} finally {
				connection.disconnect();
			}
		} catch (IOException ex) {
			return false;
		}
	}

	private static boolean backgroundBusy() {
		if (!(AsyncTask.THREAD_POOL_EXECUTOR instanceof ThreadPoolExecutor))
			return false;
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(String name) {
		return (Class<? extends Activity>) loadClass(name);
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Service> serviceClass(String name) {
		return (Class<? extends Service>) loadClass(name);
	}

	private static Class<?> loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw new IllegalStateException("the app has no class " + name, ex);
		}
	}

	private static void sleep() {
		try {
			Thread.sleep(POLL_MS);
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}
	}

	// The screen

	/** The foreground activity's window, then the showing dialogs of that activity (the last is in front). */
	private List<View> screenRoots() {
		List<View> roots = new ArrayList<>();
		Activity top = foreground();
		if (top == null)
			throw new IllegalStateException("no activity is in the foreground");
		roots.add(top.getWindow().getDecorView());
		// (a dialog shown again is listed again)
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog.isShowing() && activityOf(dialog.getContext()) == top && !roots.contains(dialog.getWindow().getDecorView()))
				roots.add(dialog.getWindow().getDecorView());
		return roots;
	}

	private Dialog topDialog() {
		Dialog top = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog.isShowing() && activityOf(dialog.getContext()) == foreground())
				top = dialog;
		return top;
	}

	private static Activity activityOf(Context context) {
		while (context instanceof ContextWrapper && !(context instanceof Activity))
			context = ((ContextWrapper) context).getBaseContext();
		Activity activity = context instanceof Activity ? (Activity) context : null;
		// a tab's activity (LocalActivityManager) shows its dialogs over the tabs' activity
		while (activity != null && activity.getParent() != null)
			activity = activity.getParent();
		return activity;
	}

	/**
	 * The view in the front window (a showing dialog takes the taps) with this text or id name:
	 * first among the views on the screen, else among those scrolled out of it; else the lists on
	 * the screen are scrolled down, as a hand would, to find it.
	 */
	private View find(String what) {
		List<View> roots = screenRoots();
		View root = roots.get(roots.size() - 1);
		List<Predicate<View>> tests = new ArrayList<>();
		if (what.startsWith("#")) {
			tests.add(v -> what.substring(1).equals(idName(v)));
		} else {
			tests.add(v -> label(v).trim().equals(what));
			tests.add(v -> label(v).toLowerCase().contains(what.toLowerCase()));
		}
		while (true) {
			for (Predicate<View> test : tests) {
				for (View v : views(root, this::onScreen))
					if (test.test(v))
						return v;
				for (View v : views(root, View::isShown))
					if (test.test(v))
						return v;
			}
			AbsListView list = null;
			for (View v : views(root, this::onScreen))
				if (list == null && v instanceof AbsListView && v.canScrollVertically(1))
					list = (AbsListView) v;
			if (list == null)
				throw new IllegalStateException("no visible view " + what + " on " + foreground().getClass().getName()
						+ " (texts: " + screenTexts() + ")");
			list.scrollListBy(list.getHeight() * 3 / 4);
			idle();
		}
	}

	/** A text view's text, or its hint while it has none. */
	private static String label(View view) {
		if (!(view instanceof TextView))
			return "";
		TextView text = (TextView) view;
		return text.getText().length() > 0 || text.getHint() == null ? text.getText().toString() : text.getHint().toString();
	}

	private boolean onScreen(View view) {
		return view.isShown() && view.getGlobalVisibleRect(new Rect());
	}

	private static String idName(View view) {
		if (view.getId() == View.NO_ID)
			return null;
		try {
			return view.getResources().getResourceEntryName(view.getId());
		} catch (Resources.NotFoundException ex) {
			return null;
		}
	}

	/** The views under root (root too) that are VISIBLE with their parents and pass the test. */
	private static List<View> views(View root, Predicate<View> test) {
		List<View> found = new ArrayList<>();
		if (root.getVisibility() != View.VISIBLE)
			return found;
		if (test.test(root))
			found.add(root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				if (!covered(((ViewGroup) root).getChildAt(i)))
					found.addAll(views(((ViewGroup) root).getChildAt(i), test));
		return found;
	}

	/** The content of a DrawerLayout whose drawer is out is covered by it (and takes no taps). */
	private static boolean covered(View child) {
		if (!(child.getParent() instanceof DrawerLayout) || ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity != Gravity.NO_GRAVITY)
			return false;
		DrawerLayout drawers = (DrawerLayout) child.getParent();
		for (int i = 0; i < drawers.getChildCount(); i++)
			if (((DrawerLayout.LayoutParams) drawers.getChildAt(i).getLayoutParams()).gravity != Gravity.NO_GRAVITY
					&& drawers.isDrawerVisible(drawers.getChildAt(i)))
				return true;
		return false;
	}

	private static View parentView(View view) {
		ViewParent parent = view.getParent();
		return parent instanceof View ? (View) parent : null;
	}
}
