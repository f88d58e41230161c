/*
 * Shows the details of one excursion tour and lets the user add it to a wishlist or go on to buy
 * it. The tour comes either as JSON in the "tour" intent extra or from a GetTour service call when
 * an "id" extra is given. In both cases a GetOptions call follows, and ShowTourDetail runs only
 * after its response, because the page needs both mTour and mOptions. All three service calls
 * reply through onWebServiceTaskComplete, which chooses a handler by the method name the request
 * carried. The sold-out and age-restricted dialogs are built once in onCreate and shown later from
 * the purchase button.
 */
package bralaLin.Excursions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.daldaro.common.GSON;
import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.excursions.AddRemoveTourInterestRequest;
import com.daldaro.types.digiglass.excursions.AddRemoveTourInterestResponse;
import com.daldaro.types.digiglass.excursions.GetOptionsRequest;
import com.daldaro.types.digiglass.excursions.GetOptionsResponse;
import com.daldaro.types.digiglass.excursions.GetTourRequest;
import com.daldaro.types.digiglass.excursions.GetTourResponse;
import com.daldaro.types.digiglass.excursions.TourWithTimes;
import com.nostra13.universalimageloader.core.ImageLoader;

import bralaLin.BaseClasses.BaseVideoActivity;
import bralaLin.Common.Utils;
import bralaLin.Controls.DigiButton;
import bralaLin.Controls.DigiLargeButton;
import bralaLin.Controls.DigiLargePositiveButton;
import bralaLin.Controls.DigiUserDialog;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.EnumSet;
import java.util.Hashtable;

/**
 * The activity is its own listener for every WebServiceAsync it starts, so one callback receives
 * the replies to GetTour, GetOptions and AddTourInterest.
 */
public class TourDetails extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse>
{
	/**
	 * Display settings from the GetOptions reply. They control whether option icons show, whether
	 * buying is allowed, and whether times or languages are listed. The field is null until that
	 * reply arrives.
	 */
	private GetOptionsResponse.Options mOptions = null;
	/**
	 * The tour being shown. It is filled from the intent JSON in onCreate or from a successful
	 * GetTour reply, and it is later sent to the purchase screen as JSON.
	 */
	private TourWithTimes mTour = null;

	/**
	 * Both dialogs are created in onCreate, before any tour data arrives, so the purchase click
	 * handler can show them without building them.
	 */
	private DigiUserDialog mSoldOutDialog = null;
	private DigiUserDialog mAgeRestrictedDialog = null;

	/**
	 * Read from the "navigated_from_promotion" extra. When true, an extra button back to the
	 * excursions home screen is shown.
	 */
	private boolean mNavigatedFromPromotion;

	/**
	 * Any exception during setup is logged, and a generic error replaces the page. No service call
	 * is started after the failure point.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		try
		{
			// The base Frame onCreate gets the layout and the portrait and landscape backgrounds.
			// It must run before any findViewById below, because those views come from that
			// layout.
			onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("excursions_tourdetails"),
					 ResourceFinder.getInstance().getGraphic("Excursions_TourDetails_PageBackgroundPortrait"),
					 ResourceFinder.getInstance().getGraphic("Excursions_TourDetails_PageBackgroundLandscape"));

			// set the price labels
			TextView tourTitle = (TextView) findViewById(R.id.Excursions_TourDetails_TourAdultPriceLabel);
			tourTitle.setText(ResourceFinder.getInstance().getString("Excursions_TourDetails_AdultPriceLabel"));
			tourTitle = (TextView) findViewById(R.id.Excursions_TourDetails_TourChildPriceLabel);
			tourTitle.setText(ResourceFinder.getInstance().getString("Excursions_TourDetails_ChildPriceLabel"));

			// set the port label
			tourTitle = (TextView) findViewById(R.id.Excursions_TourDetails_PortLabel);
			tourTitle.setText(ResourceFinder.getInstance().getString("Excursions_TourDetails_PortLabel"));

			// set any attribute labels
			tourTitle = (TextView) findViewById(R.id.Excursions_TourDetails_OptionField1Label);
			tourTitle.setText(ResourceFinder.getInstance().getString("Excursions_TourDetails_OptionField1Label"));
			tourTitle = (TextView) findViewById(R.id.Excursions_TourDetails_OptionField2Label);
			tourTitle.setText(ResourceFinder.getInstance().getString("Excursions_TourDetails_OptionField2Label"));
			tourTitle = (TextView) findViewById(R.id.Excursions_TourDetails_OptionField3Label);
			tourTitle.setText(ResourceFinder.getInstance().getString("Excursions_TourDetails_OptionField3Label"));
			tourTitle = (TextView) findViewById(R.id.Excursions_TourDetails_OptionField4Label);
			tourTitle.setText(ResourceFinder.getInstance().getString("Excursions_TourDetails_OptionField4Label"));

			// set times labels
			tourTitle = (TextView) findViewById(R.id.Excursions_TourDetails_TourTimesHeader);
			tourTitle.setText(ResourceFinder.getInstance().getString("Excursions_TourDetails_AvailableTimesHeader"));
			tourTitle = (TextView) findViewById(R.id.Excursions_TourDetails_TourSoldOutHeader);
			tourTitle.setText(ResourceFinder.getInstance().getString("Excursions_TourDetails_SoldOutTimesHeader"));
			tourTitle = (TextView) findViewById(R.id.Excursions_TourDetails_TourLimitedTicketsHeader);
			tourTitle.setText(ResourceFinder.getInstance().getString("Excursions_TourDetails_LimitedTicketTimesHeader"));

			// The dialogs inflate their own layouts and are kept in fields. Building them here
			// means each purchase click reuses the same instance.
			createSoldOutDialog();
			createAgeRestrictedDialog();

			// set backgrounds
			TextView tourName = (TextView) findViewById(R.id.Excursions_TourDetails_TourName);
			tourName.setBackgroundResource(ResourceFinder.getInstance()
					.getGraphic("Excursions_TourDetails_NameBackground"));

			RelativeLayout tourGraphicContainer = (RelativeLayout) findViewById(R.id.Excursions_TourDetails_TourGraphicContainer);
			tourGraphicContainer.setBackgroundResource(ResourceFinder.getInstance()
					.getGraphic("Excursions_TourDetails_GraphicContainerBackground"));

			RelativeLayout detailsOuterContainer = (RelativeLayout) findViewById(R.id.Excursions_TourDetails_DetailsOuterContainer);
			detailsOuterContainer.setBackgroundResource(ResourceFinder
					.getInstance().getGraphic("Excursions_TourDetails_DetailsOuterContainerBackground"));

			RelativeLayout detailsInnerContainer = (RelativeLayout) findViewById(R.id.Excursions_TourDetails_DetailsInnerContainer);
			detailsInnerContainer.setBackgroundResource(ResourceFinder
					.getInstance().getGraphic("Excursions_TourDetails_DetailsInnerContainerBackground"));

			TextView tourDescription = (TextView) findViewById(R.id.Excursions_TourDetails_TourDescription);
			tourDescription.setBackgroundResource(ResourceFinder
					.getInstance().getGraphic("Excursions_TourDetails_DescriptionBackground"));
			// The extra defaults to false, so the module home button is set up only when the
			// caller asks for it.
			mNavigatedFromPromotion = getIntent().getBooleanExtra("navigated_from_promotion", false);
			if (mNavigatedFromPromotion)
			{
				DigiButton btnNavigateModuleHome = (DigiButton) findViewById(R.id.Excursions_TourDetails_ButtonModuleHome);
				btnNavigateModuleHome.setVisibility(View.VISIBLE);
				// The button text is a template in which "#module_name#" is replaced by the
				// "module_name" extra, so the caller decides which module name appears.
				btnNavigateModuleHome.setText(getString(ResourceFinder.getInstance()
															.getGraphic("Excursions_TourDetails_ModuleHomeButton"))
					.replace("#module_name#", getIntent().getStringExtra("module_name")));
				btnNavigateModuleHome.initialize(this, ResourceFinder.getInstance()
						.getColor("Excursions_TourDetails_ButtonModuleHomeTextColorSelected"),
						ResourceFinder.getInstance()
								.getColor("Excursions_TourDetails_ButtonModuleHomeTextColorUnselected"),
						ResourceFinder.getInstance().getColor("Excursions_TourDetails_ButtonModuleHomeTextColorPressed"),
						ResourceFinder.getInstance().getGraphic("Excursions_TourDetails_ButtonModuleHomeSelected"),
						ResourceFinder.getInstance().getGraphic("Excursions_TourDetails_ButtonModuleHomeUnselected"),
						ResourceFinder.getInstance().getGraphic("Excursions_TourDetails_ButtonModuleHomePressed"));

				// Pressing the button opens ExcursionsHome through the shared Navigator, not a
				// direct startActivity call.
				btnNavigateModuleHome.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(TourDetails.this, ExcursionsHome.class);
						Navigator.getInstance().navigate(intent);
					}
				});
			}

			// check if an id or json object was passed in
			int tourId = getIntent().getIntExtra("id", -1);
			// -1 is also the default when no "id" extra is present, so a missing id means the tour
			// must arrive as JSON in the "tour" extra.
			if (tourId == -1)
			{
				// json object
				mTour = GSON.getInstance().fromJson(getIntent().getStringExtra("tour"),
						TourWithTimes.class);
			}

			// go to the service
			if (tourId > -1)
			{
				// A non-negative id means fetching the tour first. The GetOptions call is
				// postponed until the GetTour reply succeeds, so the two requests run one after
				// the other and never overlap.
				showLoading(getString(ResourceFinder.getInstance().getString("Excursions_TourDetails_Loading")));
				GetTourRequest request = new GetTourRequest();
				request.setTourId(tourId);

				WebServiceAsync webService = new WebServiceAsync(this);
				WebServiceRequest webServiceRequest = new WebServiceRequest(Settings
																					.getInstance()
																					.getServiceAddress(), "ExcursionService", "GetTour", GSON
																					.getInstance()
																					.toJson(request,
																							GetTourRequest.class));

				webService.execute(webServiceRequest);
			}
			else
			{
				// The tour is already known from JSON, so only the options still need to be
				// fetched before the page can be drawn.
				GetOptions();
			}

		}
		catch (Exception ex)
		{
			// log it
			Logger.getInstance().logError(ex);
			// The error text is looked up through ResourceFinder, like every other string on this
			// page.
			showError(getString(ResourceFinder.getInstance().getString("Excursions_TourDetails_Error")));
		}
	}

	/**
	 * Builds the single-button dialog that the purchase button shows when the tour has no
	 * available and no limited-ticket times. Its only button just dismisses it.
	 */
	private void createSoldOutDialog()
	{
		View soldOutView = getLayoutInflater().inflate(
				ResourceFinder.getInstance().getLayout("excursions_toursoldoutdialog"), null);
		mSoldOutDialog = new DigiUserDialog(this, soldOutView);

		mSoldOutDialog.setTitle(getString(ResourceFinder.getInstance().getString(
				"Excursions_TourDetails_SoldOutDialogTitle")));

		TextView SoldOutMessage = (TextView) mSoldOutDialog.findViewById(R.id.Excursions_TourDetails_SoldOutMessage);
		SoldOutMessage.setText(ResourceFinder.getInstance().getString("Excursions_TourDetails_SoldOutDialogMessage"));

		// Only Default1 is enabled, and its caption comes from the titles map keyed by the same
		// button type.
		EnumSet<DigiUserDialog.DigiDialogButtonType> buttons = EnumSet.of(DigiUserDialog.DigiDialogButtonType.Default1);
		Hashtable<DigiUserDialog.DigiDialogButtonType, String> titles = new Hashtable<DigiUserDialog.DigiDialogButtonType, String>();
		titles.put(DigiUserDialog.DigiDialogButtonType.Default1,
				   getString(ResourceFinder.getInstance().getString("Excursions_TourDetails_SoldOutDialogButton")));

		mSoldOutDialog.configureButtons(buttons, titles);

		// Dismissing needs no extra work, so onDialogDismissed is empty and the button handler
		// closes the dialog.
		mSoldOutDialog.setListener(new DigiUserDialog.DigiUserDialogListener()
		{
			@Override
			public void onDialogDismissed()
			{

			}

			@Override
			public void onButtonClicked(DigiUserDialog.DigiDialogButtonType buttonType)
			{
				mSoldOutDialog.dismiss();
			}
		});
	}

	/**
	 * Same structure as the sold-out dialog, with its own layout, title, message and button
	 * caption. It is shown when the tour is age restricted and has some time left.
	 */
	private void createAgeRestrictedDialog()
	{
		View ageRestrictedView = getLayoutInflater().inflate(
				ResourceFinder.getInstance().getLayout("excursions_touragerestricteddialog"), null);
		mAgeRestrictedDialog = new DigiUserDialog(this, ageRestrictedView);

		mAgeRestrictedDialog.setTitle(getString(ResourceFinder.getInstance().getString(
				"Excursions_TourDetails_AgeRestrictedDialogTitle")));

		TextView SoldOutMessage = (TextView) mAgeRestrictedDialog
				.findViewById(R.id.Excursions_TourDetails_AgeRestrictedMessage);
		SoldOutMessage.setText(ResourceFinder.getInstance().getString(
				"Excursions_TourDetails_AgeRestrictedDialogMessage"));

		EnumSet<DigiUserDialog.DigiDialogButtonType> buttons = EnumSet.of(DigiUserDialog.DigiDialogButtonType.Default1);
		Hashtable<DigiUserDialog.DigiDialogButtonType, String> titles = new Hashtable<DigiUserDialog.DigiDialogButtonType, String>();
		titles.put(DigiUserDialog.DigiDialogButtonType.Default1,
				   getString(ResourceFinder.getInstance().getString("Excursions_TourDetails_AgeRestrictedDialogButton")));

		mAgeRestrictedDialog.configureButtons(buttons, titles);

		mAgeRestrictedDialog.setListener(new DigiUserDialog.DigiUserDialogListener()
		{
			@Override
			public void onDialogDismissed()
			{

			}

			@Override
			public void onButtonClicked(DigiUserDialog.DigiDialogButtonType buttonType)
			{
				mAgeRestrictedDialog.dismiss();
			}
		});
	}

	/**
	 * Empty override; this page does nothing when the base Frame reports a state change.
	 */
	@Override
	protected void checkState(int state)
	{

	}

	/**
	 * Runs when a service call started in this class finishes. It dispatches on result.method,
	 * which holds the method name given to the WebServiceRequest ("AddTourInterest", "GetTour" or
	 * "GetOptions"). A reply with any other name only dismisses the loading indicator.
	 */
	@Override
	public void onWebServiceTaskComplete(WebServiceResponse result)
	{
		// A failure to parse or handle the wishlist reply shows the wishlist-specific error rather
		// than the general page error.
		if (result.method.equals("AddTourInterest"))
		{
			try
			{
				// deserialize the json response
				AddRemoveTourInterestResponse response = GSON.getInstance().fromJson(result.response,
						AddRemoveTourInterestResponse.class);
				AddToWishlistComplete(response);
			}
			catch (Exception ex)
			{
				// log it
				Logger.getInstance().logError(ex);
				showError(getString(ResourceFinder.getInstance().getString(
						"Excursions_TourDetails_AddToWishlistError")));
			}
		}
		else if (result.method.equals("GetTour"))
		{
			try
			{
				// deserialize the json response
				GetTourResponse response = GSON.getInstance().fromJson(result.response, GetTourResponse.class);
				// The tour is used only when the response header reports success. Otherwise the
				// server's ErrorDescription is shown, and GetOptions is never called, so the
				// details are never drawn.
				if (response.getResponseHeader().IsSuccess)
				{
					// mTour must be set before GetOptions, because the GetOptions reply goes
					// straight into ShowTourDetail, which reads mTour.
					mTour = response.getTour();
					GetOptions();
				}
				else
				{
					// Unlike the other errors, this message comes from the server response rather
					// than from a resource string.
					showError(response.getResponseHeader().ErrorDescription);
				}
			}
			catch (Exception ex)
			{
				// log it
				Logger.getInstance().logError(ex);
				showError(getString(ResourceFinder.getInstance().getString("Excursions_TourDetails_Error")));
			}
		}
		else if (result.method.equals("GetOptions"))
		{
			try
			{
				// deserialize the json response
				GetOptionsResponse response = GSON.getInstance().fromJson(result.response,
						GetOptionsResponse.class);
				// Setting mOptions before ShowTourDetail matters, because the rendering reads
				// option icons, view-only mode and the times-or-languages choice from it. An
				// exception anywhere in rendering is caught below and shown as the generic error.
				mOptions = response.getOptions();
				ShowTourDetail();
			}
			catch (Exception ex)
			{
				// log it
				Logger.getInstance().logError(ex);
				showError(getString(ResourceFinder.getInstance().getString("Excursions_TourDetails_Error")));
			}

		}

		// This runs after every branch, including failures, so the loading indicator started for a
		// request is always cleared once a reply arrives.
		dismissLoading();
	}

	/**
	 * Sends an empty GetOptionsRequest. The reply arrives in onWebServiceTaskComplete under the
	 * method name "GetOptions", and a failure to start the call is logged and shown as the generic
	 * error.
	 */
	private void GetOptions()
	{
		try
		{
			showLoading(getString(ResourceFinder.getInstance().getString("Excursions_TourDetails_Loading")));
			GetOptionsRequest request = new GetOptionsRequest();

			WebServiceAsync webService = new WebServiceAsync(this);
			WebServiceRequest webServiceRequest = new WebServiceRequest(Settings
																				.getInstance()
																				.getServiceAddress(), "ExcursionService", "GetOptions", GSON
																				.getInstance()
																				.toJson(request,
																						GetOptionsRequest.class));

			webService.execute(webServiceRequest);
		}
		catch (Exception ex)
		{
			// log it
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("Excursions_TourDetails_Error")));
		}
	}

	/**
	 * Fills every view from mTour and mOptions, so both must be non-null. Each optional piece of
	 * data is either filled in or hidden along with its label and container, and the page
	 * container is made visible only at the end.
	 */
	private void ShowTourDetail()
	{
		boolean display;

		TextView tourName = (TextView) findViewById(R.id.Excursions_TourDetails_TourName);
		tourName.setText(mTour.getName());

		// show the port
		ImageView portGraphic = (ImageView) findViewById(R.id.Excursions_TourDetails_PortGraphic);
		portGraphic.setImageResource(ResourceFinder.getInstance().getGraphic(
				"Excursions_TourDetails_PortGraphic"));

		TextView port = (TextView) findViewById(R.id.Excursions_TourDetails_Port);
		port.setText(mTour.getPortName());

		// set any attribute values
		TextView option1 = (TextView) findViewById(R.id.Excursions_TourDetails_OptionField1);
		ImageView option1Graphic = (ImageView) findViewById(R.id.Excursions_TourDetails_OptionField1Graphic);
		// An option field counts as present only when its value is non-null. An empty string would
		// still be shown with an empty value.
		display = (mTour.getOption1() != null);

		if (display)
		{
			option1.setText(mTour.getOption1());
			// When the value is present, the icon is either set or hidden depending on the
			// per-field flag in the options. The same pattern repeats for fields 2 to 4.
			if (mOptions.getTourOption1UseIcon())
			{
				option1Graphic.setImageResource(ResourceFinder.getInstance().getGraphic(
						"Excursions_TourDetails_OptionField1Graphic"));
			}
			else
			{
				option1Graphic.setVisibility(View.GONE);
			}
		}

		// When the value is absent, the container, the label set in onCreate, the value and the
		// icon are all hidden, so the field takes no space.
		if (!display)
		{
			LinearLayout option1Container = (LinearLayout) findViewById(R.id.Excursions_TourDetails_OptionField1Container);
			TextView option1Title = (TextView) findViewById(R.id.Excursions_TourDetails_OptionField1Label);
			option1Container.setVisibility(View.GONE);
			option1Title.setVisibility(View.GONE);
			option1.setVisibility(View.GONE);
			option1Graphic.setVisibility(View.GONE);
		}

		TextView option2 = (TextView) findViewById(R.id.Excursions_TourDetails_OptionField2);
		ImageView option2Graphic = (ImageView) findViewById(R.id.Excursions_TourDetails_OptionField2Graphic);
		display = (mTour.getOption2() != null);

		if (display)
		{
			option2.setText(mTour.getOption2());
			if (mOptions.getTourOption2UseIcon())
			{
				option2Graphic.setImageResource(ResourceFinder.getInstance().getGraphic(
						"Excursions_TourDetails_OptionField2Graphic"));
			}
			else
			{
				option2Graphic.setVisibility(View.GONE);
			}
		}

		if (!display)
		{
			LinearLayout option2Container = (LinearLayout) findViewById(R.id.Excursions_TourDetails_OptionField2Container);
			TextView option2Title = (TextView) findViewById(R.id.Excursions_TourDetails_OptionField2Label);
			option2Container.setVisibility(View.GONE);
			option2Title.setVisibility(View.GONE);
			option2.setVisibility(View.GONE);
			option2Graphic.setVisibility(View.GONE);
		}

		TextView option3 = (TextView) findViewById(R.id.Excursions_TourDetails_OptionField3);
		ImageView option3Graphic = (ImageView) findViewById(R.id.Excursions_TourDetails_OptionField3Graphic);
		display = (mTour.getOption3() != null);

		if (display)
		{
			option3.setText(mTour.getOption3());
			if (mOptions.getTourOption3UseIcon())
			{
				option3Graphic.setImageResource(ResourceFinder.getInstance().getGraphic(
						"Excursions_TourDetails_OptionField3Graphic"));
			}
			else
			{
				option3Graphic.setVisibility(View.GONE);
			}
		}

		if (!display)
		{
			LinearLayout option3Container = (LinearLayout) findViewById(R.id.Excursions_TourDetails_OptionField3Container);
			TextView option3Title = (TextView) findViewById(R.id.Excursions_TourDetails_OptionField3Label);
			option3Container.setVisibility(View.GONE);
			option3Title.setVisibility(View.GONE);
			option3.setVisibility(View.GONE);
			option3Graphic.setVisibility(View.GONE);
		}

		TextView option4 = (TextView) findViewById(R.id.Excursions_TourDetails_OptionField4);
		ImageView option4Graphic = (ImageView) findViewById(R.id.Excursions_TourDetails_OptionField4Graphic);
		display = (mTour.getOption4() != null);

		if (display)
		{
			option4.setText(mTour.getOption4());
			if (mOptions.getTourOption4UseIcon())
			{
				option4Graphic.setImageResource(ResourceFinder.getInstance().getGraphic(
						"Excursions_TourDetails_OptionField4Graphic"));
			}
			else
			{
				option4Graphic.setVisibility(View.GONE);
			}
		}

		if (!display)
		{
			LinearLayout option4Container = (LinearLayout) findViewById(R.id.Excursions_TourDetails_OptionField4Container);
			TextView option4Title = (TextView) findViewById(R.id.Excursions_TourDetails_OptionField4Label);
			option4Container.setVisibility(View.GONE);
			option4Title.setVisibility(View.GONE);
			option4.setVisibility(View.GONE);
			option4Graphic.setVisibility(View.GONE);
		}

		// if a video button is needed
		if (mTour.getVideo() != null)
		{
			// The video button is set up and made visible only when the tour carries a video, so
			// tours without one show no button.
			DigiLargeButton videoButton = (DigiLargeButton) findViewById(R.id.Excursions_TourDetails_TourVideoButton);

			videoButton
					.initializeButton(this, ResourceFinder
							.getInstance()
							.getGraphic("Excursions_TourDetails_VideoButtonSelectedGraphic"), ResourceFinder
							.getInstance()
							.getGraphic("Excursions_TourDetails_VideoButtonUnselectedGraphic"), ResourceFinder
							.getInstance()
							.getGraphic("Excursions_TourDetails_VideoButtonPressedGraphic"), ResourceFinder
							.getInstance().getString("Excursions_TourDetails_Video"));

			videoButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent playVideo = new Intent(TourDetails.this, BaseVideoActivity.class);
					// The URL is read when the button is clicked, from whatever mTour holds at
					// that moment, and passed to BaseVideoActivity in the "VideoUrl" extra.
					playVideo.putExtra("VideoUrl", mTour.getVideo().getUrl());
					playVideo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Navigator.getInstance().navigate(playVideo);
				}
			});

			videoButton.setVisibility(View.VISIBLE);
		}

		// if they are not already on the wishlist, show the button
		if (!mTour.getOnInterestList())
		{
			// The wishlist button is shown only when the tour is not already on the user's
			// interest list. After a successful add, AddToWishlistComplete hides it again.
			DigiLargeButton addToWishlistButton = (DigiLargeButton) findViewById(R.id.Excursions_TourDetails_TourAddToWishlistButton);

			addToWishlistButton.initializeButton(
					this,
					ResourceFinder.getInstance().getGraphic(
							"Excursions_TourDetails_AddToWishlistButtonSelectedGraphic"),
					ResourceFinder.getInstance().getGraphic(
							"Excursions_TourDetails_AddToWishlistButtonUnselectedGraphic"),
					ResourceFinder.getInstance().getGraphic(
							"Excursions_TourDetails_AddToWishlistButtonPressedGraphic"),
					ResourceFinder.getInstance().getString("Excursions_TourDetails_AddToWishlist"));

			addToWishlistButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// This starts an asynchronous AddTourInterest call, and the outcome is handled
					// in onWebServiceTaskComplete.
					AddToWishlist();
				}
			});
			addToWishlistButton.setVisibility(View.VISIBLE);
		}

		// if view only mode, no button
		if(!mOptions.getViewOnlyMode())
		{
			// The purchase button is set up and shown only when the options are not in view-only
			// mode.
			DigiLargePositiveButton purchaseButton = (DigiLargePositiveButton) findViewById(R.id.Excursions_TourDetails_TourPurchaseButton);

			purchaseButton
					.initializeButton(this, ResourceFinder
							.getInstance()
							.getGraphic("Excursions_TourDetails_PurchaseButtonSelectedGraphic"), ResourceFinder
							.getInstance()
							.getGraphic("Excursions_TourDetails_PurchaseButtonUnselectedGraphic"), ResourceFinder
							.getInstance().getGraphic("Excursions_TourDetails_PurchaseButtonPressedGraphic"),
									  ResourceFinder.getInstance().getString("Excursions_TourDetails_Purchase"));

			purchaseButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// No available and no limited-ticket time shows the sold-out dialog before the
					// age restriction is checked. The purchase screen opens only when neither applies.
					if ((mTour.getAvailableTimes().size() == 0)
							&& (mTour.getLimitedTicketTimes().size() == 0))
					{
						// For example, a tour with 0 available and 0 limited-ticket times shows
						// this dialog even when it is also age restricted. Sold-out times alone do
						// not allow a purchase.
						mSoldOutDialog.show();
					}
					else if (mTour.getAgeRestricted())
					{
						mAgeRestrictedDialog.show();
					}
					else
					{
						Intent purchaseTours = new Intent(TourDetails.this, PurchaseTour.class);
						// The purchase screen receives both the tour and the options as JSON
						// strings, so it needs no service calls of its own to get them.
						purchaseTours.putExtra("Tour",
											   GSON.getInstance().toJson(mTour, TourWithTimes.class));
						purchaseTours.putExtra("Options",
											   GSON.getInstance().toJson(mOptions, GetOptionsResponse.Options.class));
						// FLAG_ACTIVITY_CLEAR_TOP asks Android to reuse an existing PurchaseTour
						// activity in the task and close the activities above it, rather than
						// stacking a new copy.
						purchaseTours.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						Navigator.getInstance().navigate(purchaseTours);
					}
				}
			});
			purchaseButton.setVisibility(View.VISIBLE);
		}
		TextView adultPrice = (TextView) findViewById(R.id.Excursions_TourDetails_TourAdultPrice);
		if (mTour.getAdultPrice() != null)
		{
			// When a price is missing, both its value and its label are hidden.
			adultPrice.setText(mTour.getAdultPrice().getText());
		}
		else
		{
			adultPrice.setVisibility(View.GONE);
			findViewById(R.id.Excursions_TourDetails_TourAdultPriceLabel).setVisibility(View.GONE);
		}

		// The child price follows the same rule as the adult price: a null price hides both the
		// value and its label.
		TextView childPrice = (TextView) findViewById(R.id.Excursions_TourDetails_TourChildPrice);
		TextView childPriceLabel = (TextView) findViewById(R.id.Excursions_TourDetails_TourChildPriceLabel);
		if (mTour.getChildPrice() != null)
		{
			childPrice.setText(mTour.getChildPrice().getText());
		}
		else
		{
			childPrice.setVisibility(View.GONE);
			childPriceLabel.setVisibility(View.GONE);
		}

		// set the available times
		CreateTimes();

		// get the image if it exists and load it
		ImageView tourGraphic = (ImageView) findViewById(R.id.Excursions_TourDetails_TourGraphic);
		// Universal Image Loader loads the graphic's default image into the view in the
		// background. With no graphic, both the container and the image view are hidden.
		if (mTour.getGraphic() != null)
		{
			ImageLoader.getInstance().displayImage(mTour.getGraphic().getDefault(),
												   tourGraphic);
		}
		else
		{
			((RelativeLayout) findViewById(R.id.Excursions_TourDetails_TourGraphicContainer))
					.setVisibility(View.GONE);
			tourGraphic.setVisibility(View.GONE);
		}

		TextView description = (TextView) findViewById(R.id.Excursions_TourDetails_TourDescription);
		if (mTour.getDescription() != null)
		{
			// The description is first passed through Utils.ConvertStrongTag and then parsed by
			// Html.fromHtml, so it is shown as HTML-formatted text rather than raw markup.
			description.setText(Html.fromHtml(Utils.ConvertStrongTag(mTour.getDescription())));
		}
		else
		{
			description.setVisibility(View.GONE);
		}

		// Making the page visible is the last step, after every field has been filled or hidden.
		RelativeLayout page = (RelativeLayout) findViewById(R.id.Excursions_TourDetails_Page);
		page.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds three tables in the same way: available, sold-out and limited-ticket. Each entry gets
	 * a cell inflated from a section-specific layout, and the cells are laid out two per TableRow.
	 * A section with zero entries has its header and table hidden.
	 */
	private void CreateTimes()
	{
		LayoutInflater li = getLayoutInflater();
		// Cells per row. With 5 entries, new rows start at i = 0, 2 and 4, giving rows of 2, 2 and
		// 1 cells.
		int numToAddInRow = 2;
		int num = 0;

		// Available Times
		TableLayout times = (TableLayout) findViewById(R.id.Excursions_TourDetails_TourTimesContainer);
		// In language mode, the cells list the languages of only the first time entry, and the
		// count is that entry's language count. With no time entries, num stays 0 and the section
		// is hidden.
		if (mOptions.getShowLanguagesInsteadOfTimes())
		{
			if(mTour.getAvailableTimes().size() > 0)
			{
				// For example, 3 available times whose first entry has 2 languages give 2 cells,
				// both taken from entry 0.
				num = mTour.getAvailableTimes().get(0).getLanguages().size();
			}
		}
		else
		{
			num = mTour.getAvailableTimes().size();
		}

		TableRow tr = null;

		if (num > 0)
		{
			for (int i = 0; i < num; i++)
			{
				// Since i starts at 0, the first pass always creates a row, so tr is never null
				// when a cell is added below.
				if ((i % numToAddInRow) == 0)
				{
					tr = new TableRow(this);
					tr.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					times.addView(tr);
				}

				View tourTimeView = li.inflate(ResourceFinder.getInstance().getLayout("excursions_tourtime"), null);
				TextView time = (TextView) tourTimeView.findViewById(R.id.Excursions_TourDetails_TourTime);

				// see if time or languages
				if (mOptions.getShowLanguagesInsteadOfTimes())
				{
					// Language mode indexes the languages of entry 0 by i. Time mode indexes the
					// time entries by i and shows each start time's friendly text.
					time.setText(mTour.getAvailableTimes().get(0).getLanguages()
							.get(i).getLanguageName());
				}
				else
				{
					time.setText(mTour.getAvailableTimes().get(i).getStartDateTime()
							.getFriendlyDateTime());
				}

				tr.addView(tourTimeView);
			}
		}
		else
		{
			((TextView) findViewById(R.id.Excursions_TourDetails_TourTimesHeader))
					.setVisibility(View.GONE);
			times.setVisibility(View.GONE);
		}

		// Sold Out Times
		TableLayout soldOutTimes = (TableLayout) findViewById(R.id.Excursions_TourDetails_TourSoldOutContainer);
		// num and tr are reset before each section, so counts and rows from the available times
		// never carry over into the sold-out table.
		num = 0;
		if (mOptions.getShowLanguagesInsteadOfTimes())
		{
			if(mTour.getSoldOutTimes().size() > 0)
			{
				num = mTour.getSoldOutTimes().get(0).getLanguages().size();
			}
		}
		else
		{
			num = mTour.getSoldOutTimes().size();
		}
		// Cleared so the sold-out cells go into rows created for this table, not into the last row
		// of the available-times table.
		tr = null;

		if (num > 0)
		{
			for (int i = 0; i < num; i++)
			{
				if ((i % numToAddInRow) == 0)
				{
					tr = new TableRow(this);
					tr.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					soldOutTimes.addView(tr);
				}

				View tourTimeView = li.inflate(ResourceFinder.getInstance().getLayout("excursions_toursoldouttime"), null);
				TextView time = (TextView) tourTimeView.findViewById(R.id.Excursions_TourDetails_TourSoldOutTime);
				// see if time or languages
				if (mOptions.getShowLanguagesInsteadOfTimes())
				{
					time.setText(mTour.getSoldOutTimes().get(0).getLanguages()
							.get(i).getLanguageName());
				}
				else
				{
					time.setText(mTour.getSoldOutTimes().get(i).getStartDateTime()
							.getFriendlyDateTime());
				}
				tr.addView(tourTimeView);
			}
		}
		else
		{
			((TextView) findViewById(R.id.Excursions_TourDetails_TourSoldOutHeader))
					.setVisibility(View.GONE);
			soldOutTimes.setVisibility(View.GONE);
		}

		// Limited Ticket Times
		TableLayout limitedTicketTimes = (TableLayout) findViewById(R.id.Excursions_TourDetails_TourLimitedTicketsContainer);
		// The limited-ticket section repeats the same counting, row splitting and hiding rules
		// with its own layout and view ids.
		num = 0;
		if (mOptions.getShowLanguagesInsteadOfTimes())
		{
			if(mTour.getLimitedTicketTimes().size() > 0)
			{
				num = mTour.getLimitedTicketTimes().get(0).getLanguages().size();
			}
		}
		else
		{
			num = mTour.getLimitedTicketTimes().size();
		}
		tr = null;

		if (num > 0)
		{
			for (int i = 0; i < num; i++)
			{
				if ((i % numToAddInRow) == 0)
				{
					tr = new TableRow(this);
					tr.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					limitedTicketTimes.addView(tr);
				}

				View tourTimeView = li.inflate(ResourceFinder.getInstance()
																  .getLayout("excursions_tourlimitedtickettime"), null);
				TextView time = (TextView) tourTimeView
						.findViewById(R.id.Excursions_TourDetails_TourLimitedTicketTime);
				// see if time or languages
				if (mOptions.getShowLanguagesInsteadOfTimes())
				{
					time.setText(mTour.getLimitedTicketTimes().get(0).getLanguages()
							.get(i).getLanguageName());
				}
				else
				{
					time.setText(mTour.getLimitedTicketTimes().get(i).getStartDateTime()
							.getFriendlyDateTime());
				}
				tr.addView(tourTimeView);
			}
		}
		else
		{
			((TextView) findViewById(R.id.Excursions_TourDetails_TourLimitedTicketsHeader))
					.setVisibility(View.GONE);
			// Hiding both the header and the table leaves no empty heading behind when the tour
			// has no limited-ticket entries.
			limitedTicketTimes.setVisibility(View.GONE);
		}
	}

	/**
	 * Sends the current tour's id to the AddTourInterest service method while a loading message is
	 * shown. The reply goes to onWebServiceTaskComplete and then AddToWishlistComplete.
	 */
	private void AddToWishlist()
	{
		try
		{
			showLoading(getString(ResourceFinder.getInstance().getString("Excursions_TourDetails_AddingToWishlist")));
			AddRemoveTourInterestRequest request = new AddRemoveTourInterestRequest();
			// mTour must already be set, which holds because the button that calls this method is
			// created only in ShowTourDetail.
			request.setTourId(mTour.getId());

			WebServiceAsync webService = new WebServiceAsync(this);
			WebServiceRequest webServiceRequest = new WebServiceRequest(Settings
																				.getInstance()
																				.getServiceAddress(), "ExcursionService", "AddTourInterest", GSON
																				.getInstance()
																				.toJson(request,
																						AddRemoveTourInterestRequest.class));

			webService.execute(webServiceRequest);
		}
		catch (Exception ex)
		{
			// log it
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("Excursions_TourDetails_AddToWishlistError")));
		}
	}

	/**
	 * Handles a parsed AddTourInterest reply. A success header updates the page and the activity
	 * result, a failure header shows the wishlist error, and an exception is logged and shown the
	 * same way.
	 */
	private void AddToWishlistComplete(AddRemoveTourInterestResponse response)
	{
		try
		{
			if (response.getResponseHeader().IsSuccess)
			{
				// The success message is shown through the loading display and not as an error.
				showLoading(getString(ResourceFinder.getInstance().getString("Excursions_TourDetails_AddedToWishlist")));
				// hide the button
				findViewById(R.id.Excursions_TourDetails_TourAddToWishlistButton).setVisibility(
						View.GONE);

				// let the caller know the tour was added
				Intent intent = new Intent();
				intent.putExtra("TourAddedToWishlist", true);
				// The result is set only on success, so a caller that reads the activity result
				// finds the "TourAddedToWishlist" extra only when the add went through.
				setResult(Activity.RESULT_OK, intent);
			}
			else
			{
				showError(getString(ResourceFinder.getInstance().getString(
						"Excursions_TourDetails_AddToWishlistError")));
			}
		}
		catch (Exception ex)
		{
			// log it
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString(
					"Excursions_TourDetails_AddToWishlistError")));
		}
	}

	// resource strings come already resolved, so they are passed through as they are
	private String getString(String string)
	{
		// The calls written as getString(ResourceFinder.getInstance().getString(...)) resolve to
		// this String overload and get back the text unchanged. Calls that pass an int id still go
		// to the Activity's own getString.
		return string;
	}
}
