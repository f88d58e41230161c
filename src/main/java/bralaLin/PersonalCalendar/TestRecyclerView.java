/*
 * An Activity that only runs the base Activity creation and sets no content.
 */
package bralaLin.PersonalCalendar;

import android.app.Activity;
import android.os.Bundle;

public class TestRecyclerView extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
}
