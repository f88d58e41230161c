/*
 * Shows one catalogue item fetched from a web service and lets the user request contact about it.
 * onCreate reads the item and navigation ids from the launching Intent, then resolves every
 * layout, string, colour and graphic for one of ten book modules. It builds the thank-you and
 * confirmation dialogs and starts an asynchronous GetItemDetail request. Both that request and the
 * later ContactMe request report back through onWebServiceTaskComplete, which tells them apart by
 * method name. The parsed Item is kept in mItem and drives which layout parts are shown, which app
 * bar buttons exist, and how a contact request is gathered and sent.
 */
package bralaLin.GeneralInformation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daldaro.common.GSON;
import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.Utils;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.generalinformation.ContactMeRequest;
import com.daldaro.types.digiglass.generalinformation.ContactMeResponse;
import com.daldaro.types.digiglass.generalinformation.GetItemDetailRequest;
import com.daldaro.types.digiglass.generalinformation.GetItemDetailResponse;
import com.daldaro.types.digiglass.generalinformation.Item;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import bralaLin.BaseClasses.BaseVideoActivity;
import bralaLin.Controls.ContactMeForm;
import bralaLin.Controls.DigiAppBar;
import bralaLin.Controls.DigiButton;
import bralaLin.Controls.DigiUserDialog;
import bralaLin.Controls.ZoomImageView;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.EnumSet;
import java.util.Hashtable;

/**
 * The activity is its own web service listener, so every WebServiceAsync it starts calls back into
 * onWebServiceTaskComplete on this instance. State builds up in a fixed order: Intent extras, then
 * per-book resources, then dialogs, then mItem once the detail response succeeds. Every handler
 * that reads mItem is attached only after mItem has been assigned.
 */
public class ItemDetails extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse> {

	/**
	 * The item's id comes from the "id" Intent extra and defaults to 0. It is the only value in
	 * the GetItemDetail request and is also sent in every ContactMe request.
	 */
	private int mItemId = 0;
	/**
	 * A value of 0 means the Intent carried no topic. contactMe only sets the topic on the request
	 * when this is non-zero.
	 */
	private int mTopicId = 0;
	/**
	 * Works the same way as mTopicId: 0 means no section was supplied, and the section is then
	 * left off the ContactMe request.
	 */
	private int mSectionId = 0;
	/**
	 * Holds a drawable id resolved for the current book. It is applied to the name view only for
	 * template types 1 and 2.
	 */
	private int mItemNameBackground = 0;
	private int mDescriptionBackground = 0;
	/**
	 * Picks where the module-home buttons go: SectionsItems when true, Topics when false.
	 */
	private boolean mSingleTopicBook;
	/**
	 * When true, the module-home buttons get their text, styling and click listener. The banner
	 * variant is made visible only for the full-image template.
	 */
	private boolean mNavigatedFromPromotion;
	/**
	 * Used only as the argument to the loading message format string in getItemDetails.
	 */
	private String mItemName = "";
	private String mContactMeTitle = "";
	private String mContactMeOk = "";
	/**
	 * Stays null until initializeAppBar finds a non-empty video URL. The VIDEO app bar handler
	 * reads it at click time.
	 */
	private String mVideoUrl = null;
	/**
	 * Stored lowercased, so it matches the lowercased "BookNN" literals. It is sent in ContactMe
	 * and passed back on module-home navigation.
	 */
	private String mModuleCode = "";
	/**
	 * Treated as a java.util.Formatter pattern. getItemDetails formats it with the item name.
	 */
	private String mLoadingString = "";
	/**
	 * Keeps its empty initial value until a book branch in initializeResourcesByBook assigns it.
	 * It is shown for load and parse failures.
	 */
	private String mErrorString = "";
	private String mContactMeErrorString = "";
	/**
	 * Loading text shown while a ContactMe request is running.
	 */
	private String mSendContactMeString = "";
	/**
	 * This label and the next two are applied to the confirmation dialog in
	 * createContactMeConfirmationDialog.
	 */
	private String mContactMeConfirmationOk = "";
	private String mContactMeConfirmationCancel = "";
	private String mContactMeConfirmationTitle = "";
	/**
	 * Holds the String that ResourceFinder returns. It is passed to addAppBarButton exactly as
	 * stored.
	 */
	private String mContactMeAppBarTextResId = null;
	/**
	 * Stays -1 until a book branch assigns a graphic id.
	 */
	private int mContactMeAppBarGraphicResId = -1;
	/**
	 * Stays null until a GetItemDetail response reports success. Every path into contactMe and the
	 * app bar is attached after this is set.
	 */
	private Item mItem = null;
	/**
	 * The thank-you dialog, shown when a ContactMe response succeeds. Its message text is filled
	 * in by initializeAppBar.
	 */
	private DigiUserDialog mContactMeDialog = null;
	/**
	 * Asks the user before sending when the item requests a confirmation popup.
	 */
	private DigiUserDialog mContactMeConfirmationDialog = null;
	/**
	 * Inflated per book with no parent view, then handed to the confirmation dialog. Its message
	 * TextView is later found through the dialog.
	 */
	private View mContactMeConfirmationDialogView = null;
	/**
	 * The thank-you dialog's content, inflated per book with no parent. It must exist before
	 * createContactMeDialog runs.
	 */
	private View mContactMeDialogView = null;
	/**
	 * The shared settings instance that supplies the service address for both web requests.
	 */
	private Settings mSettings = Settings.getInstance();
	private static final String LOG_TAG = "General Info-Item Details";
	/**
	 * Created only when the loaded item uses contact forms. Every read of this field is guarded by
	 * that same flag.
	 */
	private ContactMeForm mContactMeForm = null;
	/**
	 * This title and the two "choose item" strings are handed unchanged to the ContactMeForm
	 * constructor.
	 */
	private String mContactMeFormTitle = "";
	private String mContactMeFormChooseItemTitle = "";
	private String mContactMeFormChooseItem = "";

	// Called when the activity is first created.
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The steps run in a fixed order. The extras are read first, then the resources, which
		// also install the layout. The dialogs need the inflated views and strings, so they come
		// next, and the network request comes last. Any exception along the way is logged and
		// reported through showError.
		try {
			
			// Lowercasing makes the book comparisons case-insensitive, so "BOOK03" becomes
			// "book03" and matches the third branch. A missing extra makes this call throw, and
			// the catch below handles it.
			mModuleCode = getIntent().getStringExtra("module_code").toLowerCase();
			mItemName = getIntent().getStringExtra("name");
			mItemId = getIntent().getIntExtra("id", 0);
	    	// Both this id and the section id default to 0 when absent, which contactMe treats as
	    	// "not supplied".
	    	mTopicId = getIntent().getIntExtra("topic_id", 0);
	    	mSectionId = getIntent().getIntExtra("section_id", 0);
	    	mSingleTopicBook = getIntent().getBooleanExtra("single_topic_book", false);
	    	mNavigatedFromPromotion = getIntent().getBooleanExtra("navigated_from_promotion", false);
				
			getLayoutInflater();

			// Must run before the two dialog builders, because they use the views and strings
			// assigned in this call.
			initializeResourcesByBook(savedInstanceState);
			createContactMeDialog();
			createContactMeConfirmationDialog();

			// Returns right away; the result arrives later in onWebServiceTaskComplete.
			getItemDetails();
		} catch (Exception ex) {
			Logger.getInstance().logError(ex);
			// Shows whichever error string the matching book branch assigned before the failure,
			// if any.
			showError(mErrorString);
		}
	}
	
	/**
	 * The thank-you and confirmation dialogs are released here.
	 */
	@Override
	public void onDestroy() {
		// The null checks matter because onCreate can throw before either dialog builder runs,
		// which leaves these fields null.
		super.onDestroy();
		if (mContactMeDialog != null) {
			mContactMeDialog.destroy();
			mContactMeDialog.dismiss();
		}
		if (mContactMeConfirmationDialog != null) {
			mContactMeConfirmationDialog.destroy();
			mContactMeConfirmationDialog.dismiss();
		}
	}
	/**
	 * Picks one of ten identical branches by module code, each using its own "BookNN_"
	 * resource-name prefix. Each branch first installs the book's layout and portrait and
	 * landscape backgrounds through the four-argument onCreate. It then fills every per-book field
	 * and the locals used by the promotion buttons. A code outside book01 to book10 matches no
	 * branch, so nothing is assigned and no layout is installed. A new book needs a branch with
	 * the same full key set.
	 */
	private void initializeResourcesByBook(Bundle savedInstanceState) {
		// These locals feed only the module-home buttons below. They keep their 0 or "" values if
		// no branch matches.
		int moduleHomeButtonTextColorSelected = 0;
		int moduleHomeButtonTextColorUnselected = 0;
		int moduleHomeButtonTextColorPressed = 0;
		int moduleHomeButtonGraphicSelected = 0;
		int moduleHomeButtonGraphicUnselected = 0;
		int moduleHomeButtonGraphicPressed = 0;
		String moduleHomeButtonString = "";
		// The inflater used to build the two dialog views with no parent, so each DigiUserDialog
		// receives a standalone view.
		LayoutInflater li = getLayoutInflater();

		// The literal is lowercased so it can be compared with the lowercased mModuleCode. For
		// example, an extra of "Book01" becomes "book01" and takes this branch.
		if (mModuleCode.equals("Book01".toLowerCase())) {
			// Comes first in the branch because later findViewById calls, in the promotion block
			// and in getItemDetailsComplete, depend on the layout it installs.
			onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("book01_itemdetails"), ResourceFinder.getInstance().getGraphic("Book01_ItemDetails_PageBackgroundPortrait"), ResourceFinder.getInstance().getGraphic("Book01_ItemDetails_PageBackgroundLandscape"));
			// getString here is the private identity overload, so the field receives
			// ResourceFinder's string unchanged.
			mLoadingString = getString(ResourceFinder.getInstance().getString("Book01_ItemDetails_Loading"));
			mErrorString = getString(ResourceFinder.getInstance().getString("Book01_ItemDetails_Error"));
			mContactMeErrorString = getString(ResourceFinder.getInstance().getString("Book01_ItemDetails_SendContactMeError"));
			mSendContactMeString = getString(ResourceFinder.getInstance().getString("Book01_ItemDetails_SendContactMe"));
			mContactMeConfirmationOk = getString(ResourceFinder.getInstance().getString("Book01_ItemDetails_ContactMeThankYouConfirmationOkButton"));
			mContactMeConfirmationCancel = getString(ResourceFinder.getInstance().getString("Book01_ItemDetails_ContactMeThankYouConfirmationCancelButton"));
			mContactMeConfirmationTitle = getString(ResourceFinder.getInstance().getString("Book01_ItemDetails_ContactMeThankYouConfirmationTitle"));
			// The confirmation and thank-you views are inflated here, but the dialogs that use
			// them are only created later in onCreate.
			mContactMeConfirmationDialogView = li.inflate(ResourceFinder.getInstance().getLayout("book01_contactmeconfirmation_dialog"), null);
			mContactMeDialogView = li.inflate(ResourceFinder.getInstance().getLayout("book01_contactmethankyou_dialog"), null);
			mContactMeTitle = getString(ResourceFinder.getInstance().getString("Book01_ItemDetails_ContactMeThankYouTitle"));
			mContactMeOk = getString(ResourceFinder.getInstance().getString("Book01_ItemDetails_ContactMeThankYouOkButton"));
			// Stored without the getString wrapper and passed as is when the contact-me app bar
			// button is added.
			mContactMeAppBarTextResId = ResourceFinder.getInstance().getString("Book01_ItemDetails_AppBarContactMe");
			mContactMeAppBarGraphicResId = ResourceFinder.getInstance().getGraphic("Book01_ItemDetails_AppBarContactMeGraphic");
			mItemNameBackground = ResourceFinder.getInstance().getGraphic("Book01_ItemDetails_NameBackground");
			mDescriptionBackground = ResourceFinder.getInstance().getGraphic("Book01_ItemDetails_DescriptionBackground");
			// The three form strings are stored as ResourceFinder returns them and passed to
			// ContactMeForm once an item needs a form.
			mContactMeFormTitle = ResourceFinder.getInstance().getString("Book01_ItemDetails_ContactMeTitle");
			mContactMeFormChooseItemTitle = ResourceFinder.getInstance().getString("Book01_ItemDetails_ContactMeChooseAnItemTitle");
			mContactMeFormChooseItem = ResourceFinder.getInstance().getString("Book01_ItemDetails_ContactMeChooseAnItem");
			// Each DigiButton takes three text colours and three graphics, for selected,
			// unselected and pressed states, in that argument order.
			moduleHomeButtonTextColorSelected = ResourceFinder.getInstance().getColor("Book01_ItemDetails_ButtonModuleHomeTextColorSelected");
			moduleHomeButtonTextColorUnselected = ResourceFinder.getInstance().getColor("Book01_ItemDetails_ButtonModuleHomeTextColorUnselected");
			moduleHomeButtonTextColorPressed = ResourceFinder.getInstance().getColor("Book01_ItemDetails_ButtonModuleHomeTextColorPressed");
			moduleHomeButtonGraphicSelected = ResourceFinder.getInstance().getGraphic("Book01_ItemDetails_ButtonModuleHomeSelected");
			moduleHomeButtonGraphicUnselected = ResourceFinder.getInstance().getGraphic("Book01_ItemDetails_ButtonModuleHomeUnselected");
			moduleHomeButtonGraphicPressed = ResourceFinder.getInstance().getGraphic("Book01_ItemDetails_ButtonModuleHomePressed");
			// This is the template for the module-home button text. Its "#module_name#"
			// placeholder is replaced in the promotion block.
			moduleHomeButtonString = ResourceFinder.getInstance().getString("Book01_ItemDetails_ModuleHomeButton");
		} else if (mModuleCode.equals("Book02".toLowerCase())) {
			onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("book02_itemdetails"), ResourceFinder.getInstance().getGraphic("Book02_ItemDetails_PageBackgroundPortrait"), ResourceFinder.getInstance().getGraphic("Book02_ItemDetails_PageBackgroundLandscape"));
			mLoadingString = getString(ResourceFinder.getInstance().getString("Book02_ItemDetails_Loading"));
			mErrorString = getString(ResourceFinder.getInstance().getString("Book02_ItemDetails_Error"));
			mContactMeErrorString = getString(ResourceFinder.getInstance().getString("Book02_ItemDetails_SendContactMeError"));
			mSendContactMeString = getString(ResourceFinder.getInstance().getString("Book02_ItemDetails_SendContactMe"));
			mContactMeConfirmationOk = getString(ResourceFinder.getInstance().getString("Book02_ItemDetails_ContactMeThankYouConfirmationOkButton"));
			mContactMeConfirmationCancel = getString(ResourceFinder.getInstance().getString("Book02_ItemDetails_ContactMeThankYouConfirmationCancelButton"));
			mContactMeConfirmationTitle = getString(ResourceFinder.getInstance().getString("Book02_ItemDetails_ContactMeThankYouConfirmationTitle"));
			mContactMeConfirmationDialogView = li.inflate(ResourceFinder.getInstance().getLayout("book02_contactmeconfirmation_dialog"), null);
			mContactMeDialogView = li.inflate(ResourceFinder.getInstance().getLayout("book02_contactmethankyou_dialog"), null);
			mContactMeTitle = getString(ResourceFinder.getInstance().getString("Book02_ItemDetails_ContactMeThankYouTitle"));
			mContactMeOk = getString(ResourceFinder.getInstance().getString("Book02_ItemDetails_ContactMeThankYouOkButton"));
			mContactMeAppBarTextResId = ResourceFinder.getInstance().getString("Book02_ItemDetails_AppBarContactMe");
			mContactMeAppBarGraphicResId = ResourceFinder.getInstance().getGraphic("Book02_ItemDetails_AppBarContactMeGraphic");
			mItemNameBackground = ResourceFinder.getInstance().getGraphic("Book02_ItemDetails_NameBackground");
			mDescriptionBackground = ResourceFinder.getInstance().getGraphic("Book02_ItemDetails_DescriptionBackground");
			mContactMeFormTitle = ResourceFinder.getInstance().getString("Book02_ItemDetails_ContactMeTitle");
			mContactMeFormChooseItemTitle = ResourceFinder.getInstance().getString("Book02_ItemDetails_ContactMeChooseAnItemTitle");
			mContactMeFormChooseItem = ResourceFinder.getInstance().getString("Book02_ItemDetails_ContactMeChooseAnItem");
			moduleHomeButtonTextColorSelected = ResourceFinder.getInstance().getColor("Book02_ItemDetails_ButtonModuleHomeTextColorSelected");
			moduleHomeButtonTextColorUnselected = ResourceFinder.getInstance().getColor("Book02_ItemDetails_ButtonModuleHomeTextColorUnselected");
			moduleHomeButtonTextColorPressed = ResourceFinder.getInstance().getColor("Book02_ItemDetails_ButtonModuleHomeTextColorPressed");
			moduleHomeButtonGraphicSelected = ResourceFinder.getInstance().getGraphic("Book02_ItemDetails_ButtonModuleHomeSelected");
			moduleHomeButtonGraphicUnselected = ResourceFinder.getInstance().getGraphic("Book02_ItemDetails_ButtonModuleHomeUnselected");
			moduleHomeButtonGraphicPressed = ResourceFinder.getInstance().getGraphic("Book02_ItemDetails_ButtonModuleHomePressed");
			moduleHomeButtonString = ResourceFinder.getInstance().getString("Book02_ItemDetails_ModuleHomeButton");
		} else if (mModuleCode.equals("Book03".toLowerCase())) {
			onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("book03_itemdetails"), ResourceFinder.getInstance().getGraphic("Book03_ItemDetails_PageBackgroundPortrait"), ResourceFinder.getInstance().getGraphic("Book03_ItemDetails_PageBackgroundLandscape"));
			mLoadingString = getString(ResourceFinder.getInstance().getString("Book03_ItemDetails_Loading"));
			mErrorString = getString(ResourceFinder.getInstance().getString("Book03_ItemDetails_Error"));
			mContactMeErrorString = getString(ResourceFinder.getInstance().getString("Book03_ItemDetails_SendContactMeError"));
			mSendContactMeString = getString(ResourceFinder.getInstance().getString("Book03_ItemDetails_SendContactMe"));
			mContactMeConfirmationOk = getString(ResourceFinder.getInstance().getString("Book03_ItemDetails_ContactMeThankYouConfirmationOkButton"));
			mContactMeConfirmationCancel = getString(ResourceFinder.getInstance().getString("Book03_ItemDetails_ContactMeThankYouConfirmationCancelButton"));
			mContactMeConfirmationTitle = getString(ResourceFinder.getInstance().getString("Book03_ItemDetails_ContactMeThankYouConfirmationTitle"));
			mContactMeConfirmationDialogView = li.inflate(ResourceFinder.getInstance().getLayout("book03_contactmeconfirmation_dialog"), null);
			mContactMeDialogView = li.inflate(ResourceFinder.getInstance().getLayout("book03_contactmethankyou_dialog"), null);
			mContactMeTitle = getString(ResourceFinder.getInstance().getString("Book03_ItemDetails_ContactMeThankYouTitle"));
			mContactMeOk = getString(ResourceFinder.getInstance().getString("Book03_ItemDetails_ContactMeThankYouOkButton"));
			mContactMeAppBarTextResId = ResourceFinder.getInstance().getString("Book03_ItemDetails_AppBarContactMe");
			mContactMeAppBarGraphicResId = ResourceFinder.getInstance().getGraphic("Book03_ItemDetails_AppBarContactMeGraphic");
			mItemNameBackground = ResourceFinder.getInstance().getGraphic("Book03_ItemDetails_NameBackground");
			mDescriptionBackground = ResourceFinder.getInstance().getGraphic("Book03_ItemDetails_DescriptionBackground");
			mContactMeFormTitle = ResourceFinder.getInstance().getString("Book03_ItemDetails_ContactMeTitle");
			mContactMeFormChooseItemTitle = ResourceFinder.getInstance().getString("Book03_ItemDetails_ContactMeChooseAnItemTitle");
			mContactMeFormChooseItem = ResourceFinder.getInstance().getString("Book03_ItemDetails_ContactMeChooseAnItem");
			moduleHomeButtonTextColorSelected = ResourceFinder.getInstance().getColor("Book03_ItemDetails_ButtonModuleHomeTextColorSelected");
			moduleHomeButtonTextColorUnselected = ResourceFinder.getInstance().getColor("Book03_ItemDetails_ButtonModuleHomeTextColorUnselected");
			moduleHomeButtonTextColorPressed = ResourceFinder.getInstance().getColor("Book03_ItemDetails_ButtonModuleHomeTextColorPressed");
			moduleHomeButtonGraphicSelected = ResourceFinder.getInstance().getGraphic("Book03_ItemDetails_ButtonModuleHomeSelected");
			moduleHomeButtonGraphicUnselected = ResourceFinder.getInstance().getGraphic("Book03_ItemDetails_ButtonModuleHomeUnselected");
			moduleHomeButtonGraphicPressed = ResourceFinder.getInstance().getGraphic("Book03_ItemDetails_ButtonModuleHomePressed");
			moduleHomeButtonString = ResourceFinder.getInstance().getString("Book03_ItemDetails_ModuleHomeButton");
		} else if (mModuleCode.equals("Book04".toLowerCase())) {
			onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("book04_itemdetails"), ResourceFinder.getInstance().getGraphic("Book04_ItemDetails_PageBackgroundPortrait"), ResourceFinder.getInstance().getGraphic("Book04_ItemDetails_PageBackgroundLandscape"));
			mLoadingString = getString(ResourceFinder.getInstance().getString("Book04_ItemDetails_Loading"));
			mErrorString = getString(ResourceFinder.getInstance().getString("Book04_ItemDetails_Error"));
			mContactMeErrorString = getString(ResourceFinder.getInstance().getString("Book04_ItemDetails_SendContactMeError"));
			mSendContactMeString = getString(ResourceFinder.getInstance().getString("Book04_ItemDetails_SendContactMe"));
			mContactMeConfirmationOk = getString(ResourceFinder.getInstance().getString("Book04_ItemDetails_ContactMeThankYouConfirmationOkButton"));
			mContactMeConfirmationCancel = getString(ResourceFinder.getInstance().getString("Book04_ItemDetails_ContactMeThankYouConfirmationCancelButton"));
			mContactMeConfirmationTitle = getString(ResourceFinder.getInstance().getString("Book04_ItemDetails_ContactMeThankYouConfirmationTitle"));
			mContactMeConfirmationDialogView = li.inflate(ResourceFinder.getInstance().getLayout("book04_contactmeconfirmation_dialog"), null);
			mContactMeDialogView = li.inflate(ResourceFinder.getInstance().getLayout("book04_contactmethankyou_dialog"), null);
			mContactMeTitle = getString(ResourceFinder.getInstance().getString("Book04_ItemDetails_ContactMeThankYouTitle"));
			mContactMeOk = getString(ResourceFinder.getInstance().getString("Book04_ItemDetails_ContactMeThankYouOkButton"));
			mContactMeAppBarTextResId = ResourceFinder.getInstance().getString("Book04_ItemDetails_AppBarContactMe");
			mContactMeAppBarGraphicResId = ResourceFinder.getInstance().getGraphic("Book04_ItemDetails_AppBarContactMeGraphic");
			mItemNameBackground = ResourceFinder.getInstance().getGraphic("Book04_ItemDetails_NameBackground");
			mDescriptionBackground = ResourceFinder.getInstance().getGraphic("Book04_ItemDetails_DescriptionBackground");
			mContactMeFormTitle = ResourceFinder.getInstance().getString("Book04_ItemDetails_ContactMeTitle");
			mContactMeFormChooseItemTitle = ResourceFinder.getInstance().getString("Book04_ItemDetails_ContactMeChooseAnItemTitle");
			mContactMeFormChooseItem = ResourceFinder.getInstance().getString("Book04_ItemDetails_ContactMeChooseAnItem");
			moduleHomeButtonTextColorSelected = ResourceFinder.getInstance().getColor("Book04_ItemDetails_ButtonModuleHomeTextColorSelected");
			moduleHomeButtonTextColorUnselected = ResourceFinder.getInstance().getColor("Book04_ItemDetails_ButtonModuleHomeTextColorUnselected");
			moduleHomeButtonTextColorPressed = ResourceFinder.getInstance().getColor("Book04_ItemDetails_ButtonModuleHomeTextColorPressed");
			moduleHomeButtonGraphicSelected = ResourceFinder.getInstance().getGraphic("Book04_ItemDetails_ButtonModuleHomeSelected");
			moduleHomeButtonGraphicUnselected = ResourceFinder.getInstance().getGraphic("Book04_ItemDetails_ButtonModuleHomeUnselected");
			moduleHomeButtonGraphicPressed = ResourceFinder.getInstance().getGraphic("Book04_ItemDetails_ButtonModuleHomePressed");
			moduleHomeButtonString = ResourceFinder.getInstance().getString("Book04_ItemDetails_ModuleHomeButton");
		} else if (mModuleCode.equals("Book05".toLowerCase())) {
			onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("book05_itemdetails"), ResourceFinder.getInstance().getGraphic("Book05_ItemDetails_PageBackgroundPortrait"), ResourceFinder.getInstance().getGraphic("Book05_ItemDetails_PageBackgroundLandscape"));
			mLoadingString = getString(ResourceFinder.getInstance().getString("Book05_ItemDetails_Loading"));
			mErrorString = getString(ResourceFinder.getInstance().getString("Book05_ItemDetails_Error"));
			mContactMeErrorString = getString(ResourceFinder.getInstance().getString("Book05_ItemDetails_SendContactMeError"));
			mSendContactMeString = getString(ResourceFinder.getInstance().getString("Book05_ItemDetails_SendContactMe"));
			mContactMeConfirmationOk = getString(ResourceFinder.getInstance().getString("Book05_ItemDetails_ContactMeThankYouConfirmationOkButton"));
			mContactMeConfirmationCancel = getString(ResourceFinder.getInstance().getString("Book05_ItemDetails_ContactMeThankYouConfirmationCancelButton"));
			mContactMeConfirmationTitle = getString(ResourceFinder.getInstance().getString("Book05_ItemDetails_ContactMeThankYouConfirmationTitle"));
			mContactMeConfirmationDialogView = li.inflate(ResourceFinder.getInstance().getLayout("book05_contactmeconfirmation_dialog"), null);
			mContactMeDialogView = li.inflate(ResourceFinder.getInstance().getLayout("book05_contactmethankyou_dialog"), null);
			mContactMeTitle = getString(ResourceFinder.getInstance().getString("Book05_ItemDetails_ContactMeThankYouTitle"));
			mContactMeOk = getString(ResourceFinder.getInstance().getString("Book05_ItemDetails_ContactMeThankYouOkButton"));
			mContactMeAppBarTextResId = ResourceFinder.getInstance().getString("Book05_ItemDetails_AppBarContactMe");
			mContactMeAppBarGraphicResId = ResourceFinder.getInstance().getGraphic("Book05_ItemDetails_AppBarContactMeGraphic");
			mItemNameBackground = ResourceFinder.getInstance().getGraphic("Book05_ItemDetails_NameBackground");
			mDescriptionBackground = ResourceFinder.getInstance().getGraphic("Book05_ItemDetails_DescriptionBackground");
			mContactMeFormTitle = ResourceFinder.getInstance().getString("Book05_ItemDetails_ContactMeTitle");
			mContactMeFormChooseItemTitle = ResourceFinder.getInstance().getString("Book05_ItemDetails_ContactMeChooseAnItemTitle");
			mContactMeFormChooseItem = ResourceFinder.getInstance().getString("Book05_ItemDetails_ContactMeChooseAnItem");
			moduleHomeButtonTextColorSelected = ResourceFinder.getInstance().getColor("Book05_ItemDetails_ButtonModuleHomeTextColorSelected");
			moduleHomeButtonTextColorUnselected = ResourceFinder.getInstance().getColor("Book05_ItemDetails_ButtonModuleHomeTextColorUnselected");
			moduleHomeButtonTextColorPressed = ResourceFinder.getInstance().getColor("Book05_ItemDetails_ButtonModuleHomeTextColorPressed");
			moduleHomeButtonGraphicSelected = ResourceFinder.getInstance().getGraphic("Book05_ItemDetails_ButtonModuleHomeSelected");
			moduleHomeButtonGraphicUnselected = ResourceFinder.getInstance().getGraphic("Book05_ItemDetails_ButtonModuleHomeUnselected");
			moduleHomeButtonGraphicPressed = ResourceFinder.getInstance().getGraphic("Book05_ItemDetails_ButtonModuleHomePressed");
			moduleHomeButtonString = ResourceFinder.getInstance().getString("Book05_ItemDetails_ModuleHomeButton");
		} else if (mModuleCode.equals("Book06".toLowerCase())) {
			onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("book06_itemdetails"), ResourceFinder.getInstance().getGraphic("Book06_ItemDetails_PageBackgroundPortrait"), ResourceFinder.getInstance().getGraphic("Book06_ItemDetails_PageBackgroundLandscape"));
			mLoadingString = getString(ResourceFinder.getInstance().getString("Book06_ItemDetails_Loading"));
			mErrorString = getString(ResourceFinder.getInstance().getString("Book06_ItemDetails_Error"));
			mContactMeErrorString = getString(ResourceFinder.getInstance().getString("Book06_ItemDetails_SendContactMeError"));
			mSendContactMeString = getString(ResourceFinder.getInstance().getString("Book06_ItemDetails_SendContactMe"));
			mContactMeConfirmationOk = getString(ResourceFinder.getInstance().getString("Book06_ItemDetails_ContactMeThankYouConfirmationOkButton"));
			mContactMeConfirmationCancel = getString(ResourceFinder.getInstance().getString("Book06_ItemDetails_ContactMeThankYouConfirmationCancelButton"));
			mContactMeConfirmationTitle = getString(ResourceFinder.getInstance().getString("Book06_ItemDetails_ContactMeThankYouConfirmationTitle"));
			mContactMeConfirmationDialogView = li.inflate(ResourceFinder.getInstance().getLayout("book06_contactmeconfirmation_dialog"), null);
			mContactMeDialogView = li.inflate(ResourceFinder.getInstance().getLayout("book06_contactmethankyou_dialog"), null);
			mContactMeTitle = getString(ResourceFinder.getInstance().getString("Book06_ItemDetails_ContactMeThankYouTitle"));
			mContactMeOk = getString(ResourceFinder.getInstance().getString("Book06_ItemDetails_ContactMeThankYouOkButton"));
			mContactMeAppBarTextResId = ResourceFinder.getInstance().getString("Book06_ItemDetails_AppBarContactMe");
			mContactMeAppBarGraphicResId = ResourceFinder.getInstance().getGraphic("Book06_ItemDetails_AppBarContactMeGraphic");
			mItemNameBackground = ResourceFinder.getInstance().getGraphic("Book06_ItemDetails_NameBackground");
			mDescriptionBackground = ResourceFinder.getInstance().getGraphic("Book06_ItemDetails_DescriptionBackground");
			mContactMeFormTitle = ResourceFinder.getInstance().getString("Book06_ItemDetails_ContactMeTitle");
			mContactMeFormChooseItemTitle = ResourceFinder.getInstance().getString("Book06_ItemDetails_ContactMeChooseAnItemTitle");
			mContactMeFormChooseItem = ResourceFinder.getInstance().getString("Book06_ItemDetails_ContactMeChooseAnItem");
			moduleHomeButtonTextColorSelected = ResourceFinder.getInstance().getColor("Book06_ItemDetails_ButtonModuleHomeTextColorSelected");
			moduleHomeButtonTextColorUnselected = ResourceFinder.getInstance().getColor("Book06_ItemDetails_ButtonModuleHomeTextColorUnselected");
			moduleHomeButtonTextColorPressed = ResourceFinder.getInstance().getColor("Book06_ItemDetails_ButtonModuleHomeTextColorPressed");
			moduleHomeButtonGraphicSelected = ResourceFinder.getInstance().getGraphic("Book06_ItemDetails_ButtonModuleHomeSelected");
			moduleHomeButtonGraphicUnselected = ResourceFinder.getInstance().getGraphic("Book06_ItemDetails_ButtonModuleHomeUnselected");
			moduleHomeButtonGraphicPressed = ResourceFinder.getInstance().getGraphic("Book06_ItemDetails_ButtonModuleHomePressed");
			moduleHomeButtonString = ResourceFinder.getInstance().getString("Book06_ItemDetails_ModuleHomeButton");
		} else if (mModuleCode.equals("Book07".toLowerCase())) {
			onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("book07_itemdetails"), ResourceFinder.getInstance().getGraphic("Book07_ItemDetails_PageBackgroundPortrait"), ResourceFinder.getInstance().getGraphic("Book07_ItemDetails_PageBackgroundLandscape"));
			mLoadingString = getString(ResourceFinder.getInstance().getString("Book07_ItemDetails_Loading"));
			mErrorString = getString(ResourceFinder.getInstance().getString("Book07_ItemDetails_Error"));
			mContactMeErrorString = getString(ResourceFinder.getInstance().getString("Book07_ItemDetails_SendContactMeError"));
			mSendContactMeString = getString(ResourceFinder.getInstance().getString("Book07_ItemDetails_SendContactMe"));
			mContactMeConfirmationOk = getString(ResourceFinder.getInstance().getString("Book07_ItemDetails_ContactMeThankYouConfirmationOkButton"));
			mContactMeConfirmationCancel = getString(ResourceFinder.getInstance().getString("Book07_ItemDetails_ContactMeThankYouConfirmationCancelButton"));
			mContactMeConfirmationTitle = getString(ResourceFinder.getInstance().getString("Book07_ItemDetails_ContactMeThankYouConfirmationTitle"));
			mContactMeConfirmationDialogView = li.inflate(ResourceFinder.getInstance().getLayout("book07_contactmeconfirmation_dialog"), null);
			mContactMeDialogView = li.inflate(ResourceFinder.getInstance().getLayout("book07_contactmethankyou_dialog"), null);
			mContactMeTitle = getString(ResourceFinder.getInstance().getString("Book07_ItemDetails_ContactMeThankYouTitle"));
			mContactMeOk = getString(ResourceFinder.getInstance().getString("Book07_ItemDetails_ContactMeThankYouOkButton"));
			mContactMeAppBarTextResId = ResourceFinder.getInstance().getString("Book07_ItemDetails_AppBarContactMe");
			mContactMeAppBarGraphicResId = ResourceFinder.getInstance().getGraphic("Book07_ItemDetails_AppBarContactMeGraphic");
			mItemNameBackground = ResourceFinder.getInstance().getGraphic("Book07_ItemDetails_NameBackground");
			mDescriptionBackground = ResourceFinder.getInstance().getGraphic("Book07_ItemDetails_DescriptionBackground");
			mContactMeFormTitle = ResourceFinder.getInstance().getString("Book07_ItemDetails_ContactMeTitle");
			mContactMeFormChooseItemTitle = ResourceFinder.getInstance().getString("Book07_ItemDetails_ContactMeChooseAnItemTitle");
			mContactMeFormChooseItem = ResourceFinder.getInstance().getString("Book07_ItemDetails_ContactMeChooseAnItem");
			moduleHomeButtonTextColorSelected = ResourceFinder.getInstance().getColor("Book07_ItemDetails_ButtonModuleHomeTextColorSelected");
			moduleHomeButtonTextColorUnselected = ResourceFinder.getInstance().getColor("Book07_ItemDetails_ButtonModuleHomeTextColorUnselected");
			moduleHomeButtonTextColorPressed = ResourceFinder.getInstance().getColor("Book07_ItemDetails_ButtonModuleHomeTextColorPressed");
			moduleHomeButtonGraphicSelected = ResourceFinder.getInstance().getGraphic("Book07_ItemDetails_ButtonModuleHomeSelected");
			moduleHomeButtonGraphicUnselected = ResourceFinder.getInstance().getGraphic("Book07_ItemDetails_ButtonModuleHomeUnselected");
			moduleHomeButtonGraphicPressed = ResourceFinder.getInstance().getGraphic("Book07_ItemDetails_ButtonModuleHomePressed");
			moduleHomeButtonString = ResourceFinder.getInstance().getString("Book07_ItemDetails_ModuleHomeButton");
		} else if (mModuleCode.equals("Book08".toLowerCase())) {
			onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("book08_itemdetails"), ResourceFinder.getInstance().getGraphic("Book08_ItemDetails_PageBackgroundPortrait"), ResourceFinder.getInstance().getGraphic("Book08_ItemDetails_PageBackgroundLandscape"));
			mLoadingString = getString(ResourceFinder.getInstance().getString("Book08_ItemDetails_Loading"));
			mErrorString = getString(ResourceFinder.getInstance().getString("Book08_ItemDetails_Error"));
			mContactMeErrorString = getString(ResourceFinder.getInstance().getString("Book08_ItemDetails_SendContactMeError"));
			mSendContactMeString = getString(ResourceFinder.getInstance().getString("Book08_ItemDetails_SendContactMe"));
			mContactMeConfirmationOk = getString(ResourceFinder.getInstance().getString("Book08_ItemDetails_ContactMeThankYouConfirmationOkButton"));
			mContactMeConfirmationCancel = getString(ResourceFinder.getInstance().getString("Book08_ItemDetails_ContactMeThankYouConfirmationCancelButton"));
			mContactMeConfirmationTitle = getString(ResourceFinder.getInstance().getString("Book08_ItemDetails_ContactMeThankYouConfirmationTitle"));
			mContactMeConfirmationDialogView = li.inflate(ResourceFinder.getInstance().getLayout("book08_contactmeconfirmation_dialog"), null);
			mContactMeDialogView = li.inflate(ResourceFinder.getInstance().getLayout("book08_contactmethankyou_dialog"), null);
			mContactMeTitle = getString(ResourceFinder.getInstance().getString("Book08_ItemDetails_ContactMeThankYouTitle"));
			mContactMeOk = getString(ResourceFinder.getInstance().getString("Book08_ItemDetails_ContactMeThankYouOkButton"));
			mContactMeAppBarTextResId = ResourceFinder.getInstance().getString("Book08_ItemDetails_AppBarContactMe");
			mContactMeAppBarGraphicResId = ResourceFinder.getInstance().getGraphic("Book08_ItemDetails_AppBarContactMeGraphic");
			mItemNameBackground = ResourceFinder.getInstance().getGraphic("Book08_ItemDetails_NameBackground");
			mDescriptionBackground = ResourceFinder.getInstance().getGraphic("Book08_ItemDetails_DescriptionBackground");
			mContactMeFormTitle = ResourceFinder.getInstance().getString("Book08_ItemDetails_ContactMeTitle");
			mContactMeFormChooseItemTitle = ResourceFinder.getInstance().getString("Book08_ItemDetails_ContactMeChooseAnItemTitle");
			mContactMeFormChooseItem = ResourceFinder.getInstance().getString("Book08_ItemDetails_ContactMeChooseAnItem");
			moduleHomeButtonTextColorSelected = ResourceFinder.getInstance().getColor("Book08_ItemDetails_ButtonModuleHomeTextColorSelected");
			moduleHomeButtonTextColorUnselected = ResourceFinder.getInstance().getColor("Book08_ItemDetails_ButtonModuleHomeTextColorUnselected");
			moduleHomeButtonTextColorPressed = ResourceFinder.getInstance().getColor("Book08_ItemDetails_ButtonModuleHomeTextColorPressed");
			moduleHomeButtonGraphicSelected = ResourceFinder.getInstance().getGraphic("Book08_ItemDetails_ButtonModuleHomeSelected");
			moduleHomeButtonGraphicUnselected = ResourceFinder.getInstance().getGraphic("Book08_ItemDetails_ButtonModuleHomeUnselected");
			moduleHomeButtonGraphicPressed = ResourceFinder.getInstance().getGraphic("Book08_ItemDetails_ButtonModuleHomePressed");
			moduleHomeButtonString = ResourceFinder.getInstance().getString("Book08_ItemDetails_ModuleHomeButton");
		} else if (mModuleCode.equals("Book09".toLowerCase())) {
			onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("book09_itemdetails"), ResourceFinder.getInstance().getGraphic("Book09_ItemDetails_PageBackgroundPortrait"), ResourceFinder.getInstance().getGraphic("Book09_ItemDetails_PageBackgroundLandscape"));
			mLoadingString = getString(ResourceFinder.getInstance().getString("Book09_ItemDetails_Loading"));
			mErrorString = getString(ResourceFinder.getInstance().getString("Book09_ItemDetails_Error"));
			mContactMeErrorString = getString(ResourceFinder.getInstance().getString("Book09_ItemDetails_SendContactMeError"));
			mSendContactMeString = getString(ResourceFinder.getInstance().getString("Book09_ItemDetails_SendContactMe"));
			mContactMeConfirmationOk = getString(ResourceFinder.getInstance().getString("Book09_ItemDetails_ContactMeThankYouConfirmationOkButton"));
			mContactMeConfirmationCancel = getString(ResourceFinder.getInstance().getString("Book09_ItemDetails_ContactMeThankYouConfirmationCancelButton"));
			mContactMeConfirmationTitle = getString(ResourceFinder.getInstance().getString("Book09_ItemDetails_ContactMeThankYouConfirmationTitle"));
			mContactMeConfirmationDialogView = li.inflate(ResourceFinder.getInstance().getLayout("book09_contactmeconfirmation_dialog"), null);
			mContactMeDialogView = li.inflate(ResourceFinder.getInstance().getLayout("book09_contactmethankyou_dialog"), null);
			mContactMeTitle = getString(ResourceFinder.getInstance().getString("Book09_ItemDetails_ContactMeThankYouTitle"));
			mContactMeOk = getString(ResourceFinder.getInstance().getString("Book09_ItemDetails_ContactMeThankYouOkButton"));
			mContactMeAppBarTextResId = ResourceFinder.getInstance().getString("Book09_ItemDetails_AppBarContactMe");
			mContactMeAppBarGraphicResId = ResourceFinder.getInstance().getGraphic("Book09_ItemDetails_AppBarContactMeGraphic");
			mItemNameBackground = ResourceFinder.getInstance().getGraphic("Book09_ItemDetails_NameBackground");
			mDescriptionBackground = ResourceFinder.getInstance().getGraphic("Book09_ItemDetails_DescriptionBackground");
			mContactMeFormTitle = ResourceFinder.getInstance().getString("Book09_ItemDetails_ContactMeTitle");
			mContactMeFormChooseItemTitle = ResourceFinder.getInstance().getString("Book09_ItemDetails_ContactMeChooseAnItemTitle");
			mContactMeFormChooseItem = ResourceFinder.getInstance().getString("Book09_ItemDetails_ContactMeChooseAnItem");
			moduleHomeButtonTextColorSelected = ResourceFinder.getInstance().getColor("Book09_ItemDetails_ButtonModuleHomeTextColorSelected");
			moduleHomeButtonTextColorUnselected = ResourceFinder.getInstance().getColor("Book09_ItemDetails_ButtonModuleHomeTextColorUnselected");
			moduleHomeButtonTextColorPressed = ResourceFinder.getInstance().getColor("Book09_ItemDetails_ButtonModuleHomeTextColorPressed");
			moduleHomeButtonGraphicSelected = ResourceFinder.getInstance().getGraphic("Book09_ItemDetails_ButtonModuleHomeSelected");
			moduleHomeButtonGraphicUnselected = ResourceFinder.getInstance().getGraphic("Book09_ItemDetails_ButtonModuleHomeUnselected");
			moduleHomeButtonGraphicPressed = ResourceFinder.getInstance().getGraphic("Book09_ItemDetails_ButtonModuleHomePressed");
			moduleHomeButtonString = ResourceFinder.getInstance().getString("Book09_ItemDetails_ModuleHomeButton");
		} else if (mModuleCode.equals("Book10".toLowerCase())) {
			// This is the last branch. Any code other than book01 through book10 falls through
			// with every per-book field left at its initial value.
			onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("book10_itemdetails"), ResourceFinder.getInstance().getGraphic("Book10_ItemDetails_PageBackgroundPortrait"), ResourceFinder.getInstance().getGraphic("Book10_ItemDetails_PageBackgroundLandscape"));
			mLoadingString = getString(ResourceFinder.getInstance().getString("Book10_ItemDetails_Loading"));
			mErrorString = getString(ResourceFinder.getInstance().getString("Book10_ItemDetails_Error"));
			mContactMeErrorString = getString(ResourceFinder.getInstance().getString("Book10_ItemDetails_SendContactMeError"));
			mSendContactMeString = getString(ResourceFinder.getInstance().getString("Book10_ItemDetails_SendContactMe"));
			mContactMeConfirmationOk = getString(ResourceFinder.getInstance().getString("Book10_ItemDetails_ContactMeThankYouConfirmationOkButton"));
			mContactMeConfirmationCancel = getString(ResourceFinder.getInstance().getString("Book10_ItemDetails_ContactMeThankYouConfirmationCancelButton"));
			mContactMeConfirmationTitle = getString(ResourceFinder.getInstance().getString("Book10_ItemDetails_ContactMeThankYouConfirmationTitle"));
			mContactMeConfirmationDialogView = li.inflate(ResourceFinder.getInstance().getLayout("book10_contactmeconfirmation_dialog"), null);
			mContactMeDialogView = li.inflate(ResourceFinder.getInstance().getLayout("book10_contactmethankyou_dialog"), null);
			mContactMeTitle = getString(ResourceFinder.getInstance().getString("Book10_ItemDetails_ContactMeThankYouTitle"));
			mContactMeOk = getString(ResourceFinder.getInstance().getString("Book10_ItemDetails_ContactMeThankYouOkButton"));
			mContactMeAppBarTextResId = ResourceFinder.getInstance().getString("Book10_ItemDetails_AppBarContactMe");
			mContactMeAppBarGraphicResId = ResourceFinder.getInstance().getGraphic("Book10_ItemDetails_AppBarContactMeGraphic");
			mItemNameBackground = ResourceFinder.getInstance().getGraphic("Book10_ItemDetails_NameBackground");
			mDescriptionBackground = ResourceFinder.getInstance().getGraphic("Book10_ItemDetails_DescriptionBackground");
			mContactMeFormTitle = ResourceFinder.getInstance().getString("Book10_ItemDetails_ContactMeTitle");
			mContactMeFormChooseItemTitle = ResourceFinder.getInstance().getString("Book10_ItemDetails_ContactMeChooseAnItemTitle");
			mContactMeFormChooseItem = ResourceFinder.getInstance().getString("Book10_ItemDetails_ContactMeChooseAnItem");
			moduleHomeButtonTextColorSelected = ResourceFinder.getInstance().getColor("Book10_ItemDetails_ButtonModuleHomeTextColorSelected");
			moduleHomeButtonTextColorUnselected = ResourceFinder.getInstance().getColor("Book10_ItemDetails_ButtonModuleHomeTextColorUnselected");
			moduleHomeButtonTextColorPressed = ResourceFinder.getInstance().getColor("Book10_ItemDetails_ButtonModuleHomeTextColorPressed");
			moduleHomeButtonGraphicSelected = ResourceFinder.getInstance().getGraphic("Book10_ItemDetails_ButtonModuleHomeSelected");
			moduleHomeButtonGraphicUnselected = ResourceFinder.getInstance().getGraphic("Book10_ItemDetails_ButtonModuleHomeUnselected");
			moduleHomeButtonGraphicPressed = ResourceFinder.getInstance().getGraphic("Book10_ItemDetails_ButtonModuleHomePressed");
			moduleHomeButtonString = ResourceFinder.getInstance().getString("Book10_ItemDetails_ModuleHomeButton");
		} 

		// Both module-home buttons get the same text, state styling and listener. Only the inline
		// button is made visible here. The banner button is revealed in getItemDetailsComplete,
		// and only for the full-image template.
		if (mNavigatedFromPromotion) {
			DigiButton btnNavigateModuleHome = (DigiButton)findViewById(R.id.GeneralInformation_ItemDetails_ButtonModuleHome);
			DigiButton btnNavigateModuleHomeBanner = (DigiButton)findViewById(R.id.GeneralInformation_ItemDetails_ButtonModuleHomeBanner);
			// For example, a template of "Back to #module_name#" with a module_name extra of
			// "Garden" gives "Back to Garden". String.replace throws a NullPointerException for a
			// null replacement, and onCreate's catch handles that.
			btnNavigateModuleHome.setText(getString(moduleHomeButtonString).replace("#module_name#", getIntent().getStringExtra("module_name")));
			btnNavigateModuleHomeBanner.setText(getString(moduleHomeButtonString).replace("#module_name#", getIntent().getStringExtra("module_name")));
			// Passes this activity plus the six per-state colours and graphics picked by the
			// matching book branch.
			btnNavigateModuleHome.initialize(this, moduleHomeButtonTextColorSelected, moduleHomeButtonTextColorUnselected, moduleHomeButtonTextColorPressed, moduleHomeButtonGraphicSelected, moduleHomeButtonGraphicUnselected, moduleHomeButtonGraphicPressed);
			btnNavigateModuleHomeBanner.initialize(this, moduleHomeButtonTextColorSelected, moduleHomeButtonTextColorUnselected, moduleHomeButtonTextColorPressed, moduleHomeButtonGraphicSelected, moduleHomeButtonGraphicUnselected, moduleHomeButtonGraphicPressed);
			
			btnNavigateModuleHome.setVisibility(View.VISIBLE);
			// A single listener instance is shared by both buttons, so either button navigates to
			// the same place.
			View.OnClickListener listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// Passes the lowercased module code on, so the destination screen receives the
					// same value this screen compared against.
					intent.putExtra("module_code", mModuleCode);
					// Single-topic books go to SectionsItems; all other books go to Topics.
					if (mSingleTopicBook) {
						intent.setClass(ItemDetails.this, bralaLin.GeneralInformation.SectionsItems.class);
					} else {
						intent.setClass(ItemDetails.this, bralaLin.GeneralInformation.Topics.class);
					}
					// Navigation is delegated to the shared Navigator instead of calling
					// startActivity here.
					Navigator.getInstance().navigate(intent);
				}};
				
			btnNavigateModuleHome.setOnClickListener(listener);
			btnNavigateModuleHomeBanner.setOnClickListener(listener);
		}
	}
	
	/**
	 * Builds the thank-you dialog from the per-book view and title. It must run after
	 * initializeResourcesByBook, because both mContactMeDialogView and mContactMeTitle are
	 * assigned there. Its message text is filled later by initializeAppBar, once the item is
	 * known.
	 */
	private void createContactMeDialog() {
		mContactMeDialog = new DigiUserDialog(this, mContactMeDialogView);
		mContactMeDialog.setTitle(mContactMeTitle);
		// The dialog offers only a Positive button, labelled with the per-book OK text.
		EnumSet<DigiUserDialog.DigiDialogButtonType> dialogButtons = EnumSet
		        .of(DigiUserDialog.DigiDialogButtonType.Positive);
		Hashtable<DigiUserDialog.DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiUserDialog.DigiDialogButtonType, String>();
		buttonTitles.put(DigiUserDialog.DigiDialogButtonType.Positive, mContactMeOk);
		
		mContactMeDialog.configureButtons(dialogButtons, buttonTitles);
		// Dismissal needs no extra work, so only button clicks are handled.
		mContactMeDialog.setListener(new DigiUserDialog.DigiUserDialogListener() {
			@Override
			public void onDialogDismissed() {
			}
			
			@Override
			public void onButtonClicked(DigiUserDialog.DigiDialogButtonType buttonType) {
				// Whatever button is reported, the dialog simply closes.
				mContactMeDialog.dismiss();
			}
		});
	}
	
	/**
	 * Builds the confirmation dialog with Positive and Negative buttons. Only Positive goes on to
	 * send a ContactMe request. Like the thank-you dialog, it relies on the view and strings set
	 * in initializeResourcesByBook, and its message is filled in by initializeAppBar.
	 */
	private void createContactMeConfirmationDialog() {
		mContactMeConfirmationDialog = new DigiUserDialog(this, mContactMeConfirmationDialogView);
		mContactMeConfirmationDialog.setTitle(mContactMeConfirmationTitle);
		EnumSet<DigiUserDialog.DigiDialogButtonType> dialogButtons = EnumSet
		        .of(DigiUserDialog.DigiDialogButtonType.Positive, DigiUserDialog.DigiDialogButtonType.Negative);
		Hashtable<DigiUserDialog.DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiUserDialog.DigiDialogButtonType, String>();
		// Maps each button type to its per-book label. configureButtons receives both the set of
		// buttons and these titles.
		buttonTitles.put(DigiUserDialog.DigiDialogButtonType.Positive, mContactMeConfirmationOk);
		buttonTitles.put(DigiUserDialog.DigiDialogButtonType.Negative, mContactMeConfirmationCancel);
		
		mContactMeConfirmationDialog.configureButtons(dialogButtons, buttonTitles);
		mContactMeConfirmationDialog.setListener(new DigiUserDialog.DigiUserDialogListener() {
			@Override
			public void onDialogDismissed() {
			}
			
			@Override
			public void onButtonClicked(DigiUserDialog.DigiDialogButtonType buttonType) {
				// The dialog closes before contactMe runs, so it is gone before the sending
				// progress indicator appears. contactMe catches its own exceptions.
				if (buttonType == DigiUserDialog.DigiDialogButtonType.Positive) {
					mContactMeConfirmationDialog.dismiss();
					contactMe();
				} else {
					// Negative, or any other button type, just closes the dialog without sending.
					mContactMeConfirmationDialog.dismiss();
				}
			}
		});
	}
	
	@Override
	public void onWebServiceTaskComplete(WebServiceResponse result) {
		// Both requests report back here. Only the exact method name "GetItemDetail" goes to the
		// detail handler; any other method is treated as a ContactMe reply. Renaming the method
		// string in getItemDetails requires the same change here.
		if (result.method.equals("GetItemDetail")) {
			getItemDetailsComplete(result);
		} else {
			contactMeComplete(result);
		}
	}
	
	/**
	 * Shows a loading message and sends the asynchronous GetItemDetail request. The request body
	 * is the JSON-serialized GetItemDetailRequest, and it carries only the item id. Failures while
	 * building or starting the request are logged and shown with the per-book error string.
	 */
	private void getItemDetails() {
		try {

			// For example, a loading string of "Loading %s" and an item name of "Sofa" give
			// "Loading Sofa". Formatter ignores extra arguments, so a pattern with no specifier is
			// shown unchanged.
			String strLoadingFormatted = String.format(mLoadingString, mItemName);

			// Unlike contactMe, this loading call is not given the web service task.
			showLoading(strLoadingFormatted);

			GetItemDetailRequest request = new GetItemDetailRequest();
			request.setItemId(mItemId);

			WebServiceAsync webService = new WebServiceAsync(this);
			// The arguments are the configured service address, the service name, the method name
			// that onWebServiceTaskComplete matches on, and the JSON body.
			WebServiceRequest webServiceRequest = new WebServiceRequest(
			        mSettings.getServiceAddress(), "GeneralInformationService", "GetItemDetail",
			        GSON.getInstance().toJson(request, GetItemDetailRequest.class));
			// Runs asynchronously; the response comes back through onWebServiceTaskComplete.
			webService.execute(webServiceRequest);

		} catch (Exception ex) {
			Logger.getInstance().logError(ex);
			showError(mErrorString);
		}
	}
	
	/**
	 * Parses the detail response and, on success, fills the screen from the returned Item. It sets
	 * up the contact form if needed, then the app bar, then one of two layouts chosen by template
	 * type. The loading indicator is dismissed only on the success path. A response without
	 * success shows the server's error description instead.
	 */
	public void getItemDetailsComplete(WebServiceResponse result) {
		try {
			// The raw response string is parsed with the shared GSON instance. Malformed JSON or a
			// missing header throws, and the catch below handles it.
			GetItemDetailResponse itemDetailResponse = GSON.getInstance().fromJson(result.response,
			        GetItemDetailResponse.class);
			if (itemDetailResponse.getResponseHeader().IsSuccess) {
				// Assigned before any other step, because the form, the app bar and contactMe all
				// read mItem.
				mItem = itemDetailResponse.getItem();				
				
				// The form exists only for items that use contact forms. contactMe and the app bar
				// handler check the same flag before touching it.
				if (mItem.getUseContactMeForms()) {
					// Built from the item's own form definition plus the three per-book strings
					// resolved earlier.
					mContactMeForm = new ContactMeForm(this, mItem.getContactMeForm(), mContactMeFormTitle, mContactMeFormChooseItemTitle, mContactMeFormChooseItem);
					mContactMeForm.setListener(new ContactMeForm.ContactMeFormListener() {
						@Override
						public void onButtonClicked(DigiUserDialog.DigiDialogButtonType buttonType) {
							if (buttonType == DigiUserDialog.DigiDialogButtonType.Positive) {
								// validate returns null when the entries are acceptable, or a
								// message describing the problem.
								String errorMessage = mContactMeForm.validate();
								if (errorMessage == null) {
									// contactMe copies the form's field results into the request
									// synchronously, so this call comes before hide and reset.
									contactMe();
									mContactMeForm.hide();
									mContactMeForm.reset();
								} else {
									// The form is not hidden on this path, and the validation
									// message is passed to showError.
									showError(errorMessage);
								}
							} else if (buttonType == DigiUserDialog.DigiDialogButtonType.Negative) {
								Utils.log(LOG_TAG, "dialog button type is negative");
								mContactMeForm.hide();
							}
						}
					});
				}
				
				// Runs after the form is created, because the app bar's CONTACTME handler calls
				// mContactMeForm.show().
				initializeAppBar();
				
				TextView itemName = (TextView)findViewById(R.id.GeneralInformation_ItemDetails_ItemName);
				
				// Template types 1 and 2 use the text layout. For example, 2 shows name and
				// description, and 1 also shows the graphic. Any other value, such as 0 or 3,
				// hides the text and shows the item graphic full-screen instead.
				if (mItem.getTemplateType() == 2 || mItem.getTemplateType() == 1) {
					itemName.setBackgroundResource(mItemNameBackground);
					itemName.setText(mItem.getName());					
					
					// A null description leaves the description view with whatever visibility the
					// layout gives it.
					if (mItem.getDescription() != null) {
						TextView itemDescription = (TextView)findViewById(R.id.GeneralInformation_ItemDetails_ItemDescription);
						// The description passes through Utils.ConvertStrongTag and is then
						// rendered as styled text by Html.fromHtml.
						itemDescription.setText(Html.fromHtml(Utils.ConvertStrongTag(mItem.getDescription())));
						itemDescription.setBackgroundResource(mDescriptionBackground);
						itemDescription.setVisibility(View.VISIBLE);
					}
					
					// Only template 1 adds the item graphic to the text layout.
					if (mItem.getTemplateType() == 1) {
						RelativeLayout imageContainer = (RelativeLayout)findViewById(R.id.GeneralInformation_ItemDetails_ItemGraphicContainer);
						ImageView itemGraphic = (ImageView) findViewById(R.id.GeneralInformation_ItemDetails_ItemGraphic);
						// Without a default graphic URL, the image container keeps its layout
						// visibility.
						if (mItem.getGraphic().getDefault() != null) {
							imageContainer.setVisibility(View.VISIBLE);
							// ImageLoader loads the image asynchronously and sets it on the
							// ImageView when it arrives.
							ImageLoader.getInstance().displayImage(mItem.getGraphic().getDefault(), itemGraphic);
						}						
					}

				} else {
					// The full-image branch turns off the drawer slide-out and hides the name and
					// description.
					disableDrawerSlideout();

					ScrollView itemDescriptionContainer = (ScrollView)findViewById(R.id.GeneralInformation_ItemDetails_ItemDescriptionContainer);
					itemDescriptionContainer.setVisibility(View.GONE);
					itemName.setVisibility(View.GONE);

					// The banner module-home button is revealed only here. Its text and listener
					// were already set in initializeResourcesByBook.
					if (mNavigatedFromPromotion) {
						View relativeBanner = this.findViewById(R.id.GeneralInformation_ItemDetails_ButtonModuleHomeBanner);
						relativeBanner.setVisibility(View.VISIBLE);
					}
					// With no default graphic URL, this branch shows no image at all.
					if (mItem.getGraphic().getDefault() != null) {
						// Devices that report multitouch get the pinch-zoom ZoomImageView. Other
						// devices get a WebView with built-in zoom controls.
						if (getPackageManager().hasSystemFeature("android.hardware.touchscreen.multitouch") ) {
							// Only the completion callback acts. A failed or cancelled load leaves
							// the ZoomImageView's visibility unchanged.
							ImageLoader.getInstance().loadImage(mItem.getGraphic().getDefault(), new ImageLoadingListener() {
								@Override
								public void onLoadingStarted(String imageUri, View view) {
								}

								@Override
								public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
								}

								@Override
								public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
									// The view is looked up through ItemDetails.this because this
									// code runs inside the anonymous listener.
									ZoomImageView bannerImage = (ZoomImageView)ItemDetails.this.findViewById(R.id.GeneralInformation_ItemDetails_MultitouchItemBannerGraphic);
									// Wraps the bitmap with the activity's resources, so the
									// drawable uses the display density.
									Drawable d = new BitmapDrawable(getResources(), loadedImage);
									bannerImage.setImageDrawable(d);
									bannerImage.setVisibility(View.VISIBLE);
								}

								@Override
								public void onLoadingCancelled(String imageUri, View view) {
								} });
						} else {
							// The fallback WebView shows the image inside a full-size table cell
							// that is centred both ways. The address is HTML-escaped before it
							// goes into the markup.
							WebView zoomImageContainer = (WebView)ItemDetails.this.findViewById(R.id.GeneralInformation_ItemDetails_ZoomItemBannerGraphic);

							// the image address is escaped so it cannot break out of the src attribute
							String html = "<html><table width='100%' height='100%' valign='middle'><tr><td valign='middle' align='center'><img src='" + TextUtils.htmlEncode(mItem.getGraphic().getDefault()) + "'/></td></tr></table></html>";

							// A colour of 0 is fully transparent ARGB, so the page background
							// shows through behind the image.
							zoomImageContainer.setBackgroundColor(0);
							// Requests an initial scale of 1 percent instead of the WebView
							// default.
							zoomImageContainer.setInitialScale(1);
							zoomImageContainer.getSettings().setJavaScriptEnabled(true);
							// This line and the next turn on zoom support and the built-in zoom
							// controls for the image.
							zoomImageContainer.getSettings().setSupportZoom(true);
							zoomImageContainer.getSettings().setBuiltInZoomControls(true);
							// With a null base URL, the image address in the src attribute is used
							// exactly as the item supplies it.
							zoomImageContainer.loadDataWithBaseURL(null,html, "text/html", "utf-8", "");
							zoomImageContainer.setVisibility(View.VISIBLE);
						}
					}
				}
				// Reached only after every step above completes without throwing.
				this.dismissLoading();
			} else {
				// The server's own ErrorDescription is shown, and this method does not dismiss the
				// loading indicator on this path.
				showError(itemDetailResponse.getResponseHeader().ErrorDescription);
			}
		} catch (Exception ex) {
			Logger.getInstance().logError(ex);
			// Covers parse failures and any view lookup that throws. Exceptions inside
			// initializeAppBar are caught there instead, so layout filling continues after them.
			showError(mErrorString);
		}
	}
	
	/**
	 * Builds the app bar only when the item has a non-empty video URL or asks to display
	 * contact-me. The bar is created first, then its listener is attached, then buttons are added.
	 * The dialog messages are filled in before the bar is shown. If neither condition holds, no
	 * app bar is created and no dialog message is set.
	 */
	private void initializeAppBar() {
		boolean createAppBar = false;		
		try {
			// determine if we have an app bar
			if (mItem.getVideo() != null && mItem.getVideo().getUrl() != null && ! mItem.getVideo().getUrl().equals("")) {
				createAppBar = true;
			}
			if (mItem.getDisplayContactMe() == true) {
				createAppBar = true;
			}

			if (createAppBar) {
				// Must come before the listener and buttons are attached.
				createAppBar();
				setAppBarListener(new DigiAppBar.DigiAppBarButtonListener() {
					@Override
					public void onButtonClicked(DigiAppBar.DigiAppBarButtonType buttonType) {
						Intent playVideo = null;
						switch (buttonType) {
						// Contact-me handling takes one of three paths. Items using forms show the
						// form, items wanting confirmation show the confirmation dialog, and all
						// others send the request immediately.
						case CONTACTME:
							if (mItem.getUseContactMeForms()) {
								// This is non-null here because getItemDetailsComplete creates the
								// form before calling initializeAppBar, whenever this flag is set.
								mContactMeForm.show();
							} else if (mItem.getDisplayConfirmationPopup()) {
								mContactMeConfirmationDialog.show();
							} else {
								contactMe();
							}
							break;
						case VIDEO:
							playVideo = new Intent(ItemDetails.this, 
							        BaseVideoActivity.class);
							// mVideoUrl is read when the button is clicked. It is assigned below,
							// before the bar is shown.
							playVideo.putExtra("VideoUrl", mVideoUrl);
							// FLAG_ACTIVITY_CLEAR_TOP asks the system to reuse an existing
							// BaseVideoActivity in the task, clearing anything above it, instead
							// of stacking a new one.
							playVideo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							Navigator.getInstance().navigate(playVideo);
							break;
						default:
							break;
						}
					}
				});
				
				// Repeats the video check, so the button and mVideoUrl exist only for a non-empty
				// URL.
				if (mItem.getVideo() != null && mItem.getVideo().getUrl() != null && ! mItem.getVideo().getUrl().equals("")) {
					mVideoUrl = mItem.getVideo().getUrl();
					// The video button is added before the contact-me button, which sets their
					// order on the bar.
					addAppBarButton(DigiAppBar.DigiAppBarButtonType.VIDEO, this);
				}
				
				if (mItem.getDisplayContactMe() == true) {
					// The contact-me button uses the per-book text and graphic resolved in
					// initializeResourcesByBook.
					addAppBarButton(DigiAppBar.DigiAppBarButtonType.CONTACTME, mContactMeAppBarTextResId, mContactMeAppBarGraphicResId, this);
					// The message view is found through the dialog, because it lives in the
					// separately inflated thank-you view, not in the activity layout.
					TextView contactMeThankYouText = (TextView) mContactMeDialog.findViewById(R.id.GeneralInformation_ItemDetails_ContactMeThankYou_Message);
					contactMeThankYouText.setText(Html.fromHtml(Utils.ConvertStrongTag(mItem.getContactMeThankYouMessage())));
				}
				
				// Confirmation text is set only inside the app bar block. The CONTACTME button is
				// the only way the confirmation dialog is ever shown.
				if (mItem.getDisplayConfirmationPopup()) {
					TextView contactMeConfirmationText = (TextView) mContactMeConfirmationDialog.findViewById(R.id.GeneralInformation_ItemDetails_ContactMeConfirmation_Message);
					contactMeConfirmationText.setText(Html.fromHtml(Utils.ConvertStrongTag(mItem.getContactMeConfirmationMessage())));
				}

				// Shown only after every button and dialog message has been set.
				showAppBar();	
			}

		} catch (Exception ex) {
			Logger.getInstance().logError(ex);
			// Logs the failure and shows the per-book error. getItemDetailsComplete then carries
			// on filling the layout.
			showError(mErrorString);	    	
		}
	}
	
	/**
	 * Sends the ContactMe request. It is reached from a valid form submission, from the
	 * confirmation dialog's Positive button, or directly from the app bar. It reads mItem, which
	 * is non-null on every one of those paths. The reply is handled by contactMeComplete through
	 * the dispatch in onWebServiceTaskComplete.
	 */
	private void contactMe() {
		try {
			WebServiceAsync webService = new WebServiceAsync(this);
			// Unlike getItemDetails, this loading call is handed the web service task itself.
			showLoading(mSendContactMeString, webService);

			ContactMeRequest request = new ContactMeRequest();
			request.setItemId(mItemId);
			// The module code is sent lowercased, as normalised in onCreate.
			request.setModuleCode(mModuleCode);
			
			// Zero marks an absent id. A topic id of 12 is sent, but 0 leaves the topic unset.
			// Section ids follow the same rule.
			if (mTopicId != 0) {
				request.setTopicId(mTopicId);
			}
			
			if (mSectionId != 0) {
				request.setSectionId(mSectionId);
			}

			// Field results are attached only when the item uses forms, which is also the only
			// case where mContactMeForm exists.
			if (mItem.getUseContactMeForms()) {
				request.setFieldResults(mContactMeForm.getFieldResults());
			}

			// The method name "ContactMe" does not match "GetItemDetail", so the reply reaches
			// contactMeComplete.
			WebServiceRequest webServiceRequest = new WebServiceRequest(
			        mSettings.getServiceAddress(), "GeneralInformationService", "ContactMe",
			        GSON.getInstance().toJson(request, ContactMeRequest.class));
			webService.execute(webServiceRequest);
		} catch (Exception ex) {
			Logger.getInstance().logError(ex);
			// Failures while building or starting the request show the contact-specific error, not
			// the general one.
			showError(mContactMeErrorString);
		}
	}
	
	/**
	 * Parses the ContactMe reply. On success it clears the loading indicator and shows the
	 * thank-you dialog, whose message initializeAppBar already filled in. Otherwise it shows the
	 * server's error description. Parse failures show the per-book contact error.
	 */
	private void contactMeComplete(WebServiceResponse result) {
		try {
			ContactMeResponse contactMeResponse = GSON.getInstance().fromJson(result.response,
			        ContactMeResponse.class);
			if (contactMeResponse.getResponseHeader().IsSuccess) {
				// Loading is dismissed before the thank-you dialog appears.
				this.dismissLoading();
				mContactMeDialog.show();
			} else {
				// On this path, loading is not dismissed by this method.
				showError(contactMeResponse.getResponseHeader().ErrorDescription);
			}
		} catch (Exception ex) {
			Logger.getInstance().logError(ex);
			showError(mContactMeErrorString);
		}
	}

	/**
	 * This override of Frame's state hook does nothing for this screen.
	 */
	@Override
	protected void checkState(int state) {
	}
	
	/**
	 * ResourceFinder.getString returns a String, so calls such as getString(ResourceFinder...)
	 * resolve to this overload instead of Activity.getString(int). It returns its argument
	 * unchanged: getString("abc") gives "abc".
	 */
	private String getString(String string){
		return string;
	}
}
