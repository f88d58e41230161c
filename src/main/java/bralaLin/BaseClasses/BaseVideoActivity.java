/*
 * Plays one video full-screen, taking its address from the intent extra "VideoUrl" or from
 * StartVideo(String), with an app bar whose play and pause buttons drive the VideoView. A Runnable
 * posted on a Handler hides the bar 3000 ms after the video is prepared or play is pressed, and
 * tapping the page toggles the bar. The lifecycle callbacks remove that pending Runnable. When
 * playback completes, the activity finishes. Other app bar buttons are passed to
 * appBarButtonHandler for subclasses.
 */
package bralaLin.BaseClasses;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.daldaro.common.ResourceFinder;
import com.daldaro.common.logging.Logger;

import bralaLin.Common.WebService;
import bralaLin.Controls.DigiAppBar;
import bralaLin.Controls.DigiAppBar.DigiAppBarButtonListener;
import bralaLin.Controls.DigiAppBar.DigiAppBarButtonType;
import bralaLin.Startup.R;

import java.util.ArrayList;
import java.util.List;

public class BaseVideoActivity extends BaseActivity 
{		
	private VideoView		_video;
	private String 			_videoUrl;
	private boolean			_mediaBarVisible;
	private Handler 		_mediaClosedHandler;
	private CloseMediaControl   		_closeMediaControl;	
	protected List<WebService> webServiceCalls;
	
	
	public BaseVideoActivity()
	{
		_video = null;
		_videoUrl = null;
		_mediaBarVisible = true;
		_mediaClosedHandler = null;
		_closeMediaControl = null;
		
		webServiceCalls = null;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{		
	
	    // The base class's longer onCreate sets the "video" layout, using the same background
	    // graphic for both orientations; the findViewById calls below rely on that layout being in
	    // place.
	    onCreate(savedInstanceState, 
	    		ResourceFinder.getInstance().getLayout("video"),
	    		true, true, true,
	    		ResourceFinder.getInstance().getGraphic("Common_System_VideoPageBackground"),
	    		ResourceFinder.getInstance().getGraphic("Common_System_VideoPageBackground"));
	    
	    _videoUrl = getIntent().getStringExtra("VideoUrl");
	    _video = (VideoView) findViewById(R.id.Video_VideoView);
	    _closeMediaControl = new CloseMediaControl();
	    _mediaClosedHandler = new Handler();
	    
	    // create a list to hold the web service calls
	    webServiceCalls = new ArrayList<WebService>();
	    
		// createAppBar must run before setListener because it is what assigns appBar; a failure
		// here is only logged, and the page still sets up tap toggling and starts the video.
		try
		{	   

			// create the buttonbar
			createAppBar();				
		
			appBar.setListener(new DigiAppBarButtonListener(){

				@Override
				public void onButtonClicked(DigiAppBarButtonType buttonType) 
				{
					// play and pause are handled here, all other buttons go to appBarButtonHandler
					
					if(buttonType == DigiAppBarButtonType.PLAYVIDEO)
					{						
						_video.start();
						// Removing the pending hide before posting a new one keeps at most one
						// queued, so each press restarts the 3000 ms countdown.
						_mediaClosedHandler.removeCallbacks(_closeMediaControl);
						_mediaClosedHandler.postDelayed(_closeMediaControl, 3000);
					}
					else if(buttonType == DigiAppBarButtonType.PAUSEVIDEO)
					{						
						_video.pause();
						// Cancelling the hide without reposting keeps the bar visible while
						// paused.
						_mediaClosedHandler.removeCallbacks(_closeMediaControl);
					}
					else
					{
						appBarButtonHandler(buttonType);
					}
				}
				
			});
			// add buttons to the bar 
			appBar.addButton(DigiAppBar.DigiAppBarButtonType.PLAYVIDEO, this);
			appBar.addButton(DigiAppBar.DigiAppBarButtonType.PAUSEVIDEO, this);

			appBar.show();	
		}
		catch(Exception ex)
		{
			
			Logger.getInstance().logError(ex);
		}			

		RelativeLayout videoPage = (RelativeLayout) findViewById(R.id.BaseLayoutPage);		
		videoPage.setOnClickListener(new MediaControlClickListener());			
		
		// With no "VideoUrl" extra, nothing plays until StartVideo(String) is called.
		if(_videoUrl !=null)			
			StartVideo();
	}
	
    public void appBarButtonHandler(DigiAppBarButtonType buttonType)
    {
    	// empty method to be overidden for further button handling
    }

	@Override
	public void onStop() 
	{
		// StopVideo already removes the pending hide, so the cleanup call below only repeats that
		// removal.
		StopVideo();
		super.onStop();		
		cleanup();
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		cleanup();
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
		cleanup();
	}

	private void cleanup()
	{
		// The handler is null until onCreate assigns it, so this check lets cleanup run even if
		// that never happened.
		if (_mediaClosedHandler != null)
			_mediaClosedHandler.removeCallbacks(_closeMediaControl);		
	}
	
	
	public void StartVideo(String video)
	{
		_videoUrl = video;
		StartVideo();
		
	}
	private void StartVideo() 
	{
		try
		{
			// This dialog stays up until onPrepared dismisses it or onError passes it to the error
			// dialog.
			loadingDialog.show(ResourceFinder.getInstance().getString("Common_LoadingVideo"));
			
			_video.setVideoURI(Uri.parse(_videoUrl));
			_video.requestFocus();					
			_video.start();
							
			_video.setOnErrorListener(new OnErrorListener(){

				public boolean onError(MediaPlayer arg0, int arg1, int arg2) 
				{
					// The error takes the loading dialog's place, as in the catch below.
					errorDialog.show(ResourceFinder.getInstance().getString("Common_ErrorMediaNotFound"), 1001, false, loadingDialog, null);
					// Returning true marks the error as handled, so MediaPlayer does not go on to
					// call the completion listener, which would finish the activity.
					return true;
				}
				
			});
					
			_video.setOnPreparedListener(new OnPreparedListener(){
	
				public void onPrepared(MediaPlayer mp) 
				{
					loadingDialog.dismiss();
					try
					{
						_mediaClosedHandler.removeCallbacks(_closeMediaControl);
						// The controls stay visible for 3000 ms after the video is ready, then
						// CloseMediaControl hides them.
						_mediaClosedHandler.postDelayed(_closeMediaControl, 3000);
					}
					catch(Exception ex)
					{
						Logger.getInstance().logError(ex);
						errorDialog.show(null, false, null, null);
					}
				}				
			});			
			_video.setOnCompletionListener(new OnCompletionListener(){

				public void onCompletion(MediaPlayer mp) 
				{
					_mediaClosedHandler.removeCallbacks(_closeMediaControl);
					ShowMediaControls(true);
					BaseVideoActivity.this.finish();
				}
				
			});
			
		}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
			errorDialog.show("Video Error", 1001, false, loadingDialog, null);
		}

	}			
			
	public void StopVideo()
	{
		_video.stopPlayback();
		_mediaClosedHandler.removeCallbacks(_closeMediaControl);
	}
	
	private void ShowMediaControls(boolean show)
	{	
		if(show)
		{
			_mediaBarVisible = true;
			appBar.show();
		}			
		else 
		{
			_mediaBarVisible = false;			
			appBar.hide();
		}	
	}
	
	public class CloseMediaControl implements Runnable
	{
		public void run() 
		{
			ShowMediaControls(false);
		}		
	}	

	public class MediaControlClickListener implements OnClickListener
	{
		public void onClick(View v) 
		{
			// Uses _mediaBarVisible, which ShowMediaControls keeps in step with the bar, to decide
			// whether to show or hide it.
			if(_mediaBarVisible) 
				ShowMediaControls(false); 
			else 
				ShowMediaControls(true);
		}		
	}

	
			
}
