package start;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** What the tests of the jobs share: for each test the stand-in server and the app's host, new, and what the guest sees. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected AppHost host;

	@Before
	public void startServerAndHost() throws Exception {
		StandInServer.start();
		host = new AppHost();
	}

	@After
	public void closeHostAndServer() {
		host.close();
		// the next test starts from the seed data again
		StandInServer.stop();
	}

	/** The class of the activity in front. */
	protected String foreground() {
		return host.foreground().getClass().getName();
	}

	/** The texts on the screen, in order. */
	protected String screen() {
		return String.join(" | ", host.screenTexts());
	}

	/** The texts under the foreground screen's view of this id, shown or scrolled out of sight. */
	protected List<String> texts(int id) {
		List<String> texts = new ArrayList<>();
		collect(host.foreground().findViewById(id), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}
}
