package bralaLin.Controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Utils;

import bralaLin.Startup.R;

import java.util.EnumSet;
import java.util.Hashtable;

//===============================================================================
// <summary>
// This is a DigiButton based control which provides the functionality of a picker.
// When pressed this displays a labelled input within a popup dialog
// </summary>
//===============================================================================
public class DigiInputPicker extends DigiBaseButton
	{
	/**
	 * This stays null until setListener is called, and it is passed as the sender when OK is
	 * pressed.
	 */
	private DigiInputPicker mThis = null;
	private DigiUserDialog mDialog = null;
	private Context mContext = null;
	private DigiInputPickerListener mListener = null;
	private View mDialogView = null;
	
	//===============================================================================
	// <summary>
	// Constructors - initilise the button
	// </summary>
	// <param name="context">Context of the calling activity</param>
	// <param name="attrs">AttributeSet - attributes populated from the xml</param>
	//===============================================================================
	public DigiInputPicker(Context context)
		{
		super(context);
		mContext = context;
		}
	public DigiInputPicker(Context context, AttributeSet attrs)
		{
		super(context, attrs);
		mContext = context;
		}
	public DigiInputPicker(Context context, AttributeSet attrs, int defStyle)
		{
		super(context, attrs, defStyle);
		mContext = context;
		}
	
	//===============================================================================
	// <summary>
	// This method allows the control to set up it's listener
	// </summary>
	// <param name="listener">listener to set - can't be null</param>
	//===============================================================================
	public void setListener(DigiInputPickerListener listener)
		{
		// setListener must be called before the user can press OK, because the OK handler calls
		// mListener without a null check.
		mThis = this;
		mListener = listener;
		}
	
	//===============================================================================
	// <summary>
	// This method allows the value for the input within the dialog box to be set
	// </summary>
	// <param name="value">String value to set</param>
	//===============================================================================
	public void setInputValue(String value)
		{
		// mDialogView is created in initialize, so this method and getInputValue can only be used
		// after initialize has run.
		EditText txtInputValue = (EditText)mDialogView.findViewById(R.id.Common_System_InputPickerInput);
		txtInputValue.setText(value);
		}
	
	//===============================================================================
	// <summary>
	// This method allows the value input by the user into the dialog box to be retrieved
	// </summary>
	// <returns>String value of user input</returns>
	//===============================================================================
	public String getInputValue()
		{
		EditText txtInputValue = (EditText)mDialogView.findViewById(R.id.Common_System_InputPickerInput);
		// The text is read when this is called. From the OK handler, that is the text in the box
		// at the moment OK is pressed.
		return txtInputValue.getText().toString();
		}
	
	//===============================================================================
	// <summary>
	// This method allows the dialog box to be displayed
	// </summary>
	//===============================================================================
	public void showDialog()
		{
		// mDialog is created in initialize, so this method and dismiss() must be called after
		// initialize.
		mDialog.show();
		}
	
	//===============================================================================
	// <summary>
	// This method allows the dialog box to be dismissed
	// </summary>
	//===============================================================================
	public void dismiss()
		{
		mDialog.dismiss();
		}
	
	//===============================================================================
	// <summary>
	// This method initialises and renders the control
	// </summary>
	// <param name="pickerLabel">String label visible on the button when displayed</param>
	// <param name="inputLabel">a String label which is displayed above the user input section in the dialog</param>
	//===============================================================================
	public void initialize(String pickerLabel, String inputLabel)
		{
		// Initialise and set the text colour
		setTextColor(Utils.createColorStateListSelector(mContext,
						ResourceFinder.getInstance().getColor("Common_System_InputPickerSelectedTextColor"),
						ResourceFinder.getInstance().getColor("Common_System_InputPickerUnselectedTextColor"),
						ResourceFinder.getInstance().getColor("Common_System_InputPickerPressedTextColor")));

		// Set the button background
		setBackgroundDrawable(Utils.createStateListDrawable(mContext,
						ResourceFinder.getInstance().getGraphic("Common_System_InputPickerSelectedGraphic"),
						ResourceFinder.getInstance().getGraphic("Common_System_InputPickerUnselectedGraphic"),
						ResourceFinder.getInstance().getGraphic("Common_System_InputPickerPressed")));

		// Set up this as a button
		setOnClickListener(new OnClickListener()
			{
			  @Override
			  public void onClick(View view)
				{
				// Each press shows the same dialog instance, so text typed earlier stays in the
				// input.
				mDialog.show();
				}
			});

		// Initialise the dialog view with the controlppopup layout
		LayoutInflater li = LayoutInflater.from(mContext);
		// Inflated with no parent, so the view stays unattached until the dialog is built around
		// it below.
		mDialogView = li.inflate(ResourceFinder.getInstance().getLayout("control_inputpickerpopup"), null);

		// Set the text value of the button
		this.setText(pickerLabel);

		// Set the input label
		TextView txtLabel = (TextView)mDialogView.findViewById(R.id.Common_System_InputPickerLabel);
		txtLabel.setText(inputLabel);

		mDialog = new DigiUserDialog(mContext, mDialogView);
		// Configure the dialog
		mDialog.setOnDefaultButtonPressDismiss(false);
		// The dialog has two buttons, Cancel and OK, and each title is keyed by the same button
		// type.
		EnumSet<DigiUserDialog.DigiDialogButtonType> dialogButtons = EnumSet.of(DigiUserDialog.DigiDialogButtonType.Negative, DigiUserDialog.DigiDialogButtonType.Default1);
		Hashtable<DigiUserDialog.DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiUserDialog.DigiDialogButtonType, String>();
		buttonTitles.put(DigiUserDialog.DigiDialogButtonType.Negative, ResourceFinder.getInstance().getString("Common_InputPickerCancel"));
		buttonTitles.put(DigiUserDialog.DigiDialogButtonType.Default1, ResourceFinder.getInstance().getString("Common_InputPickerOK"));
		mDialog.configureButtons(dialogButtons, buttonTitles);
		mDialog.setListener(new DigiUserDialog.DigiUserDialogListener()
			{
			@Override
			public void onButtonClicked(DigiUserDialog.DigiDialogButtonType buttonType)
				{
				// Only OK reaches the listener. Negative and any other button fall through without
				// a callback from this control.
				switch(buttonType)
					{
					case Default1:
						// notify the listener that the user has pressed OK
						mListener.OnOKButtonClick(mThis, mThis.getInputValue());
						break;
					default:
						break;
					}
				}
			@Override
			public void onDialogDismissed()
				{
				// do nothing
				}
			});
		}
	
	//===============================================================================
	// <summary>
	// An interface which needs to be adhered to by any class which wishes to listen for events
	// from this button.
	// </summary>
	//===============================================================================
	public interface DigiInputPickerListener
		{
		/// <summary>
		/// This method is called when the user presses the OK button on the dialog
		/// </summary>
		/// <param name="sender">DigiInputPicker - this button control</param>
		/// <param name="result">String - the value input by the user</param>
		void OnOKButtonClick(DigiInputPicker sender, String result);
		}
	}
