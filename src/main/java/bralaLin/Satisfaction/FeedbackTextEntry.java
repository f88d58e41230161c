/*
 * Activity that lets the user edit a free-text feedback string and hands it back to the caller as
 * an activity result. The starting text comes from the "OtherText" intent extra, or from the
 * saved-state bundle under the same key when the activity is recreated. Done returns the trimmed
 * text under "OtherText" with RESULT_OK. Cancel returns RESULT_CANCELED with an empty intent.
 */
package bralaLin.Satisfaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.daldaro.common.ResourceFinder;

import bralaLin.Controls.DigiDefaultButton;
import bralaLin.Controls.DigiNegativeButton;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

/**
 * Text entry for satisfaction feedback
 */
public class FeedbackTextEntry extends Frame
{	
	/**
	 * Initializer for FeedbackTextEntry Activity
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{	
		onCreate(savedInstanceState, 
				 ResourceFinder.getInstance().getLayout("satisfaction_feedbacktextentry"),
				 ResourceFinder.getInstance().getGraphic("Satisfaction_FeedbackTextEntry_PageBackgroundPortrait"),
				 ResourceFinder.getInstance().getGraphic("Satisfaction_FeedbackTextEntry_PageBackgroundLandscape"));
		
		/**
		* Restore state bundle
		*/
		EditText editOther = (EditText)findViewById(R.id.Satisfaction_FeedbackTextEntry_TextEntryEdit);
		
		// Saved state wins over the intent extra, so text typed before a rotation is not replaced
		// by the caller's original value.
		if(savedInstanceState != null)
		{
			editOther.setText(savedInstanceState.getString("OtherText"));
		} else {
			editOther.setText(getIntent().getStringExtra("OtherText"));
		}

		/**
		* Handle Cancel button click
		*/
		Button cancelButton = (Button) findViewById(R.id.Satisfaction_FeedbackTextEntry_CancelButton);
		cancelButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent();
				// No "OtherText" extra is put on this result intent; only the result code tells
				// the caller the entry was abandoned.
				setResult(RESULT_CANCELED, intent);
				finish();
			}	
		});
		
		// This is the same view as cancelButton, cast to its custom button class only to set the
		// label text.
		DigiNegativeButton negButton = (DigiNegativeButton)findViewById(R.id.Satisfaction_FeedbackTextEntry_CancelButton);
		negButton.setText(ResourceFinder.getInstance().getString("Satisfaction_FeedbackTextEntry_CancelButton"));
		
		/**
		* Store edit text value into activity result
		*/
		DigiDefaultButton doneButton = (DigiDefaultButton) findViewById(R.id.Satisfaction_FeedbackTextEntry_DoneButton);
		doneButton.setText(ResourceFinder.getInstance().getString("Satisfaction_FeedbackTextEntry_DoneButton"));
		doneButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				EditText editOther = (EditText)findViewById(R.id.Satisfaction_FeedbackTextEntry_TextEntryEdit);
				
				Intent intent = new Intent();
				// The text is trimmed, so "  great  " returns "great", and input made only of
				// spaces returns an empty string rather than null.
				intent.putExtra("OtherText", editOther.getText().toString().trim());
				setResult(RESULT_OK, intent);		
				finish();
			}	
		});
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		EditText editOther = (EditText)findViewById(R.id.Satisfaction_FeedbackTextEntry_TextEntryEdit);
		// This value is trimmed too, so after recreation the field shows "abc " as "abc".
		outState.putString("OtherText", editOther.getText().toString().trim());
	}
	
	@Override
	protected void checkState(int state) 
	{				
	}
}
