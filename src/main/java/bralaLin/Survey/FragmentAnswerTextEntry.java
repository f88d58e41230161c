package bralaLin.Survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.daldaro.common.ResourceFinder;

import bralaLin.Startup.R;

/**
 * A text entry control that allows the user to write a comment.
 */
public class FragmentAnswerTextEntry extends AnswerFragment
{
	private View mView;
	
	/**
	 * Default constructor.
	 */
	public FragmentAnswerTextEntry()
	{
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// All texts come from resource strings, so this fragment takes no arguments and has no
		// newInstance.
		mView = inflater.inflate(ResourceFinder.getInstance().getLayout("survey_surveyitem_textentry"),
							     container, 
							     false);

		((TextView)mView.findViewById(R.id.Survey_SurveyItem_TextEntryInstruction)).setText(ResourceFinder.getInstance().getString("Survey_SurveyItem_TextEntryInstruction"));
		((EditText)mView.findViewById(R.id.Survey_SurveyItem_TextEntryText)).setHint(ResourceFinder.getInstance().getString("Survey_SurveyItem_TextEntryHint"));
		return mView;
	}
	
	/**
	 * Returns the text the user has entered.
	 *  
	 * @return		An object containing the text that the user has entered.
	 */
	public AnswerFragment.Result getResult() throws AnswerException
	{
		// There is no validation: blank input comes back as an empty string, and this never
		// throws.
		String value = ((EditText)mView.findViewById(R.id.Survey_SurveyItem_TextEntryText)).getText().toString();
		return new AnswerFragment.Result(value);
	}
}
