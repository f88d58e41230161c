package bralaLin.Survey;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldaro.common.ResourceFinder;
import com.nostra13.universalimageloader.core.ImageLoader;

import bralaLin.Startup.R;

/**
 * Control for displaying an image with a caption.
 */
public class FragmentSurveyItemGraphic extends Fragment 
{
	/**
	 * Creates a new instance.
	 * 
	 * @param description		The caption to be displayed with the graphic.
	 * @param graphicUrl	The URL of the image to be displayed. 
	 */
	public static FragmentSurveyItemGraphic newInstance(String description, String graphicUrl) 
	{
		FragmentSurveyItemGraphic f = new FragmentSurveyItemGraphic();
        Bundle args = new Bundle();
		args.putString("description", description);
		// Both values go in the arguments so they are still there if the fragment is recreated.
		args.putString("graphic_url", graphicUrl);
		f.setArguments(args);
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View vw = inflater.inflate(ResourceFinder.getInstance().getLayout("survey_surveyitem_textgraphic"), 
										container, 
										false);
		
		ImageView image = (ImageView)vw.findViewById(R.id.Survey_SurveyItem_Graphic);
		TextView description = (TextView)vw.findViewById(R.id.Survey_SurveyItem_GraphicDescription);
		
		// The shared ImageLoader sets the image on the view itself, so the image can appear after
		// this view is returned.
		ImageLoader.getInstance().displayImage(getArguments().getString("graphic_url"), image);
		// The caption is plain text, while the text-only and video fragments parse HTML.
		description.setText(getArguments().getString("description"));
		return vw;
	}
}
