/*
 * Shows the SIP help page inside a SipHome parent. It sets the header, picks a portrait or
 * landscape background from the display rotation, and fills the body from the parent's SIP
 * options, or from a resource string when the parent has none. Any exception during setup is
 * logged, and the page stays as far as it got.
 */
package bralaLin.Sip;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.Surface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldaro.common.ResourceFinder;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.sip.GetOptionsResponse;

import bralaLin.Common.Utils;
import bralaLin.Startup.R;

import java.util.Hashtable;

public class Help extends Activity 
{
    protected Hashtable<String, Bitmap> _bitmaps = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    // The try also covers super.onCreate, so a failure at any step is only logged.
	    try
	    {
    	    super.onCreate(savedInstanceState);
            
    		setContentView(ResourceFinder.getInstance().getLayout("sip_help"));
    		
    		((TextView) findViewById(R.id.Sip_Help_Header)).setText(ResourceFinder.getInstance().getString("Sip_HelpHeader"));
    		
    		_bitmaps = new Hashtable<String, Bitmap>();
    		RelativeLayout mainContainer = (RelativeLayout)findViewById(R.id.Sip_Help_Container);
            
            //get the current orientation of the phone and set the background
            Display display = getWindowManager().getDefaultDisplay(); 
            // Rotations 0 and 180 count as portrait, and 90 or 270 as landscape.
            int currentOrientation = display.getOrientation(); 
            
            if(currentOrientation == Surface.ROTATION_0 || currentOrientation == Surface.ROTATION_180)
            {    
                mainContainer.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Sip_Help_PageBackgroundPortrait"));
            }
            else
            {    
                mainContainer.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Sip_Help_PageBackgroundLandscape"));
            }
            
    		TextView instructionText = (TextView)findViewById(R.id.Sip_Help_Body);
    		
    		// A null result from the parent selects the fallback resource text below.
    		GetOptionsResponse.SipOptions options = ((SipHome)getParent()).getOptions();
    		//use the help text from the SIP options if available, otherwise fall back to the resource text
    		
    		if(options != null)
    		{
    		    instructionText.setText(options.getHelpDescription());
    		}
    		else
    		{
    		    instructionText.setText(ResourceFinder.getInstance().getString("Sip_HelpText"));
    		}
	    }
	    catch(Exception ex)
	    {
	        Logger.getInstance().logError(ex);
	    }
	}//onCreate
	
	@Override
	public void onDestroy()
	{
        super.onDestroy();
        
        // Clears bitmaps keyed by this class's fully qualified name through the shared Utils
        // helper.
        Utils.clearBitmaps(getClass().getName());
	}//onDestroy
}
