/*
 * Shows one news story at a time, using the story list passed in as a Java-serialized list in the
 * starting intent, and lets the user step through it with previous/next buttons or horizontal
 * flings. The position is kept in _selectedStoryIndex; changeStory redraws the screen from it.
 * When the next button is pressed on the last loaded story and the intent's TotalStories is
 * larger, getStories posts an XML GetStories request, and onWebServiceTaskComplete appends the new
 * page and moves forward. Going back past the first story finishes with result -1, and going past
 * the last finishes with result 1. A broadcast receiver, registered from onStart to onStop, shows
 * a package-expired dialog when the News module package is known and not purchased.
 */
package bralaLin.News;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.Utils;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.modulepackage.ModulePackage;
import com.nostra13.universalimageloader.core.ImageLoader;

import bralaLin.BaseClasses.BaseActivity;
import bralaLin.Common.WebService;
import bralaLin.Common.WebServiceRequest;
import bralaLin.Common.WebServiceResponse;
import bralaLin.Controls.DigiUserDialog;
import bralaLin.Controls.DigiUserDialog.DigiDialogButtonType;
import bralaLin.DataTypes.News.GetStoriesRequest;
import bralaLin.DataTypes.News.GetStoriesResponse;
import bralaLin.FullMenu.HomePage;
import bralaLin.Startup.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.List;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class Story extends BaseActivity implements
WebService.WebServiceListener<WebServiceResponse> {
	/////////////////////////////////////////////////////////////////////////////////
	// PRIVATE VARIABLES
	////////////////////////////////////////////////////////////////////////////////
	private List<bralaLin.DataTypes.News.Story> _stories = null;
	/**
	 * Index into _stories of the story on screen. changeStory reads it directly, so it must be
	 * between 0 and _stories.size() - 1 before each call.
	 */
	private int _selectedStoryIndex = 0;
	private String _selectedSectionName = null;
	private int _selectedSectionId = 0;
	/**
	 * Alias to the activity, used inside the anonymous listeners to reach getIntent, setResult and
	 * finish.
	 */
	final Story _context = this;
	private final GestureDetector gestureDetector = new GestureDetector(
			new GestureListener());
	/**
	 * Count of stories in the section, taken from the intent. It can be larger than
	 * _stories.size(), and that difference is what triggers paging in the next-button handler.
	 */
	private int _totalStories = 0;
	/**
	 * Page size sent as MaximumItems with each GetStories request.
	 */
	private final int MAX_ITEMS = 20;
	private DigiUserDialog _packageExpiredDialog = null;
	private BroadcastReceiver _packageRefreshReceiver = null;
	/////////////////////////////////////////////////////////////////////////////////
	// INHERITED METHODS
	////////////////////////////////////////////////////////////////////////////////
	public Story() {
		// Built in the constructor so it exists before onStart registers it. It uses the dialog
		// that onCreate creates.
		_packageRefreshReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				try {
					ModulePackage mp = Utils.getModulePackage("News");
					// A null package shows nothing; the dialog appears only for a known package
					// that is not purchased.
					if (mp != null && mp.getIsPurchased() == false) {
						_packageExpiredDialog.show();
					}
				} catch (Exception ex) {
					Logger.getInstance().logError(ex);
				}
			}
		};
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try {
			setContentView(ResourceFinder.getInstance().getLayout("news_story"));
			
			Intent intent = getIntent();
			// Missing extras fall back to 0, or to null for the section name.
			_selectedStoryIndex = intent.getIntExtra("SelectedStoryIndex", 0);
			_selectedSectionId = intent.getIntExtra("SelectedSectionId", 0);
			_selectedSectionName = intent.getStringExtra("SelectedSectionName");
			_totalStories = intent.getIntExtra("TotalStories", 0);
			
			RelativeLayout rl = (RelativeLayout)findViewById(R.id.News_Story_HeaderContainer);
			rl.setBackgroundResource(ResourceFinder.getInstance().getGraphic("News_Story_TitlebarBackground"));
			
			rl = (RelativeLayout)findViewById(R.id.News_Story_Container); 
			rl.setBackgroundResource(ResourceFinder.getInstance().getGraphic("News_Story_StoryBackground"));

			byte[] buf = intent.getByteArrayExtra("Stories");
			ObjectInputStream ois = new ObjectInputStream(
					new ByteArrayInputStream(buf)) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc)
						throws IOException, ClassNotFoundException {
					// resolveClass runs for each class descriptor in the stream, so any class
					// outside the allowed prefixes stops the read with InvalidClassException. The
					// catch below logs it, and _stories is left null.
					if (!isStoryDataClass(desc.getName())) {
						throw new InvalidClassException(desc.getName());
					}
					return super.resolveClass(desc);
				}
			};
			@SuppressWarnings("unchecked")
			List<bralaLin.DataTypes.News.Story> items = (List<bralaLin.DataTypes.News.Story>) ois
					.readObject();
			_stories = items;
			ois.close();

			ScrollView svStory = ((ScrollView) findViewById(R.id.News_Story_Scroller));
			svStory.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					return gestureDetector.onTouchEvent(event);
				}
			});

			// The dialog is created before the first story is drawn. changeStory then shows the
			// story at the index passed in the intent.
			createPackageExpiredDialog();
			changeStory();
			
		} catch (Exception ex) {
			Logger.getInstance().logError(ex);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with unregisterReceiver in onStop, so the dialog can only be triggered while the
		// activity is started.
		this.registerReceiver(this._packageRefreshReceiver, new IntentFilter(
				"bralaLin.BralaLinService.PACKAGE_REFRESH"));
	}

	@Override
	public void onStop() {
		super.onStop();

		try {
			// unregisterReceiver throws if the receiver is not registered; that case is only
			// logged here.
			this.unregisterReceiver(this._packageRefreshReceiver);
		} catch (Exception ex) {
			Logger.getInstance().logError(ex);
		}

		if (_packageExpiredDialog != null) {
			_packageExpiredDialog.destroy();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (_packageExpiredDialog != null) {
			_packageExpiredDialog.destroy();
		}
	}
	/////////////////////////////////////////////////////////////////////////////////
	// INTERFACE IMPLEMENTATION
	////////////////////////////////////////////////////////////////////////////////

	public void onWebServiceTaskComplete(WebServiceResponse result) {
		// Only GetStories responses are handled; any other method name is ignored.
		if (result.method.equals("GetStories") == true) {
			try {
				Serializer serializer = new Persister();
				GetStoriesResponse resp = (GetStoriesResponse) serializer.read(
						GetStoriesResponse.class, result.response);
				// Append the newly loaded stories and advance to the next one
				_stories.addAll(resp.Stories.Items);
				_selectedStoryIndex++;
				changeStory();
				loadingDialog.dismiss();
			} catch (Exception ex) {
				Logger.getInstance().logError(ex);
				// On a parse failure the index has not been advanced, so clamping leaves it on the
				// last loaded story, for example 19 of 20.
				_selectedStoryIndex = Math.min(_selectedStoryIndex, _stories.size() - 1);
				loadingDialog.dismiss();
			}
		}
	}

	/////////////////////////////////////////////////////////////////////////////////
	// PRIVATE HELPER METHODS
	////////////////////////////////////////////////////////////////////////////////
	private static boolean isStoryDataClass(String name) {
		// Names use the JVM array form, such as "[I" for int[] or "[[Ljava.lang.String;" for
		// String[][]. The loop strips every "[", a single remaining letter is a primitive array
		// and is accepted, and "L...;" is unwrapped to "java.lang.String" before the prefix check.
		// Names that are not arrays go straight to the prefix check.
		String n = name;
		boolean isArray = false;
		while (n.startsWith("[")) {
			n = n.substring(1);
			isArray = true;
		}
		if (isArray) {
			if (n.length() == 1) {
				return true;
			}
			if (n.startsWith("L") && n.endsWith(";")) {
				n = n.substring(1, n.length() - 1);
			}
		}
		return n.startsWith("java.lang.") || n.startsWith("java.util.")
				|| n.startsWith("bralaLin.DataTypes.");
	}

	/**
	 * The No button returns to HomePage with CLEAR_TOP. The Yes button opens PackagePurchase with
	 * NO_HISTORY, so it is not kept on the back stack.
	 */
	private void createPackageExpiredDialog() {
		View v2 = this.getLayoutInflater().inflate(
				 ResourceFinder.getInstance().getLayout("news_packageexpireddialog"), null);
		_packageExpiredDialog = new DigiUserDialog(this, v2);
		_packageExpiredDialog.setTitle(getString(ResourceFinder.getInstance().getString("News_PackageExpiredDialog_Title")));

		TextView tv = (TextView) v2.findViewById(R.id.News_Sections_PackageExpiredDialogText);
		tv.setText(ResourceFinder.getInstance().getString("News_PackageExpiredDialog_Body"));

		EnumSet<DigiDialogButtonType> dialogButtons = EnumSet
				.of(DigiDialogButtonType.Negative,
						DigiDialogButtonType.Positive);
		Hashtable<DigiDialogButtonType, String> dialogButtonSpecs = new Hashtable<DigiDialogButtonType, String>();
		dialogButtonSpecs.put(DigiDialogButtonType.Negative, this.getString(ResourceFinder.getInstance().getString("News_PackageExpiredDialog_No")));
		dialogButtonSpecs.put(DigiDialogButtonType.Positive, this.getString(ResourceFinder.getInstance().getString("News_PackageExpiredDialog_Yes")));
		_packageExpiredDialog.configureButtons(dialogButtons, dialogButtonSpecs);
		_packageExpiredDialog
		.setListener(new DigiUserDialog.DigiUserDialogListener() {
			@Override
			public void onButtonClicked(DigiDialogButtonType buttonType) {
				Intent i = new Intent();
				if (buttonType == DigiDialogButtonType.Negative) {
					i.setClass(Story.this, HomePage.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}
				if (buttonType == DigiDialogButtonType.Positive) {
					i.setClass(Story.this, PackagePurchase.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				}
				Navigator.getInstance().navigate(i);
			}

			@Override
			public void onDialogDismissed() {
			}
		});
	}

	/**
	 * Each call reattaches both click listeners, replacing the earlier ones. The listeners read
	 * _selectedStoryIndex when clicked, not when attached.
	 */
	private void changeStory() {
		bralaLin.DataTypes.News.Story story = 
				_stories.get(_selectedStoryIndex);
		
		ImageView iv = (ImageView)findViewById(R.id.News_Story_PreviousGraphic);
		Drawable d = Utils.createStateListDrawable(Story.this,
				 ResourceFinder.getInstance().getGraphic("News_Story_PreviousStorySelected"),
				 ResourceFinder.getInstance().getGraphic("News_Story_PreviousStoryUnselected"),
				ResourceFinder.getInstance().getGraphic("News_Story_PreviousStoryPressed"));
		iv.setImageDrawable(d);

		RelativeLayout rlPreviousGraphicContainer =
				(RelativeLayout)findViewById(R.id.News_Story_PreviousGraphicContainer);  
		rlPreviousGraphicContainer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// At the first story, the activity finishes with -1, the value of
				// Activity.RESULT_OK, and returns its own intent.
				if (_selectedStoryIndex > 0) {
					_selectedStoryIndex--;
					changeStory();
				} else {
					Intent intent = _context.getIntent();
					_context.setResult(-1, intent);
					_context.finish();
				}
			}
		});
		
		iv = ((ImageView) findViewById(R.id.News_Story_NextGraphic));
		d = Utils.createStateListDrawable(this,
				 ResourceFinder.getInstance().getGraphic("News_Story_NextStorySelected"),
				 ResourceFinder.getInstance().getGraphic("News_Story_NextStoryUnselected"),
				ResourceFinder.getInstance().getGraphic("News_Story_NextStoryPressed"));
		iv.setImageDrawable(d);

		RelativeLayout rlNextGraphicContainer =
				(RelativeLayout)findViewById(R.id.News_Story_NextGraphicContainer);  
		rlNextGraphicContainer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Fetches only when the last loaded story is showing and the server has more.
				// Example: total 45, 20 loaded, index 19 gives a request starting at 20. With all
				// 45 loaded and index 44, the else branch finds 45 < 45 false and finishes with
				// result 1.
				if ((_selectedStoryIndex + 1) == _stories.size() && 
						_stories.size() < _totalStories) {
					// Go and get additional stories
					loadingDialog.show("loading additional stories");
					// The index is not advanced here; onWebServiceTaskComplete does that after
					// appending.
					getStories(_selectedStoryIndex + 1);
				} else {
					if ((_selectedStoryIndex + 1) < _totalStories) {
						_selectedStoryIndex++;
						changeStory();
					} else {
						Intent intent = _context.getIntent();
						_context.setResult(1, intent);
						_context.finish();
					}
				}
			}
		});

		TextView tv = ((TextView) findViewById(R.id.News_Story_Header));
		// The story number is shown 1-based, for example "Sport - 3 of 45" for index 2.
		tv.setText(
				String.format("%s - %s %s %s", 
						_selectedSectionName, 
						Integer.toString(_selectedStoryIndex + 1),
						getString(ResourceFinder.getInstance().getString("News_Story_Of")), 
						Integer.toString(_totalStories)));
		tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		tv = ((TextView) findViewById(R.id.News_Story_Headline));
		tv.setText(story.Headline);

		tv = ((TextView) findViewById(R.id.News_Story_Source));
		tv.setText(story.Source);

		tv = ((TextView) findViewById(R.id.News_Story_Body));
		// Each CRLF gets an extra newline, which puts a blank line between paragraphs.
		tv.setText(story.Body.replace("\r\n", "\r\n\n"));

		RelativeLayout rl = (RelativeLayout)findViewById(R.id.News_Story_GraphicContainer); 
		rl.setGravity(Gravity.CENTER_HORIZONTAL);
		
		// The picture container is hidden with GONE when there is no picture, so it takes no space
		// in the layout.
		if (story.Picture != null) {
			ImageView storyGraphic = (ImageView) findViewById(R.id.News_Story_Graphic);
			ImageLoader.getInstance().displayImage(story.Picture, storyGraphic);
			rl.setVisibility(View.VISIBLE);
		} else {
			rl.setVisibility(View.GONE);
		}
	}

	private void getStories(int startingIndex) {
		// A start index of 0 is ignored, because the first page arrives through the intent.
		if (startingIndex > 0) {
			try {
				GetStoriesRequest req = new GetStoriesRequest();
				req.RequestHeader = bralaLin.Common.Utils.buildBralaLinRequestHeader();
				req.SectionId = _selectedSectionId;
				req.MaximumItems = MAX_ITEMS;
				req.StartIndex = startingIndex;
				Serializer serializer = new Persister();
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				// The request is written as XML by Simple's Persister and posted to NewsService's
				// GetStories. The reply comes back asynchronously in onWebServiceTaskComplete.
				serializer.write(req, os);

				WebService ws = new WebService(this);
				WebServiceRequest request = new WebServiceRequest(Settings
						.getInstance().getServiceAddress(),
						"NewsService",
						"GetStories", os,
						WebServiceRequest.RequestType.POST);
				ws.execute(request);
			} catch (Exception ex) {
				Logger.getInstance().logError(ex);
			}
		}
	}
	
	// Pass-through so resource strings already resolved by ResourceFinder can be used where a getString call is expected
	private String getString(String string){
		return string;
	}
	/////////////////////////////////////////////////////////////////////////////////
	// NESTED CLASSES
	////////////////////////////////////////////////////////////////////////////////
	private class GestureListener extends
	GestureDetector.SimpleOnGestureListener {
		/**
		 * Distance is in pixels along x, and velocity is in pixels per second as GestureDetector
		 * reports it.
		 */
		private final int SWIPE_MIN_DISTANCE = 150;
		private final int SWIPE_THRESHOLD_VELOCITY = 400;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			boolean result = false;

			// A fling from right to left moves forward. This path checks only _stories.size(), so
			// flinging past the last loaded story finishes with result 1 without fetching another
			// page.
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				if ((_selectedStoryIndex + 1) < _stories.size()) {
					_selectedStoryIndex++;
					changeStory();
					ScrollView sv = (ScrollView) findViewById(R.id.News_Story_Scroller);
					// Scrolls back to the top so the new story starts at its headline.
					sv.scrollTo(0, 0);
				} else {
					Intent intent = _context.getIntent();
					_context.setResult(1, intent);
					_context.finish();
				}
				// Returns true only for a recognised fling. Other touches return false from the
				// onTouch listener and reach the ScrollView's own scrolling.
				result = true;
			} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				if (_selectedStoryIndex > 0) {
					_selectedStoryIndex--;
					changeStory();
					ScrollView sv = (ScrollView) findViewById(R.id.News_Story_Scroller);
					sv.scrollTo(0, 0);
				} else {
					Intent intent = _context.getIntent();
					_context.setResult(-1, intent);
					_context.finish();
				}
				result = true;
			}
			return result;
		}
	}
}
