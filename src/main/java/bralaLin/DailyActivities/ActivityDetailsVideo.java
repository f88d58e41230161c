/*
 * Plays the video whose address arrives in the launching intent's "VideoUrl" extra, and closes the
 * screen whenever its error dialog is dismissed.
 */
package bralaLin.DailyActivities;

import android.os.Bundle;

import com.daldaro.common.ResourceFinder;
import com.daldaro.common.logging.Logger;

import bralaLin.BaseClasses.BaseVideoActivity;
import bralaLin.Controls.DigiErrorDialog;

public class ActivityDetailsVideo extends BaseVideoActivity
{
	private String mVideoUrl = "";
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);

		try 
		{
			mVideoUrl = getIntent().getStringExtra("VideoUrl");
			
			// The listener is set before StartVideo, so a dismissal of errorDialog at any later
			// point finishes this screen.
			errorDialog.setListener(new DigiErrorDialog.DigiErrorDialogListener() {
				
				@Override
				public void onDialogDismissed(int errorCode, String tag) {
					ActivityDetailsVideo.this.finish();
				}
			});
			
			StartVideo(mVideoUrl);
		} 
		catch (Exception ex) 
		{
			// If setup fails, the error is logged and the dialog is shown. The screen still closes
			// on dismissal if the listener was already set before the failure.
			Logger.getInstance().logError(ex);
			errorDialog.show(ResourceFinder.getInstance().getString("DailyActivities_ActivityDetailsVideo_Error"), false, null, null);
		}
    }
}
