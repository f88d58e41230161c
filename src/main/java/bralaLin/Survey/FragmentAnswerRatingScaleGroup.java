package bralaLin.Survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.daldaro.common.GSON;
import com.daldaro.common.ResourceFinder;
import com.daldaro.types.digiglass.survey.SurveyItem;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * A group of rating scale controls that allows the user to rate several topics on a numeric value between a min and max range.
 */
public class FragmentAnswerRatingScaleGroup extends AnswerFragment
{
	private static final Type SURVEY_ITEM_LIST_TYPE = new TypeToken<List<SurveyItem>>() {}.getType();
	
	private LinearLayout mView;
	
	/**
	 * Default constructor.
	 */
	public FragmentAnswerRatingScaleGroup()
	{
	}

	/**
	 * Creates a new instance.
	 * 
	 * @param items		The survey items to be rated.
	 */
	public static FragmentAnswerRatingScaleGroup newInstance(List<SurveyItem> items) 
	{
		FragmentAnswerRatingScaleGroup f = new FragmentAnswerRatingScaleGroup();
        Bundle args = new Bundle();
		// The items are stored as JSON in the arguments so they are still there after the fragment
		// is recreated.
		args.putString("items", GSON.getInstance().toJson(items, SURVEY_ITEM_LIST_TYPE));
		f.setArguments(args);
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mView = (LinearLayout)inflater.inflate(ResourceFinder.getInstance().getLayout("survey_surveyitem_ratingscale_container"),
							     			   container, 
							     			   false);
		
		// Parse or build failures are only logged; the container keeps the scales added so far,
		// and getResult reports only those.
		try
		{
			List<SurveyItem> items = GSON.getInstance().fromJson(getArguments().getString("items"), SURVEY_ITEM_LIST_TYPE);
			final int size = items.size();
			for (int i = 0; i < size; ++i)
			{
				SurveyItem item = items.get(i);
				RatingScale rs = new RatingScale(getActivity());
				rs.setValues(item.getId(),
							 item.getDescription(),
							 item.getScaleStartPosition(),
					         item.getScaleStart(),
					      	 item.getScaleRange(),
					      	 item.getScaleEnd());
				
				// A divider shows below every scale except the last; a single item gets no
				// divider.
				if ((i +1 < size) && (size > 1))
				{
					rs.setDividerVisibility(View.VISIBLE);
				}
				else
				{
					rs.setDividerVisibility(View.GONE);
				}
				
				mView.addView(rs);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
		return mView;
	}

	/**
	 * Returns the values the user has selected as comma separated "itemId=value" pairs.
	 *  
	 * @return		An object containing the user selected values.
	 * @throws AnswerException 
	 */
	public AnswerFragment.Result getResult() throws AnswerException
	{
		// Every child is cast to RatingScale, so nothing else may be added to mView.
		int size = mView.getChildCount();
		StringBuilder sb = new StringBuilder();
		RatingScale rs;
		for (int i = 0; i < size; ++i)
		{
			rs = ((RatingScale)mView.getChildAt(i));
			// Gives comma-separated "id=value" pairs with no trailing comma, e.g. items 12 and 15
			// rated 3 and 5 give "12=3,15=5". No children give "".
			sb.append(String.format("%d=%d%s", rs.getItemId(), rs.getValue(), (((i + 1) == size) ? "" : ",")));
		}
		return new AnswerFragment.Result(sb.toString());
	}
}
