/*
 * Drives the device registration page: it fetches registration options from the remote
 * CoreService, then shows either a registered summary or an entry form, and sends RegisterDevice
 * or UnregisterDevice requests from one button. onCreate builds the static UI and, when the server
 * is available, starts the GetRegisterOptions request. The reply arrives in
 * onWebServiceTaskComplete, which stores it in mRegisterOptions and picks the view. The entry form
 * is built from up to five server-defined fields, with date fields filled through a shared
 * DatePickerDialog. Register and unregister replies update the Settings singleton, chat history
 * and local broadcasts before the view is switched.
 */
package bralaLin.Settings;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldaro.common.GSON;
import com.daldaro.common.GoogleCloud;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.sqlite.ChatDataSource;
import com.daldaro.types.digiglass.core.GetRegisterOptionsRequest;
import com.daldaro.types.digiglass.core.GetRegisterOptionsResponse;
import com.daldaro.types.digiglass.core.RegisterDeviceRequest;
import com.daldaro.types.digiglass.core.RegisterDeviceResponse;
import com.daldaro.types.digiglass.core.UnregisterDeviceRequest;
import com.daldaro.types.digiglass.core.UnregisterDeviceResponse;

import bralaLin.Common.Utils;
import bralaLin.Controls.DigiButton;
import bralaLin.Controls.DigiErrorDialog;
import bralaLin.Controls.DigiUserDialog;
import bralaLin.Controls.DigiUserDialog.DigiDialogButtonType;
import bralaLin.Controls.DigiUserDialog.DigiUserDialogListener;
import bralaLin.Controls.SegmentedButtonList;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumSet;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.TimeZone;

/**
 * Acts as its own WebServiceListener: every request started here passes this activity, so all
 * three kinds of reply arrive in onWebServiceTaskComplete and are told apart only by method name.
 */
public class Register extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse>
{
	/**
	 * Last date picked, as the DatePicker reports it; -1 means nothing has been picked yet. These
	 * three values seed the next picker, so they are shared by every date field on the page rather
	 * than kept per field. The month is 0-based, as in GregorianCalendar.
	 */
	private int mSelectedYear = -1;
	private int mSelectedMonth = -1;
	private int mSelectedDay = -1;
	
	/**
	 * Three-letter month abbreviations indexed by the 0-based picker month, filled in onCreate;
	 * onDateSet reads them to build the text shown in the field.
	 */
	private String[]mMonths = null;
	/**
	 * Date sent to the server in yyyy-MM-dd form, written by onDateSet and copied into BirthDate
	 * by setRegisterField for every date field type. One value serves all date fields, so the last
	 * date picked is the one sent.
	 */
	private String mSelectedDate = null;
	
	/**
	 * Process-wide settings singleton; its connection state decides which request this page sends,
	 * and registration results are written back into it.
	 */
	private Settings mSettings = Settings.getInstance();

	/**
	 * The PIN, personal-info and registered panels are shown one at a time; sendRegisterRequest
	 * decides what to validate and send by checking which of the first two is visible.
	 */
	private RelativeLayout mPincodeContainer = null;
	private RelativeLayout mPersonalInfoContainer = null;
	private RelativeLayout mRegisteredContainer = null;
	
	/**
	 * Parsed GetRegisterOptions reply; null until that reply arrives. It supplies field types and
	 * labels both when the form is built and when it is validated before sending.
	 */
	private GetRegisterOptionsResponse mRegisterOptions = null;
	/**
	 * Date format code of the field whose picker is open, using the codes listed in onDateSet;
	 * each date field's click listener sets it before the picker is shown.
	 */
	private int mSelectedDateFormat = 4;
	
	/**
	 * EditText that receives the formatted date; set together with mSelectedDateFormat so
	 * onDateSet writes into the field that was tapped.
	 */
	private EditText mDatePickerTarget = null;
	
	private DigiErrorDialog mErrorDialog = null;
	/**
	 * Rebuilt on every tap of a date field by setupDatePicker, so its starting date and visible
	 * columns match the field that opened it.
	 */
	private DatePickerDialog mDatePicker = null;
	
	/**
	 * Confirmation shown when a property code from an earlier registration is still stored; built
	 * once at the end of onCreate.
	 */
	private DigiUserDialog mRegisteredToDifferentProperty = null;
	
	/**
	 * Runs when the user confirms a date: stores the raw values for the next picker, then writes
	 * display text into mDatePickerTarget and a yyyy-MM-dd string into mSelectedDate, padding the
	 * parts that the chosen format leaves out.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = 
		new DatePickerDialog.OnDateSetListener() 
	{
		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) 
		{
			try
			{
				mSelectedYear = year;
				mSelectedMonth = month;
				mSelectedDay = day;
				
				String sMonth = null;
				// The picker month is 0-based, so month + 1 is shown; an index of 9 or more
				// already gives two digits. For example month 8 becomes 09 and month 9 becomes 10.
				if(month >= 9)
					sMonth = Integer.toString(month + 1);
				else sMonth = "0" + Integer.toString(month + 1);
				
				String sDay = null;
				// Days are 1-based; days below 10 gain a leading zero, so 7 becomes 07 and 10
				// stays 10.
				if(day >= 10)
					sDay = Integer.toString(day);
				else sDay = "0" + Integer.toString(day);
				
				// sYear is used by every format except month-and-day. A format code other than 2,
				// 3, 4 or 9 matches no branch below and changes neither the field text nor
				// mSelectedDate.
				String sYear = Integer.toString(year);
				
				// 2: month and day, 4: full date, 3: month and year, 9: year only
				if(mSelectedDateFormat == 2)
				{
					mDatePickerTarget.setText(mMonths[month] + " " + 
							Integer.toString(day));
					// No year is chosen in this format, so the stored value uses year 0001 to keep
					// the yyyy-MM-dd shape the request expects.
					mSelectedDate = "0001-" + sMonth + "-" + sDay;
				}
				else if(mSelectedDateFormat == 4)
				{
					mDatePickerTarget.setText(mMonths[month] + " " + 
							Integer.toString(day) + ", " + 
							Integer.toString(year));
					// Full date: the display reads like "Mar 7, <year>" and the stored value
					// carries all three padded parts.
					mSelectedDate = sYear + "-" + sMonth + "-" + sDay;
				}
				else if(mSelectedDateFormat == 3)
				{
					mDatePickerTarget.setText(mMonths[month] + ", " + 
							Integer.toString(year));
					// Month-and-year format: the day part is fixed at 01.
					mSelectedDate = sYear + "-" + sMonth + "-01";		
				}
				else if(mSelectedDateFormat == 9)
				{
					mDatePickerTarget.setText(sYear);
					// Year-only format: month and day are both fixed at 01, and the field shows
					// only the year.
					mSelectedDate = sYear + "-" + "01" + "-01";
				}
			}
			catch(Exception ex)
			{
				// Any exception in the callback is logged and reported with the page error text
				// instead of escaping the dialog.
				Logger.getInstance().logError(ex);
				
				showError(
						getString(ResourceFinder.getInstance().getString("Registration_PageError")));
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// The layout and the same background graphic, passed twice, go to Frame's onCreate; the
		// view lookups below rely on that layout being in place first.
		super.onCreate(savedInstanceState, 
				ResourceFinder.getInstance().getLayout("settings_registration"),
				ResourceFinder.getInstance().getGraphic(
				"Registration_RegistrationHome_Background"),
				ResourceFinder.getInstance().getGraphic(
				"Registration_RegistrationHome_Background"));
		
		// Takes the first three characters of each localized month name, in calendar order, so
		// index 0 is January, matching the picker's 0-based month.
		mMonths = new String[] 
		{ 
			getString(ResourceFinder.getInstance().getString("Common_January")).substring(0, 3),
			getString(ResourceFinder.getInstance().getString("Common_February")).substring(0, 3),
			getString(ResourceFinder.getInstance().getString("Common_March")).substring(0, 3),
			getString(ResourceFinder.getInstance().getString("Common_April")).substring(0, 3),
			getString(ResourceFinder.getInstance().getString("Common_May")).substring(0, 3),
			getString(ResourceFinder.getInstance().getString("Common_June")).substring(0, 3),
			getString(ResourceFinder.getInstance().getString("Common_July")).substring(0, 3),
			getString(ResourceFinder.getInstance().getString("Common_August")).substring(0, 3),
			getString(ResourceFinder.getInstance().getString("Common_September")).substring(0, 3),
			getString(ResourceFinder.getInstance().getString("Common_October")).substring(0, 3),
			getString(ResourceFinder.getInstance().getString("Common_November")).substring(0, 3),
			getString(ResourceFinder.getInstance().getString("Common_December")).substring(0, 3)
		};	
		
		((TextView)findViewById(R.id.Registration_RegistrationHome_UnregisteredTabInstructions)).setText(
				ResourceFinder.getInstance().getString("Registration_TabInstructions"));
		
		((TextView)findViewById(R.id.Registration_RegistrationHome_UnregisteredPincodeTitle)).setText(
				ResourceFinder.getInstance().getString("Registration_PINCodeEntryLabel"));
		((TextView)findViewById(R.id.Registration_RegistrationHome_UnregisteredPincodeInstructions)).setText(
				ResourceFinder.getInstance().getString("Registration_PINCodeEntryInstructions"));
		((TextView)findViewById(R.id.Registration_RegistrationHome_UnregisteredPersonalInfoIntructions)).setText(
				ResourceFinder.getInstance().getString("Registration_PersonalInfoEntryLabel"));		
		
		((TextView)findViewById(R.id.Registration_RegistrationHome_RegisteredTitle)).setText(
				ResourceFinder.getInstance().getString("Registration_RegisteredTitle"));	
		((TextView)findViewById(R.id.Registration_RegistrationHome_RegisteredLabel)).setText(
				ResourceFinder.getInstance().getString("Registration_RegisteredLabel"));	
		((TextView)findViewById(R.id.Registration_RegistrationHome_RegisteredRoomLabel)).setText(
				ResourceFinder.getInstance().getString("Registration_RegisteredRoomNumberLabel"));				
		
		// Everything from here to the end of onCreate runs in one try; if a step fails, the steps
		// after it, including building the different-property dialog, are skipped and the
		// exception is only logged.
		try
		{
			mPersonalInfoContainer = (RelativeLayout)findViewById(R.id.Registration_RegistrationHome_UnregisteredPersonalInfoContainer);
			mPincodeContainer = (RelativeLayout)findViewById(R.id.Registration_RegistrationHome_UnregisteredPincodeContainer);
			mRegisteredContainer = (RelativeLayout)findViewById(R.id.Registration_RegistrationHome_RegisteredContainer);
			
			RelativeLayout registerIntructionsContainer = 
				(RelativeLayout)findViewById(
					R.id.Registration_RegistrationHome_UnregisteredTabInstructionsContainer);
			registerIntructionsContainer.setBackgroundResource(
				ResourceFinder.getInstance().getGraphic(
						"Registration_RegistrationHome_InstructionsBackground"));				
			
			SegmentedButtonList segmentedButtons = 
				(SegmentedButtonList)findViewById(
					R.id.Registration_RegistrationHome_SegmentedButtonContainer);
			// The two tabs switch between the personal-info and PIN panels and leave the
			// registered panel alone. Whichever panel is visible is what sendRegisterRequest later
			// validates and submits.
			segmentedButtons.addSegmentedButton(
					getLayoutInflater(), 
					getString(ResourceFinder.getInstance().getString("Registration_TabLabelPersonalInfoEntry")),
					new OnClickListener()
					{
						@Override
						public void onClick(View v) 
						{
							mPersonalInfoContainer.setVisibility(View.VISIBLE);
							mPincodeContainer.setVisibility(View.GONE);
						}						
					});
			
			segmentedButtons.addSegmentedButton(
					getLayoutInflater(), 
					getString(ResourceFinder.getInstance().getString("Registration_TabLabelPINCodeEntry")),
					new OnClickListener()
					{
						@Override
						public void onClick(View v) 
						{
							mPersonalInfoContainer.setVisibility(View.GONE);
							mPincodeContainer.setVisibility(View.VISIBLE);
						}						
					});					
			
			LinearLayout ll = (LinearLayout)findViewById(
					R.id.Registration_RegistrationHome_RegisterButtonContainer);
			ll.setBackgroundResource(
					ResourceFinder.getInstance().getGraphic(
							"Registration_RegistrationHome_FooterBarBackground"));
			
			// Only SERVER_AVAILABLE fetches the register options; the registered or unregistered
			// view is chosen when that reply arrives. SERVER_UNAVAILABLE swaps in the
			// not-connected panel and hides the button bar. Any other state does neither here.
			if(mSettings.compareConnectionState(Settings.ConnectionState.SERVER_AVAILABLE))
			{
				// This loading overlay is dismissed in onWebServiceTaskComplete once the options
				// have been applied.
				showLoading(getString(ResourceFinder.getInstance().getString("Registration_LoadingPage")));
				
				GetRegisterOptionsRequest request = new GetRegisterOptionsRequest();
				
				WebServiceAsync webService = new WebServiceAsync(this);
				// The method name given here comes back in WebServiceResponse.method and is the
				// key onWebServiceTaskComplete uses to route the reply.
				WebServiceRequest webServiceRequest = new WebServiceRequest(
						mSettings.getServiceAddress(),
						"CoreService",
						"GetRegisterOptions",
						GSON.getInstance().toJson(request, GetRegisterOptionsRequest.class));				
				
				webService.execute(webServiceRequest);			
			}
			else if(mSettings.compareConnectionState(Settings.ConnectionState.SERVER_UNAVAILABLE))
			{
				showNotConnectedRegister();
				hideFooter();
			}

			DigiButton buttonRegister = (DigiButton)findViewById(
					R.id.Registration_RegistrationHome_RegisterButton);
			buttonRegister.initialize(
					this, 
					ResourceFinder.getInstance().getColor(
						"Registration_RegistrationHome_RegisterButtonTextColorSelected"), 
					ResourceFinder.getInstance().getColor(
						"Registration_RegistrationHome_RegisterButtonTextColorUnselected"),
					ResourceFinder.getInstance().getColor(
						"Registration_RegistrationHome_RegisterButtonTextColorPressed"),
					ResourceFinder.getInstance().getGraphic(
						"Registration_RegistrationHome_RegisterButtonSelected"), 
					ResourceFinder.getInstance().getGraphic(
						"Registration_RegistrationHome_RegisterButtonUnselected"), 
					ResourceFinder.getInstance().getGraphic(
						"Registration_RegistrationHome_RegisterButtonPressed"));
							
			// One button does both jobs: when already registered it unregisters; otherwise it
			// registers, asking first when a property code from an earlier registration is still
			// stored.
			buttonRegister.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View vw) 
				{
					if(mSettings.compareConnectionState(Settings.ConnectionState.REGISTERED))
					{
						showLoading(getString(ResourceFinder.getInstance().getString("Registration_UnregisteringPhone")));
						
						UnregisterDeviceRequest request = new UnregisterDeviceRequest();
						
						try
						{
							// Building or starting the request can throw; the error is logged and
							// shown, and no reply will follow.
							WebServiceAsync webService = new WebServiceAsync(Register.this);
							WebServiceRequest webServiceRequest = new WebServiceRequest(
									mSettings.getServiceAddress(),
									"CoreService",
									"UnregisterDevice",
									GSON.getInstance().toJson(request, UnregisterDeviceRequest.class));				
							
							webService.execute(webServiceRequest);
						}
						catch(Exception ex)
						{
							Logger.getInstance().logError(ex);
							
							showError(
									getString(ResourceFinder.getInstance().getString("Registration_UnregisterError")));
						}							
					}
					else
					{
						// A stored registered property code means the device was registered
						// before. The dialog's positive button goes on to sendRegisterRequest; the
						// field is read only at click time, after onCreate has built the dialog.
						if(mSettings.getRegisteredPropertyCode() != null)
							mRegisteredToDifferentProperty.show();
						else sendRegisterRequest();
					}
				}				
			});
			
			// Called after the button listener is attached, which works because the listener only
			// reads mRegisteredToDifferentProperty when the button is pressed.
			createRegisteredToDifferentPropertyDialog();
		}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
		}
	}
	
	/**
	 * Builds the confirmation dialog once: inflates its layout, fills in the stored registered
	 * property name in place of #property#, and sets up a negative and a positive button. The text
	 * is fixed at creation, so a property name saved later shows only when the page is created
	 * again.
	 */
	private void createRegisteredToDifferentPropertyDialog()
	{
		View view = getLayoutInflater().inflate(
			ResourceFinder.getInstance().getLayout("settings_registration_registeredtodifferentpropertydialog"), 
			null);
		
		String registeredToOtherProperty = getString(ResourceFinder.getInstance().getString("Registration_RegisteredToDifferentPropertyDialogText"));
		// Without a stored property name the #property# placeholder stays in the text unchanged.
		if(mSettings.getRegisteredPropertyName() != null)
		{
			registeredToOtherProperty = registeredToOtherProperty.replace(
				"#property#", 
				mSettings.getRegisteredPropertyName());
		}
		
		((TextView)view.findViewById(R.id.Registration_RegistrationHome_RegisteredToDifferentPropertyDialogText)).setText(registeredToOtherProperty);
		
		mRegisteredToDifferentProperty = new DigiUserDialog(this, view);
		mRegisteredToDifferentProperty.setTitle(getString(ResourceFinder.getInstance().getString("Registration_RegisteredToDifferentPropertyDialogTitle")));
		
		EnumSet<DigiUserDialog.DigiDialogButtonType> dialogButtons =
			EnumSet.of(DigiDialogButtonType.Negative, DigiDialogButtonType.Positive);
		Hashtable<DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiDialogButtonType, String>();
		buttonTitles.put(
			DigiDialogButtonType.Negative, 
			getString(ResourceFinder.getInstance().getString("Registration_RegisteredToDifferentPropertyDialogNo")));
		buttonTitles.put(
			DigiDialogButtonType.Positive, 
			getString(ResourceFinder.getInstance().getString("Registration_RegisteredToDifferentPropertyDialogYes")));
		mRegisteredToDifferentProperty.configureButtons(dialogButtons, buttonTitles);
		
		mRegisteredToDifferentProperty.setListener(new DigiUserDialogListener()
		{
			@Override
			public void onDialogDismissed()
			{
			}			
			
			@Override
			public void onButtonClicked(DigiDialogButtonType buttonType) 
			{
				// Only the positive button acts here: it closes the dialog, then continues with
				// registration.
				if(buttonType == DigiDialogButtonType.Positive)
				{
					mRegisteredToDifferentProperty.dismiss();
					
					sendRegisterRequest();
				}
			}
		});		
	}
	
	/**
	 * Builds RegisterDeviceRequest from the device build information, the stored property code and
	 * whichever input panel is visible, then sends it. A validation failure shows an error and
	 * returns before the loading overlay appears, so the user can correct the input and press the
	 * button again.
	 */
	private void sendRegisterRequest()
	{
		RegisterDeviceRequest request = new RegisterDeviceRequest();
		
		request.DeviceManufacturer = Build.MANUFACTURER;
		request.DeviceModel = Build.MODEL;
		request.DeviceOsVersion = android.os.Build.VERSION.RELEASE;

		// Null when no earlier registration was saved; it is sent as is.
		request.RegisteredPropertyCode = mSettings.getRegisteredPropertyCode();
		
		try
		{		
			InputMethodManager imm = (InputMethodManager)getSystemService(
					Context.INPUT_METHOD_SERVICE);
			
			// The PIN must have at least 6 characters; only its length is checked, not its
			// content. The keyboard is hidden before the value is taken.
			if(mPincodeContainer.getVisibility() == View.VISIBLE)
			{
				EditText editPincode = 
					(EditText)findViewById(R.id.Registration_RegistrationHome_UnregisteredPincodeEdit);										
				
				if(editPincode.getText().toString().length() < 6)
				{
					showError(getString(ResourceFinder.getInstance().getString("Registration_ErrorPinCodeTooShort")));
					
					return;
				}
				else
				{
					imm.hideSoftInputFromWindow(editPincode.getWindowToken(), 0);
					
					request.PinCode = editPincode.getText().toString();					
				}
			}
			
			// If both panels were visible, both the PIN and the personal fields would go into one
			// request. Enabled fields are checked in order 1 to 5, and the first empty one stops
			// the whole request. This branch reads mRegisterOptions, which is set when the
			// GetRegisterOptions reply is parsed.
			if(mPersonalInfoContainer.getVisibility() == View.VISIBLE)
			{
				// A field type of 0 means the field is disabled
				if(mRegisterOptions.RegisterOptions.Field1Type != 0)
				{
					EditText fieldEdit =
						(EditText)findViewById(R.id.Registration_RegistrationHome_UnregisteredPersonalInfoField1);										
					
					// For a date field the text checked here is what onDateSet wrote, so the field
					// counts as filled only after a date is picked; the value sent still comes
					// from mSelectedDate.
					if(fieldEdit.getText().toString().equals(""))
					{
						showError(getString(ResourceFinder.getInstance().getString("Registration_PersonalInfoEntryEmptyError")));
						
						return;
					}
					else
					{
						setRegisterField(request, mRegisterOptions.RegisterOptions.Field1Type, fieldEdit);
					}
				}
				
				if(mRegisterOptions.RegisterOptions.Field2Type != 0)
				{
					EditText fieldEdit =
						(EditText)findViewById(R.id.Registration_RegistrationHome_UnregisteredPersonalInfoField2);										
					
					if(fieldEdit.getText().toString().equals(""))
					{
						showError(getString(ResourceFinder.getInstance().getString("Registration_PersonalInfoEntryEmptyError")));
						
						return;
					}
					else
					{
						setRegisterField(request, mRegisterOptions.RegisterOptions.Field2Type, fieldEdit);
					}
				}
				
				if(mRegisterOptions.RegisterOptions.Field3Type != 0)
				{
					EditText fieldEdit =
						(EditText)findViewById(R.id.Registration_RegistrationHome_UnregisteredPersonalInfoField3);										
					
					if(fieldEdit.getText().toString().equals(""))
					{
						showError(getString(ResourceFinder.getInstance().getString("Registration_PersonalInfoEntryEmptyError")));
						
						return;
					}		
					else
					{
						setRegisterField(request, mRegisterOptions.RegisterOptions.Field3Type, fieldEdit);
					}					
				}
				
				if(mRegisterOptions.RegisterOptions.Field4Type != 0)
				{
					EditText fieldEdit =
						(EditText)findViewById(R.id.Registration_RegistrationHome_UnregisteredPersonalInfoField4);										
					
					if(fieldEdit.getText().toString().equals(""))
					{
						showError(getString(ResourceFinder.getInstance().getString("Registration_PersonalInfoEntryEmptyError")));
						
						return;
					}	
					else
					{
						setRegisterField(request, mRegisterOptions.RegisterOptions.Field4Type, fieldEdit);
					}
				}
				
				if(mRegisterOptions.RegisterOptions.Field5Type != 0)
				{
					EditText fieldEdit =
						(EditText)findViewById(R.id.Registration_RegistrationHome_UnregisteredPersonalInfoField5);										
					
					if(fieldEdit.getText().toString().equals(""))
					{
						showError(getString(ResourceFinder.getInstance().getString("Registration_PersonalInfoEntryEmptyError")));
						
						return;
					}		
					else
					{
						setRegisterField(request, mRegisterOptions.RegisterOptions.Field5Type, fieldEdit);
					}
				}
			}
		}
		catch(Exception ex)
		{
			// Any exception while reading the inputs is logged and reported as a register error,
			// and nothing is sent.
			Logger.getInstance().logError(ex);
			
			showError(getString(ResourceFinder.getInstance().getString("Registration_RegisterError")));
			
			return;
		}
		
		try
		{
			// registerComplete dismisses this overlay on a successful reply.
			showLoading(getString(ResourceFinder.getInstance().getString("Registration_RegisteringPhone")));
			
			WebServiceAsync webService = new WebServiceAsync(Register.this);
			WebServiceRequest webServiceRequest = new WebServiceRequest(
					mSettings.getServiceAddress(),
					"CoreService",
					"RegisterDevice",
					GSON.getInstance().toJson(request, RegisterDeviceRequest.class));				
			
			webService.execute(webServiceRequest);
		}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
			
			showError(getString(ResourceFinder.getInstance().getString("Registration_RegisterError")));
		}
	}
	
	/**
	 * Copies one field into the request according to its type code. Text types copy the EditText
	 * content and hide the keyboard; types 2, 3, 4 and 9 copy the shared mSelectedDate into
	 * BirthDate. Unknown codes are ignored. If two fields share a text type, the later field
	 * overwrites the earlier one.
	 */
	private void setRegisterField(RegisterDeviceRequest request, int fieldType, EditText fieldEdit)
	{
		InputMethodManager imm = (InputMethodManager)getSystemService(
			Context.INPUT_METHOD_SERVICE);
		
		switch(fieldType)
		{
		case 4:
		{
			// Date types take their value from mSelectedDate rather than the field text, and hide
			// no keyboard because their fields are made non-focusable.
			request.BirthDate = mSelectedDate;
			break;
		}
		case 7:
		{
			request.FolioNumber = fieldEdit.getText().toString();
			imm.hideSoftInputFromWindow(fieldEdit.getWindowToken(), 0);
			break;
		}
		case 5:
		{
			request.FirstName = fieldEdit.getText().toString();
			imm.hideSoftInputFromWindow(fieldEdit.getWindowToken(), 0);
			break;
		}
		case 6:
		{
			request.LastName = fieldEdit.getText().toString();
			imm.hideSoftInputFromWindow(fieldEdit.getWindowToken(), 0);
			break;
		}
		case 2:
		{
			request.BirthDate = mSelectedDate;
			break;
		}
		case 3:
		{
			request.BirthDate = mSelectedDate;
			break;
		}
		case 1:
		{
			request.RoomNumber = fieldEdit.getText().toString();				
			imm.hideSoftInputFromWindow(fieldEdit.getWindowToken(), 0);
			break;
		}
		case 9:
		{
			request.BirthDate = mSelectedDate;
			break;
		}
		case 8:
		{
			request.BookingId = fieldEdit.getText().toString();
			imm.hideSoftInputFromWindow(fieldEdit.getWindowToken(), 0);
			break;
		}
		default:
		{
			break;
		}
		}
	}
	
	/**
	 * Switches the page to the registered summary: it sets the registered background, shows the
	 * guest name and room from Settings, relabels the button for unregistering, shows only the
	 * registered panel and hides the instructions header.
	 */
	private void showRegisteredView()
	{
		View vwRegistrationBackground = findViewById(R.id.Settings_SettingsHome_Registration);
		vwRegistrationBackground.setBackgroundResource(
				ResourceFinder.getInstance().getGraphic(
				"Registration_RegistrationHome_PageBackgroundRegistered"));		
		
		TextView textGuest = (TextView)findViewById(R.id.Registration_RegistrationHome_RegisteredGuest);
		textGuest.setText(mSettings.getGuestName());
		
		TextView textRoom = (TextView)findViewById(R.id.Registration_RegistrationHome_RegisteredRoom);
		textRoom.setText(mSettings.getRoomNumber());	
		
		DigiButton buttonRegister = (DigiButton)findViewById(
				R.id.Registration_RegistrationHome_RegisterButton);
		
		buttonRegister.setText(ResourceFinder.getInstance().getString("Registration_UnregisterButtonLabel"));		

		mPincodeContainer.setVisibility(View.GONE);
		mPersonalInfoContainer.setVisibility(View.GONE);
		mRegisteredContainer.setVisibility(View.VISIBLE);	
		
		hideHeader();
	}
	
	/**
	 * Resets the page for a new registration. With null options or a RegisterTypesEnabled of 0
	 * only the PIN panel shows; 1 shows the personal-info panel alone; any other value shows
	 * personal info first, along with the tabs and the instructions header. Both non-zero cases
	 * then configure the enabled fields.
	 */
	private void showUnregisteredView()
	{
		View vwRegistrationBackground = findViewById(R.id.Settings_SettingsHome_Registration);
		vwRegistrationBackground.setBackgroundResource(
				ResourceFinder.getInstance().getGraphic(
				"Registration_RegistrationHome_PageBackgroundUnregistered"));			
		
		EditText editPincode = 
			(EditText)findViewById(R.id.Registration_RegistrationHome_UnregisteredPincodeEdit);							
		// Clears any PIN left from an earlier attempt, for example after an unregister.
		editPincode.setText("");
		
		boolean registerOutsideCabin = false;
		
		DigiButton buttonRegister = (DigiButton)findViewById(
			R.id.Registration_RegistrationHome_RegisterButton);
		
		buttonRegister.setText(ResourceFinder.getInstance().getString("Registration_RegisterButtonLabel"));
		
		if(mRegisterOptions != null && mRegisterOptions.RegisterOptions.RegisterTypesEnabled != 0)
		{
			if(mRegisterOptions.RegisterOptions.RegisterTypesEnabled == 1)
			{
				registerOutsideCabin = true;				
				
				mPincodeContainer.setVisibility(View.GONE);
				mPersonalInfoContainer.setVisibility(View.VISIBLE);	
				
				mRegisteredContainer.setVisibility(View.GONE);				
			}
			else 
			{
				registerOutsideCabin = true;							
				
				mPincodeContainer.setVisibility(View.GONE);
				mPersonalInfoContainer.setVisibility(View.VISIBLE);	
				
				mRegisteredContainer.setVisibility(View.GONE);										
				
				findViewById(R.id.Registration_RegistrationHome_SegmentedButtonContainer).setVisibility(View.VISIBLE);
				
				showHeader();
			}
		}
		else
		{
			mPincodeContainer.setVisibility(View.VISIBLE);
			mPersonalInfoContainer.setVisibility(View.GONE);
			
			mRegisteredContainer.setVisibility(View.GONE);					
		}
		
		// True only when mRegisterOptions is non-null with a non-zero register type, so the field
		// setup below can read it. A field with type 0 keeps whatever visibility the layout gives
		// it.
		if(registerOutsideCabin)
		{
			EditText fieldEdit = null;
			
			if(mRegisterOptions.RegisterOptions.Field1Type != 0)
			{
				findViewById(R.id.Registration_RegistrationHome_UnregisteredPersonalInfoField1Container).setVisibility(View.VISIBLE);
				
				TextView fieldLabel =
					(TextView)findViewById(R.id.Registration_RegistrationHome_UnregisteredPersonalInfoField1Label);
				fieldLabel.setText(mRegisterOptions.RegisterOptions.Field1Label);
				
				fieldEdit =
					(EditText)findViewById(R.id.Registration_RegistrationHome_UnregisteredPersonalInfoField1);
				fieldEdit.setText("");
	
				// Date types get no keyboard: the field is made non-focusable and a tap opens a
				// picker set up for this field's format. Other types take uppercase text.
				if(mRegisterOptions.RegisterOptions.Field1Type == 4 ||
					mRegisterOptions.RegisterOptions.Field1Type == 2 ||
					mRegisterOptions.RegisterOptions.Field1Type == 3 ||
					mRegisterOptions.RegisterOptions.Field1Type == 9)
				{
					fieldEdit.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View vw) 
						{
							// setupDatePicker receives the type directly, and mSelectedDateFormat
							// and mDatePickerTarget are set before show(), so onDateSet formats
							// for this field and writes into it.
							setupDatePicker(mRegisterOptions.RegisterOptions.Field1Type);
							mSelectedDateFormat = mRegisterOptions.RegisterOptions.Field1Type;
							mDatePickerTarget = (EditText)vw;
							mDatePicker.show();										
						}						
					});
					
					fieldEdit.setFocusable(false);
				}
				else
				{
					fieldEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
				}			
			}
			
			if(mRegisterOptions.RegisterOptions.Field2Type != 0)
			{
				findViewById(R.id.Registration_RegistrationHome_UnregisteredPersonalInfoField2Container).setVisibility(View.VISIBLE);
				
				TextView fieldLabel =
					(TextView)findViewById(R.id.Registration_RegistrationHome_UnregisteredPersonalInfoField2Label);
				fieldLabel.setText(mRegisterOptions.RegisterOptions.Field2Label);
				
				fieldEdit =
					(EditText)findViewById(R.id.Registration_RegistrationHome_UnregisteredPersonalInfoField2);
				fieldEdit.setText("");		
				
				if(mRegisterOptions.RegisterOptions.Field2Type == 4 ||
					mRegisterOptions.RegisterOptions.Field2Type == 2 ||
					mRegisterOptions.RegisterOptions.Field2Type == 3 ||
					mRegisterOptions.RegisterOptions.Field2Type == 9)
				{							
					fieldEdit.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View vw) 
						{
							// Same sequence as field 1: the picker is rebuilt for this field's
							// format, and the target is set before show().
							setupDatePicker(mRegisterOptions.RegisterOptions.Field2Type);
							mSelectedDateFormat = mRegisterOptions.RegisterOptions.Field2Type;
							mDatePickerTarget = (EditText)vw;
							mDatePicker.show();										
						}						
					});
					
					fieldEdit.setFocusable(false);
				}
				else
				{
					fieldEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
				}
			}
			
			if(mRegisterOptions.RegisterOptions.Field3Type != 0)
			{
				findViewById(R.id.Registration_RegistrationHome_UnregisteredPersonalInfoField3Container).setVisibility(View.VISIBLE);
				
				TextView fieldLabel =
					(TextView)findViewById(R.id.Registration_RegistrationHome_UnregisteredPersonalInfoField3Label);
				fieldLabel.setText(mRegisterOptions.RegisterOptions.Field3Label);
				
				fieldEdit =
					(EditText)findViewById(R.id.Registration_RegistrationHome_UnregisteredPersonalInfoField3);
				fieldEdit.setText("");		
				
				if(mRegisterOptions.RegisterOptions.Field3Type == 4 ||
					mRegisterOptions.RegisterOptions.Field3Type == 2 ||
					mRegisterOptions.RegisterOptions.Field3Type == 3 ||
					mRegisterOptions.RegisterOptions.Field3Type == 9)
				{							
					fieldEdit.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View vw) 
						{
							setupDatePicker(mRegisterOptions.RegisterOptions.Field3Type);
							mSelectedDateFormat = mRegisterOptions.RegisterOptions.Field3Type;
							mDatePickerTarget = (EditText)vw;
							mDatePicker.show();										
						}						
					});
					
					fieldEdit.setFocusable(false);
				}
				else
				{
					fieldEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
				}
			}
			
			if(mRegisterOptions.RegisterOptions.Field4Type != 0)
			{
				findViewById(R.id.Registration_RegistrationHome_UnregisteredPersonalInfoField4Container).setVisibility(View.VISIBLE);
				
				TextView fieldLabel =
					(TextView)findViewById(R.id.Registration_RegistrationHome_UnregisteredPersonalInfoField4Label);
				fieldLabel.setText(mRegisterOptions.RegisterOptions.Field4Label);
				
				fieldEdit =
					(EditText)findViewById(R.id.Registration_RegistrationHome_UnregisteredPersonalInfoField4);
				fieldEdit.setText("");		
				
				if(mRegisterOptions.RegisterOptions.Field4Type == 4 ||
					mRegisterOptions.RegisterOptions.Field4Type == 2 ||
					mRegisterOptions.RegisterOptions.Field4Type == 3 ||
					mRegisterOptions.RegisterOptions.Field4Type == 9)
				{							
					fieldEdit.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View vw) 
						{
							setupDatePicker(mRegisterOptions.RegisterOptions.Field4Type);
							mSelectedDateFormat = mRegisterOptions.RegisterOptions.Field4Type;
							mDatePickerTarget = (EditText)vw;
							mDatePicker.show();										
						}						
					});
					
					fieldEdit.setFocusable(false);
				}
				else
				{
					fieldEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
				}
			}
			
			if(mRegisterOptions.RegisterOptions.Field5Type != 0)
			{
				findViewById(R.id.Registration_RegistrationHome_UnregisteredPersonalInfoField5Container).setVisibility(View.VISIBLE);
				
				TextView fieldLabel =
					(TextView)findViewById(R.id.Registration_RegistrationHome_UnregisteredPersonalInfoField5Label);
				fieldLabel.setText(mRegisterOptions.RegisterOptions.Field5Label);
				
				fieldEdit =
					(EditText)findViewById(R.id.Registration_RegistrationHome_UnregisteredPersonalInfoField5);
				fieldEdit.setText("");
				
				if(mRegisterOptions.RegisterOptions.Field5Type == 4 ||
					mRegisterOptions.RegisterOptions.Field5Type == 2 ||
					mRegisterOptions.RegisterOptions.Field5Type == 3 ||
					mRegisterOptions.RegisterOptions.Field5Type == 9)
				{							
					fieldEdit.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View vw) 
						{
							setupDatePicker(mRegisterOptions.RegisterOptions.Field5Type);
							mSelectedDateFormat = mRegisterOptions.RegisterOptions.Field5Type;
							mDatePickerTarget = (EditText)vw;
							mDatePicker.show();										
						}						
					});
					
					fieldEdit.setFocusable(false);
				}
				else
				{
					fieldEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
				}
			}
		}
	}
	
	/**
	 * Creates a fresh DatePickerDialog seeded with the last picked date or with defaults, then
	 * hides the spinner columns the format does not use. The dialog is assigned before the columns
	 * are adjusted, so if that step fails the exception is logged and the dialog still opens as
	 * created.
	 */
	private void setupDatePicker(int fieldType)
	{
		try
		{
			GregorianCalendar cal = new GregorianCalendar();
			
			int year = 0;
			// Year and day test for > 0 because 0 is never a valid value for them; month tests for
			// >= 0 because 0 is January. With nothing picked yet, format 2 starts at year 2012 and
			// every other format starts at the current year.
			if(mSelectedYear > 0)
				year = mSelectedYear;
			else if(fieldType == 2)
				year = 2012;
			else year = cal.get(GregorianCalendar.YEAR);
			
			int month = 0;
			if(mSelectedMonth >= 0)
				month = mSelectedMonth;									
			else month = cal.get(GregorianCalendar.MONTH);
			
			int day = 0;
			if(mSelectedDay > 0)
				day = mSelectedDay;									
			else day = cal.get(GregorianCalendar.DAY_OF_MONTH);
			
			mDatePicker = new DatePickerDialog(
					this, 
					mDateSetListener, 
					year, 
					month, 
					day);
			mDatePicker.setTitle("");
			
			// getDatePicker is looked up and invoked by reflection on the dialog's runtime class;
			// any failure here falls through to the catch below.
			Method method = mDatePicker.getClass().getDeclaredMethod("getDatePicker");
			DatePicker datePicker = (DatePicker) method.invoke(mDatePicker);
			
			// Hide the picker columns that the field's date format does not use
			if(fieldType == 2)
			{
				// Columns are found through the platform's own ids year, day and month. Format 4
				// keeps year and day visible, while format 9 also hides the month column.
				datePicker.findViewById(Resources.getSystem().getIdentifier("year", "id", "android")).setVisibility(View.GONE);
				datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.VISIBLE);
			}
			else if(fieldType == 3)
			{
				datePicker.findViewById(Resources.getSystem().getIdentifier("year", "id", "android")).setVisibility(View.VISIBLE);				
				datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);	
			}
			else if(fieldType == 4)
			{
				datePicker.findViewById(Resources.getSystem().getIdentifier("year", "id", "android")).setVisibility(View.VISIBLE);				
				datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.VISIBLE);	
			}
			else if(fieldType == 9)
			{
				datePicker.findViewById(Resources.getSystem().getIdentifier("year", "id", "android")).setVisibility(View.VISIBLE);				
				datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);	
				datePicker.findViewById(Resources.getSystem().getIdentifier("month", "id", "android")).setVisibility(View.GONE);					
			}
		}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
		}		
	}

	/**
	 * Required by Frame; this page takes no action on state changes.
	 */
	@Override
	protected void checkState(int state) 
	{
	}
	
	/**
	 * Shows the tab instructions; within this class it is called only when both the PIN and
	 * personal-info modes are offered.
	 */
	public void showHeader()
	{
		((RelativeLayout)findViewById(R.id.Registration_RegistrationHome_UnregisteredTabInstructionsContainer)).setVisibility(View.VISIBLE);
	}
	
    public void hideHeader()
    {
    	((RelativeLayout)findViewById(R.id.Registration_RegistrationHome_UnregisteredTabInstructionsContainer)).setVisibility(View.GONE);
    }
    
    private void showFooter()
    {
    	((LinearLayout)findViewById(R.id.Registration_RegistrationHome_RegisterButtonContainer)).setVisibility(View.VISIBLE);
    }
    
    /**
     * The register button sits in this footer, so hiding it removes the only way to start a
     * request from the page.
     */
    private void hideFooter()
    {
    	((LinearLayout)findViewById(R.id.Registration_RegistrationHome_RegisterButtonContainer)).setVisibility(View.GONE);
    }
	
    /**
     * Replaces the scrollable form with a not-connected graphic and message; onCreate calls it
     * when the server is unavailable.
     */
    private void showNotConnectedRegister()
    {
    	findViewById(R.id.Registration_RegistrationHome_ScrollView).setVisibility(View.GONE);
    	findViewById(R.id.Registration_RegistrationHome_NotAvailableContainer).setVisibility(View.VISIBLE);
    	
    	ImageView notConnected = (ImageView)findViewById(R.id.Registration_RegistrationHome_NotAvailableGraphic);
    	notConnected.setImageResource(ResourceFinder.getInstance().getGraphic("Registration_RegistrationHome_NotConnectedGraphic"));
    	
    	TextView notConnectedText = (TextView)findViewById(R.id.Registration_RegistrationHome_NotAvailableText);
    	notConnectedText.setText(getString(ResourceFinder.getInstance().getString("Registration_NotConnected")));
    }
    
    /**
     * Handles the RegisterDevice reply. On success it archives chat history for a new stay, stores
     * guest and property details in Settings, saves them and switches to the registered view. On
     * failure it shows the server's error description, and parsing or other exceptions show the
     * generic register error.
     */
    private void registerComplete(String response)
    {
		try
		{
			RegisterDeviceResponse registerDeviceResponse =
				GSON.getInstance().fromJson(
					response, 
					RegisterDeviceResponse.class);
			
			if(registerDeviceResponse.getResponseHeader().IsSuccess)
			{
				// The checkout time is parsed in GMT; the trailing Z is rewritten as an explicit
				// +00:00 offset before parsing against the Z pattern. The parsed date is used only
				// in the title of the new history record.
				SimpleDateFormat dateFormatGmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
				dateFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
				
				Date checkoutDate = dateFormatGmt.parse(
					registerDeviceResponse.Guest.CheckOutDateIso.replace("Z", "+00:00"));
				
				// A new stay or a different guest archives the previous chat history
				if(!mSettings.getCheckOutDate().equals(registerDeviceResponse.Guest.CheckOutDate) || 
					mSettings.getGuestId() != registerDeviceResponse.Guest.Id)
				{
					ChatDataSource chatDataSource = new ChatDataSource(this);						
					chatDataSource.setToArchived();
					
					// The history title joins the current property name with the checkout date as
					// MM/dd/yyyy in GMT, which gives each stay its own entry.
					SimpleDateFormat simpleFormatGmt = new SimpleDateFormat("MM/dd/yyyy");
					simpleFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
					
					chatDataSource.createNewGuestHistoryRecord(
						registerDeviceResponse.Guest.FullName, 
						mSettings.getPropertyName() + " - " + simpleFormatGmt.format(checkoutDate));
				}
				
				// The property code stored here is what makes the register button ask for
				// confirmation the next time this device registers.
				mSettings.setIsRegistered(true);
				mSettings.setConnectionState(Settings.ConnectionState.REGISTERED);
				mSettings.setGuestName(registerDeviceResponse.Guest.FullName);
				mSettings.setRoomNumber(registerDeviceResponse.Guest.RoomNumber);
				mSettings.setGuestId(registerDeviceResponse.Guest.Id);
				mSettings.setRegisteredBrandCode(mSettings.getBrandCode());
				mSettings.setRegisteredPropertyCode(mSettings.getPropertyCode());
				mSettings.setRegisteredPropertyName(mSettings.getPropertyName());
				
				// A missing extension is stored as an empty string.
				if(registerDeviceResponse.Guest.Extension != null)
					mSettings.setGuestExtension(registerDeviceResponse.Guest.Extension);
				else mSettings.setGuestExtension("");
				
				mSettings.setCheckOutDate(registerDeviceResponse.Guest.CheckOutDate.toString());
				
				// A failed save is logged and reported, but the page still switches to the
				// registered view using the values held in memory.
				try
				{
					mSettings.saveData();
				}
				catch(Exception ex)
				{
					Logger.getInstance().logError(ex);
					
					showError(getString(ResourceFinder.getInstance().getString("Registration_RegisterError")));
				}

				GoogleCloud.unregisterFromGcm(this, true);
				
				dismissLoading(true);
				
				// dismissLoading comes first so the overlay started in sendRegisterRequest is
				// cleared before the view changes.
				showRegisteredView();
				
				mPincodeContainer.setVisibility(View.GONE);
				mPersonalInfoContainer.setVisibility(View.GONE);
				mRegisteredContainer.setVisibility(View.VISIBLE);			
				
				// Header text switches to the unregister label to match the button's new role.
				setHeaderName(getString(
						ResourceFinder.getInstance().getString("FullMenu_UniversalMenu_Unregister")));	
			}
			else
			{
				showError(registerDeviceResponse.getResponseHeader().ErrorDescription);
			}
		}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
			
			showError(getString(ResourceFinder.getInstance().getString("Registration_RegisterError")));
		}    	
    }
    
    /**
     * Returns its argument unchanged; it is the overload used whenever a String is passed to
     * getString in this class.
     */
    private String getString(String string)
    {
    	return string;
    }
    
    /**
     * Handles the UnregisterDevice reply. On success it clears the registration in Settings and
     * sends two local broadcasts, a chat unregister action and a phone unregister action. It then
     * restores the entry form and relabels the header. A reply marked unsuccessful, or any
     * exception, shows the unregister error.
     */
    private void unregisterComplete(String response)
    {
		try
		{
			UnregisterDeviceResponse unregisterDeviceResponse =
				GSON.getInstance().fromJson(
					response, 
					UnregisterDeviceResponse.class);
			
			if(unregisterDeviceResponse.getResponseHeader().IsSuccess)
			{
				try
				{
					mSettings.unregisterDevice(false);	
					
					LocalBroadcastManager.getInstance(this).sendBroadcast(
							new Intent(
								"bralaLin.BralaLinService.Chat.CHAT_UNREGISTER"));
					LocalBroadcastManager.getInstance(this).sendBroadcast(
							new Intent("com.digiSipDialer.phone.action.UNREGISTER"));
				}
				catch(Exception ex)
				{
					// If clearing the settings or broadcasting fails, the error is shown, but the
					// page still switches to the unregistered view below.
					Logger.getInstance().logError(ex);
					
					showError(
							getString(ResourceFinder.getInstance().getString("Registration_UnregisterError")));					
				}
				
				// showUnregisteredView reads the mRegisterOptions fetched when the page was
				// created, so the form shows the same fields as before.
				showUnregisteredView();
				
				setHeaderName(getString(
						ResourceFinder.getInstance().getString("FullMenu_UniversalMenu_Register")));
				
				// The unregistered message is shown through the loading overlay.
				showLoading(getString(ResourceFinder.getInstance().getString("Registration_PhoneUnregistered")));
			}
			else
			{
				showError(
						getString(ResourceFinder.getInstance().getString("Registration_UnregisterError")));
			}
		}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
			
			showError(getString(ResourceFinder.getInstance().getString("Registration_UnregisterError")));
		}
    }

	/**
	 * Routes each reply by the method name given when the request was built. Register and
	 * unregister replies are followed by Utils.callMenuItemService whether they succeeded or not,
	 * because both handlers catch their own exceptions and return normally.
	 */
	@Override
	public void onWebServiceTaskComplete(WebServiceResponse result) 
	{
		if(result.method.equals("RegisterDevice"))
		{
			registerComplete(result.response);
			Utils.callMenuItemService(this);
		}
		else if(result.method.equals("UnregisterDevice"))
		{
			unregisterComplete(result.response);
			Utils.callMenuItemService(this);
		}
		else if(result.method.equals("GetRegisterOptions"))
		{
			try
			{
				// The options are stored before the view is chosen, because showUnregisteredView
				// and the later checks in sendRegisterRequest both read them.
				mRegisterOptions = GSON.getInstance().fromJson(
						result.response, 
						GetRegisterOptionsResponse.class);
				
				if(mSettings.compareConnectionState(Settings.ConnectionState.REGISTERED))
				{
					mPincodeContainer.setVisibility(View.GONE);
					mPersonalInfoContainer.setVisibility(View.GONE);
					mRegisteredContainer.setVisibility(View.VISIBLE);					
					
					showRegisteredView();
				}
				else
				{				
					showUnregisteredView();
				}
				
				// The footer with the register button appears only after the options are parsed
				// and a view is chosen.
				dismissLoading();
				
				showFooter();
			}
			catch(Exception ex)
			{
				// If parsing fails, mRegisterOptions keeps its previous value and the footer stays
				// hidden.
				Logger.getInstance().logError(ex);
				
				showError(getString(ResourceFinder.getInstance().getString("Registration_PageError")));
			}			
		}
	}
}
