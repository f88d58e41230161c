/*
 * Drives a TV remote-control screen that talks to a remote web service over four calls: one that
 * loads the room's TVs and channels, one that checks for a new channel lineup, one that changes
 * the channel and one that sends a key command. Startup sends the TV-and-channel request, and
 * onWebServiceTaskComplete receives every response; the first successful load picks the target TV
 * by the IP saved in Settings and builds the tabs and buttons once through setupUi. From then on,
 * buttons carry integer key codes in their view tags, and onClick and onTouch turn those codes
 * into sendCommand calls. The channel list and TV list adapters read the shared mChannels and mTvs
 * lists, which the service responses replace. Volume keys repeat on a Handler timer while held,
 * and the X key is rate-limited by a second Handler.
 */
package bralaLin.RemoteControl;

import android.app.LocalActivityManager;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.daldaro.common.GSON;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.Utils;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.remotecontrol.ChangeChannelRequest;
import com.daldaro.types.digiglass.remotecontrol.Channel;
import com.daldaro.types.digiglass.remotecontrol.CheckChannelLineupChangeRequest;
import com.daldaro.types.digiglass.remotecontrol.CheckChannelLineupChangeResponse;
import com.daldaro.types.digiglass.remotecontrol.GetTvsAndChannelsRequest;
import com.daldaro.types.digiglass.remotecontrol.GetTvsAndChannelsResponse;
import com.daldaro.types.digiglass.remotecontrol.SendCommandRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.List;

/**
 *
 * Digi-Glass - this is the main activity for the Remote Control module.
 *
 */
public class RemoteControlHome extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse>, View.OnClickListener, View.OnTouchListener {

	/**
	 * Service and method names are passed to WebServiceRequest, and onWebServiceTaskComplete
	 * matches on the method names to tell which response arrived.
	 */
	private static final String SERVICE_NAME = "RemoteControlService";
	private static final String SERVICE_METHOD_NAME_CHANGECHANNEL = "ChangeChannel";
	private static final String SERVICE_METHOD_NAME_CHECKCHANNELLINEUPCHANGE = "CheckChannelLineupChange";
	private static final String SERVICE_METHOD_NAME_GETTVSANDCHANNELS = "GetTvsAndChannels";
	private static final String SERVICE_METHOD_NAME_SENDCOMMAND = "SendCommand";
	/**
	 * Tab tags for the TabHost; the tab-change listener compares against TAB_NAME_CHANNEL_LIST to
	 * start a lineup check.
	 */
	private static final String TAB_NAME_CHANNEL_LIST = "ChannelList";
	private static final String TAB_NAME_NUMBER_PAD = "NumberPad";
	private static final String TAB_NAME_REMOTE = "Remote";
	private static final String TAB_NAME_TV_LIST = "TvList";
	/**
	 * Key codes are stored as view tags by setupRemoteButton and setupRemoteThreeStateBehavior and
	 * are sent as-is in SendCommandRequest, so changing a value changes what the service receives.
	 */
	private static final int KEY_UP = 0;
	private static final int KEY_DOWN = 1;
	private static final int KEY_LEFT = 2;
	private static final int KEY_RIGHT = 3;
	private static final int KEY_OK = 4;
	private static final int KEY_MENU = 5;
	private static final int KEY_BACK = 6;
	private static final int KEY_INFO = 7;
	private static final int KEY_CHECK = 8;
	private static final int KEY_REWIND = 9;
	private static final int KEY_PLAYPAUSE = 10;
	private static final int KEY_FASTFORWARD = 11;
	private static final int KEY_1 = 12;
	private static final int KEY_2 = 13;
	private static final int KEY_3 = 14;
	private static final int KEY_4 = 15;
	private static final int KEY_5 = 16;
	private static final int KEY_6 = 17;
	private static final int KEY_7 = 18;
	private static final int KEY_8 = 19;
	private static final int KEY_9 = 20;
	private static final int KEY_0 = 21;
	private static final int KEY_TRIANGLE = 22;
	private static final int KEY_SQUARE = 23;
	private static final int KEY_CIRCLE = 24;
	private static final int KEY_X = 25;
	private static final int KEY_CHANNEL_UP = 26;
	private static final int KEY_CHANNEL_DOWN = 27;
	private static final int KEY_VOLUME_UP = 28;
	private static final int KEY_VOLUME_DOWN = 29;
	private static final int KEY_POWER = 30;
	private static final int KEY_MUTE = 31;
	private static final int KEY_SS = 32;
	private static final int KEY_CC = 33;
	private static final int KEY_ENTER = 34;
	/**
	 * Delay in milliseconds between repeated volume commands while a volume button is held; a 1.2
	 * s hold sends at 0, 500 and 1000 ms, so three commands in all.
	 */
	private static final int VOLUME_REPEAT_INTERVAL = 500;
	/**
	 * Lockout in milliseconds after an X press; taps at 0, 400 and 1100 ms send only the first and
	 * the third.
	 */
	private static final int X_BUTTON_MAX_INTERVAL = 1000;
	/**
	 * Hash of the current lineup, sent with CheckChannelLineupChange and replaced only when the
	 * service returns a new hash.
	 */
	private String mChannelsHash = null;
	/**
	 * Backing lists for ChanneListAdapter and TvListAdapter; both stay null until the first
	 * GetTvsAndChannels response, and setupUi attaches the adapters only after that.
	 */
	private List<Channel> mChannels = null;
	private List<GetTvsAndChannelsResponse.Tv> mTvs = null;
	/**
	 * Shared images behind the split volume and channel buttons; the remote and number-pad copies
	 * are always updated together so both tabs show the same pressed state.
	 */
	private ImageView mRemoteVolume = null;
	private ImageView mRemoteChannel = null;
	private ImageView mNumberPadVolume = null;
	private ImageView mNumberPadChannel = null;
	/**
	 * Guard so only one lineup check is in flight; it is cleared in the finally of
	 * onWebServiceTaskComplete, which runs for every response, not just the lineup one.
	 */
	private boolean mCheckingChannelList = false;
	private Handler mUnlockButtonPress = null;
	/**
	 * False during the X_BUTTON_MAX_INTERVAL lockout that onClick starts.
	 */
	private boolean mAllowXCommandPress = true;
	/**
	 * The runnables repost themselves through startVolumeKeyRepeat, and stopVolumeKeyRepeat ends
	 * the chain by clearing this handler.
	 */
	private Handler mHandlerVolumeRepeater = null;
	private Runnable mRunnableVolumeUpRepeater = null;
	private Runnable mRunnableVolumeDownRepeater = null;

	private Settings mSettings = Settings.getInstance();
	/**
	 * Receives lifecycle calls in onCreate, onResume and onPause because TabHost.setup was given
	 * this manager.
	 */
	private LocalActivityManager mActivityManager = null;
	private TabHost mTabHost = null;

  @Override
  /**
   * onCreate - called when activity is first created
   */
  public void onCreate(Bundle savedInstanceState) {
	  try {
		  // Frame's onCreate takes the layout and portrait and landscape backgrounds, so the views
		  // below exist only after this call.
		  super.onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("remotecontrol_home"), ResourceFinder.getInstance().getGraphic("RemoteControl_RemoteControlHome_PageBackgroundPortrait"), ResourceFinder.getInstance().getGraphic("RemoteControl_RemoteControlHome_PageBackgroundLandscape"));

		  ((TextView) findViewById(R.id.RemoteControl_RemoteControlHome_NoTvsAvailableMessage)).setText(ResourceFinder.getInstance().getString("RemoteControl_RemoteControlHome_NoTvsAvailable"));

		  // dispatchCreate must run before mTabHost.setup(mActivityManager), since the TabHost
		  // then relies on a manager that already has its saved state.
		  mActivityManager = new LocalActivityManager(this, false);
		  mTabHost = (TabHost)findViewById(R.id.RemoteControl_RemoteControlHome_TabHost);
		  mActivityManager.dispatchCreate(savedInstanceState);
		  mTabHost.setup(mActivityManager);

		  // Both handlers are created here on the UI thread, so the X unlock and the volume
		  // repeats run on that thread and may touch views and fields without locking.
		  mUnlockButtonPress = new Handler();
		  mHandlerVolumeRepeater = new Handler();
		  // Each run sends one volume-up command and schedules the next run, so a held button
		  // keeps sending until stopVolumeKeyRepeat clears the handler.
		  mRunnableVolumeUpRepeater = new Runnable() {
				@Override
				public void run() {
					try {
						startVolumeKeyRepeat(KEY_VOLUME_UP);
					} catch (Exception ex) {
						Logger.getInstance().logError(ex);
					}
				}
		  };
		  mRunnableVolumeDownRepeater = new Runnable() {
				@Override
				public void run() {
					try {
						startVolumeKeyRepeat(KEY_VOLUME_DOWN);
					} catch (Exception ex) {
						Logger.getInstance().logError(ex);
					}
				}
		  };

		  // The loading indicator stays up until onWebServiceTaskComplete dismisses it in its
		  // finally block.
		  showLoading(getString(ResourceFinder.getInstance().getString("RemoteControl_RemoteControlHome_Loading")));
		  getRoomTvsAndChannels();
	  } catch (Exception ex) {
		  Logger.getInstance().logError(ex);
		  showError();
	  }
  }

  @Override
  /**
   * onResume - called when activity resumes
   */
  protected void onResume() {
      // Forwards resume and pause to the LocalActivityManager; onPause passes isFinishing() so the
      // manager knows whether the activity is going away or only pausing.
      super.onResume();
      mActivityManager.dispatchResume();
  }

  @Override
  /**
   * onPause - called when activity pauses
   */
  protected void onPause() {
      super.onPause();
      mActivityManager.dispatchPause(isFinishing());
  }

  @Override
  /**
   * onWebServiceTaskComplete
   *
   * Purpose: Handler for after any of the web service threads complete
   *
   * @param - WebServiceResponse result - the results from the service
   */
  public void onWebServiceTaskComplete(WebServiceResponse result) {
	  // Every completed request lands here, but only GetTvsAndChannels and
	  // CheckChannelLineupChange responses are parsed; ChangeChannel and SendCommand replies only
	  // reach the finally block.
	  try {
		  //GetTvsAndChannels
		  if(result.method.equals(SERVICE_METHOD_NAME_GETTVSANDCHANNELS)) {
			  // The response replaces all three shared fields at once, so the adapters later read
			  // the list from this response.
			  GetTvsAndChannelsResponse response = GSON.getInstance().fromJson(result.response, GetTvsAndChannelsResponse.class);
			  mTvs = response.getTvs();
			  mChannels = response.getChannels();
			  mChannelsHash = response.getChannelsHash();

			  if(mTvs.size() > 0) {
				  //get TV of selected IP or first one
				  int idForTheFirstSmartTv = 0;
				  // Counts smart TVs with an IP only up to the chosen entry, since the loop breaks
				  // there; any non-zero count is enough for the check below.
				  int smartTvCount = 0;
				  GetTvsAndChannelsResponse.Tv thisTv = null;
				  GetTvsAndChannelsResponse.Tv firstSmartTv = null;
				  boolean firstTimeInModule = false;
				  // Entries that are not smart, or have no IP, are skipped with continue and never
				  // become thisTv.
				  for (int i = 0; i < mTvs.size(); i++) {
					  GetTvsAndChannelsResponse.Tv tvEntry = mTvs.get(i);
					  if(tvEntry.getIsSmart() && tvEntry.getIp() != null) {
						  smartTvCount++;
						  if(firstSmartTv == null) {
							  firstSmartTv = tvEntry;
						  }
						  // idForTheFirstSmartTv stays 0, so this branch depends only on the saved
						  // IP being empty.
						  if(idForTheFirstSmartTv == 0 && mSettings.getRemoteControlSelectedTvIp().equals("")) {
							  thisTv = tvEntry;
							  mSettings.setRemoteControlSelectedTvIp(thisTv.getIp());
							  firstTimeInModule = true;
						  } else {
							  if(!mSettings.getRemoteControlSelectedTvIp().equals(tvEntry.getIp())) {
								  continue;
							  }
							  thisTv = tvEntry;
						  }
						  break;
					  } else {
						  continue;
					  }
				  }

				  // When the saved IP matches no smart TV, the first smart TV with an IP is used.
				  if(thisTv == null && firstSmartTv != null) {
					  // Covers a saved IP that no longer matches any listed smart TV, such as one
					  // kept from an earlier room, by saving the first smart TV's IP in its place.
					  thisTv = firstSmartTv;
					  mSettings.setRemoteControlSelectedTvIp(thisTv.getIp());
				  }

				  // setupUi runs only when at least one controllable TV exists; otherwise only the
				  // no-TVs message is shown and no buttons get listeners.
				  if(smartTvCount > 0) {
					  setupUi(mTvs.size());

					  if(firstTimeInModule) {
						  // On a first visit, selects tab index 3 and, once layout has run,
						  // scrolls the tab strip 150 px to the right; the post defers the scroll
						  // because the scroller has no width before layout.
						  mTabHost.setCurrentTab(3);
						  final HorizontalScrollView scroller = (HorizontalScrollView) findViewById(R.id.scroller);
						  scroller.post(new Runnable()
						    {           
						        @Override
						        public void run() 
						        {

						            scroller.smoothScrollTo(150, 0);

						        }
						    });
					  }
					  thisTv.getDescription();
				  } else {
					  //show message
					  getString(ResourceFinder.getInstance().getString("RemoteControl_RemoteControlHome_ModuleName"));
					  // getString here returns its argument unchanged and the result is dropped,
					  // so only the visibility change has an effect.
					  findViewById(R.id.RemoteControl_RemoteControlHome_NoTvsAvailableMessage).setVisibility(View.VISIBLE);
				  }
			  } else {
				  //show message
				  getString(ResourceFinder.getInstance().getString("RemoteControl_RemoteControlHome_ModuleName"));
				  findViewById(R.id.RemoteControl_RemoteControlHome_NoTvsAvailableMessage).setVisibility(View.VISIBLE);
			  }

			  // The tab host is made visible in both the TVs and no-TVs cases, after any tabs have
			  // been added.
			  mTabHost.setVisibility(View.VISIBLE);
		  } else if(result.method.equals(SERVICE_METHOD_NAME_CHECKCHANNELLINEUPCHANGE)) {
			  CheckChannelLineupChangeResponse response = GSON.getInstance().fromJson(result.response, CheckChannelLineupChangeResponse.class);
			  // A null new hash means the lineup is unchanged and the current list stays; a
			  // non-null hash replaces both the channels and the stored hash.
			  if(response.getNewChannelsHash() != null) {
				  mChannels = response.getChannels();
				  mChannelsHash = response.getNewChannelsHash();
				  // The adapter read here is the one setupUi attached; notifyDataSetChanged makes
				  // the list rebind its rows against the new mChannels.
				  ListView channelList = (ListView) findViewById(R.id.RemoteControl_ChannelList_List);
				  ChanneListAdapter adapter = (ChanneListAdapter)channelList.getAdapter();
				  adapter.ClearCachedViews();
				  showLoading(getString(ResourceFinder.getInstance().getString("RemoteControl_ChannelList_Refreshing")));
				  adapter.notifyDataSetChanged();
				  dismissLoading();
			  }
		  }
	  } catch (Exception ex) {
		  Logger.getInstance().logError(ex);
		  showError();
	  } finally {
		  // Runs for every response and after any exception, so the lineup guard and the loading
		  // indicator are always reset whichever request finished.
		  mCheckingChannelList = false;
		  dismissLoading();
	  }
  }

  @Override
  /**
   * onClick
   *
   * Purpose: Handler for onClick events
   *
   * @param View v - the view that was interacted with
   */
  public void onClick(View v) {
      try {
    	  // The view tag set in setupRemoteButton or setupRemoteThreeStateBehavior holds the key
    	  // code; a view without an Integer tag throws, and the catch shows the error screen.
    	  int command = (Integer)v.getTag();
			switch(command) {
				//this button is limited to once
				//per X_BUTTON_MAX_INTERVAL milliseconds
				case KEY_X:
					// Sends at most one X command per lockout window: the flag drops, a runnable
					// raises it again after X_BUTTON_MAX_INTERVAL, and presses in between are
					// ignored.
					if(mAllowXCommandPress) {
						mAllowXCommandPress = false;
						//disable button and set a timeout to re-enable
						mUnlockButtonPress.postDelayed(new Runnable() {
							@Override
							public void run() {
								mAllowXCommandPress = true;
							}
						}, X_BUTTON_MAX_INTERVAL);
						sendCommand(command);
					}
					break;
				//channel buttons should be released no matter what when clicked
				case KEY_CHANNEL_UP:
				case KEY_CHANNEL_DOWN:
					// Channel keys send on click, after the touch that set the pressed image, and
					// the shared images return to their released graphics.
					mRemoteChannel.setImageResource(ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonChannel"));
					mNumberPadChannel.setImageResource(ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_ButtonChannel"));
					sendCommand(command);
					break;
				//volume buttons are released and the repeat timer is stopped
				case KEY_VOLUME_UP:
				case KEY_VOLUME_DOWN:
					// The volume command was already sent by onTouch on ACTION_DOWN, so the click
					// only restores the images and stops the repeat; sending here would add one
					// extra step.
					mRemoteVolume.setImageResource(ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonVolume"));
					mNumberPadVolume.setImageResource(ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_ButtonVolume"));
					stopVolumeKeyRepeat();
					break;
				// Every other key, including the number pad and the remote's navigation keys,
				// sends its code once per click.
				default:
					sendCommand(command);
			}
      } catch(Exception ex) {
      	Logger.getInstance().logError(ex);
      	showError();
      }
  }

  @Override
  /**
   * onTouch
   *
   * Purpose: Handler for onTouch events
   *
   * @param View v - the view that was interacted with
   * @param MotionEvent event - the event
   */
  public boolean onTouch(View v, MotionEvent event) {
	  try {
		  // ACTION_DOWN sets the pressed graphics. The release is handled by onClick, which restores
		  // the graphics; for volume keys ACTION_UP and ACTION_CANCEL also restore them and stop the
		  // repeat, since no click follows when the touch leaves the button or is cancelled.
		  if(event.getAction() == MotionEvent.ACTION_DOWN){
			  // Only the split volume and channel zones get this listener, so the tag is one of
			  // those four codes; other codes fall through the switch unchanged.
			  int command = (Integer)v.getTag();
			  switch(command) {
			  	case KEY_CHANNEL_UP:
			  		mRemoteChannel.setImageResource(ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonChannelUpPressed"));
			  		mNumberPadChannel.setImageResource(ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_ButtonChannelUpPressed"));
			  		break;
			  	case KEY_CHANNEL_DOWN:
			  		mRemoteChannel.setImageResource(ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonChannelDownPressed"));
			  		mNumberPadChannel.setImageResource(ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_ButtonChannelDownPressed"));
			  		break;
			  	case KEY_VOLUME_UP:
				  	mRemoteVolume.setImageResource(ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonVolumeUpPressed"));
				  	mNumberPadVolume.setImageResource(ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_ButtonVolumeUpPressed"));
				  	// Sends the first volume command at once and starts the repeat chain, so
				  	// holding the button for 0 ms still changes the volume once.
				  	startVolumeKeyRepeat(KEY_VOLUME_UP);
			  		break;
			  	case KEY_VOLUME_DOWN:
				  	mRemoteVolume.setImageResource(ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonVolumeDownPressed"));
				  	mNumberPadVolume.setImageResource(ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_ButtonVolumeDownPressed"));
				  	startVolumeKeyRepeat(KEY_VOLUME_DOWN);
			  		break;
			  }
		  } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			  int command = (Integer)v.getTag();
			  // Channel keys ignore the release here because onClick restores their images.
			  if(command == KEY_VOLUME_UP || command == KEY_VOLUME_DOWN) {
				  mRemoteVolume.setImageResource(ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonVolume"));
				  mNumberPadVolume.setImageResource(ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_ButtonVolume"));
				  stopVolumeKeyRepeat();
			  }
		  }
	  } catch (Exception ex) {
		Logger.getInstance().logError(ex);
	  }
	  // Returning false leaves the event unconsumed, so the view's own click handling still runs
	  // and onClick is called after a normal tap.
	  return false;
  }

  @Override
	protected void checkState(int state) {		
  }
  
  /**
   * Sets up the UI with the correct views and listeners
   * 
   * @param tvCount The amount of TVs available to control in this room
   * @throws Exception
   */
  private void setupUi(int tvCount) throws Exception {
		//add tabs
	    LayoutInflater li = this.getLayoutInflater();
	    // One indicator view is inflated per tab from the same layout, and createTabSelector fills
	    // each with its own graphics and title.
	    final View tabChannelList = li.inflate(ResourceFinder.getInstance().getLayout("remotecontrol_tab"), null);
	    final View tabRemote = li.inflate(ResourceFinder.getInstance().getLayout("remotecontrol_tab"), null);
	    final View tabNumberPad = li.inflate(ResourceFinder.getInstance().getLayout("remotecontrol_tab"), null);
	    final View tabTvList = li.inflate(ResourceFinder.getInstance().getLayout("remotecontrol_tab"), null);
	    createTabSelector(tabChannelList, getString(ResourceFinder.getInstance().getString("RemoteControl_RemoteControlHome_ChannelList")), ResourceFinder.getInstance().getGraphic("RemoteControl_RemoteControlHome_ChannelListTabGraphicSelected"), ResourceFinder.getInstance().getGraphic("RemoteControl_RemoteControlHome_ChannelListTabGraphicUnselected"), ResourceFinder.getInstance().getGraphic("RemoteControl_RemoteControlHome_ChannelListTabGraphicPressed"));
	    createTabSelector(tabRemote, getString(ResourceFinder.getInstance().getString("RemoteControl_RemoteControlHome_Remote")), ResourceFinder.getInstance().getGraphic("RemoteControl_RemoteControlHome_RemoteTabGraphicSelected"), ResourceFinder.getInstance().getGraphic("RemoteControl_RemoteControlHome_RemoteTabGraphicUnselected"), ResourceFinder.getInstance().getGraphic("RemoteControl_RemoteControlHome_RemoteTabGraphicPressed"));
	    createTabSelector(tabNumberPad, getString(ResourceFinder.getInstance().getString("RemoteControl_RemoteControlHome_NumberPad")), ResourceFinder.getInstance().getGraphic("RemoteControl_RemoteControlHome_NumberPadTabGraphicSelected"), ResourceFinder.getInstance().getGraphic("RemoteControl_RemoteControlHome_NumberPadTabGraphicUnselected"), ResourceFinder.getInstance().getGraphic("RemoteControl_RemoteControlHome_NumberPadTabGraphicPressed"));
	    //conditionally show tv list
	    if(tvCount > 1) {
	    	createTabSelector(tabTvList, getString(ResourceFinder.getInstance().getString("RemoteControl_RemoteControlHome_TvList")), ResourceFinder.getInstance().getGraphic("RemoteControl_RemoteControlHome_TvListTabGraphicSelected"), ResourceFinder.getInstance().getGraphic("RemoteControl_RemoteControlHome_TvListTabGraphicUnselected"), ResourceFinder.getInstance().getGraphic("RemoteControl_RemoteControlHome_TvListTabGraphicPressed"));
	    }
        	 
	    // Tab order sets the indices: channel list 0, remote 1, number pad 2 and, when present, TV
	    // list 3; setCurrentTab(3) in onWebServiceTaskComplete depends on this order.
	    mTabHost.addTab(mTabHost.newTabSpec(TAB_NAME_CHANNEL_LIST).setIndicator(tabChannelList).setContent(R.id.RemoteControl_ChannelList_Page));
	    mTabHost.addTab(mTabHost.newTabSpec(TAB_NAME_REMOTE).setIndicator(tabRemote).setContent(R.id.RemoteControl_Remote_Page));
	    mTabHost.addTab(mTabHost.newTabSpec(TAB_NAME_NUMBER_PAD).setIndicator(tabNumberPad).setContent(R.id.RemoteControl_NumberPad_Page));
	    if(tvCount > 1) {
	    	mTabHost.addTab(mTabHost.newTabSpec(TAB_NAME_TV_LIST).setIndicator(tabTvList).setContent(R.id.RemoteControl_TvList_Page));
	    }
	    // Switching to the channel list tab starts a lineup check, which checkChannelLineupChange
	    // limits to one request in flight.
	    mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
	        @Override  
	        public void onTabChanged(String tabId) {
	        	if(tabId.equals(TAB_NAME_CHANNEL_LIST)) {
	        		try {
	        			checkChannelLineupChange();
	        		} catch (Exception ex) {
						Logger.getInstance().logError(ex);
						showError();
			      }
	        	}
	        } 
	    });
	    
		//Set up TV list
		((TextView)findViewById(R.id.RemoteControl_TvList_Instructions)).setText(ResourceFinder.getInstance().getString("RemoteControl_TvList_Instructions"));
		
		// Final so the scroll listener below can capture it.
		final ImageView listHeaderGraphic = ((ImageView)findViewById(R.id.RemoteControl_TvList_ListHeaderGraphic));
		listHeaderGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("RemoteControl_TvList_TvListDivider"));

		final ListView tvList = (ListView)findViewById(R.id.RemoteControl_TvList_List);
		// Single-choice mode plus the check graphics show which TV is selected.
		tvList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		tvList.setAdapter(new TvListAdapter());
        tvList.setBackgroundResource(ResourceFinder.getInstance().getGraphic("RemoteControl_TvList_TvListBackground"));
        tvList.setDivider(Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("RemoteControl_TvList_TvListDivider")));
        tvList.setSelector(Utils.createSelector(this, ResourceFinder.getInstance().getGraphic("RemoteControl_TvList_TvListSelector")));
        tvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				try {
					// Only a smart TV with an IP can be selected; tapping any other row changes
					// nothing.
					GetTvsAndChannelsResponse.Tv tv = mTvs.get(position);
					if(tv.getIsSmart() && tv.getIp() != null) {
						mSettings.setRemoteControlSelectedTvIp(tv.getIp());
						// Besides updating the in-memory setting, persists the IP through saveData
						// so later visits start with this TV.
						mSettings.saveData("remoteControlSelectedTvIp", mSettings.getRemoteControlSelectedTvIp());
						//change checkmark
						for (int i = 0; i < mTvs.size(); i++) {
							// Maps each list index to its on-screen child by subtracting the first
							// visible position; rows off screen give null and are skipped, and
							// getView sets their check from the saved IP when they scroll back in.
							View listItem = parent.getChildAt(i - parent.getFirstVisiblePosition());
							if (listItem != null) {
								ImageView checkImage = ((ImageView)listItem.findViewById(R.id.RemoteControl_TvList_ListItemCheckGraphic));
								GetTvsAndChannelsResponse.Tv temptv = mTvs.get(i);
								// A TV without an IP never shows the check, so a null IP is not
								// passed to equals.
								if(temptv.getIp() != null) {
									if(temptv.getIp().equals(tv.getIp())) {
										checkImage.setVisibility(View.VISIBLE);
									} else {
										checkImage.setVisibility(View.INVISIBLE);
									}
								} else {
									checkImage.setVisibility(View.INVISIBLE);
								}
							}
						}
					}
				} catch (Exception ex) {
					Logger.getInstance().logError(ex);
					showError();
				}
			}
		});

		// Shows or hides the header graphic on every scroll event, based on the first visible
		// position and the top of the first child.
		tvList.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (view.getChildCount() > 0) {
			        if (view.getFirstVisiblePosition() == view.getChildAt(0).getTop()) {
			        	listHeaderGraphic.setVisibility(View.VISIBLE);
			        } else {
			        	listHeaderGraphic.setVisibility(View.INVISIBLE);
			        }	
			    }
			}
		});	
		
		//Set up remote
		setupRemoteButton(R.id.RemoteControl_Remote_ButtonBack, ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonBack"), ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonBackPressed"), KEY_BACK);
		setupRemoteButton(R.id.RemoteControl_Remote_ButtonUp, ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonUp"), ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonUpPressed"), KEY_UP);
		setupRemoteButton(R.id.RemoteControl_Remote_ButtonPower, ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonPower"), ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonPowerPressed"), KEY_POWER);
		setupRemoteButton(R.id.RemoteControl_Remote_ButtonLeft, ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonLeft"), ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonLeftPressed"), KEY_LEFT);
		setupRemoteButton(R.id.RemoteControl_Remote_ButtonOk, ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonOk"), ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonOkPressed"), KEY_OK);
		setupRemoteButton(R.id.RemoteControl_Remote_ButtonRight, ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonRight"), ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonRightPressed"), KEY_RIGHT);
		setupRemoteButton(R.id.RemoteControl_Remote_ButtonInfo, ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonInfo"), ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonInfoPressed"), KEY_INFO);
		setupRemoteButton(R.id.RemoteControl_Remote_ButtonDown, ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonDown"), ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonDownPressed"), KEY_DOWN);
		setupRemoteButton(R.id.RemoteControl_Remote_ButtonCheck, ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonCheck"), ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonCheckPressed"), KEY_CHECK);
		setupRemoteButton(R.id.RemoteControl_Remote_ButtonRewind, ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonRewind"), ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonRewindPressed"), KEY_REWIND);
		setupRemoteButton(R.id.RemoteControl_Remote_ButtonPlayPause, ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonPlayPause"), ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonPlayPausePressed"), KEY_PLAYPAUSE);
		setupRemoteButton(R.id.RemoteControl_Remote_ButtonFastForward, ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonFastForward"), ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonFastForwardPressed"), KEY_FASTFORWARD);
		setupRemoteButton(R.id.RemoteControl_Remote_ButtonMute, ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonMute"), ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonMutePressed"), KEY_MUTE);
		setupRemoteButton(R.id.RemoteControl_Remote_ButtonSS, ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonSS"), ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonSSPressed"), KEY_SS);
		setupRemoteButton(R.id.RemoteControl_Remote_ButtonCC, ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonCC"), ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonCCPressed"), KEY_CC);
		setupRemoteButton(R.id.RemoteControl_Remote_ButtonMenu, ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonMenu"), ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonMenuPressed"), KEY_MENU);	
		setupRemoteButton(R.id.RemoteControl_Remote_ButtonTriangle, ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonTriangle"), ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonTrianglePressed"), KEY_TRIANGLE);
		setupRemoteButton(R.id.RemoteControl_Remote_ButtonSquare, ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonSquare"), ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonSquarePressed"), KEY_SQUARE);
		setupRemoteButton(R.id.RemoteControl_Remote_ButtonCircle, ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonCircle"), ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonCirclePressed"), KEY_CIRCLE);	
		setupRemoteButton(R.id.RemoteControl_Remote_ButtonX, ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonX"), ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonXPressed"), KEY_X);
		
		//Set up number pad
		setupRemoteButton(R.id.RemoteControl_NumberPad_ButtonPower, ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_ButtonPower"), ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_ButtonPowerPressed"), KEY_POWER);
		setupRemoteButton(R.id.RemoteControl_NumberPad_Button1, ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_Button1"), ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_Button1Pressed"), KEY_1);
		setupRemoteButton(R.id.RemoteControl_NumberPad_Button2, ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_Button2"), ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_Button2Pressed"), KEY_2);
		setupRemoteButton(R.id.RemoteControl_NumberPad_Button3, ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_Button3"), ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_Button3Pressed"), KEY_3);
		setupRemoteButton(R.id.RemoteControl_NumberPad_Button4, ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_Button4"), ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_Button4Pressed"), KEY_4);
		setupRemoteButton(R.id.RemoteControl_NumberPad_Button5, ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_Button5"), ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_Button5Pressed"), KEY_5);
		setupRemoteButton(R.id.RemoteControl_NumberPad_Button6, ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_Button6"), ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_Button6Pressed"), KEY_6);
		setupRemoteButton(R.id.RemoteControl_NumberPad_Button7, ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_Button7"), ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_Button7Pressed"), KEY_7);
		setupRemoteButton(R.id.RemoteControl_NumberPad_Button8, ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_Button8"), ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_Button8Pressed"), KEY_8);
		setupRemoteButton(R.id.RemoteControl_NumberPad_Button9, ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_Button9"), ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_Button9Pressed"), KEY_9);
		setupRemoteButton(R.id.RemoteControl_NumberPad_Button0, ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_Button0"), ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_Button0Pressed"), KEY_0);
		setupRemoteButton(R.id.RemoteControl_NumberPad_ButtonMute, ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_ButtonMute"), ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_ButtonMutePressed"), KEY_MUTE);
		setupRemoteButton(R.id.RemoteControl_NumberPad_ButtonEnter, ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_ButtonEnter"), ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_ButtonEnterPressed"), KEY_ENTER);

		// These four ImageViews only display state; the touch zones set up below change their
		// graphics through onTouch and onClick.
		mRemoteVolume = ((ImageView)findViewById(R.id.RemoteControl_Remote_ButtonVolume));
		mRemoteChannel = ((ImageView)findViewById(R.id.RemoteControl_Remote_ButtonChannel));
		mNumberPadVolume = ((ImageView)findViewById(R.id.RemoteControl_NumberPad_ButtonVolume));
		mNumberPadChannel = ((ImageView)findViewById(R.id.RemoteControl_NumberPad_ButtonChannel));
		mRemoteVolume.setImageResource(ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonVolume"));
		mRemoteChannel.setImageResource(ResourceFinder.getInstance().getGraphic("RemoteControl_Remote_ButtonChannel"));
		mNumberPadVolume.setImageResource(ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_ButtonVolume"));
		mNumberPadChannel.setImageResource(ResourceFinder.getInstance().getGraphic("RemoteControl_NumberPad_ButtonChannel"));
		//three states buttons
		setupRemoteThreeStateBehavior(R.id.RemoteControl_Remote_ButtonVolumeUp, KEY_VOLUME_UP);
		setupRemoteThreeStateBehavior(R.id.RemoteControl_Remote_ButtonVolumeDown, KEY_VOLUME_DOWN);
		setupRemoteThreeStateBehavior(R.id.RemoteControl_Remote_ButtonChannelUp, KEY_CHANNEL_UP);
		setupRemoteThreeStateBehavior(R.id.RemoteControl_Remote_ButtonChannelDown, KEY_CHANNEL_DOWN);
		setupRemoteThreeStateBehavior(R.id.RemoteControl_NumberPad_ButtonVolumeUp, KEY_VOLUME_UP);
		setupRemoteThreeStateBehavior(R.id.RemoteControl_NumberPad_ButtonVolumeDown, KEY_VOLUME_DOWN);
		setupRemoteThreeStateBehavior(R.id.RemoteControl_NumberPad_ButtonChannelUp, KEY_CHANNEL_UP);
		setupRemoteThreeStateBehavior(R.id.RemoteControl_NumberPad_ButtonChannelDown, KEY_CHANNEL_DOWN);
		
		//Set up channel list
		ListView channelList = (ListView)findViewById(R.id.RemoteControl_ChannelList_List);
		// Built after mChannels is set by the GetTvsAndChannels response, so getCount does not see
		// a null list.
		channelList.setAdapter(new ChanneListAdapter());
        channelList.setBackgroundResource(ResourceFinder.getInstance().getGraphic("RemoteControl_ChannelList_ChannelListBackground"));
        channelList.setDivider(Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("RemoteControl_ChannelList_ChannelListDivider")));
        channelList.setSelector(Utils.createSelector(this, ResourceFinder.getInstance().getGraphic("RemoteControl_ChannelList_ChannelListSelector")));	
        channelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				try {
					// The tapped row's channel number goes straight to ChangeChannel for the
					// selected TV, using the row position as an index into mChannels.
					changeChannel(mChannels.get(position).getNumber());
				} catch (Exception ex) {
					Logger.getInstance().logError(ex);
					showError();
			    }
			}
		});
  }

  /**
   * Sets up a remote button with a press and release graphic and appropriate commands
   * 
   * @param buttonId The id of the control
   * @param releaseGraphic The release graphic
   * @param pressGraphic The press graphic
   * @param command The associated remote command for the button
   * @throws Exception
   */
  private void setupRemoteButton(int buttonId, int releaseGraphic, int
    pressGraphic, int command) throws Exception {
	  // The two-state selector swaps the release and press graphics on its own; the tag carries
	  // the key code that onClick reads.
	  ImageView btn = (ImageView) findViewById(buttonId);
	  btn.setImageDrawable(Utils.createTwoStateSelector(this, releaseGraphic, pressGraphic));
	  btn.setTag(command);
	  btn.setOnClickListener(this);
  }

  /**
   * Sets up a two state button to use the same graphics as another button for that same set of commands but can be set to release
   * when the touch ends. See onClick and onTouch above.
   * 
   * @param buttonId The control ID
   * @param command The associated remote command for the button
   * @throws Exception
   */
  private void setupRemoteThreeStateBehavior(int buttonId, int command) throws Exception {
	  // No drawable is set here because the shared image behind the zone shows the state; the
	  // touch listener is added so pressing a zone can change that image before any click.
	  View btn = findViewById(buttonId);
	  btn.setTag(command);
	  btn.setOnClickListener(this);
	  btn.setOnTouchListener(this);
  }
  
  /**
   * Send a remote control command
   * 
   * @param command The command
   * @throws Exception
   */
  private void sendCommand(int command) throws Exception {
	// The target TV is read from Settings at send time, so a new selection in the TV list applies
	// to the very next command.
	SendCommandRequest request = new SendCommandRequest();
	request.setIp(mSettings.getRemoteControlSelectedTvIp());
	request.setCommand(command);

	// A new async task per command; its reply returns to onWebServiceTaskComplete, which runs its
	// finally block for it.
	WebServiceAsync webService = new WebServiceAsync(this);
	WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), SERVICE_NAME, SERVICE_METHOD_NAME_SENDCOMMAND, GSON.getInstance().toJson(request, SendCommandRequest.class));
	webService.execute(webServiceRequest);
  }
  
  /**
   * Change a channel
   * 
   * @param channelNumber The channel number
   * @throws Exception
   */
  private void changeChannel(int channelNumber) throws Exception {
	ChangeChannelRequest request = new ChangeChannelRequest();
	request.setIp(mSettings.getRemoteControlSelectedTvIp());
	request.setChannelNumber(channelNumber);

	WebServiceAsync webService = new WebServiceAsync(this);
	WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), SERVICE_NAME, SERVICE_METHOD_NAME_CHANGECHANNEL, GSON.getInstance().toJson(request, ChangeChannelRequest.class));
	webService.execute(webServiceRequest);
  }
  
  /**
   * Get the room TVs and Channels
   * 
   * @throws Exception
   */
  private void getRoomTvsAndChannels() throws Exception {
	// The request carries no fields; the service decides which TVs and channels to return.
	GetTvsAndChannelsRequest request = new GetTvsAndChannelsRequest();

	WebServiceAsync webService = new WebServiceAsync(this);
	WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), SERVICE_NAME, SERVICE_METHOD_NAME_GETTVSANDCHANNELS, GSON.getInstance().toJson(request, GetTvsAndChannelsRequest.class));
	webService.execute(webServiceRequest);  
  }
  
  /**
   * Checks to see if channel list has changed
   * 
   * @throws Exception
   */
  private void checkChannelLineupChange() throws Exception {
	// Drops the call if a check is already pending; the guard is cleared when any response
	// completes.
	if(!mCheckingChannelList) {
		mCheckingChannelList = true;
		CheckChannelLineupChangeRequest request = new CheckChannelLineupChangeRequest();
		// Sends the hash held now; a reply with a non-null new hash means the lineup changed.
		request.setChannelsHash(mChannelsHash);
		
		WebServiceAsync webService = new WebServiceAsync(this);
		WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), SERVICE_NAME, SERVICE_METHOD_NAME_CHECKCHANNELLINEUPCHANGE, GSON.getInstance().toJson(request, CheckChannelLineupChangeRequest.class));
		webService.execute(webServiceRequest);
	}
  }
  
  /**
   * Set up the tabs for the remote control with the button states
   * 
   * @param tabView
   * @param tabTitle
   * @param selectedTabGraphic
   * @param unselectedTabGraphic
   * @param pressedTabGraphic
   * @throws Exception
   */
  private void createTabSelector(View tabView, String tabTitle, int selectedTabGraphic, int unselectedTabGraphic, int pressedTabGraphic) throws Exception {
	//tab icon graphic
	ImageView tabGraphic = (ImageView)tabView.findViewById(R.id.RemoteControl_RemoteControlHome_TabGraphic);
  	// Builds a state list from the selected, unselected and pressed graphics so the tab icon
  	// follows the tab's state without code.
  	StateListDrawable tabGraphicSelector = Utils.createStateListDrawable(this, selectedTabGraphic, unselectedTabGraphic, pressedTabGraphic);
	tabGraphic.setImageDrawable(tabGraphicSelector);

	//tab caption
	TextView tabText = ((TextView)tabView.findViewById(R.id.RemoteControl_RemoteControlHome_TabTitle));
	// The caption colour follows the same three states as the icon through a colour state list.
	tabText.setTextColor(Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("RemoteControl_RemoteControlHome_TabTextColorSelected"), ResourceFinder.getInstance().getColor("RemoteControl_RemoteControlHome_TabTextColorUnselected"), ResourceFinder.getInstance().getColor("RemoteControl_RemoteControlHome_TabTextColorPressed")));
	tabText.setText(tabTitle);

	//tab background graphic
	View tabBackgroundGraphic = tabView.findViewById(R.id.RemoteControl_RemoteControlHome_Tab);
  	StateListDrawable tabBackgroundGraphicSelector = Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("RemoteControl_RemoteControlHome_TabBackgroundGraphicSelected"), ResourceFinder.getInstance().getGraphic("RemoteControl_RemoteControlHome_TabBackgroundGraphicUnselected"), ResourceFinder.getInstance().getGraphic("RemoteControl_RemoteControlHome_TabBackgroundGraphicPressed"));
  	// The background is replaced only when a selector was built; a null result leaves the layout's
  	// own background.
  	if(tabBackgroundGraphicSelector != null) {
  		tabBackgroundGraphic.setBackgroundDrawable(tabBackgroundGraphicSelector);
  	}
  }
  
  /**
   * The view holder for the channel list
   */
  private class ViewHolderCL {
  	/**
  	 * Caches row subviews in the row's tag so recycled rows skip findViewById in getView.
  	 */
  	RelativeLayout RemoteControl_ChannelList_ListItem = null;
  	ImageView RemoteControl_ChannelList_ListItemPremiumChannelOverlayGraphic = null;
  	ImageView RemoteControl_ChannelList_ListItemChannelGraphic = null;
  	TextView RemoteControl_ChannelList_ListItemChannelName = null;
  	TextView RemoteControl_ChannelList_ListItemChannelNumber = null;
  }
  
  /**
   * The view holder for the TV list
   */
  private class ViewHolderTV {
  	/**
  	 * Same caching for TV rows; the check graphic field is set here, while the item click listener
  	 * looks the check view up again by id.
  	 */
  	RelativeLayout RemoteControl_TvList_ListItem = null;
	ImageView RemoteControl_TvList_ListItemTvGraphic = null;
	ImageView RemoteControl_TvList_ListItemTvGraphicUnavailable = null;
	TextView RemoteControl_TvList_ListItemTvDescription = null;
	TextView RemoteControl_TvList_ListItemTvAvailability = null;
	ImageView RemoteControl_TvList_ListItemCheckGraphic = null;
  }

  /**
   * The channel list adapter
   */
  private class ChanneListAdapter extends BaseAdapter {

		public ChanneListAdapter() {
		}

		@Override
		public int getCount() {
			// Reads the shared list each time, so after mChannels is replaced,
			// notifyDataSetChanged is enough for the list to show the new lineup.
			return mChannels.size();
		}

		@Override
		public Object getItem(int position) {
			return mChannels.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; click handling uses the position, not the id.
			return 0;
		}

		public void ClearCachedViews() {
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
		  ViewHolderCL vhCL;
		  // A null convertView means a new row: it is inflated, its subviews are found once and
		  // cached; a recycled row reuses its cached holder.
		  if(convertView == null){
			  LayoutInflater li = getLayoutInflater();
			  convertView = li.inflate(ResourceFinder.getInstance().getLayout("remotecontrol_channellistitem"), parent, false);
			  vhCL = new ViewHolderCL();
			  vhCL.RemoteControl_ChannelList_ListItem = (RelativeLayout)convertView.findViewById(R.id.RemoteControl_ChannelList_ListItem);
			  vhCL.RemoteControl_ChannelList_ListItemPremiumChannelOverlayGraphic = (ImageView)convertView.findViewById(R.id.RemoteControl_ChannelList_ListItemPremiumChannelOverlayGraphic);
			  vhCL.RemoteControl_ChannelList_ListItemChannelGraphic = (ImageView)convertView.findViewById(R.id.RemoteControl_ChannelList_ListItemChannelGraphic);
			  vhCL.RemoteControl_ChannelList_ListItemChannelName = (TextView)convertView.findViewById(R.id.RemoteControl_ChannelList_ListItemChannelName);
			  vhCL.RemoteControl_ChannelList_ListItemChannelNumber = (TextView)convertView.findViewById(R.id.RemoteControl_ChannelList_ListItemChannelNumber);
			  convertView.setTag(vhCL);
		  } else {
			  vhCL = (ViewHolderCL) convertView.getTag();
		  }

		  try {
			  // Even positions take the normal background and odd ones the alternate, so 0 and 2
			  // match while 1 differs.
			  if(position%2 == 0){
				  vhCL.RemoteControl_ChannelList_ListItem.setBackgroundResource(ResourceFinder.getInstance().getGraphic("RemoteControl_ChannelList_ChannelListItemBackground")); 
			  } else {
				  vhCL.RemoteControl_ChannelList_ListItem.setBackgroundResource(ResourceFinder.getInstance().getGraphic("RemoteControl_ChannelList_ChannelListItemBackgroundAlternate"));
			  }
			  Channel channel = mChannels.get(position);
			  // The channel logo loads from its default graphic through the image loader; with
			  // none, the image slot is hidden but keeps its space so names line up.
			  if(channel.getGraphic().getDefault() != null) {
				  ImageLoader.getInstance().displayImage(channel.getGraphic().getDefault(), vhCL.RemoteControl_ChannelList_ListItemChannelGraphic);
				  vhCL.RemoteControl_ChannelList_ListItemChannelGraphic.setVisibility(View.VISIBLE);
			  } else {
				  vhCL.RemoteControl_ChannelList_ListItemChannelGraphic.setVisibility(View.INVISIBLE);
			  }
			  vhCL.RemoteControl_ChannelList_ListItemChannelName.setText(channel.getName());
			  vhCL.RemoteControl_ChannelList_ListItemChannelNumber.setText(Integer.toString(channel.getNumber()));
			  // Premium channels get an overlay image; on recycled rows the else branch hides an
			  // overlay left from an earlier channel.
			  if(channel.getIsPremiumChannel()) {
				  vhCL.RemoteControl_ChannelList_ListItemPremiumChannelOverlayGraphic.setVisibility(View.VISIBLE);
				  vhCL.RemoteControl_ChannelList_ListItemPremiumChannelOverlayGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("RemoteControl_ChannelList_ChannelListPremiumChannelOverlay"));
			  } else {
				  vhCL.RemoteControl_ChannelList_ListItemPremiumChannelOverlayGraphic.setVisibility(View.INVISIBLE);
			  }
		  } catch (Exception ex) {
			Logger.getInstance().logError(ex);
			showError();
		  }
		  return convertView;
		} 
	}
  
  /**
   * The TV list adapter
   */
  private class TvListAdapter extends BaseAdapter {

		public TvListAdapter() {
		}

		@Override
		public int getCount() {
			// Reads mTvs, which was set before setupUi attached this adapter, so it is non-null
			// here.
			return mTvs.size();
		}

		@Override
		public Object getItem(int position) {
			return mTvs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
		  ViewHolderTV vhTV;
		  if(convertView == null){
			  LayoutInflater li = getLayoutInflater();
			  convertView = li.inflate(ResourceFinder.getInstance().getLayout("remotecontrol_tvlistitem"), parent, false);
			  vhTV = new ViewHolderTV();
			  vhTV.RemoteControl_TvList_ListItem = (RelativeLayout)convertView.findViewById(R.id.RemoteControl_TvList_ListItem);
			  vhTV.RemoteControl_TvList_ListItemTvGraphic = (ImageView)convertView.findViewById(R.id.RemoteControl_TvList_ListItemTvGraphic);
			  vhTV.RemoteControl_TvList_ListItemTvGraphicUnavailable = (ImageView)convertView.findViewById(R.id.RemoteControl_TvList_ListItemTvGraphicUnavailable);
			  vhTV.RemoteControl_TvList_ListItemTvDescription = (TextView)convertView.findViewById(R.id.RemoteControl_TvList_ListItemTvDescription);
			  vhTV.RemoteControl_TvList_ListItemTvAvailability = (TextView)convertView.findViewById(R.id.RemoteControl_TvList_ListItemTvAvailability);
			  vhTV.RemoteControl_TvList_ListItemCheckGraphic = (ImageView)convertView.findViewById(R.id.RemoteControl_TvList_ListItemCheckGraphic);
			  convertView.setTag(vhTV);
		  } else {
			  vhTV = (ViewHolderTV) convertView.getTag();
		  }

		  try {
			  if(position%2 == 0){
				  vhTV.RemoteControl_TvList_ListItem.setBackgroundResource(ResourceFinder.getInstance().getGraphic("RemoteControl_TvList_TvListItemBackground")); 
			  } else {
				  vhTV.RemoteControl_TvList_ListItem.setBackgroundResource(ResourceFinder.getInstance().getGraphic("RemoteControl_TvList_TvListItemBackgroundAlternate"));
			  }
			  
			  GetTvsAndChannelsResponse.Tv tv = mTvs.get(position);
			  // Smart TVs with an IP show the available graphic and text; all others show the
			  // unavailable ones. Both branches set every field because rows are recycled.
			  if(tv.getIsSmart() && tv.getIp() != null) {
				  vhTV.RemoteControl_TvList_ListItemTvGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("RemoteControl_TvList_ListItemTvGraphic"));
				  vhTV.RemoteControl_TvList_ListItemTvGraphic.setVisibility(View.VISIBLE);
				  vhTV.RemoteControl_TvList_ListItemTvGraphicUnavailable.setVisibility(View.GONE);
				  vhTV.RemoteControl_TvList_ListItemTvAvailability.setText(ResourceFinder.getInstance().getString("RemoteControl_TvList_TvAvailable"));
			  } else {
				  vhTV.RemoteControl_TvList_ListItemTvGraphicUnavailable.setImageResource(ResourceFinder.getInstance().getGraphic("RemoteControl_TvList_ListItemTvGraphicUnavailable"));
				  vhTV.RemoteControl_TvList_ListItemTvGraphicUnavailable.setVisibility(View.VISIBLE);
				  vhTV.RemoteControl_TvList_ListItemTvGraphic.setVisibility(View.GONE);
				  vhTV.RemoteControl_TvList_ListItemTvAvailability.setText(ResourceFinder.getInstance().getString("RemoteControl_TvList_TvUnavailableMessage"));
			  }
			  vhTV.RemoteControl_TvList_ListItemTvDescription.setText(tv.getDescription());

			  vhTV.RemoteControl_TvList_ListItemCheckGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Common_System_Check"));
			  // The check follows the saved IP on each bind; a TV with a null IP never matches, as
			  // long as the saved IP is non-null.
			  if(mSettings.getRemoteControlSelectedTvIp().equals(tv.getIp())) {
				  vhTV.RemoteControl_TvList_ListItemCheckGraphic.setVisibility(View.VISIBLE);
			  } else {
				  vhTV.RemoteControl_TvList_ListItemCheckGraphic.setVisibility(View.INVISIBLE);
			  }			  
		  } catch (Exception ex) {
			Logger.getInstance().logError(ex);
			showError();
		  }

		  return convertView;
		}
  }
      
  /**
   * Sends a volume command and schedules it to repeat while the volume button is held.
 * @throws Exception 
   */
  private void startVolumeKeyRepeat(int command) throws Exception{
	  // Sends now and, for the two volume codes, schedules the matching runnable, which calls back
	  // here; the chain keeps going every VOLUME_REPEAT_INTERVAL until stopVolumeKeyRepeat.
	  sendCommand(command);
	  switch(command) {
	    	case KEY_VOLUME_UP:
	    		mHandlerVolumeRepeater.postDelayed(mRunnableVolumeUpRepeater, VOLUME_REPEAT_INTERVAL);
			    break;
		  	case KEY_VOLUME_DOWN:
		  		mHandlerVolumeRepeater.postDelayed(mRunnableVolumeDownRepeater, VOLUME_REPEAT_INTERVAL);
		  		break;
	  }
  }
  
  /**
   * Stops the volume command repeat.
 * @throws Exception 
   */
  private void stopVolumeKeyRepeat() throws Exception{
		// A null token removes every pending callback and message on this handler, stopping both
		// the up and the down chains whichever is running.
		mHandlerVolumeRepeater.removeCallbacksAndMessages(null);
  }

// Returns the given string unchanged
private String getString(String string) {
	// Used in place of the framework lookup so values from ResourceFinder, which are already
	// strings, pass through unchanged.
	return string;
}

}
