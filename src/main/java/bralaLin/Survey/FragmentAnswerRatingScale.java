package bralaLin.Survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.daldaro.common.ResourceFinder;

/**
 * A rating scale control that allows the user to rate a topic on a numeric value between a min and max range.
 */
public class FragmentAnswerRatingScale extends AnswerFragment
{
	private LinearLayout mView;
	
	/**
	 * Default constructor.
	 */
	public FragmentAnswerRatingScale()
	{
	}

	/**
	 * Creates a new instance.
	 * 
	 * @param itemId		The id of the survey item.
	 * @param startPosition	The initially selected value.
	 * @param minDesc		The description of the minimum value.
	 * @param rangeValue	The maximum value the user can select.
	 * @param maxDesc		The description of the maximum value.
	 */
	public static FragmentAnswerRatingScale newInstance(int itemId, 
											int startPosition,
											String minDesc,
											int rangeValue,
											String maxDesc) 
	{
		FragmentAnswerRatingScale f = new FragmentAnswerRatingScale();
        Bundle args = new Bundle();
		args.putInt("itemId", itemId);
		args.putInt("startPosition", startPosition);
		args.putString("minDescription", minDesc);
		// rangeValue is stored as maxValue; RatingScale uses it as the top of a scale that starts
		// at MIN_VALUE.
		args.putInt("maxValue", rangeValue);
		args.putString("maxDescription", maxDesc);
		f.setArguments(args);
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mView = (LinearLayout)inflater.inflate(ResourceFinder.getInstance().getLayout("survey_surveyitem_ratingscale_container"),
							     			   container, 
							     			   false);

		RatingScale rs = new RatingScale(getActivity());
		// A null description leaves the description label as the layout defines it, because
		// RatingScale only sets it when it is not null.
		rs.setValues(getArguments().getInt("itemId"),
					 null,
			         getArguments().getInt("startPosition"),
			         getArguments().getString("minDescription"),
			      	 getArguments().getInt("maxValue"),
			      	 getArguments().getString("maxDescription"));
		
		// The scale must remain the container's first child, because getResult reads child 0.
		mView.addView(rs);
		return mView;
	}

	/**
	 * Returns the value the user has selected.
	 *  
	 * @return		An object containing the user selected value.
	 */
	public AnswerFragment.Result getResult() throws AnswerException
	{
		// The value is progress plus MIN_VALUE, so it is never below MIN_VALUE, and this method
		// never throws.
		return new AnswerFragment.Result(Integer.toString(((RatingScale)mView.getChildAt(0)).getValue()));
	}
}
