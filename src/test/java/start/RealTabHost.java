package start;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * TabHost as Android runs it. Robolectric's own shadows of TabHost and its TabSpec fake them (they
 * keep the specs in a list, add each indicator to the host itself and never show or hide a tab's
 * content), so tabs could not be switched and every page showed at once; these two, named in
 * robolectric.properties, take their place and implement nothing: every method runs as is. So does
 * TabActivity's: Robolectric's gives each a new TabHost of its own, not the one of its layout.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}

	/**
	 * A tab whose content is an activity is launched by ActivityThread (through LocalActivityManager),
	 * which first asks whether the intent is for the SDK sandbox; Robolectric's package manager can't
	 * answer, and an app's own activity never is.
	 */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
