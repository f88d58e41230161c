/*
 * Shows the general-information content of one topic for a book-themed module, either as
 * expandable sections whose items are fetched when a section is first opened or as one flat list
 * of items. Launch extras choose the topic; when no topic id arrives, a topics request runs first
 * and the first topic it returns is used. Every request goes through WebServiceAsync with this
 * activity as listener, and onWebServiceTaskComplete routes each reply by its method name to the
 * matching completion handler. Hashtables shared by the handlers, click listeners and list adapter
 * tie section ids to Section objects, row views and item lists, and list positions to flat-list
 * rows. Tapping an item opens ItemDetails through Navigator with the topic, module code and, for
 * sectioned items, the section.
 */
package bralaLin.GeneralInformation;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.daldaro.types.digiglass.generalinformation.GetActiveSectionsRequest;
import com.daldaro.types.digiglass.generalinformation.GetActiveSectionsResponse;
import com.daldaro.types.digiglass.generalinformation.GetActiveSectionsResponse.Section;
import com.daldaro.types.digiglass.generalinformation.GetActiveTopicsRequest;
import com.daldaro.types.digiglass.generalinformation.GetActiveTopicsResponse;
import com.daldaro.types.digiglass.generalinformation.GetActiveTopicsResponse.Topic;
import com.daldaro.types.digiglass.generalinformation.GetItemListRequest;
import com.daldaro.types.digiglass.generalinformation.GetItemListResponse;
import com.daldaro.types.digiglass.generalinformation.Item;
import com.nostra13.universalimageloader.core.ImageLoader;

import bralaLin.Controls.DigiErrorDialog;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.Hashtable;
import java.util.List;

/**
 * Activity built on Frame that also receives its own web service replies. The three request
 * methods all pass this instance to WebServiceAsync, so every reply, whatever was asked, arrives
 * at onWebServiceTaskComplete and must be told apart there by method name. Because requests are
 * asynchronous, state such as mTopicId, mItemsOnly and mSectionsList must already be set when a
 * reply arrives, and the handlers read it rather than receiving it as arguments.
 */
public class SectionsItems extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse>
{
	/**
	 * Topic whose content is shown. The value 0 means no topic was given, which is also the
	 * default getIntExtra returns, and makes onCreate fetch topics first. After that it is sent
	 * with every sections and items request and passed on to ItemDetails.
	 */
	private int mTopicId = 0;
	/**
	 * True when the topic has no sections and its items are shown flat in the ListView; false for
	 * the expandable section layout in the ScrollView. It comes from the launch extra, or from the
	 * first topic when topics had to be fetched, and it decides which branch getItemsComplete
	 * takes for every items reply.
	 */
	private boolean mItemsOnly = false;
	/**
	 * Topic name, used as the only argument to the loading format strings and passed on to
	 * ItemDetails in both item click handlers.
	 */
	private String mTopicName = "";
	/**
	 * Module code, lowered in onCreate so that comparisons with "Book01".toLowerCase() and its
	 * siblings match whatever case the caller used; for example "BOOK03" and "Book03" both become
	 * "book03". It is upper-cased again for the topics request and passed on lowercase to
	 * ItemDetails.
	 */
	private String mModuleCode = "";
	/**
	 * Format pattern shown while the flat items list loads, filled with mTopicName through
	 * String.format. Set by the matching module branch in initializeResourcesByBook.
	 */
	private String mItemsLoadingString = "";
	/**
	 * Format pattern shown while sections load, also filled with mTopicName.
	 */
	private String mSectionsLoadingString = "";
	/**
	 * Shown as is, without formatting, while topics load.
	 */
	private String mTopicLoadingString = "";
	/**
	 * Message shown for any caught exception in this class, including inside the list adapter. It
	 * keeps its empty initial value until initializeResourcesByBook assigns it, and also when the
	 * module code matches none of its branches.
	 */
	private String mErrorString = "";
	/**
	 * Text colors for a section name drawn over the section's graphic, built per module from
	 * selected, unselected and pressed colors.
	 */
	private ColorStateList mSectionTextSelector = null;
	/**
	 * Text colors for sections without a default graphic, whose name is shown directly on the
	 * section button.
	 */
	private ColorStateList mSectionTextOnlyTextSelector = null;
	/**
	 * Text colors for rows of the flat items list, applied in ItemsListViewAdapter.getView. Rows
	 * inside sections build their own selector per row from the same color names instead.
	 */
	private ColorStateList mItemTextSelector = null;
	/**
	 * Section id to the inflated section row, so an items reply can find the row to fill from the
	 * section id of its first item.
	 */
	private Hashtable<Integer, View> mSectionsViewHash = null; 
	/**
	 * List position to row view for the flat list; the adapter builds each position's view once
	 * and returns that same view on later calls.
	 */
	private Hashtable<Integer, View> mItemsViewHash = null; 
	/**
	 * Section id to the item list received for that section, written when the section's items are
	 * first placed.
	 */
	private Hashtable<Integer, List<Item>> mSectionItemsListHash = null; 
	/**
	 * Section id to the Section received in the sections reply. The Section objects also carry
	 * each section's expanded and items-loaded flags, which the click handler and getItemsComplete
	 * read and set. Created only when at least one section arrives, so it stays null in the
	 * flat-list mode.
	 */
	private Hashtable<Integer, Section> mSectionsList = null;
	/**
	 * Items of the flat list. The adapter and the item click handler both index it by position, so
	 * it must be assigned before the adapter is attached.
	 */
	private List<Item> mItemsList = null;

	/**
	 * Supplies the service address used by all three requests.
	 */
	private Settings mSettings = Settings.getInstance();

	//Holds a section together with its text views.
	public class SectionImageData
	{
		public Section section;
		public TextView sectionTextView;
		public TextView sectionGraphicTextView;

		/**
		 * Stores the section and its two text views exactly as given, without checks.
		 */
		public SectionImageData (Section sectionObj, TextView sectionText, TextView sectionGraphicText)
		{
			section = sectionObj;
			sectionTextView = sectionText;
			sectionGraphicTextView = sectionGraphicText;
		}
	}

	/**
	 * Reads the launch extras, builds the per-module screen, then starts the first request. The
	 * order matters: the module code must be read before initializeResourcesByBook, which picks
	 * the layout, strings and colors from it, and the layout must be set by that call before any
	 * findViewById below can find the ScrollView or ListView.
	 */
	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		try
		{
			// A missing topic_id extra yields 0, which selects the getTopics path further down.
			mTopicId = getIntent ().getIntExtra ("topic_id", 0);
			// Lowered once here so that every later comparison can use lowercase literals and
			// ResourceFinder names can be chosen by module.
			mModuleCode = getIntent ().getStringExtra ("module_code").toLowerCase ();
			mTopicName = getIntent ().getStringExtra ("topic_name");
			// Only consulted when topic_id is non-zero; on the getTopics path the first returned
			// topic overrides it.
			mItemsOnly = getIntent ().getBooleanExtra ("items_only", false);

			// The three tables are created here, before any request is started, because the reply
			// handlers and the adapter write into them.
			mSectionsViewHash = new Hashtable<Integer, View> ();
			mItemsViewHash = new Hashtable<Integer, View> ();
			mSectionItemsListHash = new Hashtable<Integer, List<Item>> ();

			// Calls Frame's onCreate overload with the module's layout and background; the views
			// looked up afterwards in this class come from that layout.
			initializeResourcesByBook (savedInstanceState);

			//To finish the activity when the error dialog with code 1000 is dismissed.
			setErrorListener (new DigiErrorDialog.DigiErrorDialogListener ()
			{
				@Override
				public void onDialogDismissed (int errorCode, String tag)
				{
					// Only error code 1000 closes the screen when its dialog is dismissed; any
					// other code leaves the activity open.
					if (errorCode == 1000)
						finish ();
				}
			});

			if (mTopicId != 0) //If the topic id was sent, avoid the "getTopics" call, since it wasn't necessary.
			{
				// Each mode hides the container the other mode uses, so only the sections
				// ScrollView or the flat items ListView stays visible.
				if (mItemsOnly)
				{
					// Divider and selector are applied before any data exists; the adapter is
					// attached later by getItemsComplete once the items reply arrives.
					initializeItemsOnlyList ();

					((ScrollView) findViewById (R.id.GeneralInformation_SectionsItems_ScrollView)).setVisibility (View.GONE);

					// Section id 0 makes getItems leave the section filter unset and show the
					// full-screen loading message for the whole topic.
					getItems (0); //There are no sections because "hasitemsonly" was sent as true.
				}
				else
				{
					((ListView) findViewById (R.id.GeneralInformation_SectionsItems_ItemsList)).setVisibility (View.GONE);

					getSections (); //No need to call "getItems" since it needs to expand sections to do it separately.
				}
			}
			else //No topic id was sent, so the getTopics web service call is needed.
				getTopics ();

		}
		catch (Exception ex)
		{
			// Any failure during setup is logged and reported with mErrorString; if it happened
			// before initializeResourcesByBook assigned that string, the dialog gets the empty
			// initial value.
			Logger.getInstance ().logError (ex);
			showError (mErrorString);
		}
	}

	//Asigns the resources by book. Used to customize the UI
	private void initializeResourcesByBook (Bundle savedInstanceState)
	{
		// Each branch makes the same calls with resource names that differ only in the module
		// prefix: Frame's onCreate with the module layout and page background, then the loading
		// and error strings, then three text color selectors. A module code outside book01 to
		// book10 runs no branch, so no layout is set and every string and selector keeps its
		// initial value.
		if (mModuleCode.equals ("Book01".toLowerCase ()))
		{
			// The same page background name is passed for both graphic arguments of Frame's
			// onCreate.
			onCreate (savedInstanceState, ResourceFinder.getInstance ().getLayout ("book01_sectionsitems"), ResourceFinder.getInstance ().getGraphic ("Book01_SectionsItems_PageBackground"), ResourceFinder.getInstance ().getGraphic ("Book01_SectionsItems_PageBackground"));

			// If ResourceFinder.getString returns a String, Java picks the private
			// getString(String) at the end of this class, which returns it unchanged; an int
			// result would instead go to the activity's inherited getString(int).
			mItemsLoadingString = getString (ResourceFinder.getInstance ().getString ("Book01_SectionsItems_ItemsLoading"));
			mSectionsLoadingString = getString (ResourceFinder.getInstance ().getString ("Book01_SectionsItems_SectionsLoading"));
			mTopicLoadingString = getString (ResourceFinder.getInstance ().getString ("Book01_SectionsItems_TopicLoading"));
			mErrorString = getString (ResourceFinder.getInstance ().getString ("Book01_SectionsItems_Error"));

			// Colors are passed in the order selected, unselected, pressed, the same order used
			// for every selector and state drawable built in this class.
			mSectionTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book01_SectionsItems_SectionsListSelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book01_SectionsItems_SectionsListUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book01_SectionsItems_SectionsListPressedTextColor"));
			mSectionTextOnlyTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book01_SectionsItems_SectionsListTextOnlySelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book01_SectionsItems_SectionsListTextOnlyUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book01_SectionsItems_SectionsListTextOnlyPressedTextColor"));
			mItemTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book01_SectionsItems_ItemsListSelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book01_SectionsItems_ItemsListUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book01_SectionsItems_ItemsListPressedTextColor"));
		}
		else if (mModuleCode.equals ("Book02".toLowerCase ()))
		{
			// Book02 to Book10 repeat the Book01 branch with their own prefix, so a change to one
			// branch has to be repeated in all ten to keep the modules alike.
			onCreate (savedInstanceState, ResourceFinder.getInstance ().getLayout ("book02_sectionsitems"), ResourceFinder.getInstance ().getGraphic ("Book02_SectionsItems_PageBackground"), ResourceFinder.getInstance ().getGraphic ("Book02_SectionsItems_PageBackground"));

			mItemsLoadingString = getString (ResourceFinder.getInstance ().getString ("Book02_SectionsItems_ItemsLoading"));
			mSectionsLoadingString = getString (ResourceFinder.getInstance ().getString ("Book02_SectionsItems_SectionsLoading"));
			mTopicLoadingString = getString (ResourceFinder.getInstance ().getString ("Book02_SectionsItems_TopicLoading"));
			mErrorString = getString (ResourceFinder.getInstance ().getString ("Book02_SectionsItems_Error"));

			mSectionTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book02_SectionsItems_SectionsListSelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book02_SectionsItems_SectionsListUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book02_SectionsItems_SectionsListPressedTextColor"));
			mSectionTextOnlyTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book02_SectionsItems_SectionsListTextOnlySelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book02_SectionsItems_SectionsListTextOnlyUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book02_SectionsItems_SectionsListTextOnlyPressedTextColor"));
			mItemTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book02_SectionsItems_ItemsListSelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book02_SectionsItems_ItemsListUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book02_SectionsItems_ItemsListPressedTextColor"));
		}
		else if (mModuleCode.equals ("Book03".toLowerCase ()))
		{
			onCreate (savedInstanceState, ResourceFinder.getInstance ().getLayout ("book03_sectionsitems"), ResourceFinder.getInstance ().getGraphic ("Book03_SectionsItems_PageBackground"), ResourceFinder.getInstance ().getGraphic ("Book03_SectionsItems_PageBackground"));

			mItemsLoadingString = getString (ResourceFinder.getInstance ().getString ("Book03_SectionsItems_ItemsLoading"));
			mSectionsLoadingString = getString (ResourceFinder.getInstance ().getString ("Book03_SectionsItems_SectionsLoading"));
			mTopicLoadingString = getString (ResourceFinder.getInstance ().getString ("Book03_SectionsItems_TopicLoading"));
			mErrorString = getString (ResourceFinder.getInstance ().getString ("Book03_SectionsItems_Error"));

			mSectionTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book03_SectionsItems_SectionsListSelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book03_SectionsItems_SectionsListUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book03_SectionsItems_SectionsListPressedTextColor"));
			mSectionTextOnlyTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book03_SectionsItems_SectionsListTextOnlySelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book03_SectionsItems_SectionsListTextOnlyUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book03_SectionsItems_SectionsListTextOnlyPressedTextColor"));
			mItemTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book03_SectionsItems_ItemsListSelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book03_SectionsItems_ItemsListUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book03_SectionsItems_ItemsListPressedTextColor"));
		}
		else if (mModuleCode.equals ("Book04".toLowerCase ()))
		{
			onCreate (savedInstanceState, ResourceFinder.getInstance ().getLayout ("book04_sectionsitems"), ResourceFinder.getInstance ().getGraphic ("Book04_SectionsItems_PageBackground"), ResourceFinder.getInstance ().getGraphic ("Book04_SectionsItems_PageBackground"));

			mItemsLoadingString = getString (ResourceFinder.getInstance ().getString ("Book04_SectionsItems_ItemsLoading"));
			mSectionsLoadingString = getString (ResourceFinder.getInstance ().getString ("Book04_SectionsItems_SectionsLoading"));
			mTopicLoadingString = getString (ResourceFinder.getInstance ().getString ("Book04_SectionsItems_TopicLoading"));
			mErrorString = getString (ResourceFinder.getInstance ().getString ("Book04_SectionsItems_Error"));

			mSectionTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book04_SectionsItems_SectionsListSelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book04_SectionsItems_SectionsListUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book04_SectionsItems_SectionsListPressedTextColor"));
			mSectionTextOnlyTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book04_SectionsItems_SectionsListTextOnlySelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book04_SectionsItems_SectionsListTextOnlyUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book04_SectionsItems_SectionsListTextOnlyPressedTextColor"));
			mItemTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book04_SectionsItems_ItemsListSelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book04_SectionsItems_ItemsListUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book04_SectionsItems_ItemsListPressedTextColor"));
		}
		else if (mModuleCode.equals ("Book05".toLowerCase ()))
		{
			onCreate (savedInstanceState, ResourceFinder.getInstance ().getLayout ("book05_sectionsitems"), ResourceFinder.getInstance ().getGraphic ("Book05_SectionsItems_PageBackground"), ResourceFinder.getInstance ().getGraphic ("Book05_SectionsItems_PageBackground"));

			mItemsLoadingString = getString (ResourceFinder.getInstance ().getString ("Book05_SectionsItems_ItemsLoading"));
			mSectionsLoadingString = getString (ResourceFinder.getInstance ().getString ("Book05_SectionsItems_SectionsLoading"));
			mTopicLoadingString = getString (ResourceFinder.getInstance ().getString ("Book05_SectionsItems_TopicLoading"));
			mErrorString = getString (ResourceFinder.getInstance ().getString ("Book05_SectionsItems_Error"));

			mSectionTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book05_SectionsItems_SectionsListSelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book05_SectionsItems_SectionsListUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book05_SectionsItems_SectionsListPressedTextColor"));
			mSectionTextOnlyTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book05_SectionsItems_SectionsListTextOnlySelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book05_SectionsItems_SectionsListTextOnlyUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book05_SectionsItems_SectionsListTextOnlyPressedTextColor"));
			mItemTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book05_SectionsItems_ItemsListSelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book05_SectionsItems_ItemsListUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book05_SectionsItems_ItemsListPressedTextColor"));
		}
		else if (mModuleCode.equals ("Book06".toLowerCase ()))
		{
			onCreate (savedInstanceState, ResourceFinder.getInstance ().getLayout ("book06_sectionsitems"), ResourceFinder.getInstance ().getGraphic ("Book06_SectionsItems_PageBackground"), ResourceFinder.getInstance ().getGraphic ("Book06_SectionsItems_PageBackground"));

			mItemsLoadingString = getString (ResourceFinder.getInstance ().getString ("Book06_SectionsItems_ItemsLoading"));
			mSectionsLoadingString = getString (ResourceFinder.getInstance ().getString ("Book06_SectionsItems_SectionsLoading"));
			mTopicLoadingString = getString (ResourceFinder.getInstance ().getString ("Book06_SectionsItems_TopicLoading"));
			mErrorString = getString (ResourceFinder.getInstance ().getString ("Book06_SectionsItems_Error"));

			mSectionTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book06_SectionsItems_SectionsListSelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book06_SectionsItems_SectionsListUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book06_SectionsItems_SectionsListPressedTextColor"));
			mSectionTextOnlyTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book06_SectionsItems_SectionsListTextOnlySelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book06_SectionsItems_SectionsListTextOnlyUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book06_SectionsItems_SectionsListTextOnlyPressedTextColor"));
			mItemTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book06_SectionsItems_ItemsListSelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book06_SectionsItems_ItemsListUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book06_SectionsItems_ItemsListPressedTextColor"));
		}
		else if (mModuleCode.equals ("Book07".toLowerCase ()))
		{
			onCreate (savedInstanceState, ResourceFinder.getInstance ().getLayout ("book07_sectionsitems"), ResourceFinder.getInstance ().getGraphic ("Book07_SectionsItems_PageBackground"), ResourceFinder.getInstance ().getGraphic ("Book07_SectionsItems_PageBackground"));

			mItemsLoadingString = getString (ResourceFinder.getInstance ().getString ("Book07_SectionsItems_ItemsLoading"));
			mSectionsLoadingString = getString (ResourceFinder.getInstance ().getString ("Book07_SectionsItems_SectionsLoading"));
			mTopicLoadingString = getString (ResourceFinder.getInstance ().getString ("Book07_SectionsItems_TopicLoading"));
			mErrorString = getString (ResourceFinder.getInstance ().getString ("Book07_SectionsItems_Error"));

			mSectionTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book07_SectionsItems_SectionsListSelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book07_SectionsItems_SectionsListUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book07_SectionsItems_SectionsListPressedTextColor"));
			mSectionTextOnlyTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book07_SectionsItems_SectionsListTextOnlySelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book07_SectionsItems_SectionsListTextOnlyUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book07_SectionsItems_SectionsListTextOnlyPressedTextColor"));
			mItemTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book07_SectionsItems_ItemsListSelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book07_SectionsItems_ItemsListUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book07_SectionsItems_ItemsListPressedTextColor"));
		}
		else if (mModuleCode.equals ("Book08".toLowerCase ()))
		{
			onCreate (savedInstanceState, ResourceFinder.getInstance ().getLayout ("book08_sectionsitems"), ResourceFinder.getInstance ().getGraphic ("Book08_SectionsItems_PageBackground"), ResourceFinder.getInstance ().getGraphic ("Book08_SectionsItems_PageBackground"));

			mItemsLoadingString = getString (ResourceFinder.getInstance ().getString ("Book08_SectionsItems_ItemsLoading"));
			mSectionsLoadingString = getString (ResourceFinder.getInstance ().getString ("Book08_SectionsItems_SectionsLoading"));
			mTopicLoadingString = getString (ResourceFinder.getInstance ().getString ("Book08_SectionsItems_TopicLoading"));
			mErrorString = getString (ResourceFinder.getInstance ().getString ("Book08_SectionsItems_Error"));

			mSectionTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book08_SectionsItems_SectionsListSelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book08_SectionsItems_SectionsListUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book08_SectionsItems_SectionsListPressedTextColor"));
			mSectionTextOnlyTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book08_SectionsItems_SectionsListTextOnlySelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book08_SectionsItems_SectionsListTextOnlyUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book08_SectionsItems_SectionsListTextOnlyPressedTextColor"));
			mItemTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book08_SectionsItems_ItemsListSelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book08_SectionsItems_ItemsListUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book08_SectionsItems_ItemsListPressedTextColor"));
		}
		else if (mModuleCode.equals ("Book09".toLowerCase ()))
		{
			onCreate (savedInstanceState, ResourceFinder.getInstance ().getLayout ("book09_sectionsitems"), ResourceFinder.getInstance ().getGraphic ("Book09_SectionsItems_PageBackground"), ResourceFinder.getInstance ().getGraphic ("Book09_SectionsItems_PageBackground"));

			mItemsLoadingString = getString (ResourceFinder.getInstance ().getString ("Book09_SectionsItems_ItemsLoading"));
			mSectionsLoadingString = getString (ResourceFinder.getInstance ().getString ("Book09_SectionsItems_SectionsLoading"));
			mTopicLoadingString = getString (ResourceFinder.getInstance ().getString ("Book09_SectionsItems_TopicLoading"));
			mErrorString = getString (ResourceFinder.getInstance ().getString ("Book09_SectionsItems_Error"));

			mSectionTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book09_SectionsItems_SectionsListSelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book09_SectionsItems_SectionsListUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book09_SectionsItems_SectionsListPressedTextColor"));
			mSectionTextOnlyTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book09_SectionsItems_SectionsListTextOnlySelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book09_SectionsItems_SectionsListTextOnlyUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book09_SectionsItems_SectionsListTextOnlyPressedTextColor"));
			mItemTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book09_SectionsItems_ItemsListSelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book09_SectionsItems_ItemsListUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book09_SectionsItems_ItemsListPressedTextColor"));
		}
		else if (mModuleCode.equals ("Book10".toLowerCase ()))
		{
			onCreate (savedInstanceState, ResourceFinder.getInstance ().getLayout ("book10_sectionsitems"), ResourceFinder.getInstance ().getGraphic ("Book10_SectionsItems_PageBackground"), ResourceFinder.getInstance ().getGraphic ("Book10_SectionsItems_PageBackground"));

			mItemsLoadingString = getString (ResourceFinder.getInstance ().getString ("Book10_SectionsItems_ItemsLoading"));
			mSectionsLoadingString = getString (ResourceFinder.getInstance ().getString ("Book10_SectionsItems_SectionsLoading"));
			mTopicLoadingString = getString (ResourceFinder.getInstance ().getString ("Book10_SectionsItems_TopicLoading"));
			mErrorString = getString (ResourceFinder.getInstance ().getString ("Book10_SectionsItems_Error"));

			mSectionTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book10_SectionsItems_SectionsListSelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book10_SectionsItems_SectionsListUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book10_SectionsItems_SectionsListPressedTextColor"));
			mSectionTextOnlyTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book10_SectionsItems_SectionsListTextOnlySelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book10_SectionsItems_SectionsListTextOnlyUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book10_SectionsItems_SectionsListTextOnlyPressedTextColor"));
			mItemTextSelector = Utils.createColorStateListSelector (this, ResourceFinder.getInstance ().getColor ("Book10_SectionsItems_ItemsListSelectedTextColor"), ResourceFinder.getInstance ().getColor ("Book10_SectionsItems_ItemsListUnselectedTextColor"), ResourceFinder.getInstance ().getColor ("Book10_SectionsItems_ItemsListPressedTextColor"));
		}
	}

	//In the case that hasitemsonly was sent as true, it is necessary to initialize the items template individually.
	private void initializeItemsOnlyList ()
	{
		// Looked up from the layout that initializeResourcesByBook set; the branches below only
		// style this ListView, while filling it happens in getItemsComplete.
		ListView itemsList = (ListView) findViewById (R.id.GeneralInformation_SectionsItems_ItemsList);

		if (mModuleCode.equals ("Book01".toLowerCase ()))
		{
			// Divider drawable and row selector come from the module's graphics; an unknown module
			// code leaves the ListView's own defaults in place.
			itemsList.setDivider (Utils.createDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book01_SectionsItems_ItemsListDivider")));
			itemsList.setSelector (Utils.createSelector (this, ResourceFinder.getInstance ().getGraphic ("Book01_SectionsItems_ItemsListSelector")));
		}
		else if (mModuleCode.equals ("Book02".toLowerCase ()))
		{
			itemsList.setDivider (Utils.createDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book02_SectionsItems_ItemsListDivider")));
			itemsList.setSelector (Utils.createSelector (this, ResourceFinder.getInstance ().getGraphic ("Book02_SectionsItems_ItemsListSelector")));
		}
		else if (mModuleCode.equals ("Book03".toLowerCase ()))
		{
			itemsList.setDivider (Utils.createDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book03_SectionsItems_ItemsListDivider")));
			itemsList.setSelector (Utils.createSelector (this, ResourceFinder.getInstance ().getGraphic ("Book03_SectionsItems_ItemsListSelector")));
		}
		else if (mModuleCode.equals ("Book04".toLowerCase ()))
		{
			itemsList.setDivider (Utils.createDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book04_SectionsItems_ItemsListDivider")));
			itemsList.setSelector (Utils.createSelector (this, ResourceFinder.getInstance ().getGraphic ("Book04_SectionsItems_ItemsListSelector")));
		}
		else if (mModuleCode.equals ("Book05".toLowerCase ()))
		{
			itemsList.setDivider (Utils.createDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book05_SectionsItems_ItemsListDivider")));
			itemsList.setSelector (Utils.createSelector (this, ResourceFinder.getInstance ().getGraphic ("Book05_SectionsItems_ItemsListSelector")));
		}
		else if (mModuleCode.equals ("Book06".toLowerCase ()))
		{
			itemsList.setDivider (Utils.createDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book06_SectionsItems_ItemsListDivider")));
			itemsList.setSelector (Utils.createSelector (this, ResourceFinder.getInstance ().getGraphic ("Book06_SectionsItems_ItemsListSelector")));
		}
		else if (mModuleCode.equals ("Book07".toLowerCase ()))
		{
			itemsList.setDivider (Utils.createDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book07_SectionsItems_ItemsListDivider")));
			itemsList.setSelector (Utils.createSelector (this, ResourceFinder.getInstance ().getGraphic ("Book07_SectionsItems_ItemsListSelector")));
		}
		else if (mModuleCode.equals ("Book08".toLowerCase ()))
		{
			itemsList.setDivider (Utils.createDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book08_SectionsItems_ItemsListDivider")));
			itemsList.setSelector (Utils.createSelector (this, ResourceFinder.getInstance ().getGraphic ("Book08_SectionsItems_ItemsListSelector")));
		}
		else if (mModuleCode.equals ("Book09".toLowerCase ()))
		{
			itemsList.setDivider (Utils.createDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book09_SectionsItems_ItemsListDivider")));
			itemsList.setSelector (Utils.createSelector (this, ResourceFinder.getInstance ().getGraphic ("Book09_SectionsItems_ItemsListSelector")));
		}
		else if (mModuleCode.equals ("Book10".toLowerCase ()))
		{
			itemsList.setDivider (Utils.createDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book10_SectionsItems_ItemsListDivider")));
			itemsList.setSelector (Utils.createSelector (this, ResourceFinder.getInstance ().getGraphic ("Book10_SectionsItems_ItemsListSelector")));
		}
	}

	//Event that receives the response from the Web Service call and deirects the calls to the respective method
	public void onWebServiceTaskComplete (WebServiceResponse result)
	{
		// Dispatch is by the method name stored in the reply: GetItemList and GetActiveSections go
		// to their handlers, and any other name, GetActiveTopics included, falls through to
		// getTopicsComplete. A new request type therefore needs its own branch before the final
		// else.
		if (result.method.equals ("GetItemList"))
			getItemsComplete (result);
		else if (result.method.equals ("GetActiveSections"))
			getSectionsComplete (result);
		else
			getTopicsComplete (result);
	}

	//Calls the web service to get the Topics.
	private void getTopics ()
	{
		try
		{
			// Shows the plain topics loading string; getTopicsComplete closes it once the reply
			// has been parsed successfully.
			showLoading (mTopicLoadingString);

			GetActiveTopicsRequest request = new GetActiveTopicsRequest ();
			// Sent upper-cased, so "book04" goes out as "BOOK04".
			request.setModuleCode (mModuleCode.toUpperCase ());
			
			WebServiceAsync webService = new WebServiceAsync (this);
			// Arguments are the service address, the service name, the method name and the request
			// serialized to JSON; the method name is what onWebServiceTaskComplete later routes
			// on.
			WebServiceRequest webServiceRequest = new WebServiceRequest (mSettings.getServiceAddress (), "GeneralInformationService", "GetActiveTopics", GSON.getInstance ().toJson(request, GetActiveTopicsRequest.class));

			// Runs asynchronously; the reply comes back through onWebServiceTaskComplete, so
			// nothing after this call can rely on topics being loaded.
			webService.execute (webServiceRequest);
		}
		catch (Exception ex)
		{
			// A failure while building or starting the request is logged and reported with
			// mErrorString; no reply will arrive in that case.
			Logger.getInstance ().logError (ex);
			showError (mErrorString);
		}
	}

	//Parse the JSON response and shows the error message or creates the sections or items list, depending if hasitemsonly is true or false.
	private void getTopicsComplete (WebServiceResponse result)
	{
		try
		{
			// This empty instance is replaced on the next line by the parsed reply.
			GetActiveTopicsResponse topicsResponse = new GetActiveTopicsResponse ();
			topicsResponse = GSON.getInstance ().fromJson (result.response, GetActiveTopicsResponse.class);

			// When the header reports failure, the server's ErrorDescription is shown and no
			// further request is made.
			if (topicsResponse.getResponseHeader ().IsSuccess)
			{
				List<Topic> topicsList = topicsResponse.getTopics ().getItems ();

				// The topics loading message is closed here so that the sections or items request
				// can open its own.
				dismissLoading (true);

				// Only the first topic is used and any others are ignored. An empty list is
				// reported through the header's ErrorDescription even though the call itself
				// succeeded.
				if (topicsList.size() > 0)
				{
					Topic topic = topicsList.get (0); //Gets first topic.
					mTopicId = topic.getId ();
					mTopicName = topic.getName ();
					// The topic's own flag decides the layout from here on, in place of any launch
					// extra.
					mItemsOnly = topic.getHasItemsOnly ();

					// Mirrors the branch in onCreate with the fetched topic: the flat list hides
					// the sections ScrollView and loads all items, the sectioned layout hides the
					// ListView and loads sections first.
					if (mItemsOnly)
					{
						initializeItemsOnlyList ();

						((ScrollView) findViewById (R.id.GeneralInformation_SectionsItems_ScrollView)).setVisibility (View.GONE);

						getItems (0);
					}
					else
					{
						((ListView) findViewById (R.id.GeneralInformation_SectionsItems_ItemsList)).setVisibility (View.GONE);

						getSections ();
					}
				}
				else
					showError (topicsResponse.getResponseHeader ().ErrorDescription);
			}
			else
				showError (topicsResponse.getResponseHeader ().ErrorDescription);
		}
		catch (Exception ex)
		{
			// Parsing or view errors are logged and reported with mErrorString.
			Logger.getInstance ().logError (ex);
			showError (mErrorString);
		}
	}

	//Web Service call to get the Sections
	private void getSections ()
	{
		try
		{
			String strLoadingFormatted = "";

			// Both strings are patterns for String.format with the topic name as the only
			// argument; for example a pattern "Loading %s" with topic "Rules" would show "Loading
			// Rules".
			if (mItemsOnly)
			{
				strLoadingFormatted = String.format (mItemsLoadingString, mTopicName);
				showLoading (strLoadingFormatted);
			}
			else
			{
				strLoadingFormatted = String.format (mSectionsLoadingString, mTopicName);
				showLoading (strLoadingFormatted);
			}

			GetActiveSectionsRequest request = new GetActiveSectionsRequest ();
			// Sections are requested for the current topic only, so mTopicId must be set before
			// this call; the reply goes to getSectionsComplete.
			request.setTopicId (mTopicId);

			WebServiceAsync webService = new WebServiceAsync (this);
			WebServiceRequest webServiceRequest = new WebServiceRequest (mSettings.getServiceAddress (), "GeneralInformationService", "GetActiveSections", GSON.getInstance ().toJson (request, GetActiveSectionsRequest.class));
			// Runs asynchronously, like the other two requests; exceptions from the reply are
			// handled in getSectionsComplete, not here.
			webService.execute (webServiceRequest);
		}
		catch (Exception ex)
		{
			Logger.getInstance ().logError (ex);
			showError (mErrorString);
		}
	}

	//Parse the JSON response, shows the error message and creates the sections list depending if there are any Sections to Load.
	private void getSectionsComplete (WebServiceResponse result)
	{
		try
		{
			// The reply JSON is parsed into GetActiveSectionsResponse; a parse failure goes to the
			// catch below.
			GetActiveSectionsResponse sectionsResponse = GSON.getInstance ().fromJson (result.response, GetActiveSectionsResponse.class);

			if (sectionsResponse.getResponseHeader ().IsSuccess)
			{
				// With no sections nothing is built, mSectionsList stays null and the loading
				// message is still dismissed, leaving the sections area empty.
				if (sectionsResponse.getSections ().getItems ().size () > 0)
				{
					// A new table for this reply; row views go into mSectionsViewHash, which
					// onCreate created and which is not cleared here.
					mSectionsList = new Hashtable<Integer, Section> ();
					LinearLayout sectionsListView = (LinearLayout) findViewById (R.id.GeneralInformation_SectionsItems_SectionsList);

					// One inflater serves all rows; each row is inflated with a null parent and
					// added to the LinearLayout at the end of the loop body.
					LayoutInflater li = getLayoutInflater ();

					for (int i = 0; i < sectionsResponse.getSections ().getItems ().size (); i++) //This loop creates each section individually
					{
						// The loop index is also used below to alternate backgrounds of text-only
						// sections.
						Section section = sectionsResponse.getSections ().getItems ().get (i);
						// Keyed by id so the items reply and both click handlers can find this
						// Section; a repeated id would replace the earlier entry while both rows
						// stay in the layout.
						mSectionsList.put (section.getId (), section);

						// The module chooses the row layout; every module's row must contain the
						// ids looked up below: the items loading text, the section button, the
						// items container, the graphic and the graphic text.
						View v = null;

						if (mModuleCode.equals ("Book01".toLowerCase ()))
							v = li.inflate (ResourceFinder.getInstance ().getLayout ("book01_sectionsitems_sectionslist"), null);
						else if (mModuleCode.equals ("Book02".toLowerCase ()))
							v = li.inflate (ResourceFinder.getInstance ().getLayout ("book02_sectionsitems_sectionslist"), null);
						else if (mModuleCode.equals ("Book03".toLowerCase ()))
							v = li.inflate (ResourceFinder.getInstance ().getLayout ("book03_sectionsitems_sectionslist"), null);
						else if (mModuleCode.equals ("Book04".toLowerCase ()))
							v = li.inflate (ResourceFinder.getInstance ().getLayout ("book04_sectionsitems_sectionslist"), null);
						else if (mModuleCode.equals ("Book05".toLowerCase ()))
							v = li.inflate (ResourceFinder.getInstance ().getLayout ("book05_sectionsitems_sectionslist"), null);
						else if (mModuleCode.equals ("Book06".toLowerCase ()))
							v = li.inflate (ResourceFinder.getInstance ().getLayout ("book06_sectionsitems_sectionslist"), null);
						else if (mModuleCode.equals ("Book07".toLowerCase ()))
							v = li.inflate (ResourceFinder.getInstance ().getLayout ("book07_sectionsitems_sectionslist"), null);
						else if (mModuleCode.equals ("Book08".toLowerCase ()))
							v = li.inflate (ResourceFinder.getInstance ().getLayout ("book08_sectionsitems_sectionslist"), null);
						else if (mModuleCode.equals ("Book09".toLowerCase ()))
							v = li.inflate (ResourceFinder.getInstance ().getLayout ("book09_sectionsitems_sectionslist"), null);
						else if (mModuleCode.equals ("Book10".toLowerCase ()))
							v = li.inflate (ResourceFinder.getInstance ().getLayout ("book10_sectionsitems_sectionslist"), null);

						// The row's tag holds the Section and the button's tag holds the row, so
						// the click handler can get from the tapped button back to both without
						// capturing loop variables.
						v.setTag (section);

						//Shows the Loading Message for the section Items.
						((TextView) v.findViewById (R.id.GeneralInformation_SectionsItems_ItemsLoadingText)).setText (ResourceFinder.getInstance ().getString ("Common_Loading"));

						final Button sectionText = (Button) v.findViewById (R.id.GeneralInformation_SectionsItems_SectionText);
						// The name is set on the button first; when a default graphic exists the
						// button text is cleared further down and the name moves onto the graphic.
						sectionText.setText (section.getName ()); //Sets the name of the Section.
						sectionText.setTag (v);
						sectionText.setOnClickListener (new View.OnClickListener ()
						{
							public void onClick (View clicked)
							{
								// Everything is read from tags, so the handler works for whichever
								// row it was attached to, even though one anonymous class is
								// created per row.
								View view = (View) clicked.getTag ();

								// Visibility of this container is what expands or collapses the
								// section; the section's items are added inside it by
								// getItemsComplete.
								RelativeLayout itemsList = (RelativeLayout) view.findViewById (R.id.GeneralInformation_SectionsItems_ItemsList);
								Button button = (Button) view.findViewById (R.id.GeneralInformation_SectionsItems_SectionText);
								Section section = (Section) view.getTag ();

								if (section.getExpanded ()) //If the section was already expanded, collapse it and modify its general look
								{
									// Selected state is toggled only for text-only sections, whose
									// button uses state-based text colors and backgrounds; buttons
									// over a graphic stay unselected.
									if (section.getGraphic ().getDefault () == null)
										button.setSelected (false);

									itemsList.setVisibility (View.GONE);

									// The expanded flag lives on the shared Section object, so the
									// next tap reads it back through the row's tag.
									section.setExpanded (false);
								}
								else //If the section wasn't expanded yet, expand it and modify it
								{
									if (section.getGraphic ().getDefault () == null)
										button.setSelected (true);

									// The container is shown at once, so the loading text appears
									// while the items request is still running.
									itemsList.setVisibility (View.VISIBLE);

									section.setExpanded (true);

									// Because itemsLoaded is set only when a non-empty reply has
									// been placed, collapsing and expanding again before the reply
									// arrives sends a second request; getItemsComplete then
									// ignores whichever reply comes second.
									if (!section.getItemsLoaded ()) //If the section items weren't loaded yet, load them! Otherwise, don't do anything and just display the list
										getItems (section.getId ());
								}
							}
						});

						if (section.getGraphic ().getDefault () != null) //Checks if the default section graphic is available, and add it conditionally.
						{
							TextView sectionGraphicText = (TextView) v.findViewById (R.id.GeneralInformation_SectionsItems_SectionGraphicText);
							// The name is drawn over the graphic with mSectionTextSelector instead
							// of on the button.
							sectionGraphicText.setText (section.getName ());
							sectionGraphicText.setTextColor (mSectionTextSelector);

							ImageView sectionGraphic = (ImageView) v.findViewById (R.id.GeneralInformation_SectionsItems_SectionGraphic);
							// ImageLoader loads the section's default graphic into the row's image
							// view in the background, using the value the section reply carried.
							ImageLoader.getInstance ().displayImage (section.getGraphic ().getDefault (), sectionGraphic);

							// Clearing the button text keeps the name from appearing twice when
							// the graphic version is used.
							sectionText.setText ("");

							// Without this call the graphic text stays in whatever visibility the
							// row layout gives it.
							if (!section.getHideText ()) //If HideText is false, show the title applied on the available graphic conditionally.
								sectionGraphicText.setVisibility (View.VISIBLE);
						}
						else //If there isn't a default graphic then use text with its color.
						{
							// Text-only sections get mSectionTextOnlyTextSelector and a state-list
							// background; even indices use the base background and odd ones the
							// alternating background, so sections 0, 1, 2 get base, alternate,
							// base. Selected and pressed graphics are the same for both.
							sectionText.setTextColor (mSectionTextOnlyTextSelector);

							if (mModuleCode.equals ("Book01".toLowerCase ()))
							{
								if (i % 2 == 0) //To alternate background of sections.
									sectionText.setBackgroundDrawable (Utils.createStateListDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book01_SectionsItems_SectionsListItemSelectedBackground"), ResourceFinder.getInstance ().getGraphic ("Book01_SectionsItems_SectionListItemBackground"), ResourceFinder.getInstance ().getGraphic ("Book01_SectionsItems_SectionsListItemPressedBackground")));
								else
									sectionText.setBackgroundDrawable (Utils.createStateListDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book01_SectionsItems_SectionsListItemSelectedBackground"), ResourceFinder.getInstance ().getGraphic ("Book01_SectionsItems_SectionListItemAlternatingBackground"), ResourceFinder.getInstance ().getGraphic ("Book01_SectionsItems_SectionsListItemPressedBackground")));
							}
							else if (mModuleCode.equals ("Book02".toLowerCase ()))
							{
								if (i % 2 == 0) //To alternate background of sections.
									sectionText.setBackgroundDrawable (Utils.createStateListDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book02_SectionsItems_SectionsListItemSelectedBackground"), ResourceFinder.getInstance ().getGraphic ("Book02_SectionsItems_SectionListItemBackground"), ResourceFinder.getInstance ().getGraphic ("Book02_SectionsItems_SectionsListItemPressedBackground")));
								else
									sectionText.setBackgroundDrawable (Utils.createStateListDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book02_SectionsItems_SectionsListItemSelectedBackground"), ResourceFinder.getInstance ().getGraphic ("Book02_SectionsItems_SectionListItemAlternatingBackground"), ResourceFinder.getInstance ().getGraphic ("Book02_SectionsItems_SectionsListItemPressedBackground")));
							}
							else if (mModuleCode.equals ("Book03".toLowerCase ()))
							{
								if (i % 2 == 0) //To alternate background of sections.
									sectionText.setBackgroundDrawable (Utils.createStateListDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book03_SectionsItems_SectionsListItemSelectedBackground"), ResourceFinder.getInstance ().getGraphic ("Book03_SectionsItems_SectionListItemBackground"), ResourceFinder.getInstance ().getGraphic ("Book03_SectionsItems_SectionsListItemPressedBackground")));
								else
									sectionText.setBackgroundDrawable (Utils.createStateListDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book03_SectionsItems_SectionsListItemSelectedBackground"), ResourceFinder.getInstance ().getGraphic ("Book03_SectionsItems_SectionListItemAlternatingBackground"), ResourceFinder.getInstance ().getGraphic ("Book03_SectionsItems_SectionsListItemPressedBackground")));
							}
							else if (mModuleCode.equals ("Book04".toLowerCase ()))
							{
								if (i % 2 == 0) //To alternate background of sections.
									sectionText.setBackgroundDrawable (Utils.createStateListDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book04_SectionsItems_SectionsListItemSelectedBackground"), ResourceFinder.getInstance ().getGraphic ("Book04_SectionsItems_SectionListItemBackground"), ResourceFinder.getInstance ().getGraphic ("Book04_SectionsItems_SectionsListItemPressedBackground")));
								else
									sectionText.setBackgroundDrawable (Utils.createStateListDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book04_SectionsItems_SectionsListItemSelectedBackground"), ResourceFinder.getInstance ().getGraphic ("Book04_SectionsItems_SectionListItemAlternatingBackground"), ResourceFinder.getInstance ().getGraphic ("Book04_SectionsItems_SectionsListItemPressedBackground")));
							}
							else if (mModuleCode.equals ("Book05".toLowerCase ()))
							{
								if (i % 2 == 0) //To alternate background of sections.
									sectionText.setBackgroundDrawable (Utils.createStateListDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book05_SectionsItems_SectionsListItemSelectedBackground"), ResourceFinder.getInstance ().getGraphic ("Book05_SectionsItems_SectionListItemBackground"), ResourceFinder.getInstance ().getGraphic ("Book05_SectionsItems_SectionsListItemPressedBackground")));
								else
									sectionText.setBackgroundDrawable (Utils.createStateListDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book05_SectionsItems_SectionsListItemSelectedBackground"), ResourceFinder.getInstance ().getGraphic ("Book05_SectionsItems_SectionListItemAlternatingBackground"), ResourceFinder.getInstance ().getGraphic ("Book05_SectionsItems_SectionsListItemPressedBackground")));
							}
							else if (mModuleCode.equals ("Book06".toLowerCase ()))
							{
								if (i % 2 == 0) //To alternate background of sections.
									sectionText.setBackgroundDrawable (Utils.createStateListDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book06_SectionsItems_SectionsListItemSelectedBackground"), ResourceFinder.getInstance ().getGraphic ("Book06_SectionsItems_SectionListItemBackground"), ResourceFinder.getInstance ().getGraphic ("Book06_SectionsItems_SectionsListItemPressedBackground")));
								else
									sectionText.setBackgroundDrawable (Utils.createStateListDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book06_SectionsItems_SectionsListItemSelectedBackground"), ResourceFinder.getInstance ().getGraphic ("Book06_SectionsItems_SectionListItemAlternatingBackground"), ResourceFinder.getInstance ().getGraphic ("Book06_SectionsItems_SectionsListItemPressedBackground")));
							}
							else if (mModuleCode.equals ("Book07".toLowerCase ()))
							{
								if (i % 2 == 0) //To alternate background of sections.
									sectionText.setBackgroundDrawable (Utils.createStateListDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book07_SectionsItems_SectionsListItemSelectedBackground"), ResourceFinder.getInstance ().getGraphic ("Book07_SectionsItems_SectionListItemBackground"), ResourceFinder.getInstance ().getGraphic ("Book07_SectionsItems_SectionsListItemPressedBackground")));
								else
									sectionText.setBackgroundDrawable (Utils.createStateListDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book07_SectionsItems_SectionsListItemSelectedBackground"), ResourceFinder.getInstance ().getGraphic ("Book07_SectionsItems_SectionListItemAlternatingBackground"), ResourceFinder.getInstance ().getGraphic ("Book07_SectionsItems_SectionsListItemPressedBackground")));
							}
							else if (mModuleCode.equals ("Book08".toLowerCase ()))
							{
								if (i % 2 == 0) //To alternate background of sections.
									sectionText.setBackgroundDrawable (Utils.createStateListDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book08_SectionsItems_SectionsListItemSelectedBackground"), ResourceFinder.getInstance ().getGraphic ("Book08_SectionsItems_SectionListItemBackground"), ResourceFinder.getInstance ().getGraphic ("Book08_SectionsItems_SectionsListItemPressedBackground")));
								else
									sectionText.setBackgroundDrawable (Utils.createStateListDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book08_SectionsItems_SectionsListItemSelectedBackground"), ResourceFinder.getInstance ().getGraphic ("Book08_SectionsItems_SectionListItemAlternatingBackground"), ResourceFinder.getInstance ().getGraphic ("Book08_SectionsItems_SectionsListItemPressedBackground")));
							}
							else if (mModuleCode.equals ("Book09".toLowerCase ()))
							{
								if (i % 2 == 0) //To alternate background of sections.
									sectionText.setBackgroundDrawable (Utils.createStateListDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book09_SectionsItems_SectionsListItemSelectedBackground"), ResourceFinder.getInstance ().getGraphic ("Book09_SectionsItems_SectionListItemBackground"), ResourceFinder.getInstance ().getGraphic ("Book09_SectionsItems_SectionsListItemPressedBackground")));
								else
									sectionText.setBackgroundDrawable (Utils.createStateListDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book09_SectionsItems_SectionsListItemSelectedBackground"), ResourceFinder.getInstance ().getGraphic ("Book09_SectionsItems_SectionListItemAlternatingBackground"), ResourceFinder.getInstance ().getGraphic ("Book09_SectionsItems_SectionsListItemPressedBackground")));
							}
							else if (mModuleCode.equals ("Book10".toLowerCase ()))
							{
								if (i % 2 == 0) //To alternate background of sections.
									sectionText.setBackgroundDrawable (Utils.createStateListDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book10_SectionsItems_SectionsListItemSelectedBackground"), ResourceFinder.getInstance ().getGraphic ("Book10_SectionsItems_SectionListItemBackground"), ResourceFinder.getInstance ().getGraphic ("Book10_SectionsItems_SectionsListItemPressedBackground")));
								else
									sectionText.setBackgroundDrawable (Utils.createStateListDrawable (this, ResourceFinder.getInstance ().getGraphic ("Book10_SectionsItems_SectionsListItemSelectedBackground"), ResourceFinder.getInstance ().getGraphic ("Book10_SectionsItems_SectionListItemAlternatingBackground"), ResourceFinder.getInstance ().getGraphic ("Book10_SectionsItems_SectionsListItemPressedBackground")));
							}
						}

						// Stored by section id so getItemsComplete can find this row when the
						// section's items arrive.
						mSectionsViewHash.put (section.getId (), v);

						sectionsListView.addView (v); //Adds the section to the list.
					}
				}

				// Closes the loading message for both empty and non-empty successful replies.
				dismissLoading ();
			}
			else
				showError (sectionsResponse.getResponseHeader ().ErrorDescription);
		}
		catch (Exception ex)
		{
			// A parse or layout failure is logged and reported with mErrorString; rows added
			// before the failure stay in the layout.
			Logger.getInstance ().logError (ex);
			showError (mErrorString);
		}
	}

	//Web Service call to get the Items.
	private void getItems (int sectionId)
	{
		try
		{
			// Only the flat list, which asks with id 0, shows the full-screen loading message; a
			// section shows the Common_Loading text inside its own row instead.
			if (sectionId == 0)
			{
				String strLoadingFormatted = "";
				strLoadingFormatted = String.format (mItemsLoadingString, mTopicName);
				showLoading (strLoadingFormatted);
			}

			GetItemListRequest request = new GetItemListRequest ();
			// Every items request is scoped to the current topic.
			request.setTopicId (mTopicId);
			// The page index is always 0, so only the first page the service returns is requested
			// and shown.
			request.setPageIndex (0);

			// Zero acts as "no section": the section id is left unset and the request covers the
			// whole topic. A real section whose id is 0 would therefore be requested as the whole
			// topic.
			if (sectionId != 0)
				request.setSectionId (sectionId);

			WebServiceAsync webService = new WebServiceAsync (this);
			// The method name GetItemList routes the reply to getItemsComplete whether it was for
			// the flat list or for one section.
			WebServiceRequest webServiceRequest = new WebServiceRequest (mSettings.getServiceAddress (), "GeneralInformationService", "GetItemList", GSON.getInstance ().toJson (request, GetItemListRequest.class));

			webService.execute (webServiceRequest);
		}
		catch (Exception ex)
		{
			Logger.getInstance ().logError (ex);
			// A failure here is logged and reported; a section that was being expanded keeps its
			// loading text and will request again the next time it is expanded.
			showError (mErrorString);
		}
	}

	//Receives and parses the JSON response and shows the error message depending if was succesful or not. Also it creates the items list view or section items list depending if HasItemsOnly is true or false.
	private void getItemsComplete (WebServiceResponse result)
	{
		try 
		{
			// The reply JSON is parsed into GetItemListResponse; parse failures go to the catch
			// below.
			GetItemListResponse itemsResponse = GSON.getInstance ().fromJson (result.response, GetItemListResponse.class);

			if (itemsResponse.getResponseHeader ().IsSuccess)
			{
				// An empty item list builds nothing; an expanding section then keeps its loading
				// text and its items-loaded flag stays false, so expanding it again repeats the
				// request.
				if (itemsResponse.getGeneralInformation ().getItems ().size () > 0)
				{
					// In flat mode the reply replaces mItemsList and a new adapter is attached. In
					// sectioned mode the reply does not name its section, so the first item's
					// section id identifies it: items with section id 12 map to
					// mSectionsList.get(12) and mSectionsViewHash.get(12). A section already
					// marked loaded is skipped so a duplicate reply adds no rows twice.
					if (mItemsOnly)
					{
						// Assigned before the adapter is created, since getCount and getView read
						// this list.
						mItemsList = itemsResponse.getGeneralInformation ().getItems ();

						ListView itemsList = (ListView) findViewById (R.id.GeneralInformation_SectionsItems_ItemsList);
						// The adapter receives the application context for its field, while its
						// views are inflated with this activity's inflater.
						itemsList.setAdapter (new ItemsListViewAdapter (getApplicationContext ()));
						itemsList.setOnItemClickListener (new AdapterView.OnItemClickListener ()
						{
							public void onItemClick (AdapterView<?> parent, View view, int position, long id)
							{
								// The position indexes mItemsList directly, which matches the
								// adapter because both read the same list.
								Item item = mItemsList.get (position);

								Intent getItemDetails = new Intent (SectionsItems.this, ItemDetails.class);
								getItemDetails.putExtra ("id", item.getId ());
								getItemDetails.putExtra ("name", item.getName ());
								getItemDetails.putExtra ("topic_id", mTopicId);
								getItemDetails.putExtra ("topic_name", mTopicName);
								getItemDetails.putExtra ("template_type", item.getTemplateType ());
								getItemDetails.putExtra ("module_code", mModuleCode);
								// CLEAR_TOP is set on the intent handed to Navigator; the
								// flat-list intent carries no section_id or section_name, unlike
								// the sectioned one below.
								getItemDetails.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);

								Navigator.getInstance ().navigate (getItemDetails);
							}     
						});

						// The loading message is dismissed here and again after the branch, for
						// every successful reply.
						dismissLoading ();
					}
					else if (!mSectionsList.get (((Item) itemsResponse.getGeneralInformation ().getItems ().get (0)).getSectionId ()).getItemsLoaded ())
					{
						//Agregar Items a la seccion
						mSectionItemsListHash.put (((Item) itemsResponse.getGeneralInformation ().getItems ().get (0)).getSectionId (), itemsResponse.getGeneralInformation ().getItems ());

						// All items in one reply are taken to share the first item's section; the
						// row found here is the one stored by getSectionsComplete.
						View sectionListView = mSectionsViewHash.get (((Item) itemsResponse.getGeneralInformation ().getItems ().get (0)).getSectionId ()); 

						// The row holds two containers, the not-loaded one with the loading text
						// and the loaded one that receives item rows; their visibility is swapped
						// after the loop.
						RelativeLayout itemsLoading = (RelativeLayout) sectionListView.findViewById (R.id.GeneralInformation_SectionsItems_ItemContainerNotLoaded);
						LinearLayout itemsLoaded = (LinearLayout) sectionListView.findViewById (R.id.GeneralInformation_SectionsItems_ItemContainerLoaded);

						// One inflater serves every item row in this reply.
						LayoutInflater li = getLayoutInflater();

						for (int i = 0; i < itemsResponse.getGeneralInformation ().getItems ().size (); i++) //This loop is for adding each of the items individually
						{
							View v;

							// Resource ids for this row, looked up again for each item from the
							// module prefix.
							int layoutSectionItems = 0, sectionItemSelectedGraphic = 0, sectionItemBackgroundGraphic = 0, sectionItemAlternativeBackgroundGraphic = 0, sectionItemPressedGraphic = 0;
							int selectedTextColor = 0, unselectedTextColor = 0, pressedTextColor = 0;
							int itemSelectedGraphic = 0, itemUnselectedGraphic = 0, itemPressedGraphic = 0;

							// Items are placed in reply order, and that order also decides which
							// rows get the alternating background.
							Item item = (Item) itemsResponse.getGeneralInformation ().getItems ().get (i);

							if (mModuleCode.equals ("Book01".toLowerCase ()))
							{
								// The ten branches follow one pattern with only the prefix
								// changed, so a new resource for items must be added to all of
								// them.
								layoutSectionItems = ResourceFinder.getInstance ().getLayout ("book01_sectionsitems_item");
								sectionItemSelectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book01_SectionsItems_SectionItemListItemSelectedGraphic");
								sectionItemBackgroundGraphic = ResourceFinder.getInstance ().getGraphic ("Book01_SectionsItems_SectionItemListItemBackgroundGraphic");
								sectionItemAlternativeBackgroundGraphic = ResourceFinder.getInstance ().getGraphic ("Book01_SectionsItems_SectionItemListItemAlternatingBackgroundGraphic");
								sectionItemPressedGraphic = ResourceFinder.getInstance ().getGraphic ("Book01_SectionsItems_SectionItemListItemPressedGraphic");
								selectedTextColor = ResourceFinder.getInstance ().getColor ("Book01_SectionsItems_ItemsListSelectedTextColor");
								unselectedTextColor = ResourceFinder.getInstance ().getColor ("Book01_SectionsItems_ItemsListUnselectedTextColor");
								pressedTextColor = ResourceFinder.getInstance ().getColor ("Book01_SectionsItems_ItemsListPressedTextColor");
								itemSelectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book01_SectionsItems_ItemSelectedGraphic");
								itemUnselectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book01_SectionsItems_ItemUnselectedGraphic");
								itemPressedGraphic = ResourceFinder.getInstance ().getGraphic ("Book01_SectionsItems_ItemPressedGraphic");
							}
							else if (mModuleCode.equals ("Book02".toLowerCase ()))
							{
								layoutSectionItems = ResourceFinder.getInstance ().getLayout ("book02_sectionsitems_item");
								sectionItemSelectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book02_SectionsItems_SectionItemListItemSelectedGraphic");
								sectionItemBackgroundGraphic = ResourceFinder.getInstance ().getGraphic ("Book02_SectionsItems_SectionItemListItemBackgroundGraphic");
								sectionItemAlternativeBackgroundGraphic = ResourceFinder.getInstance ().getGraphic ("Book02_SectionsItems_SectionItemListItemAlternatingBackgroundGraphic");
								sectionItemPressedGraphic = ResourceFinder.getInstance ().getGraphic ("Book02_SectionsItems_SectionItemListItemPressedGraphic");
								selectedTextColor = ResourceFinder.getInstance ().getColor ("Book02_SectionsItems_ItemsListSelectedTextColor");
								unselectedTextColor = ResourceFinder.getInstance ().getColor ("Book02_SectionsItems_ItemsListUnselectedTextColor");
								pressedTextColor = ResourceFinder.getInstance ().getColor ("Book02_SectionsItems_ItemsListPressedTextColor");
								itemSelectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book02_SectionsItems_ItemSelectedGraphic");
								itemUnselectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book02_SectionsItems_ItemUnselectedGraphic");
								itemPressedGraphic = ResourceFinder.getInstance ().getGraphic ("Book02_SectionsItems_ItemPressedGraphic");
							}
							else if (mModuleCode.equals ("Book03".toLowerCase ()))
							{
								layoutSectionItems = ResourceFinder.getInstance ().getLayout ("book03_sectionsitems_item");
								sectionItemSelectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book03_SectionsItems_SectionItemListItemSelectedGraphic");
								sectionItemBackgroundGraphic = ResourceFinder.getInstance ().getGraphic ("Book03_SectionsItems_SectionItemListItemBackgroundGraphic");
								sectionItemAlternativeBackgroundGraphic = ResourceFinder.getInstance ().getGraphic ("Book03_SectionsItems_SectionItemListItemAlternatingBackgroundGraphic");
								sectionItemPressedGraphic = ResourceFinder.getInstance ().getGraphic ("Book03_SectionsItems_SectionItemListItemPressedGraphic");
								selectedTextColor = ResourceFinder.getInstance ().getColor ("Book03_SectionsItems_ItemsListSelectedTextColor");
								unselectedTextColor = ResourceFinder.getInstance ().getColor ("Book03_SectionsItems_ItemsListUnselectedTextColor");
								pressedTextColor = ResourceFinder.getInstance ().getColor ("Book03_SectionsItems_ItemsListPressedTextColor");
								itemSelectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book03_SectionsItems_ItemSelectedGraphic");
								itemUnselectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book03_SectionsItems_ItemUnselectedGraphic");
								itemPressedGraphic = ResourceFinder.getInstance ().getGraphic ("Book03_SectionsItems_ItemPressedGraphic");
							}
							else if (mModuleCode.equals ("Book04".toLowerCase ()))
							{
								layoutSectionItems = ResourceFinder.getInstance ().getLayout ("book04_sectionsitems_item");
								sectionItemSelectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book04_SectionsItems_SectionItemListItemSelectedGraphic");
								sectionItemBackgroundGraphic = ResourceFinder.getInstance ().getGraphic ("Book04_SectionsItems_SectionItemListItemBackgroundGraphic");
								sectionItemAlternativeBackgroundGraphic = ResourceFinder.getInstance ().getGraphic ("Book04_SectionsItems_SectionItemListItemAlternatingBackgroundGraphic");
								sectionItemPressedGraphic = ResourceFinder.getInstance ().getGraphic ("Book04_SectionsItems_SectionItemListItemPressedGraphic");
								selectedTextColor = ResourceFinder.getInstance ().getColor ("Book04_SectionsItems_ItemsListSelectedTextColor");
								unselectedTextColor = ResourceFinder.getInstance ().getColor ("Book04_SectionsItems_ItemsListUnselectedTextColor");
								pressedTextColor = ResourceFinder.getInstance ().getColor ("Book04_SectionsItems_ItemsListPressedTextColor");
								itemSelectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book04_SectionsItems_ItemSelectedGraphic");
								itemUnselectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book04_SectionsItems_ItemUnselectedGraphic");
								itemPressedGraphic = ResourceFinder.getInstance ().getGraphic ("Book04_SectionsItems_ItemPressedGraphic");
							}
							else if (mModuleCode.equals ("Book05".toLowerCase ()))
							{
								layoutSectionItems = ResourceFinder.getInstance ().getLayout ("book05_sectionsitems_item");
								sectionItemSelectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book05_SectionsItems_SectionItemListItemSelectedGraphic");
								sectionItemBackgroundGraphic = ResourceFinder.getInstance ().getGraphic ("Book05_SectionsItems_SectionItemListItemBackgroundGraphic");
								sectionItemAlternativeBackgroundGraphic = ResourceFinder.getInstance ().getGraphic ("Book05_SectionsItems_SectionItemListItemAlternatingBackgroundGraphic");
								sectionItemPressedGraphic = ResourceFinder.getInstance ().getGraphic ("Book05_SectionsItems_SectionItemListItemPressedGraphic");
								selectedTextColor = ResourceFinder.getInstance ().getColor ("Book05_SectionsItems_ItemsListSelectedTextColor");
								unselectedTextColor = ResourceFinder.getInstance ().getColor ("Book05_SectionsItems_ItemsListUnselectedTextColor");
								pressedTextColor = ResourceFinder.getInstance ().getColor ("Book05_SectionsItems_ItemsListPressedTextColor");
								itemSelectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book05_SectionsItems_ItemSelectedGraphic");
								itemUnselectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book05_SectionsItems_ItemUnselectedGraphic");
								itemPressedGraphic = ResourceFinder.getInstance ().getGraphic ("Book05_SectionsItems_ItemPressedGraphic");
							}
							else if (mModuleCode.equals ("Book06".toLowerCase ()))
							{
								layoutSectionItems = ResourceFinder.getInstance ().getLayout ("book06_sectionsitems_item");
								sectionItemSelectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book06_SectionsItems_SectionItemListItemSelectedGraphic");
								sectionItemBackgroundGraphic = ResourceFinder.getInstance ().getGraphic ("Book06_SectionsItems_SectionItemListItemBackgroundGraphic");
								sectionItemAlternativeBackgroundGraphic = ResourceFinder.getInstance ().getGraphic ("Book06_SectionsItems_SectionItemListItemAlternatingBackgroundGraphic");
								sectionItemPressedGraphic = ResourceFinder.getInstance ().getGraphic ("Book06_SectionsItems_SectionItemListItemPressedGraphic");
								selectedTextColor = ResourceFinder.getInstance ().getColor ("Book06_SectionsItems_ItemsListSelectedTextColor");
								unselectedTextColor = ResourceFinder.getInstance ().getColor ("Book06_SectionsItems_ItemsListUnselectedTextColor");
								pressedTextColor = ResourceFinder.getInstance ().getColor ("Book06_SectionsItems_ItemsListPressedTextColor");
								itemSelectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book06_SectionsItems_ItemSelectedGraphic");
								itemUnselectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book06_SectionsItems_ItemUnselectedGraphic");
								itemPressedGraphic = ResourceFinder.getInstance ().getGraphic ("Book06_SectionsItems_ItemPressedGraphic");
							}
							else if (mModuleCode.equals ("Book07".toLowerCase ()))
							{
								layoutSectionItems = ResourceFinder.getInstance ().getLayout ("book07_sectionsitems_item");
								sectionItemSelectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book07_SectionsItems_SectionItemListItemSelectedGraphic");
								sectionItemBackgroundGraphic = ResourceFinder.getInstance ().getGraphic ("Book07_SectionsItems_SectionItemListItemBackgroundGraphic");
								sectionItemAlternativeBackgroundGraphic = ResourceFinder.getInstance ().getGraphic ("Book07_SectionsItems_SectionItemListItemAlternatingBackgroundGraphic");
								sectionItemPressedGraphic = ResourceFinder.getInstance ().getGraphic ("Book07_SectionsItems_SectionItemListItemPressedGraphic");
								selectedTextColor = ResourceFinder.getInstance ().getColor ("Book07_SectionsItems_ItemsListSelectedTextColor");
								unselectedTextColor = ResourceFinder.getInstance ().getColor ("Book07_SectionsItems_ItemsListUnselectedTextColor");
								pressedTextColor = ResourceFinder.getInstance ().getColor ("Book07_SectionsItems_ItemsListPressedTextColor");
								itemSelectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book07_SectionsItems_ItemSelectedGraphic");
								itemUnselectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book07_SectionsItems_ItemUnselectedGraphic");
								itemPressedGraphic = ResourceFinder.getInstance ().getGraphic ("Book07_SectionsItems_ItemPressedGraphic");
							}
							else if (mModuleCode.equals ("Book08".toLowerCase ()))
							{
								layoutSectionItems = ResourceFinder.getInstance ().getLayout ("book08_sectionsitems_item");
								sectionItemSelectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book08_SectionsItems_SectionItemListItemSelectedGraphic");
								sectionItemBackgroundGraphic = ResourceFinder.getInstance ().getGraphic ("Book08_SectionsItems_SectionItemListItemBackgroundGraphic");
								sectionItemAlternativeBackgroundGraphic = ResourceFinder.getInstance ().getGraphic ("Book08_SectionsItems_SectionItemListItemAlternatingBackgroundGraphic");
								sectionItemPressedGraphic = ResourceFinder.getInstance ().getGraphic ("Book08_SectionsItems_SectionItemListItemPressedGraphic");
								selectedTextColor = ResourceFinder.getInstance ().getColor ("Book08_SectionsItems_ItemsListSelectedTextColor");
								unselectedTextColor = ResourceFinder.getInstance ().getColor ("Book08_SectionsItems_ItemsListUnselectedTextColor");
								pressedTextColor = ResourceFinder.getInstance ().getColor ("Book08_SectionsItems_ItemsListPressedTextColor");
								itemSelectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book08_SectionsItems_ItemSelectedGraphic");
								itemUnselectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book08_SectionsItems_ItemUnselectedGraphic");
								itemPressedGraphic = ResourceFinder.getInstance ().getGraphic ("Book08_SectionsItems_ItemPressedGraphic");
							}
							else if (mModuleCode.equals ("Book09".toLowerCase ()))
							{
								layoutSectionItems = ResourceFinder.getInstance ().getLayout ("book09_sectionsitems_item");
								sectionItemSelectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book09_SectionsItems_SectionItemListItemSelectedGraphic");
								sectionItemBackgroundGraphic = ResourceFinder.getInstance ().getGraphic ("Book09_SectionsItems_SectionItemListItemBackgroundGraphic");
								sectionItemAlternativeBackgroundGraphic = ResourceFinder.getInstance ().getGraphic ("Book09_SectionsItems_SectionItemListItemAlternatingBackgroundGraphic");
								sectionItemPressedGraphic = ResourceFinder.getInstance ().getGraphic ("Book09_SectionsItems_SectionItemListItemPressedGraphic");
								selectedTextColor = ResourceFinder.getInstance ().getColor ("Book09_SectionsItems_ItemsListSelectedTextColor");
								unselectedTextColor = ResourceFinder.getInstance ().getColor ("Book09_SectionsItems_ItemsListUnselectedTextColor");
								pressedTextColor = ResourceFinder.getInstance ().getColor ("Book09_SectionsItems_ItemsListPressedTextColor");
								itemSelectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book09_SectionsItems_ItemSelectedGraphic");
								itemUnselectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book09_SectionsItems_ItemUnselectedGraphic");
								itemPressedGraphic = ResourceFinder.getInstance ().getGraphic ("Book09_SectionsItems_ItemPressedGraphic");
							}
							else if (mModuleCode.equals ("Book10".toLowerCase ()))
							{
								layoutSectionItems = ResourceFinder.getInstance ().getLayout ("book10_sectionsitems_item");
								sectionItemSelectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book10_SectionsItems_SectionItemListItemSelectedGraphic");
								sectionItemBackgroundGraphic = ResourceFinder.getInstance ().getGraphic ("Book10_SectionsItems_SectionItemListItemBackgroundGraphic");
								sectionItemAlternativeBackgroundGraphic = ResourceFinder.getInstance ().getGraphic ("Book10_SectionsItems_SectionItemListItemAlternatingBackgroundGraphic");
								sectionItemPressedGraphic = ResourceFinder.getInstance ().getGraphic ("Book10_SectionsItems_SectionItemListItemPressedGraphic");
								selectedTextColor = ResourceFinder.getInstance ().getColor ("Book10_SectionsItems_ItemsListSelectedTextColor");
								unselectedTextColor = ResourceFinder.getInstance ().getColor ("Book10_SectionsItems_ItemsListUnselectedTextColor");
								pressedTextColor = ResourceFinder.getInstance ().getColor ("Book10_SectionsItems_ItemsListPressedTextColor");
								itemSelectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book10_SectionsItems_ItemSelectedGraphic");
								itemUnselectedGraphic = ResourceFinder.getInstance ().getGraphic ("Book10_SectionsItems_ItemUnselectedGraphic");
								itemPressedGraphic = ResourceFinder.getInstance ().getGraphic ("Book10_SectionsItems_ItemPressedGraphic");
							}

							// Inflated with a null parent and added to the loaded container at the
							// end of the loop body.
							v = li.inflate (layoutSectionItems, null);

							RelativeLayout rowContainer = (RelativeLayout) v.findViewById (R.id.GeneralInformation_SectionsItems_ItemContainer);
							// The Item is kept as the row container's tag so the click listener
							// can tell which row was tapped.
							rowContainer.setTag (item);

							// Even item indices get the base background and odd ones the
							// alternating background, so items 0, 1, 2, 3 get base, alternate,
							// base, alternate; selected and pressed graphics are the same for
							// both.
							if (i % 2 == 0)
								rowContainer.setBackgroundDrawable (Utils.createStateListDrawable (this, sectionItemSelectedGraphic, sectionItemBackgroundGraphic, sectionItemPressedGraphic));
							else
								rowContainer.setBackgroundDrawable (Utils.createStateListDrawable (this, sectionItemSelectedGraphic, sectionItemAlternativeBackgroundGraphic, sectionItemPressedGraphic));

							TextView itemText = (TextView) v.findViewById (R.id.GeneralInformation_SectionsItems_ItemText);
							// A new color selector is built per row from the module's item colors
							// rather than reusing mItemTextSelector.
							itemText.setTextColor (Utils.createColorStateListSelector (this, selectedTextColor, unselectedTextColor, pressedTextColor));

							ImageView itemGraphic = (ImageView) v.findViewById (R.id.GeneralInformation_SectionsItems_ItemGraphic);
							// The item icon changes with the row's selected and pressed state
							// through its state-list drawable.
							itemGraphic.setImageDrawable (Utils.createStateListDrawable (this, itemSelectedGraphic, itemUnselectedGraphic, itemPressedGraphic));

							// Only the item name is shown; the other fields travel in the
							// ItemDetails intent.
							itemText.setText (item.getName ());

							rowContainer.setOnClickListener (new View.OnClickListener ()
							{
								public void onClick (View v)
								{
									// The parameter v here is the clicked row container, not the
									// inflated row of the loop, and its tag is the Item set above.
									Item item = (Item) v.getTag ();

									Intent getItemDetails = new Intent (SectionsItems.this, ItemDetails.class);
									getItemDetails.putExtra ("id", item.getId ());
									getItemDetails.putExtra ("name", item.getName ());
									// The section name comes from mSectionsList by the item's own
									// section id, so that id must be a key there.
									getItemDetails.putExtra ("section_name", mSectionsList.get (item.getSectionId ()).getName ());
									getItemDetails.putExtra ("topic_name", mTopicName);
									getItemDetails.putExtra ("topic_id", mTopicId);
									getItemDetails.putExtra ("section_id", item.getSectionId ());
									getItemDetails.putExtra ("template_type", item.getTemplateType ());
									getItemDetails.putExtra ("module_code", mModuleCode);
									// The same CLEAR_TOP flag as in the flat list; section_id and
									// section_name are extra here.
									getItemDetails.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);

									Navigator.getInstance ().navigate (getItemDetails);
								}
							});

							itemsLoaded.addView (v); //Add this item!
						}

						// The section is marked loaded only after all rows are added, so the
						// expand handler stops requesting it and a later duplicate reply is
						// skipped by the check above.
						Section section = mSectionsList.get (((Item) itemsResponse.getGeneralInformation ().getItems ().get (0)).getSectionId ());
						section.setItemsLoaded (true);

						// Swapping containers replaces the loading text with the item rows; the
						// container's outer visibility is still controlled by the section's expand
						// state.
						itemsLoading.setVisibility (View.GONE);
						itemsLoaded.setVisibility (View.VISIBLE);
					}
				}

				// Runs for every successful reply, including empty ones and replies for a section
				// that was already loaded.
				dismissLoading ();
			}
			else
				showError (itemsResponse.getResponseHeader ().ErrorDescription);
		}
		catch (Exception ex)
		{
			// A failure is logged and reported; if it happened mid-loop, rows already added stay
			// and the section is not marked loaded.
			Logger.getInstance ().logError (ex);
			showError (mErrorString);
		}
	}

	//Returns the already resolved resource string as is.
	private String getString (String string)
	{
		// Identity overload, so the resource lookups above can pass a String through getString
		// while the inherited getString(int) remains available by overload for int arguments.
		return string;
	}

	//Custom adapter for the items list view.
	public class ItemsListViewAdapter extends BaseAdapter 
	{
		Context mContext;

		/**
		 * Only stores the context; all row data comes from the outer mItemsList.
		 */
		public ItemsListViewAdapter (Context c) 
		{
			mContext = c;
		}

		public int getCount () 
		{
			// The count follows mItemsList, which getItemsComplete assigns before creating this
			// adapter.
			return mItemsList.size ();
		}

		public Object getItem (int position) 
		{
			// Returns the Item object at that position, the same one the click handler reads.
			return mItemsList.get (position);
		}

		public long getItemId (int position) 
		{
			// The row id is the position itself.
			return position;
		}

		public View getView (int position, View convertView, ViewGroup parent)
		{
			// Stays null if the module code matches no branch or an exception occurs before a view
			// is inflated, and is returned as is.
			View view = null;
			
			try
			{
				// Views are cached per position and convertView is ignored, so each position is
				// inflated once and later calls return the same view object with its first text
				// and colors.
				if (mItemsViewHash.containsKey (position)) //If the view already exist in the hashtable, get it.
					view = (View) mItemsViewHash.get (position);
				else
				{
					LayoutInflater li = getLayoutInflater();
	
					// Each module inflates its item row layout and sets the icon's state drawable;
					// text and color are applied after the branch for every module.
					if (mModuleCode.equals ("Book01".toLowerCase ()))
					{
						view = li.inflate (ResourceFinder.getInstance ().getLayout ("book01_sectionsitems_item"), null);
	
						ImageView itemGraphic = (ImageView) view.findViewById (R.id.GeneralInformation_SectionsItems_ItemGraphic);
						itemGraphic.setImageDrawable (Utils.createStateListDrawable (SectionsItems.this,  ResourceFinder.getInstance ().getGraphic ("Book01_SectionsItems_ItemSelectedGraphic"), ResourceFinder.getInstance ().getGraphic ("Book01_SectionsItems_ItemUnselectedGraphic"), ResourceFinder.getInstance ().getGraphic ("Book01_SectionsItems_ItemPressedGraphic")));
					}
					else if (mModuleCode.equals ("Book02".toLowerCase ()))
					{
						view = li.inflate (ResourceFinder.getInstance ().getLayout ("book02_sectionsitems_item"), null);
	
						ImageView itemGraphic = (ImageView) view.findViewById (R.id.GeneralInformation_SectionsItems_ItemGraphic);
						itemGraphic.setImageDrawable (Utils.createStateListDrawable (SectionsItems.this,  ResourceFinder.getInstance ().getGraphic ("Book02_SectionsItems_ItemSelectedGraphic"), ResourceFinder.getInstance ().getGraphic ("Book02_SectionsItems_ItemUnselectedGraphic"), ResourceFinder.getInstance ().getGraphic ("Book02_SectionsItems_ItemPressedGraphic")));
					}
					else if (mModuleCode.equals ("Book03".toLowerCase ()))
					{
						view = li.inflate (ResourceFinder.getInstance ().getLayout ("book03_sectionsitems_item"), null);
	
						ImageView itemGraphic = (ImageView) view.findViewById (R.id.GeneralInformation_SectionsItems_ItemGraphic);
						itemGraphic.setImageDrawable (Utils.createStateListDrawable (SectionsItems.this,  ResourceFinder.getInstance ().getGraphic ("Book03_SectionsItems_ItemSelectedGraphic"), ResourceFinder.getInstance ().getGraphic ("Book03_SectionsItems_ItemUnselectedGraphic"), ResourceFinder.getInstance ().getGraphic ("Book03_SectionsItems_ItemPressedGraphic")));
					}
					else if (mModuleCode.equals ("Book04".toLowerCase ()))
					{
						view = li.inflate (ResourceFinder.getInstance ().getLayout ("book04_sectionsitems_item"), null);
	
						ImageView itemGraphic = (ImageView) view.findViewById (R.id.GeneralInformation_SectionsItems_ItemGraphic);
						itemGraphic.setImageDrawable (Utils.createStateListDrawable (SectionsItems.this,  ResourceFinder.getInstance ().getGraphic ("Book04_SectionsItems_ItemSelectedGraphic"), ResourceFinder.getInstance ().getGraphic ("Book04_SectionsItems_ItemUnselectedGraphic"), ResourceFinder.getInstance ().getGraphic ("Book04_SectionsItems_ItemPressedGraphic")));
					}
					else if (mModuleCode.equals ("Book05".toLowerCase ()))
					{
						view = li.inflate (ResourceFinder.getInstance ().getLayout ("book05_sectionsitems_item"), null);
	
						ImageView itemGraphic = (ImageView) view.findViewById (R.id.GeneralInformation_SectionsItems_ItemGraphic);
						itemGraphic.setImageDrawable (Utils.createStateListDrawable (SectionsItems.this,  ResourceFinder.getInstance ().getGraphic ("Book05_SectionsItems_ItemSelectedGraphic"), ResourceFinder.getInstance ().getGraphic ("Book05_SectionsItems_ItemUnselectedGraphic"), ResourceFinder.getInstance ().getGraphic ("Book05_SectionsItems_ItemPressedGraphic")));
					}
					else if (mModuleCode.equals ("Book06".toLowerCase ()))
					{
						view = li.inflate (ResourceFinder.getInstance ().getLayout ("book06_sectionsitems_item"), null);
	
						ImageView itemGraphic = (ImageView) view.findViewById (R.id.GeneralInformation_SectionsItems_ItemGraphic);
						itemGraphic.setImageDrawable (Utils.createStateListDrawable (SectionsItems.this,  ResourceFinder.getInstance ().getGraphic ("Book06_SectionsItems_ItemSelectedGraphic"), ResourceFinder.getInstance ().getGraphic ("Book06_SectionsItems_ItemUnselectedGraphic"), ResourceFinder.getInstance ().getGraphic ("Book06_SectionsItems_ItemPressedGraphic")));
					}
					else if (mModuleCode.equals ("Book07".toLowerCase ()))
					{
						view = li.inflate (ResourceFinder.getInstance ().getLayout ("book07_sectionsitems_item"), null);
	
						ImageView itemGraphic = (ImageView) view.findViewById (R.id.GeneralInformation_SectionsItems_ItemGraphic);
						itemGraphic.setImageDrawable (Utils.createStateListDrawable (SectionsItems.this,  ResourceFinder.getInstance ().getGraphic ("Book07_SectionsItems_ItemSelectedGraphic"), ResourceFinder.getInstance ().getGraphic ("Book07_SectionsItems_ItemUnselectedGraphic"), ResourceFinder.getInstance ().getGraphic ("Book07_SectionsItems_ItemPressedGraphic")));
					}
					else if (mModuleCode.equals ("Book08".toLowerCase ()))
					{
						view = li.inflate (ResourceFinder.getInstance ().getLayout ("book08_sectionsitems_item"), null);
	
						ImageView itemGraphic = (ImageView) view.findViewById (R.id.GeneralInformation_SectionsItems_ItemGraphic);
						itemGraphic.setImageDrawable (Utils.createStateListDrawable (SectionsItems.this,  ResourceFinder.getInstance ().getGraphic ("Book08_SectionsItems_ItemSelectedGraphic"), ResourceFinder.getInstance ().getGraphic ("Book08_SectionsItems_ItemUnselectedGraphic"), ResourceFinder.getInstance ().getGraphic ("Book08_SectionsItems_ItemPressedGraphic")));
					}
					else if (mModuleCode.equals ("Book09".toLowerCase ()))
					{
						view = li.inflate (ResourceFinder.getInstance ().getLayout ("book09_sectionsitems_item"), null);
	
						ImageView itemGraphic = (ImageView) view.findViewById (R.id.GeneralInformation_SectionsItems_ItemGraphic);
						itemGraphic.setImageDrawable (Utils.createStateListDrawable (SectionsItems.this,  ResourceFinder.getInstance ().getGraphic ("Book09_SectionsItems_ItemSelectedGraphic"), ResourceFinder.getInstance ().getGraphic ("Book09_SectionsItems_ItemUnselectedGraphic"), ResourceFinder.getInstance ().getGraphic ("Book09_SectionsItems_ItemPressedGraphic")));
					}
					else if (mModuleCode.equals ("Book10".toLowerCase ()))
					{
						view = li.inflate (ResourceFinder.getInstance ().getLayout ("book10_sectionsitems_item"), null);
	
						ImageView itemGraphic = (ImageView) view.findViewById (R.id.GeneralInformation_SectionsItems_ItemGraphic);
						itemGraphic.setImageDrawable (Utils.createStateListDrawable (SectionsItems.this,  ResourceFinder.getInstance ().getGraphic ("Book10_SectionsItems_ItemSelectedGraphic"), ResourceFinder.getInstance ().getGraphic ("Book10_SectionsItems_ItemUnselectedGraphic"), ResourceFinder.getInstance ().getGraphic ("Book10_SectionsItems_ItemPressedGraphic")));
					}
	
					// Name and text color are set only when the view is first built; a cached view
					// comes back unchanged.
					Item item = mItemsList.get (position);
	
					TextView itemText = (TextView) view.findViewById (R.id.GeneralInformation_SectionsItems_ItemText);
					itemText.setText (item.getName ());
					itemText.setTextColor (mItemTextSelector);
	
					// Stored only after the view has been fully built, so a failed build is
					// retried on the next call for that position.
					mItemsViewHash.put (position, view);
				}
			}
			catch (Exception ex)
			{
				// The error is reported from inside the adapter through the outer activity, and
				// whatever view exists at that point is still returned.
				Logger.getInstance ().logError (ex);
				showError (mErrorString);
			}

			return view;
		}
	}

	/**
	 * Empty override of Frame's checkState; any state value passed in causes no action on this
	 * screen.
	 */
	@Override
	protected void checkState (int state)
	{

	}
}
