/*
 * Shows a set of answers as radio buttons and reports the checked one. newInstance stores the
 * answers as JSON in the fragment arguments. onCreateView parses them back and builds one button
 * per answer, with the Answer as its tag and its id as the view id. getResult matches the group's
 * checked id against those buttons, so it needs onCreateView to have run first.
 */
package bralaLin.Survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.daldaro.common.GSON;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Utils;
import com.daldaro.types.digiglass.survey.Answer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * A multiple choice control where the user can select one from a selection of possible choices.
 */
public class FragmentAnswerMultipleChoice extends AnswerFragment 
{
	/**
	 * Generic list type given to Gson so the JSON is read back as a List of Answer rather than
	 * untyped maps.
	 */
	private static final Type ANSWER_LIST_TYPE = new TypeToken<List<Answer>>() {}.getType();
	
	private RadioGroup mPossibleResults;
	
	/**
	 * Default constructor.
	 */
	public FragmentAnswerMultipleChoice()
	{
	}
	
	/**
	 * Creates a new instance.
	 * 
	 * @param answers		List of possible answers the user may select from.
	 */
	public static FragmentAnswerMultipleChoice newInstance(List<Answer> answers) 
	{
		FragmentAnswerMultipleChoice f = new FragmentAnswerMultipleChoice();
        Bundle args = new Bundle();
		// The list is kept as one JSON string because a Bundle holds only simple values.
		args.putString("answers", GSON.getInstance().toJson(answers, ANSWER_LIST_TYPE));
		f.setArguments(args);
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mPossibleResults = (RadioGroup)inflater.inflate(ResourceFinder.getInstance().getLayout("survey_surveyitem_multiplechoice"), container, false);
		try
		{
			List<Answer> answers = GSON.getInstance().fromJson(getArguments().getString("answers"), ANSWER_LIST_TYPE);
			for (Answer answer : answers)
			{
				RadioButton button = (RadioButton)inflater.inflate(ResourceFinder.getInstance().getLayout("survey_surveyitem_multiplechoice_item"), 
																   mPossibleResults, 
																   false);
				button.setButtonDrawable(Utils.createToggleStateListDrawable(getContext(), 
																 			 ResourceFinder.getInstance().getGraphic("Survey_SurveyItem_MultipleChoiceRadioButtonSelected"),
																 			 ResourceFinder.getInstance().getGraphic("Survey_SurveyItem_MultipleChoiceRadioButtonUnselected"),
																 			 ResourceFinder.getInstance().getGraphic("Survey_SurveyItem_MultipleChoiceRadioButtonPressed")));
				// Answer ids become view ids, which the RadioGroup reports through
				// getCheckedRadioButtonId; if two answers share an id, getResult returns the first
				// matching button.
				button.setId(answer.getId());
				button.setText(answer.getDescription());
				button.setTag(answer);
				mPossibleResults.addView(button);
			}
		}
		catch (Exception ex)
		{
			// A parse or inflate failure is only printed; the group is still returned, possibly
			// with no buttons, and getResult then throws.
			ex.printStackTrace();
		}
		return mPossibleResults;
	}
	
	/**
	 * Returns the answer the user has selected.
	 *  
	 * @return		The answer the user has selected.
	 * @throws AnswerException	If no selection has been made.
	 */
	public AnswerFragment.Result getResult() throws AnswerException
	{
		int count = mPossibleResults.getChildCount();

		for (int i = 0; i < count; i++)
		{
			RadioButton radioButton = (RadioButton)mPossibleResults.getChildAt(i);
			// getCheckedRadioButtonId returns -1 when nothing is checked, so unless an answer has
			// id -1 no button matches and the loop falls through to the exception.
			if (radioButton.getId() == mPossibleResults.getCheckedRadioButtonId())
			{
				// The stopper flag is true only when the Answer's getStopper value equals 2; for
				// example, 0 or 1 gives false.
				return new AnswerFragment.Result(radioButton.getId(), 
												 radioButton.getText().toString(), 
												 ((Answer)(radioButton.getTag())).getStopper() == 2);
			}
		}
		throw new AnswerException(ResourceFinder.getInstance().getString("Survey_SurveyItem_MultipleChoiceError"));
	}
}
