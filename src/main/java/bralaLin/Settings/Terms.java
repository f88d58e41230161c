/*
 * Sets up a terms-and-conditions screen by handing the "settings_terms" layout and a background
 * graphic to the Frame base setup, then filling the terms text view from a string resource.
 * checkState is overridden to ignore state changes.
 */
package bralaLin.Settings;

import android.os.Bundle;
import android.widget.TextView;

import com.daldaro.common.ResourceFinder;

import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

public class Terms extends Frame {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// The same background graphic is passed for both image arguments, so both slots show one
    	// picture.
    	onCreate(savedInstanceState, 
    			ResourceFinder.getInstance().getLayout("settings_terms"), 
    			ResourceFinder.getInstance().getGraphic("About_AboutHome_PageBackground"), 
    			ResourceFinder.getInstance().getGraphic("About_AboutHome_PageBackground"));

		TextView termsText = (TextView)findViewById(R.id.About_AboutHome_TermsTabTermsAndConditionsText);
		termsText.setText(ResourceFinder.getInstance().getString("About_TermsAndConditionsText"));
		TextView termsAndConditionsAgree = (TextView)findViewById(R.id.About_AboutHome_TermsTabTermsAndConditionsText);
		termsAndConditionsAgree.setText(ResourceFinder.getInstance().getString("About_TermsAndConditionsText"));
    }

	@Override
	protected void checkState(int state) {
		// do nothing
	}
}
