/*
 * A custom frame that inflates a rating-scale layout and drives a seek bar whose shown values run
 * from MIN_VALUE to a given maximum. setValues must be called after construction to fill in the
 * labels, style the bar and set its range; until then mSeekBar and mCurrentValue stay null. The
 * seek bar counts from zero, so each conversion adds or subtracts MIN_VALUE.
 */
package bralaLin.Survey;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;

import bralaLin.Startup.R;

/**
 * This custom View draws a Rating Scale with a seek bar between MIN_VALUE and a maximum value.
 */
public class RatingScale extends FrameLayout
{
	final static int MIN_VALUE = 1;

	private int mItemId;
	private SeekBar mSeekBar;
	private TextView mCurrentValue;

	public RatingScale(Context context)
	{
		super(context);
		init(context);
	}

	public RatingScale(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public RatingScale(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context)
	{
		// Inflates into this frame itself, so the child views can be found with this object's
		// findViewById.
		inflate(context, ResourceFinder.getInstance().getLayout("survey_surveyitem_ratingscale_control"), this);
	}

	public void setValues(int itemId, String description, int startPosition, String minDesc, int rangeValue, String maxDesc)
	{
		TextView tvDescription = ( TextView)findViewById(R.id.Survey_SurveyItem_RatingScaleDescription);
		// When description is null, the description view keeps whatever visibility the layout
		// gives it.
		if (description != null)
		{
			tvDescription.setText(description);
			tvDescription.setVisibility(View.VISIBLE);
		}
		
		mItemId = itemId;
		
		((TextView)findViewById(R.id.Survey_SurveyItem_RatingScaleValueMin)).setText(Integer.toString(MIN_VALUE));
		((TextView)findViewById(R.id.Survey_SurveyItem_RatingScaleDescriptionMin)).setText(minDesc);
		((TextView)findViewById(R.id.Survey_SurveyItem_RatingScaleValueMax)).setText(Integer.toString(rangeValue));
		((TextView)findViewById(R.id.Survey_SurveyItem_RatingScaleDescriptionMax)).setText(maxDesc);
		findViewById(R.id.Survey_SurveyItem_RatingScaleDivider).setBackgroundResource(ResourceFinder.getInstance().getGraphic("Survey_SurveyItem_RatingScaleGroupDivider"));
		mCurrentValue = ((TextView)findViewById(R.id.Survey_SurveyItem_RatingScaleValue));
		mCurrentValue.setText(Integer.toString(startPosition));
		
		mSeekBar = ((SeekBar)findViewById(R.id.Survey_SurveyItem_RatingScaleSeekBar));
		
		// The progress drawable is looked up by name, built from the lower-cased brand code plus
		// "_seekbarprogress".
		int progress = getContext().getResources().getIdentifier(Settings.getInstance().getBrandCode().toLowerCase() + "_seekbarprogress", 
										  						 "drawable", 
										  						 getContext().getPackageName());
		int thumb = ResourceFinder.getInstance().getGraphic("Common_System_SeekbarThumb");
		
		mSeekBar.setProgressDrawable(getResources().getDrawable(progress));
		mSeekBar.setThumb(getResources().getDrawable(thumb));
		// For example, rangeValue 5 gives max progress 4, so the bar spans 1 to 5; startPosition 3
		// becomes progress 2.
		mSeekBar.setMax(rangeValue - MIN_VALUE);
		mSeekBar.setProgress(startPosition - MIN_VALUE);
	    mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() 
	    {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
			{
				// Maps progress back to the shown scale; for example, progress 0 displays 1.
				mCurrentValue.setText(Integer.toString(progress + MIN_VALUE));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
	    });
	}
	
	public void setDividerVisibility(final int visibility)
	{
		findViewById(R.id.Survey_SurveyItem_RatingScaleDivider).setVisibility(visibility);
	}
	
	public int getItemId() { return mItemId; }
	/**
	 * Reads the seek bar again by id rather than through mSeekBar, and adds MIN_VALUE back to the
	 * progress.
	 */
	public int getValue() { return ((SeekBar)findViewById(R.id.Survey_SurveyItem_RatingScaleSeekBar)).getProgress() + MIN_VALUE; }
}
