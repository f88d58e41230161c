package start;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
