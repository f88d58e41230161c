/*
 * Shows an HTML description with a styled button that opens a video screen. newInstance stores the
 * description and video URL in the fragment arguments. onCreateView inflates the layout, and
 * styles and labels the button from ResourceFinder. It wires the click to start BaseVideoActivity
 * with the URL under the "VideoUrl" extra.
 */
package bralaLin.Survey;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldaro.common.ResourceFinder;

import bralaLin.BaseClasses.BaseVideoActivity;
import bralaLin.Controls.DigiButton;
import bralaLin.Startup.R;

/**
 * Control for displaying a video button with a description.
 */
public class FragmentSurveyItemVideo extends Fragment
{
	/**
	 * Creates a new instance.
	 * 
	 * @param description		The HTML formatted description to be displayed.
	 * @param videoUrl	The URL of the video to be played. 
	 */
	public static FragmentSurveyItemVideo newInstance(String description, String videoUrl)
	{
		FragmentSurveyItemVideo f = new FragmentSurveyItemVideo();
		Bundle args = new Bundle();
		args.putString("description", description);
		args.putString("video_url", videoUrl);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View vw = inflater.inflate(ResourceFinder.getInstance().getLayout("survey_surveyitem_textvideo"), container, false);

		DigiButton videoButton = (DigiButton)vw.findViewById(R.id.Survey_SurveyItem_VideoButton);
		// The three text colors and three graphics are passed in selected, unselected, pressed
		// order, matching their resource names.
		videoButton.initialize(getActivity(),
				ResourceFinder.getInstance().getColor("Survey_SurveyItem_VideoButtonSelectedTextColor"),
				ResourceFinder.getInstance().getColor("Survey_SurveyItem_VideoButtonUnselectedTextColor"),
				ResourceFinder.getInstance().getColor("Survey_SurveyItem_VideoButtonPressedTextColor"),
				ResourceFinder.getInstance().getGraphic("Survey_SurveyItem_VideoButtonSelected"),
				ResourceFinder.getInstance().getGraphic("Survey_SurveyItem_VideoButtonUnselected"),
				ResourceFinder.getInstance().getGraphic("Survey_SurveyItem_VideoButtonPressed"));
		videoButton.setText(ResourceFinder.getInstance().getString("Survey_SurveyItem_VideoButton"));
		
		videoButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Play the video.
				Intent playVideo = new Intent(getActivity(), BaseVideoActivity.class);
				// The URL is read from the arguments at click time rather than captured when the
				// view is built.
				playVideo.putExtra("VideoUrl", getArguments().getString("video_url"));
				// The launch goes through getActivity(), so a click needs the fragment to still be
				// attached to its activity.
				getActivity().startActivity(playVideo);
			}
		});
				
		TextView description = (TextView)vw.findViewById(R.id.Survey_SurveyItem_VideoInstruction);
		// The description is rendered as HTML markup rather than shown as plain text.
		description.setText(Html.fromHtml(getArguments().getString("description")));
		return vw;
	}
}
