/*
 * Activity that loads compliment and complaint options from a web service and shows two choice
 * buttons with instruction text. Clicking either button opens SendFeedback with the chosen
 * feedback type. On first creation GetOptions shows a loading indicator and sends an async
 * "SatisfactionService" / "GetOptions" request. onWebServiceTaskComplete parses the reply into
 * _options and calls showView, which wires the buttons and makes the page visible. _options is
 * kept across recreation as JSON in the saved-state bundle, so a restored instance skips the
 * request unless the saved JSON parses to null.
 */
package bralaLin.Satisfaction;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldaro.common.GSON;
import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.Utils;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.satisfaction.GetOptionsRequest;
import com.daldaro.types.digiglass.satisfaction.GetOptionsResponse;

import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

/**
 * Provides entry point for Satisfaction 'Feedback' feature
 *
 */
public class SatisfactionHome extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse>, View.OnClickListener
{		
	/**
	 * Stays null until a successful response or restore; showView reads its instructions, and
	 * onClick serializes it for the next screen.
	 */
	private GetOptionsResponse.Options _options = null;
	/**
	 * Shared settings instance; GetOptions uses it for the service address.
	 */
	private Settings settings = Settings.getInstance();
	
	/**
	 * Initializer for SatisfactionHome Activity
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{		
		// Any exception during setup is only logged, so the page can stay hidden with no loading
		// or error message.
		try
		{
			onCreate(savedInstanceState, 
					 ResourceFinder.getInstance().getLayout("satisfaction_home"),
					 ResourceFinder.getInstance().getGraphic("Satisfaction_SatisfactionHome_PageBackgroundPortrait"),
					 ResourceFinder.getInstance().getGraphic("Satisfaction_SatisfactionHome_PageBackgroundLandscape"));
			
			TextView text = (TextView) findViewById(R.id.Satisfaction_SatisfactionHome_ComplimentButtonText);
			text.setText(ResourceFinder.getInstance().getString("Satisfaction_Home_Compliment"));
			text = (TextView) findViewById(R.id.Satisfaction_SatisfactionHome_ComplaintButtonText);
			text.setText(ResourceFinder.getInstance().getString("Satisfaction_Home_Complaint"));
			
			/**
			 * If there's no state, request options
			 */
			if(savedInstanceState == null)					
			{
				/**
				 * Request options
				 */
				GetOptions();
			} 
			else 
			{
				/**
				 * Restore options
				 */
				_options = GSON.getInstance().fromJson(savedInstanceState.getString("SatisfactionOptions"), GetOptionsResponse.Options.class);
			
				// If state was saved before options arrived, the stored string is the JSON "null",
				// which parses back to null, so the request is sent again.
				if(_options == null)
				{
					/**
					 * Failed to restore, request options
					 */
					GetOptions();
				}
				else
				{
					/**
					 * Options restored, update view
					 */
					showView();	
				}
			}
		}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
		}
	}
	
    /**
     * Handler for View OnClick.
     * Launch Satisfaction Send Feedback activity.
     */
	@Override
	public void onClick(View v) 
	{
		Intent intent = new Intent(this, SendFeedback.class);	
		// The whole options object travels as JSON under "Options", so the receiving screen gets
		// the same data without another request.
		intent.putExtra("Options", GSON.getInstance().toJson(_options, GetOptionsResponse.Options.class));
		// With FLAG_ACTIVITY_CLEAR_TOP, if SendFeedback is already in the task, the activities
		// above it are cleared rather than a second copy being stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						
		// Tags are set in showView; "Compliment" maps to feedback type 2, and any other tag, which
		// here is "Complaint", maps to 1.
		if(v.getTag().equals("Compliment"))
		{
			intent.putExtra("FeedbackType", 2);
		} else {			
			intent.putExtra("FeedbackType", 1);
		}
		
		Navigator.getInstance().navigate(intent);
	}
	
	/**
	 * Get satisfaction options from service
	 */
	private void GetOptions()
	{
		try
		{
			// The loading indicator is dismissed in onWebServiceTaskComplete only on a successful
			// header; the other paths show an error instead.
			showLoading(getString(ResourceFinder.getInstance().getString("Satisfaction_Home_Loading")));
			
			//Prepare request
			GetOptionsRequest request = new GetOptionsRequest();
				
			//Send request
			WebServiceRequest webServiceRequest = new WebServiceRequest(
					settings.getServiceAddress(),
					"SatisfactionService",
					"GetOptions",
					GSON.getInstance().toJson(request, GetOptionsRequest.class));
			
			// This activity is the listener, so the parsed result comes back through
			// onWebServiceTaskComplete.
			WebServiceAsync webService = new WebServiceAsync(this);
			webService.execute(new WebServiceRequest[] {webServiceRequest});
		}
		catch(Exception e)
		{
			showError(getString(ResourceFinder.getInstance().getString("Satisfaction_Home_Error")));
		}
	}
	
	/**
	 * Handle GetOptions response from service
	 */
	@Override
	public void onWebServiceTaskComplete(WebServiceResponse result)
	{
		try
		{
			// An unparseable or null response, or a missing header, throws here and reaches the
			// catch, which shows the same error as IsSuccess being false.
			GetOptionsResponse optionsResponse = GSON.getInstance().fromJson(result.response, GetOptionsResponse.class);
			
			if(optionsResponse.getResponseHeader().IsSuccess)
			{
				dismissLoading();
				_options = optionsResponse.getOptions();
				showView();
			}
			else
			{
				showError(getString(ResourceFinder.getInstance().getString("Satisfaction_Home_Error")));
			}
		}
		catch(Exception e)
		{
			showError(getString(ResourceFinder.getInstance().getString("Satisfaction_Home_Error")));
		}
	}

	/**
	 * Show the page
	 */
	private void showView()
	{	
		ImageButton complimentButton = (ImageButton) findViewById(R.id.Satisfaction_SatisfactionHome_ComplimentButtonGraphic);
			
		// The selected, unselected and pressed graphics are passed in that order to build one
		// drawable that changes with the button state.
		Drawable complimentButtonState = Utils.createStateListDrawable(
				this,
				ResourceFinder.getInstance().getGraphic("Satisfaction_SatisfactionHome_ComplimentButtonSelected"),
				ResourceFinder.getInstance().getGraphic("Satisfaction_SatisfactionHome_ComplimentButtonUnselected"),
				ResourceFinder.getInstance().getGraphic("Satisfaction_SatisfactionHome_ComplimentButtonPressed"));
		
		complimentButton.setBackgroundDrawable(complimentButtonState);
		
		// onClick reads this tag to choose the feedback type.
		complimentButton.setTag("Compliment");
		complimentButton.setOnClickListener(this);
		
		ImageButton complaintButton = (ImageButton) findViewById(R.id.Satisfaction_SatisfactionHome_ComplaintButtonGraphic);
			
		Drawable complaintButtonState = Utils.createStateListDrawable(
				this,
				ResourceFinder.getInstance().getGraphic("Satisfaction_SatisfactionHome_ComplaintButtonSelected"),
				ResourceFinder.getInstance().getGraphic("Satisfaction_SatisfactionHome_ComplaintButtonUnselected"),
				ResourceFinder.getInstance().getGraphic("Satisfaction_SatisfactionHome_ComplaintButtonPressed"));
		
		complaintButton.setBackgroundDrawable(complaintButtonState);
		
		complaintButton.setTag("Complaint");
		complaintButton.setOnClickListener(this);	
		
		TextView instructionsText = (TextView) findViewById(R.id.Satisfaction_SatisfactionHome_Instructions);
		// The instruction text from the service goes through Utils.cleanStringJava before display.
		instructionsText.setText(Utils.cleanStringJava(_options.getInstructions()));
		
		RelativeLayout page = (RelativeLayout)findViewById(R.id.Satisfaction_SatisfactionHome_Page);
		// 0 is View.VISIBLE, so the page is shown only once options are present.
		page.setVisibility(0);	
	}
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// The loading indicator is closed before state is saved.
		dismissLoading();
		super.onSaveInstanceState(outState);
		// When _options is still null, this stores the string "null", which onCreate treats as a
		// failed restore.
		outState.putString("SatisfactionOptions", GSON.getInstance().toJson(_options, GetOptionsResponse.Options.class));
	}
	
	@Override
	protected void checkState(int state) 
	{	
	}
	
	/**
	 * Returns its argument unchanged, so calls such as getString(ResourceFinder...getString(key))
	 * pass already-resolved text straight through.
	 */
	private String getString(String string)
	{
		return string;
	}
}
