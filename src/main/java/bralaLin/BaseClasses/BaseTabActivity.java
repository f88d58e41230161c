package bralaLin.BaseClasses;

import android.app.TabActivity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Utils;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.logging.Logger;

import bralaLin.Controls.DigiAppBar;
import bralaLin.Controls.DigiErrorDialog;
import bralaLin.Controls.DigiLoadingDialog;
import bralaLin.Startup.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Base screen for tab pages. It holds the error and loading dialogs, the list of web service calls
 * to cancel, and a per-screen bitmap table. Subclasses can use the seven-argument onCreate to get
 * the standard tab layout.
 */
public class BaseTabActivity extends TabActivity 
{		
	protected DigiErrorDialog errorDialog = null;
	protected DigiLoadingDialog loadingDialog = null;
	protected int currentOrientation = Surface.ROTATION_0;
	protected boolean hasOrientationChanged = false;
	protected DigiAppBar appBar = null;
	protected List<WebServiceAsync> webServiceCalls = null;
	
	protected Hashtable<String, Bitmap> _bitmaps = null;
	
	//overide this for custom layouts
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    // save a reference to the error dialog
	    errorDialog = new DigiErrorDialog(this, this);
	    
	    // save a reference to the loading dialog
	    loadingDialog = new DigiLoadingDialog(this);
	    
	    // create a list to hold the web service calls
	    webServiceCalls = new ArrayList<WebServiceAsync>();

	    // setup the bitmap caching holder
	    _bitmaps = new Hashtable<String, Bitmap>();
	    
	}
	/**
	 * 
	 * @param contentView : layout resource added to the tab content area
	 */
	public void onCreate(Bundle savedInstanceState, int contentView, boolean fullScreen, boolean forceLandscape, int portraitBackground, int landscapeBackground, boolean scrollEnable) 
	{
		super.onCreate(savedInstanceState);
		try
		{
			_bitmaps = new Hashtable<String, Bitmap>();
			
			WindowManager windowManager = getWindowManager();
			Display display = windowManager.getDefaultDisplay();
	
			// get the current orientation
	    	currentOrientation = display.getOrientation(); 
	    	// Rotations 0 and 180 count as portrait. When landscape is forced from portrait, this
	    	// pass only requests the new orientation. No content, dialogs or call list are set up
	    	// here.
	    	if(forceLandscape && (currentOrientation == Surface.ROTATION_0||currentOrientation == Surface.ROTATION_180))
	    	{
	    		hasOrientationChanged = true;
	    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    	}
	    	else
	    	{
				// This has to come before setContentView; Android rejects window features
				// requested after content is set.
				requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
				
	    		// Rotations 90 and 270 use the horizontal layout and the landscape background.
	    		// scrollEnable only affects the portrait layouts.
	    		if(currentOrientation == Surface.ROTATION_90||currentOrientation == Surface.ROTATION_270)
	    		{
	    			
					setContentView(ResourceFinder.getInstance().getLayout("baselayout_tab_horizontal"));
	    			RelativeLayout page = (RelativeLayout) findViewById(R.id.BaseTabLayoutPage);
	    			page.setBackgroundResource(landscapeBackground);
	    		}
	    		else
	    		{	
	    			if(scrollEnable)
	    			{
	    				setContentView(ResourceFinder.getInstance().getLayout("baselayout_tab_verticalscroll"));
	    			}
	    			else
	    			{
	    				setContentView(ResourceFinder.getInstance().getLayout("baselayout_tab_vertical"));
	    			}
	    			RelativeLayout page = (RelativeLayout) findViewById(R.id.BaseTabLayoutPage);
	    			page.setBackgroundResource(portraitBackground);
	    		}
	    		if(fullScreen)
	    		{
		    		// hide the title bar and the status bar
		    		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    		}
	
			    // save a reference to the error dialog only when content is set
			    errorDialog = new DigiErrorDialog(this, this);
			    
			    // save a reference to the loading dialog only when content is set
			    loadingDialog = new DigiLoadingDialog(this);
			    
			    // create a list to hold the web service calls
			    webServiceCalls = new ArrayList<WebServiceAsync>();		    		
			    // The view is inflated with no parent, so its root layout_ attributes are dropped
			    // and the frame's default parameters apply. All three base layouts must contain
			    // BaseTabLayoutTabsContent.
			    View myView = getLayoutInflater().inflate(contentView, null);		    		
	    		FrameLayout contentpage = (FrameLayout) findViewById(R.id.BaseTabLayoutTabsContent);
	    		contentpage.addView(myView);
	    	}
		}
		catch (Exception ex)
		{
			Logger.getInstance().logError(ex);
			if(errorDialog == null)
			{
				errorDialog = new DigiErrorDialog(this, this);
			}
			errorDialog.show(null, true, null, null);
		}

	}		
	

 	/**
 	 * This only works once a base layout with a title bar is set; otherwise findViewById returns
 	 * null.
 	 */
 	public void showTitle(String txt)
	{
		TextView title = (TextView)findViewById(R.id.BaseLayoutTitlebarText);
		title.setText(txt);			
	}
 	
 	public void showTitle(String txt, int id)
	{
 		RelativeLayout titleContainer = (RelativeLayout)findViewById(R.id.BaseLayoutTitlebar);
 		titleContainer.setBackgroundResource(id); 		
 		titleContainer.setVisibility(View.VISIBLE);

 		showTitle(txt);
	}
 	
	/**
	 * Each call adds another child, so calling it twice shows two headers. hideHeader only hides
	 * them and keeps the children.
	 */
	public void showHeader(View header)
	{				
		RelativeLayout headerView = (RelativeLayout)findViewById(R.id.BaseLayoutHeader);
		headerView.addView(header);
		headerView.setVisibility(View.VISIBLE);
	}	
	
	public void hideHeader()
	{		
		RelativeLayout headerView = (RelativeLayout)findViewById(R.id.BaseLayoutHeader);
		headerView.setVisibility(View.GONE);
	}
	
	
    @Override
	public void onDestroy() 
	{
		super.onDestroy();
		
		// The loading dialog is dismissed forcefully before it is destroyed. The call list is
		// never emptied, so calls already cancelled in onPause are cancelled again here.
		if(loadingDialog != null)
		{
			// if we've got the loading dialog showing, close it (forcefully)
			loadingDialog.dismiss(true);
			// de reference
			loadingDialog.destroy();
		}
		
		if((errorDialog != null)&&(errorDialog.isShowing()))
		{
			// if we've got the error dialog showing, close it
			errorDialog.dismiss();
		}
		
		// cancel any web service calls
		if(webServiceCalls != null)
		{
			Iterator<WebServiceAsync> iterator = webServiceCalls.listIterator();
			while(iterator.hasNext())
			{
				WebServiceAsync webservice = iterator.next();
				webservice.cancel(true);
			}
		}
	}
    
    @Override
	public void onPause() 
	{
		super.onPause();
		
		// cancel any web service calls
		if(webServiceCalls != null)
		{
			// Every pause cancels all listed calls, so no request outlives the screen leaving the
			// foreground.
			Iterator<WebServiceAsync> iterator = webServiceCalls.listIterator();
			while(iterator.hasNext())
			{
				WebServiceAsync webservice = iterator.next();
				webservice.cancel(true);
			}
		}

        // The bitmap cache is keyed by the concrete subclass name.
        if (isFinishing()) 
        { 
        	// we only want to clear the bitmap cache if the activity is actually finishing, not just going to the background     
        	Utils.clearBitmaps(this.getClass().getName());
        }
        
	}    
	
	protected void createAppBar() throws Exception
	{
		RelativeLayout container = (RelativeLayout)findViewById(R.id.BaseLayoutFooter);
		try
		{
			float scale = Utils.GetDisplayDensity(this);
			// The padding is multiplied by display density and truncated. For example, 7 at
			// density 1.5 gives 10.5, which becomes 10.
			int b = (int)((float)container.getPaddingBottom() * scale);
			int t = (int)((float)container.getPaddingTop() * scale);
			int l = (int)((float)container.getPaddingLeft() * scale);
			int r = (int)((float)container.getPaddingRight() * scale);
						
    		// This uses the orientation captured in onCreate, not the current rotation.
    		if(currentOrientation == Surface.ROTATION_90||currentOrientation == Surface.ROTATION_270)
    		{
    			container.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Common_System_AppBarBackgroundHorizontal"));
    		}
    		else
    		{
    			container.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Common_System_AppBarBackgroundVertical"));		
    		}	
			
			// Padding is reapplied after the background is set, because a background drawable can
			// replace the view's padding.
			container.setPadding(l, t, r, b);
		}
		catch (Exception ex)
		{
			Logger.getInstance().logError(ex);
			// The exception is rethrown after logging, so appBar stays unassigned when setup
			// fails.
			throw ex;
		}
		
		appBar = new DigiAppBar(this, container, currentOrientation);
	}
	
	
	@Override
	public void onStart() 
    {
        super.onStart();
    }

	/**
	 * The screen in front is the one Navigator starts the next screens from, as Frame's are.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		Navigator.getInstance().setCurrentActivity(this);
	}

}
