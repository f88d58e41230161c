/*
 * Shows the SIP terms of use. The layout, header and body text come from ResourceFinder by name,
 * and the page background is chosen from the display rotation.
 */
package bralaLin.Sip;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.Surface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldaro.common.ResourceFinder;

import bralaLin.Startup.R;

/**
 * This class reflects the Terms activity within the SIP module.
 */
public class Terms extends Activity
{
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(ResourceFinder.getInstance().getLayout("sip_terms"));

        ((TextView) findViewById(R.id.Sip_Terms_Header)).setText(
                ResourceFinder.getInstance().getString("Sip_TermsHeader"));

        RelativeLayout page = (RelativeLayout)findViewById(R.id.Sip_Terms_Container);
        Display display = getWindowManager().getDefaultDisplay();

        // Initialize page background (orientation)
        int currentOrientation = display.getOrientation();

        // Rotation 0 or 180 gets the portrait background and 90 or 270 the landscape one. The
        // check runs once, in onCreate.
        if (currentOrientation == Surface.ROTATION_0 || currentOrientation == Surface.ROTATION_180)
        {
            page.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Sip_Terms_PageBackgroundPortrait"));
        }
        else
        {
            page.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Sip_Terms_PageBackgroundLandscape"));
        }

        // Initialize terms of use
        TextView termsText = ((TextView) findViewById(R.id.Sip_Terms_Body));
        termsText.setText(ResourceFinder.getInstance().getString("Sip_TermsText"));
    }
}
