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
 * A text entry control that allows the user to select a number within min and a max value.
 */
public class FragmentAnswerNumeric extends AnswerFragment
{
	private View mView;
	private int mMin;
	private int mMax;
	
	/**
	 * Default constructor.
	 */
	public FragmentAnswerNumeric()
	{
	}

	/**
	 * Creates a new instance.
	 * @param min		The minimum number the user can enter.
	 * @param max		The maximum number the user can enter.
	 */
	public static FragmentAnswerNumeric newInstance(int min, int max) 
	{
		FragmentAnswerNumeric f = new FragmentAnswerNumeric();
        Bundle args = new Bundle();
		args.putInt("min", min);
		args.putInt("max", max);
		f.setArguments(args);
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mView = inflater.inflate(ResourceFinder.getInstance().getLayout("survey_surveyitem_numeric"),
							     container, 
							     false);

		// The bounds are read from the arguments here; getResult uses these fields, so
		// onCreateView must have run first.
		mMin = getArguments().getInt("min");
		mMax = getArguments().getInt("max");
		((TextView)mView.findViewById(R.id.Survey_SurveyItem_NumericEntryDescription)).setText(ResourceFinder.getInstance().getString("Survey_SurveyItem_NumericDescription").
				  replace("#min#", Integer.toString(mMin)).
				  replace("#max#", Integer.toString(mMax)));
		((EditText)mView.findViewById(R.id.Survey_SurveyItem_NumericEntryValue)).setHint(ResourceFinder.getInstance().getString("Survey_SurveyItem_NumericHint"));
		
		return mView;
	}
	
	/**
	 * Returns the number the user has entered.
	 *  
	 * @return		An object containing the user entered number.
	 * 
	 * An AnswerException will be thrown if the user entered number is outside the min and max number specifed or
	 * the entry is blank. 
	 */
	public AnswerFragment.Result getResult() throws AnswerException
	{
		// One message, with #min# and #max# filled in, covers blank, non-numeric and out-of-range
		// input.
		String error = ResourceFinder.getInstance().getString("Survey_SurveyItem_NumericError").
				  replace("#min#", Integer.toString(mMin)).
				  replace("#max#", Integer.toString(mMax));
		String value = ((EditText)mView.findViewById(R.id.Survey_SurveyItem_NumericEntryValue)).getText().toString();
		if (value.equals(""))
		{
			throw new AnswerException(error);
		}
		
		int intValue;
		try
		{
			// Text that does not parse as an int, including numbers beyond int range, gets the
			// same error.
			intValue = Integer.parseInt(value);
		}
		catch (NumberFormatException ex)
		{
			throw new AnswerException(error);
		}
		// The bounds are inclusive: with min 1 and max 10, both 1 and 10 pass and 11 fails.
		if ((intValue > mMax) || (intValue < mMin))
		{
			throw new AnswerException(error);
		}
		
		// Formatting the parsed int normalises the text, e.g. "007" becomes "7". The id stays -1.
		return new AnswerFragment.Result(Integer.toString(intValue));
	}
}
