package bralaLin.Survey;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldaro.common.ResourceFinder;

import bralaLin.Startup.R;

/**
 * Control for displaying HTML formatted text.
 */
public class FragmentSurveyItemTextOnly extends Fragment 
{
	/**
	 * Creates a new instance.
	 * 
	 * @param description		The caption to display.
	 */
	public static FragmentSurveyItemTextOnly newInstance(String description) 
	{
		FragmentSurveyItemTextOnly f = new FragmentSurveyItemTextOnly();
        Bundle args = new Bundle();
		// The description goes in the arguments so it is still there after the fragment is
		// recreated.
		args.putString("description", description);
		f.setArguments(args);
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View vw = inflater.inflate(ResourceFinder.getInstance().getLayout("survey_surveyitem_textonly"), 
										container, 
										false);
		
		TextView description = (TextView)vw.findViewById(R.id.Survey_SurveyItem_Description);
		// The description is parsed as HTML, so tags format it and a literal '<' must be written
		// as &lt;.
		description.setText(Html.fromHtml(getArguments().getString("description")));
		return vw;
	}
}
