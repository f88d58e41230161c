package bralaLin.Controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daldaro.common.ResourceFinder;

import bralaLin.Startup.R;

import java.util.List;

/**
 * Builds one checkbox row per item inside a scroll view and keeps a running count of checked rows.
 */
public class DigiCheckboxList<T> extends RelativeLayout
{
	// Interfaces
	public interface IDigiCheckboxListListener
	{
		void OnItemCheckedChanged(Object item, boolean checked);
		void OnTextViewLoad(DigiCheckbox checkBox, TextView textView, Object item);
	}
	
	// Private members
	private Context mContext = null;
	private List<T> mItems = null;
	/**
	 * Rows checked in OnTextViewLoad are counted as they load; after that, only taps change this
	 * count.
	 */
	private int mSelectedItemCount = 0;
	private boolean mIsInitialized = false;
	private IDigiCheckboxListListener mListener = null;
	
	// Constructors
	public DigiCheckboxList(Context context)
	{
		super(context);
		
		// Set context
		mContext = context;
	}
	
	public DigiCheckboxList(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		// Set context
		mContext = context;
	}

	public DigiCheckboxList(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		
		// Set context
		mContext = context;
	}
	
	public boolean isInitialized()
	{
		return mIsInitialized;
	}
	
	/**
	 * setListener must be called first, because the listener is used for every row without a null
	 * check. A second call adds another scroll view and keeps the old count. An empty list still
	 * marks the control initialized.
	 */
	public void initialize(List<T> items)
	{	
		// Set the items
		mItems = items;
		
		// Get layout inflator
		LayoutInflater li = LayoutInflater.from(mContext);
		
		// Inflate control layout
		ScrollView svPage = (ScrollView)li.inflate(ResourceFinder.getInstance().getLayout("control_checkboxlist"), null);		
		
		// Get the initial container
		LinearLayout llContainer = (LinearLayout)svPage.findViewById(R.id.Common_System_CheckboxListItemContainer);
		
		// Add svPage view to layout
		addView(svPage);
		
		// Loop through items and add each item
		for (final T item : mItems)
		{
			// Inflate control layout
			final View vwItem = li.inflate(ResourceFinder.getInstance().getLayout("control_checkboxlistitem"), null);
			
			// Get checkbox
			final DigiCheckbox chkItem = (DigiCheckbox)vwItem.findViewById(R.id.Common_System_Checkbox);
			chkItem.setOnCheckChangedListener(new DigiCheckbox.OnCheckChangedListener()
			{				
				@Override
				public void onCheckedChanged(boolean isChecked)
				{
					// Each tap flips the state once, so +1 and -1 stay balanced for tapped rows.
					if (isChecked)
						mSelectedItemCount = mSelectedItemCount + 1;
					else
						mSelectedItemCount = mSelectedItemCount - 1;
					// The listener is read at tap time, so replacing it later redirects events
					// from existing rows.
					mListener.OnItemCheckedChanged(item, isChecked);				
				}
			});
			
			// Get text view
			TextView txtItemLabel = (TextView)vwItem.findViewById(R.id.Common_System_CheckboxLabel);
			
			// Call textview load listener
			mListener.OnTextViewLoad(chkItem, txtItemLabel, item);
			if (chkItem.isChecked())
				mSelectedItemCount = mSelectedItemCount + 1;
			
			// Add row view to container
			llContainer.addView(vwItem);
		}
		
		// Flag items as initialized
		mIsInitialized = true;
	}
	
	public int getSelectedItemCount()
	{
		return mSelectedItemCount;
	}
	
	public void setListener(IDigiCheckboxListListener listener)
	{
		mListener = listener;
	}
}
