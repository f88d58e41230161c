/*
 * Base screen for activities. Each onCreate overload creates the error and loading dialogs and the
 * web-service call list. The overloads that take a content id also pick a horizontal, vertical or
 * video frame layout from the display rotation, then inflate the subclass content into the frame's
 * content container. showTitle and createAppBar look up views in that frame, so they work only
 * after a frame layout has been set. Each resume registers the screen with Navigator, and each
 * pause, stop or destroy runs cleanup, which dismisses the loading dialog and cancels the listed
 * calls.
 */
package bralaLin.BaseClasses;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Utils;
import com.daldaro.common.logging.Logger;

import bralaLin.Common.WebService;
import bralaLin.Controls.DigiAppBar;
import bralaLin.Controls.DigiErrorDialog;
import bralaLin.Controls.DigiLoadingDialog;
import bralaLin.Startup.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class BaseActivity extends Activity
{
    // Objects
    protected DigiErrorDialog errorDialog = null;
    protected DigiLoadingDialog loadingDialog = null;
    /**
     * Holds a Surface.ROTATION_* value read in onCreate. 90 and 270 count as horizontal, 0 and 180
     * as vertical, and createAppBar reuses this value for its background.
     */
    protected int currentOrientation = 0;
    protected OrientationEventListener orientationEventListener;
    /**
     * Set only when forceLandscape is given while the display is at rotation 0 or 180; that
     * onCreate then requests landscape and sets no layout.
     */
    protected boolean hasOrientationChanged = false;
    protected DigiAppBar appBar = null;
    /**
     * cleanup cancels every call in this list, but it does not remove the entries.
     */
    protected List<WebService> webServiceCalls = null;
    protected Hashtable<String, Bitmap> _bitmaps = null;

    /**
     * Setup with no frame layout: only the dialogs, the call list and the bitmap table, so a
     * subclass using it sets its own content view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        errorDialog = new DigiErrorDialog(this, this);
        loadingDialog = new DigiLoadingDialog(this);
        webServiceCalls = new ArrayList<WebService>();
        _bitmaps = new Hashtable<String, Bitmap>();
    }

    /**
     * Subclasses call this instead of super.onCreate(Bundle). It goes straight to
     * Activity.onCreate, so it creates the same fields itself inside the try. Any failure is
     * logged and shown in the error dialog rather than thrown.
     */
    public void onCreate(Bundle savedInstanceState, int contentResId)
    {
        super.onCreate(savedInstanceState);

        try
        {
            // Objects
            _bitmaps = new Hashtable<String, Bitmap>();
            errorDialog = new DigiErrorDialog(this, this);
            loadingDialog = new DigiLoadingDialog(this);
            webServiceCalls = new ArrayList<WebService>();

            // Remove window title
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // Set layout
            Display display = getWindowManager().getDefaultDisplay();
            // Example: a phone turned a quarter turn reports ROTATION_90 and gets
            // baselayout_horizontal.
            currentOrientation = display.getOrientation();
            // The title feature was requested just above because Android accepts window feature
            // requests only before setContentView.
            if (currentOrientation == Surface.ROTATION_90 || currentOrientation == Surface.ROTATION_270)
            {
                this.setContentView(ResourceFinder.getInstance().getLayout("baselayout_horizontal"));
            }
            else
            {
                this.setContentView(ResourceFinder.getInstance().getLayout("baselayout_vertical"));
            }

            // Add content
            View contentView = this.getLayoutInflater().inflate(contentResId, null);
            // Every frame layout must contain BaseLayoutContentContainer, which receives the
            // inflated subclass content.
            RelativeLayout content = (RelativeLayout) this.findViewById(R.id.BaseLayoutContentContainer);
            content.addView(contentView);
        }
        catch (Exception ex)
        {
            Logger.getInstance().logError(ex);
            errorDialog.show(null, true, null, null);
        }
    }

    /**
     * Full variant: it can also force landscape, use the video frame when horizontal, set a
     * background per orientation and go full screen.
     */
    public void onCreate(Bundle savedInstanceState, int contentResId, boolean fullScreen, boolean forceLandscape, boolean isVideo,
            int portraitBackgroundId, int landscapeBackgroundId)
    {
        super.onCreate(savedInstanceState);

        try
        {
            // Objects
            _bitmaps = new Hashtable<String, Bitmap>();
            Display display = getWindowManager().getDefaultDisplay();
            currentOrientation = display.getOrientation();
            errorDialog = new DigiErrorDialog(this, this);
            loadingDialog = new DigiLoadingDialog(this);
            webServiceCalls = new ArrayList<WebService>();

            // Check if we need to set orientation
            if (forceLandscape && (currentOrientation == Surface.ROTATION_0 || currentOrientation == Surface.ROTATION_180))
            {
                // Example: forceLandscape at ROTATION_0 lands here, so this call removes no title
                // and adds no layout or content; at ROTATION_90 the else branch builds the
                // landscape frame.
                hasOrientationChanged = true;
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            else
            {
                // Remove window title
                this.requestWindowFeature(Window.FEATURE_NO_TITLE);

                // Set layout
                if (currentOrientation == Surface.ROTATION_90 || currentOrientation == Surface.ROTATION_270)
                {
                    // The video frame is only chosen when horizontal; a vertical display gets
                    // baselayout_vertical even with isVideo set.
                    if (isVideo)
                    {
                        this.setContentView(ResourceFinder.getInstance().getLayout("baselayout_video"));
                        RelativeLayout page = (RelativeLayout) this.findViewById(R.id.BaseLayoutPage);
                        page.setBackgroundResource(landscapeBackgroundId);
                    }
                    else
                    {
                        this.setContentView(ResourceFinder.getInstance().getLayout("baselayout_horizontal"));
                        RelativeLayout page = (RelativeLayout) this.findViewById(R.id.BaseLayoutPage);
                        page.setBackgroundResource(landscapeBackgroundId);
                    }
                }
                else
                {
                    this.setContentView(ResourceFinder.getInstance().getLayout("baselayout_vertical"));
                    RelativeLayout page = (RelativeLayout) this.findViewById(R.id.BaseLayoutPage);
                    page.setBackgroundResource(portraitBackgroundId);
                }
                // Set the full screen flag after the layout
                if (fullScreen)
                {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }

                // Add content
                View contentView = this.getLayoutInflater().inflate(contentResId, null);
                RelativeLayout content = (RelativeLayout) this.findViewById(R.id.BaseLayoutContentContainer);
                content.addView(contentView);

            }
        }
        catch (Exception ex)
        {
            Logger.getInstance().logError(ex);
            errorDialog.show(null, true, null, null);
        }
    }

    /**
     * Needs a frame containing BaseLayoutTitlebar, so call it after a content-setting onCreate;
     * the bar is shown only once its background and text are set.
     */
    public void showTitle(String titleText, int titleBackgroundId)
    {
        RelativeLayout titleBar = (RelativeLayout) this.findViewById(R.id.BaseLayoutTitlebar);
        titleBar.setBackgroundResource(titleBackgroundId);

        TextView title = (TextView) this.findViewById(R.id.BaseLayoutTitlebarText);
        title.setText(titleText);

        titleBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // getClass gives the runtime subclass, so bitmaps are cleared under the concrete screen's
        // class name.
        Utils.clearBitmaps(getClass().getName());
        cleanup();
    }

    /**
     * Destroy path for callers that may keep bitmaps: it goes straight to Activity.onDestroy,
     * clears bitmaps only when asked, and still runs cleanup.
     */
    public void onDestroy(boolean recycleBitmaps)
    {
        super.onDestroy();
        if (recycleBitmaps)
        {
            Utils.clearBitmaps(getClass().getName());
        }
        cleanup();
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

    @Override
    public void onStop()
    {
        super.onStop();
        // Android always calls onPause before onStop, so this is a repeat run of cleanup.
        cleanup();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        cleanup();
    }

    /**
     * Each run dismisses and destroys the loading dialog if present and cancels every listed call
     * with cancel(true). webServiceCalls must already exist, which the onCreate overloads arrange.
     */
    private void cleanup()
    {
        if (loadingDialog != null)
        {
            loadingDialog.dismiss(true);
            loadingDialog.destroy();
        }
        
        // Iterate through the list of webservice calls and cancel all
        for (Iterator<WebService> iterator = webServiceCalls.listIterator(); iterator.hasNext();)
        {
            WebService webservice = iterator.next();
            webservice.cancel(true);
        }
    }

    /**
     * Call this after a frame layout is set, because it looks up BaseLayoutFooter; the background
     * follows the rotation fixed in onCreate.
     */
    protected void createAppBar() throws Exception {
        RelativeLayout container = (RelativeLayout) findViewById(R.id.BaseLayoutFooter);
        // Background
        try {
            if (currentOrientation == Surface.ROTATION_90 || currentOrientation == Surface.ROTATION_270) {
                container.setBackgroundResource(ResourceFinder
                        .getInstance()
                        .getGraphic("Common_System_AppBarBackgroundHorizontal"));
            } else {
                container.setBackgroundResource(ResourceFinder
                        .getInstance()
                        .getGraphic("Common_System_AppBarBackgroundVertical"));
            }
        } catch (Exception ex) {
            // A failed graphic lookup is logged and rethrown before the bar is built, so appBar
            // keeps its earlier value.
            Logger.getInstance().logError(ex);
            throw ex;
        }

        // Construct the app bar
        appBar = new DigiAppBar(this, container, currentOrientation);
    }
}
