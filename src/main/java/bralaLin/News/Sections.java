/*
 * Shows a news edition as a row of section tabs, each holding a paged list of stories fetched from
 * the news web service. The GetEdition response builds the tabs in setSections. Choosing a tab
 * swaps in a fresh list through createStoryList, then either redraws cached stories or requests
 * the first page. Each XML response returns through onWebServiceTaskComplete, which fills
 * _sections, _stories and _totals, all keyed by section id. _selectedSectionId ties them together:
 * the current list, the request's section and where a response is stored all follow it, so it must
 * be set before those calls run.
 */
package bralaLin.News;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.Utils;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.modulepackage.ModulePackage;
import com.nostra13.universalimageloader.core.ImageLoader;

import bralaLin.BaseClasses.BaseTabActivity;
import bralaLin.Common.WebService;
import bralaLin.Common.WebServiceRequest;
import bralaLin.Common.WebServiceResponse;
import bralaLin.Controls.DigiAppBar;
import bralaLin.Controls.DigiLazyListView;
import bralaLin.Controls.DigiUserDialog;
import bralaLin.DataTypes.News.GetEditionRequest;
import bralaLin.DataTypes.News.GetEditionResponse;
import bralaLin.DataTypes.News.GetStoriesRequest;
import bralaLin.DataTypes.News.GetStoriesResponse;
import bralaLin.DataTypes.News.Section;
import bralaLin.FullMenu.HomePage;
import bralaLin.Startup.R;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.List;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class Sections extends BaseTabActivity implements
		WebService.WebServiceListener<WebServiceResponse> {

	/**
	 * Snapshot of the loaded data, stored in the saved-instance bundle under "SectionsState" so a
	 * recreated activity can redraw without refetching. Each field mirrors the activity field of
	 * the same meaning.
	 */
	private static class SectionsState implements Serializable {
		private static final long serialVersionUID = -2525022944023084230L;
		public Hashtable<Integer, List<bralaLin.DataTypes.News.Story>> stories = null;
		public List<Section> sections = null;
		/**
		 * -1 means no section is selected yet; on restore it is matched against section ids to
		 * pick the tab.
		 */
		public int selectedSectionId = -1;
		public Hashtable<Integer, Integer> totals = null;
	}

	/**
	 * Sections of the current edition in tab order, so a tab index is also an index into this
	 * list.
	 */
	private List<Section> _sections = null;
	private TabHost _tabHost = null;
	private LayoutInflater _layoutInflater = null;
	/**
	 * Filled lazily by each tab's content factory, mapping a section id to the FrameLayout that
	 * holds that section's story list.
	 */
	private Hashtable<Integer, FrameLayout> _tabs = null;
	private Integer _selectedSectionId = -1;
	/**
	 * Stories fetched so far for each section id, in list order; each later page is appended to
	 * the same list.
	 */
	private Hashtable<Integer, List<bralaLin.DataTypes.News.Story>> _stories = null;
	/** The count of each section's stories on the server, by section id. */
	private Hashtable<Integer, Integer> _totals = null;
	/**
	 * Page size sent as MaximumItems with every stories request.
	 */
	private final int MAX_ITEMS = 20;

	private DigiUserDialog _packageExpiredDialog = null;
	private Settings _settings = Settings.getInstance();

	//Distinguishes the initial load of the sections from a reload after the user changed the edition.
	private boolean _lock = false;

	//Set while the old tabs are switched to the first one just before they are cleared.
	private boolean _resettingTabs = false;

	/**
	 * Shows the expired-package dialog when a package refresh finds the News module not purchased.
	 * A null module shows nothing, and any exception is logged rather than thrown into the
	 * broadcast dispatch.
	 */
	private BroadcastReceiver _packageRefreshReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			try {

				ModulePackage modulePackage = Utils.getModulePackage("News");

				if (modulePackage != null) {
					if (modulePackage.getIsPurchased() == false) {
						_packageExpiredDialog.show();
					}
				}

			} catch (Exception ex) {
				Logger.getInstance().logError(ex);
			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base class builds the tab layout from the named resources; the tab host and footer
		// used below exist only after this call.
		this.onCreate(savedInstanceState, ResourceFinder.getInstance()
				.getLayout("news_sections"), false, false, ResourceFinder
				.getInstance().getGraphic(
						"News_Sections_StoryListBackground"),
				ResourceFinder
						.getInstance()
						.getGraphic("News_Sections_StoryListBackground"),
				true);

		_tabHost = getTabHost();

		_layoutInflater = getLayoutInflater();

		// The three maps are created before the saved state is read, so a restore replaces them
		// while a fresh start keeps them empty.
		_tabs = new Hashtable<Integer, FrameLayout>();
		_stories = new Hashtable<Integer, List<bralaLin.DataTypes.News.Story>>();
		_totals = new Hashtable<Integer, Integer>();

		try {

			RelativeLayout layout = (RelativeLayout) findViewById(R.id.BaseLayoutFooter);

			float scaledDensity = bralaLin.Common.Utils
					.GetDisplayDensity(this);

			// Each footer padding is multiplied by the display density before it is reapplied; for
			// example, 10 with a density of 1.5 becomes 15.
			int bottomPadding = (int) (layout.getPaddingBottom() * scaledDensity);
			int topPadding = (int) (layout.getPaddingTop() * scaledDensity);
			int leftPadding = (int) (layout.getPaddingLeft() * scaledDensity);
			int rightPadding = (int) (layout.getPaddingRight() * scaledDensity);

			// Orientation values 1 and 3 select the horizontal app-bar background; every other
			// value selects the vertical one.
			if (this.currentOrientation == 1
					|| this.currentOrientation == 3) {

				layout.setBackgroundResource(ResourceFinder.getInstance()
						.getGraphic(
								"News_Sections_AppBarBackgroundHorizontal"));

			} else {
				layout.setBackgroundResource(ResourceFinder.getInstance()
						.getGraphic("News_Sections_AppBarBackgroundVertical"));
			}

			layout.setPadding(leftPadding, topPadding, rightPadding,
					bottomPadding);

			appBar = new DigiAppBar(this, layout, currentOrientation);

			appBar.setListener(new DigiAppBar.DigiAppBarButtonListener() {

				@Override
				public void onButtonClicked(DigiAppBar.DigiAppBarButtonType buttonType) {

					switch (buttonType) {

					case NEWSCHANGEEDITION: {

						// Request code 1 returns to onActivityResult, where RESULT_OK rebuilds the
						// tabs for the newly chosen edition.
						Intent intent = new Intent(Sections.this, Editions.class);
						intent.putExtra("ChangeEdition", true);	
						Navigator.getInstance().navigate(intent, 1);

					}

						break;

					case NEWSREFRESH: {

						loadingDialog
								.show(getString(ResourceFinder
										.getInstance()
										.getString(
												"News_Sections_LoadingMessage")));

						// Clears the cached stories of every section, not only the visible one.
						// The visible list is reset so the first page is drawn into an
						// uninitialized list.
						_stories.clear();

						getCurrentLazyListView().reset();

						getStories(0, true);

					}

						break;

					default:
						break;

					}

				}

			});

			appBar.show();

			appBar.addButton(DigiAppBar.DigiAppBarButtonType.NEWSCHANGEEDITION, this);
			appBar.addButton(DigiAppBar.DigiAppBarButtonType.NEWSREFRESH, this);

			Utils.createDrawable(
					this,
					ResourceFinder.getInstance().getGraphic(
							"News_Sections_StoryListItemBackground"));
			Utils.createDrawable(
					this,
					ResourceFinder
							.getInstance()
							.getGraphic(
									"News_Sections_StoryListItemAlternatingBackground"));

			// With a saved state, the tabs are rebuilt from it. Stories come from the cache when
			// the selected section has them, and are fetched otherwise.
			if (savedInstanceState != null) {
				SectionsState state = (SectionsState) savedInstanceState
						.getSerializable("SectionsState");

				if (state != null) {
					_sections = state.sections;
					_stories = state.stories;
					_selectedSectionId = state.selectedSectionId;
					_totals = state.totals;
				}
			}

			// No sections means a fresh start or a state saved before GetEdition answered, so the
			// edition is requested again.
			if (_sections == null) {
				getSections();
			} else {
				setSections();
				if (_stories.containsKey(_selectedSectionId)) {
					setStories();
				} else {
					getStories(0, true);
				}
			}

			// Created after the tabs so that a failure above skips it. onDestroy checks for null
			// for that reason.
			createPackageExpiredDialog();

			_tabHost.setVisibility(View.VISIBLE);

		} catch (Exception ex) {
			Logger.getInstance().logError(ex);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (_packageExpiredDialog != null)
			_packageExpiredDialog.destroy();
	}

	@Override
	public void onStart() {
		super.onStart();

		// Paired with the unregister call in onStop, so the receiver only listens while the
		// activity is started.
		this.registerReceiver(this._packageRefreshReceiver, new IntentFilter(
				"bralaLin.BralaLinService.PACKAGE_REFRESH"));
	}

	@Override
	public void onStop() {
		super.onStop();

		try {

			// unregisterReceiver throws when the receiver is not registered. Catching and logging
			// here keeps onStop from failing.
			this.unregisterReceiver(this._packageRefreshReceiver);

		} catch (Exception ex) {
			Logger.getInstance().logError(ex);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		SectionsState state = new SectionsState();
		state.sections = _sections;
		state.stories = _stories;
		state.selectedSectionId = _selectedSectionId;
		state.totals = _totals;

		outState.putSerializable("SectionsState", state);
	}

	@Override
	public void onWebServiceTaskComplete(WebServiceResponse result) {
		// Responses are told apart by the service method name that was called; any other method is
		// ignored.
		if (result.method.equals("GetEdition")) {
			try {

				Serializer serializer = new Persister();

				GetEditionResponse response = serializer.read(
						GetEditionResponse.class, result.response);

				_sections = response.Edition.Sections;
				// The first section becomes the selection. An empty section list throws here, and
				// the exception is caught and logged below.
				_selectedSectionId = _sections.get(0).Id;

				setSections();

				// _lock is set only after an edition change. In that case the first-page request
				// is skipped here and the flag cleared, so later GetEdition responses fetch
				// stories again.
				if (_lock == false) {
					getStories(0, true);
				} else {
					_lock = false;
				}

			} catch (Exception ex) {
				Logger.getInstance().logError(ex);
			}
		} else if (result.method.equals("GetStories")) {
			try {

				Serializer serializer = new Persister();

				GetStoriesResponse response = serializer.read(
						GetStoriesResponse.class, result.response);

				// The total and the page are filed under the section that is selected when the
				// response arrives. A later page is appended to the list already cached.
				_totals.put(_selectedSectionId, response.Stories.TotalCount);
				if (_stories.containsKey(_selectedSectionId)) {
					_stories.get(_selectedSectionId)
							.addAll(response.Stories.Items);
				} else {
					_stories.put(_selectedSectionId, response.Stories.Items);
				}

				setStories();

				loadingDialog.dismiss();

			} catch (Exception ex) {
				Logger.getInstance().logError(ex);
				loadingDialog.dismiss();
				// On failure the loading flag and scrolling of the visible list are restored, so
				// the list can ask again. The tab check avoids a missing tab when nothing was
				// created yet.
				if (_tabs.containsKey(_selectedSectionId)) {
					DigiLazyListView listView = getCurrentLazyListView();
					listView.mIsLoading = false;
					listView.setEnableScrolling(true);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {

		// Result of the edition picker started from the app bar.
		case 1: {

			if (resultCode == Activity.RESULT_OK) {

				_lock = true;

				//***Update UI***//

				// The first tab is selected while the tabs are still there, without the tab-change
				// listener fetching its stories.
				_resettingTabs = true;
				_tabHost.setCurrentTab(0);
				_resettingTabs = false;

				// Tabs and story caches of the old edition are dropped before getSections asks for
				// the new one. The state is empty until its response runs setSections.
				_tabs.clear();
				_stories.clear();

				_tabHost.clearAllTabs();

				getSections();

			}

		}

			break;

		// Result of the story screen opened from onItemClicked. The result code says whether to
		// move to the next or the previous section.
		case 2: {

			int selectedTabIndex = _tabHost.getCurrentTab();
			HorizontalScrollView scroller = (HorizontalScrollView) findViewById(R.id.scroller);

			switch (resultCode) {

			// Next section
			case 1: {

				// The index wraps around: with 5 sections, next from index 4 goes to 0, and
				// previous from 0 goes to 4.
				if (selectedTabIndex == _sections.size() - 1) {
					selectedTabIndex = 0;
				} else {
					selectedTabIndex++;
				}

				_selectedSectionId = _sections.get(selectedTabIndex).Id;

				// The section id is set first, so createStoryList builds the list in that
				// section's tab before the tab is shown.
				if (_stories.containsKey(_selectedSectionId) == false) {
					createStoryList();
				}

				_tabHost.setCurrentTab(selectedTabIndex);

				// Scrolls the tab strip to the tab's x position within the strip, bringing the
				// chosen tab into view.
				scroller.smoothScrollTo(_tabHost.getTabWidget()
						.getChildAt(selectedTabIndex).getLeft(), 0);

			}

				break;

			// Previous section
			case -1: {

				if (selectedTabIndex == 0) {
					selectedTabIndex = _sections.size() - 1;
				} else {
					selectedTabIndex--;
				}

				_selectedSectionId = _sections.get(selectedTabIndex).Id;

				if (_stories.containsKey(_selectedSectionId) == false) {
					createStoryList();
				}

				_tabHost.setCurrentTab(selectedTabIndex);

				scroller.smoothScrollTo(_tabHost.getTabWidget()
						.getChildAt(selectedTabIndex).getLeft(), 0);

			}

				break;

			}

		}

			break;

		}
	}

	/**
	 * Adds one tab per section, selects the one matching _selectedSectionId (the first when none
	 * matches), and then installs the tab-change listener. Runs after GetEdition or a restore, and
	 * expects _sections to be non-null.
	 */
	private void setSections() {

		int selectedTabIndex = 0;

		for (int i = 0; i < _sections.size(); i++) {

			final Section section = _sections.get(i);

			if (_selectedSectionId == section.Id) {
				selectedTabIndex = i;
			}

			// The section name is used as the tab tag, so two sections with the same name get the
			// same tag.
			TabHost.TabSpec tab = _tabHost.newTabSpec(section.Name);

			tab.setIndicator(_layoutInflater.inflate(
					ResourceFinder.getInstance().getLayout("news_sectiontab"),
					null));
			// Content is built only when the tab host asks for it. The FrameLayout is recorded in
			// _tabs so createStoryList and getCurrentLazyListView can find it by section id.
			tab.setContent(new TabHost.TabContentFactory() {

				@Override
				public View createTabContent(String tag) // Note: tag is not used in our code.
				{
					FrameLayout view = new FrameLayout(Sections.this);

					try {

						view.addView(_layoutInflater.inflate(ResourceFinder
								.getInstance().getLayout("news_emptysection"),
								null));

						_tabs.put(section.Id, view);

					} catch (Exception ex) {
						Logger.getInstance().logError(ex);
					}

					return view;
				}

			});

			_tabHost.addTab(tab);
		}

		// Selecting before the listener is attached means this initial selection does not trigger
		// a story request.
		_tabHost.setCurrentTab(selectedTabIndex);

		_tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {

				if (_resettingTabs) {
					return;
				}

				try {

					// The new tab index maps straight to _sections. A fresh list replaces the old
					// one on every switch, and is then filled from the cache or from the server.
					_selectedSectionId = _sections.get(
							_tabHost.getCurrentTab()).Id;

					createStoryList();

					if (_stories.containsKey(_selectedSectionId) == false) {

						getStories(0, true);

					} else {
						setStories();
					}

				} catch (Exception ex) {
					Logger.getInstance().logError(ex);

					errorDialog.show(getString(ResourceFinder.getInstance()
							.getString("Chat_GeneralError")), true,
							loadingDialog, null);
				}

			}

		});

		// Styles the tabs and builds the list for the selected section. Stories are loaded by the
		// caller, not here.
		createTabSelectors();
		createStoryList();

	}

	/**
	 * Pushes the cached stories of the selected section into its list view. An uninitialized list
	 * takes the section total and every cached story. An initialized one takes only the stories
	 * beyond what it shows.
	 */
	private void setStories() {

		DigiLazyListView listView = getCurrentLazyListView();

		List<bralaLin.DataTypes.News.Story> stories = _stories.get(_selectedSectionId);

		// A list that is already initialized gets the stories it does not show yet (a later page).
		// The caller must make sure _stories has an entry for the selected section, or stories is
		// null.
		if (listView.mIsInitialized == false) {

			// The total from the last stories response lets the list decide whether more pages
			// remain.
			listView.initialize(this, _totals.get(_selectedSectionId));

			int storiesSize = stories.size();

			// A section with no stories hides the list, so the tab's empty layout behind it shows
			// instead.
			if (storiesSize > 0) {

				for (int i = 0; i < storiesSize; i++) {
					listView.getData().add(stories.get(i));
				}

				listView.notifyDataLoaded();

				listView.setVisibility(View.VISIBLE);

			} else {

				listView.setVisibility(View.GONE);

			}
		} else {
			// For example, a list showing 20 stories with 40 cached gets stories 20 to 39 added.
			listView.getData().addAll(stories.subList(listView.getData().size(), stories.size()));
			listView.notifyDataLoaded();
		}

		listView.mIsLoading = false;
	}

	/**
	 * Requests the edition saved in settings. The response is handled asynchronously by
	 * onWebServiceTaskComplete under the method name GetEdition.
	 */
	private void getSections() {
		try {

			GetEditionRequest request = new GetEditionRequest();
			request.RequestHeader = bralaLin.Common.Utils
					.buildBralaLinRequestHeader();
			request.Id = _settings.getNewsSelectedEdition();

			Serializer serializer = new Persister();

			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			serializer.write(request, stream);

			WebService webService = new WebService(this);

			WebServiceRequest webServiceRequest = new WebServiceRequest(
					_settings.getServiceAddress(), "NewsService",
					"GetEdition", stream, WebServiceRequest.RequestType.POST);

			webService.execute(webServiceRequest);
		} catch (Exception ex) {
			Logger.getInstance().logError(ex);
		}
	}

	/**
	 * Builds the dialog once per activity. It is shown by the package-refresh receiver and
	 * released in onDestroy.
	 */
	private void createPackageExpiredDialog() {
		View view = _layoutInflater.inflate(ResourceFinder.getInstance()
				.getLayout("news_packageexpireddialog"), null);

		_packageExpiredDialog = new DigiUserDialog(this, view);
		_packageExpiredDialog.setTitle(ResourceFinder.getInstance().getString(
				"News_PackageExpiredDialog_Title"));

		TextView dialogText = (TextView) view
				.findViewById(R.id.News_Sections_PackageExpiredDialogText);
		dialogText.setText(ResourceFinder.getInstance().getString(
				"News_PackageExpiredDialog_Body"));

		EnumSet<DigiUserDialog.DigiDialogButtonType> buttons = EnumSet.of(
				DigiUserDialog.DigiDialogButtonType.Negative, DigiUserDialog.DigiDialogButtonType.Positive);
		Hashtable<DigiUserDialog.DigiDialogButtonType, String> buttonsText = new Hashtable<DigiUserDialog.DigiDialogButtonType, String>();
		buttonsText.put(DigiUserDialog.DigiDialogButtonType.Negative, this
				.getString(ResourceFinder.getInstance().getString(
						"News_PackageExpiredDialog_No")));
		buttonsText.put(DigiUserDialog.DigiDialogButtonType.Positive, this
				.getString(ResourceFinder.getInstance().getString(
						"News_PackageExpiredDialog_Yes")));

		_packageExpiredDialog.configureButtons(buttons, buttonsText);

		_packageExpiredDialog
				.setListener(new DigiUserDialog.DigiUserDialogListener() {

					@Override
					public void onDialogDismissed() {
					}

					@Override
					public void onButtonClicked(
							DigiUserDialog.DigiDialogButtonType buttonType) {
						
						Intent intent = new Intent();
						
						// No leaves for the home page, clearing the activities above it. Yes opens
						// the purchase screen without keeping it in history, and passes this class
						// name to the purchase screen.
						if(buttonType == DigiUserDialog.DigiDialogButtonType.Negative){
							intent.setClass(Sections.this, HomePage.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						}
						
						if(buttonType == DigiUserDialog.DigiDialogButtonType.Positive){
							intent.setClass(Sections.this, PackagePurchase.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
							intent.putExtra("ClassName", "bralaLin.News.Sections");
						}
						
						Navigator.getInstance().navigate(intent);

					}

				});
	}

	/**
	 * Sends one page request of up to MAX_ITEMS stories for the selected section, starting at
	 * startIndex. The reply arrives in onWebServiceTaskComplete.
	 */
	private void getStories(int startIndex, boolean appendTop) {

		DigiLazyListView storyList = getCurrentLazyListView();

		try {

			if (storyList != null) {
				// Set before the request is sent. It is cleared when the stories are shown, or here
				// when building or sending the request throws.
				storyList.mIsLoading = true;
			}

			// A tab change calls with (0, true) for the first page. A list scroll calls onLoad,
			// for example with (20, false) for the page starting at story 20.
			if (startIndex > 0 || appendTop == true) {

				loadingDialog.show(getString((ResourceFinder.getInstance()
						.getString("News_Sections_LoadingMessage"))));

				GetStoriesRequest request = new GetStoriesRequest();
				request.RequestHeader = bralaLin.Common.Utils
						.buildBralaLinRequestHeader();
				request.SectionId = _selectedSectionId;
				request.MaximumItems = MAX_ITEMS;
				request.StartIndex = startIndex;

				Serializer serializer = new Persister();

				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				serializer.write(request, stream);

				WebService webService = new WebService(this);

				WebServiceRequest webServiceRequest = new WebServiceRequest(
						_settings.getServiceAddress(), "NewsService",
						"GetStories", stream,
						WebServiceRequest.RequestType.POST);

				webService.execute(webServiceRequest);
			}

		} catch (Exception ex) {

			if (storyList != null) {
				storyList.mIsLoading = false;
			}

			Logger.getInstance().logError(ex);
		}
	}

	/**
	 * Sizes and styles each tab header and writes the section name into it. The tab widget's
	 * children are assumed to be in the same order and number as _sections.
	 */
	private void createTabSelectors() {
		try {

			TabWidget tabWidget = _tabHost.getTabWidget();

			for (int i = 0; i < tabWidget.getTabCount(); i++) {

				RelativeLayout currentTab = (RelativeLayout) tabWidget
						.getChildAt(i);

				// Each tab is 90 scaled by display density, for example 135 pixels at density 1.5.
				currentTab.getLayoutParams().width = (int) (90 * bralaLin.Common.Utils
						.GetDisplayDensity(this));

				currentTab.setBackgroundDrawable(Utils.createStateListDrawable(
						this,
						ResourceFinder.getInstance().getGraphic(
								"News_Sections_TabSelected"),
						ResourceFinder.getInstance().getGraphic(
								"News_Sections_TabUnselected"),
						ResourceFinder.getInstance().getGraphic(
								"News_Sections_TabPressed")));

				// The first child of the inflated tab layout is taken to be the title text.
				TextView currentText = (TextView) currentTab.getChildAt(0);

				currentText.setTextColor(bralaLin.Common.Utils
						.createColorStateListSelector(
								this,
								ResourceFinder
										.getInstance()
										.getColor(
												"News_Sections_TabSelectedTextColor"),
								ResourceFinder
										.getInstance()
										.getColor(
												"News_Sections_TabUnselectedTextColor"),
								ResourceFinder
										.getInstance()
										.getColor(
												"News_Sections_TabPressedTextColor")));

				currentText.setText(_sections.get(i).Name);
			}
		} catch (Exception ex) {
			Logger.getInstance().logError(ex);
		}
	}

	/**
	 * Replaces whatever the selected section's tab holds with a newly inflated story list, so its
	 * list starts uninitialized and empty. The tab must already have been created by its content
	 * factory.
	 */
	private void createStoryList() {
		try {

			FrameLayout tab = _tabs.get(_selectedSectionId);

			RelativeLayout view = (RelativeLayout) _layoutInflater.inflate(
					ResourceFinder.getInstance().getLayout("news_storylist"),
					null);

			DigiLazyListView listView = (DigiLazyListView) view
					.findViewById(R.id.News_StoryList_List);

			listView.setBackgroundResource(ResourceFinder.getInstance()
					.getGraphic("News_Sections_StoryListBackground"));
			listView.setDivider(Utils.createDrawable(
					this,
					ResourceFinder.getInstance().getGraphic(
							"News_Sections_StoryListDivider")));
			listView.setSelector(Utils.createSelector(
					this,
					ResourceFinder.getInstance().getGraphic(
							"News_Sections_StoryListSelector")));

			tab.removeAllViews();
			tab.addView(view);

			listView.setListener(new DigiLazyListView.DigiLazyListListener() {

				@Override
				public View getView(int position, View convertView,
						ViewGroup parent, Object candidate) {

					// A new row is inflated for every position. Rows are not reused, so each
					// starts from the layout's defaults.
					View view = null;

					try {
						LayoutInflater li = getLayoutInflater();
						view = li.inflate(ResourceFinder.getInstance()
								.getLayout("news_storylistitem"), null);

						RelativeLayout listItem = (RelativeLayout) view
								.findViewById(R.id.News_StoryListItem_ListItem);

						// Even positions use the plain background and odd ones the alternating
						// one, striping the rows.
						if (position % 2 == 0) {
							listItem.setBackgroundResource(ResourceFinder
									.getInstance()
									.getGraphic(
											"News_Sections_StoryListItemBackground"));
						} else {
							listItem.setBackgroundResource(ResourceFinder
									.getInstance()
									.getGraphic(
											"News_Sections_StoryListItemAlternatingBackground"));
						}

						// The row reads from the selected section's cached stories by position, so
						// the list and the cache must hold the same order.
						bralaLin.DataTypes.News.Story story = (bralaLin.DataTypes.News.Story) _stories.get(_selectedSectionId)
								.get(position);

						// The picture view is only made visible when the story has a picture.
						// Otherwise the layout's own visibility stands.
						if (story.Picture != null) {
							ImageView graphic = (ImageView) view
									.findViewById(R.id.News_StoryListItem_Graphic);
							graphic.setVisibility(View.VISIBLE);

							ImageLoader.getInstance().displayImage(
									story.Picture, graphic);
						}

						TextView text = (TextView) view
								.findViewById(R.id.News_StoryListItem_Headline);
						text.setText(story.Headline);

						text = (TextView) view
								.findViewById(R.id.News_StoryListItem_Body);
						text.setText(story.Body);

					} catch (Exception ex) {
						Logger.getInstance().logError(ex);
					}

					return view;
				}

				@Override
				public void onLoad(int startIndex) {
					getStories(startIndex, false);
				}

				@Override
				public void onItemClicked(AdapterView<?> adapter, View view,
						int position, long id) {
					try {

						Intent intent = new Intent(Sections.this, Story.class);

						// The whole list of the section is written with Java serialization and
						// passed as bytes. The story screen then has every loaded story and its
						// position.
						List<bralaLin.DataTypes.News.Story> stories = _stories.get(_selectedSectionId);

						ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
						ObjectOutputStream objectStream = new ObjectOutputStream(
								byteStream);
						objectStream.writeObject(stories);

						intent.putExtra("Stories", byteStream.toByteArray());

						intent.putExtra("SelectedSectionId", _selectedSectionId);

						intent.putExtra(
								"SelectedSectionName",
								_sections.get(_tabHost.getCurrentTab()).Name);

						intent.putExtra("SelectedStoryIndex", position);

						intent.putExtra("TotalStories",
								_totals.get(_selectedSectionId));

						//ONLY time we need the activity result. Prev & Next pressed...
						Navigator.getInstance().navigate(intent, 2);

					} catch (Exception ex) {
						Logger.getInstance().logError(ex);
					}

				}

				@Override
				public void onItemLongClicked(AdapterView<?> adapter,
						View view, int position, long id) {
				}

				@Override
				public void onError(Exception ex) {
					Logger.getInstance().logError(ex);
				}

				@Override
				public long getItemId(Object candidate) {
					bralaLin.DataTypes.News.Story story = (bralaLin.DataTypes.News.Story) candidate;

					// A null candidate maps to id 0.
					return story != null ? story.Id : 0;
				}

			});
		} catch (Exception ex) {
			Logger.getInstance().logError(ex);
		}
	}

	/**
	 * Finds the list inside the first child of the selected section's tab. This holds only after
	 * createStoryList has run for that section.
	 */
	private DigiLazyListView getCurrentLazyListView() {
		RelativeLayout view = (RelativeLayout) _tabs.get(_selectedSectionId)
				.getChildAt(0);
		return (DigiLazyListView) view.findViewById(R.id.News_StoryList_List);
	}
	
	/**
	 * Returns its argument as is. A call given a String resolves here, while one given a resource
	 * id goes to the inherited getString.
	 */
	private String getString(String string){
		return string;
	}

}
