/*
 * Shows the topics screen for one module. onCreate reads the module code from the launching
 * intent, picks that module's layout, background and state texts, then asks a remote service for
 * the active topics. The reply arrives in onWebServiceTaskComplete, which stores the topic list
 * and then either attaches the inner grid adapter or shows the no-topics label. The adapter builds
 * one cell per topic, keeps it in a shared table by position, and when a cell's button finishes
 * its animation it opens SectionsItems with that topic's details. Loading and error display goes
 * through showLoading, dismissLoading and showError, which are inherited from Frame's hierarchy.
 */
package bralaLin.GeneralInformation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.daldaro.types.digiglass.generalinformation.GetActiveTopicsRequest;
import com.daldaro.types.digiglass.generalinformation.GetActiveTopicsResponse;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import bralaLin.Controls.DigiAnimateButton;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.Hashtable;
import java.util.List;

public class Topics extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse>
{
	/**
	 * Cache of built grid cells keyed by the decimal position string, such as "0" or "1". It is
	 * created in onCreate before getTopics runs and is read and filled only by the adapter's
	 * getView.
	 */
	private Hashtable<String, View> mTopicsViewHash = null;
	/**
	 * Topic list from the latest successful service reply. The adapter reads size, items and ids
	 * straight from this field, so it must be set before an adapter is attached to the grid.
	 */
	private List<GetActiveTopicsResponse.Topic> mTopicsList = null;
	/**
	 * Module code from the intent, lower-cased, so "BOOK03" is stored as "book03". It is
	 * upper-cased again for the service request and passed on lower-cased to SectionsItems.
	 */
	private String mModuleCode = "";
	/**
	 * Loading, failure and empty-list texts for the current module. They stay empty strings if the
	 * module code matches none of the ten branches in onCreate.
	 */
	private String mLoadingString = "";
    private String mErrorString = "";
    private String mNoTopicsString = "";
	
	@Override
    public void onCreate(Bundle savedInstanceState)
	{
		try
		{
			// getStringExtra gives null when the extra is absent, so toLowerCase then throws and
			// control goes to the catch at the end of onCreate.
			mModuleCode = getIntent().getStringExtra("module_code").toLowerCase();
			
			// Each branch compares against a lower-cased literal because mModuleCode was
			// lower-cased above, so "Book01", "BOOK01" and "book01" all select this branch. Every
			// branch hands Frame's onCreate that module's own layout and the same background
			// graphic twice, then loads the module's three state texts.
			if (mModuleCode.equals("Book01".toLowerCase()))
			{
				onCreate(savedInstanceState
						 , ResourceFinder.getInstance().getLayout("book01_topics")
						 , ResourceFinder.getInstance().getGraphic("Book01_Topics_PageBackground")
						 , ResourceFinder.getInstance().getGraphic("Book01_Topics_PageBackground"));
				
				mLoadingString = getString(ResourceFinder.getInstance().getString("Book01_Topics_Loading"));
				mErrorString = getString(ResourceFinder.getInstance().getString("Book01_Topics_Error"));
				mNoTopicsString = getString(ResourceFinder.getInstance().getString("Book01_Topics_NoTopics"));
				
				// Builds a drawable from the shared placeholder graphic; the returned value is not
				// kept by this method.
				Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("Common_System_GraphicPlaceholder"));
			}
			else if (mModuleCode.equals("Book02".toLowerCase()))
			{
				onCreate(savedInstanceState
						 , ResourceFinder.getInstance().getLayout("book02_topics")
						 , ResourceFinder.getInstance().getGraphic("Book02_Topics_PageBackground")
						 , ResourceFinder.getInstance().getGraphic("Book02_Topics_PageBackground"));
				
				mLoadingString = getString(ResourceFinder.getInstance().getString("Book02_Topics_Loading"));
				mErrorString = getString(ResourceFinder.getInstance().getString("Book02_Topics_Error"));
				mNoTopicsString = getString(ResourceFinder.getInstance().getString("Book02_Topics_NoTopics"));
				
				Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("Common_System_GraphicPlaceholder"));
			}
			else if (mModuleCode.equals("Book03".toLowerCase()))
			  {
				  onCreate(savedInstanceState
						   , ResourceFinder.getInstance().getLayout("book03_topics")
						   , ResourceFinder.getInstance().getGraphic("Book03_Topics_PageBackground")
						   , ResourceFinder.getInstance().getGraphic("Book03_Topics_PageBackground"));
				  
				  mLoadingString = getString(ResourceFinder.getInstance().getString("Book03_Topics_Loading"));
				  mErrorString = getString(ResourceFinder.getInstance().getString("Book03_Topics_Error"));
				  mNoTopicsString = getString(ResourceFinder.getInstance().getString("Book03_Topics_NoTopics"));
			      
			      Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("Common_System_GraphicPlaceholder"));
			  }
				else if (mModuleCode.equals("Book04".toLowerCase()))
			  {
				  onCreate(savedInstanceState
						   , ResourceFinder.getInstance().getLayout("book04_topics")
						   , ResourceFinder.getInstance().getGraphic("Book04_Topics_PageBackground")
						   , ResourceFinder.getInstance().getGraphic("Book04_Topics_PageBackground"));
				  
				  mLoadingString = getString(ResourceFinder.getInstance().getString("Book04_Topics_Loading"));
				  mErrorString = getString(ResourceFinder.getInstance().getString("Book04_Topics_Error"));
				  mNoTopicsString = getString(ResourceFinder.getInstance().getString("Book04_Topics_NoTopics"));
			      
			      Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("Common_System_GraphicPlaceholder"));
			  }
			else if (mModuleCode.equals("Book05".toLowerCase()))
			{
				onCreate(savedInstanceState
						 , ResourceFinder.getInstance().getLayout("book05_topics")
						 , ResourceFinder.getInstance().getGraphic("Book05_Topics_PageBackground")
						 , ResourceFinder.getInstance().getGraphic("Book05_Topics_PageBackground"));
				
				mLoadingString = getString(ResourceFinder.getInstance().getString("Book05_Topics_Loading"));
				mErrorString = getString(ResourceFinder.getInstance().getString("Book05_Topics_Error"));
				mNoTopicsString = getString(ResourceFinder.getInstance().getString("Book05_Topics_NoTopics"));
				
				Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("Common_System_GraphicPlaceholder"));
			}
			else if (mModuleCode.equals("Book06".toLowerCase()))
			{
				onCreate(savedInstanceState
						 , ResourceFinder.getInstance().getLayout("book06_topics")
						 , ResourceFinder.getInstance().getGraphic("Book06_Topics_PageBackground")
						 , ResourceFinder.getInstance().getGraphic("Book06_Topics_PageBackground"));
				
				mLoadingString = getString(ResourceFinder.getInstance().getString("Book06_Topics_Loading"));
				mErrorString = getString(ResourceFinder.getInstance().getString("Book06_Topics_Error"));
				mNoTopicsString = getString(ResourceFinder.getInstance().getString("Book06_Topics_NoTopics"));
			    
			    Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("Common_System_GraphicPlaceholder"));
			}
			else if (mModuleCode.equals("Book07".toLowerCase()))
			{
				onCreate(savedInstanceState
						 , ResourceFinder.getInstance().getLayout("book07_topics")
						 , ResourceFinder.getInstance().getGraphic("Book07_Topics_PageBackground")
						 , ResourceFinder.getInstance().getGraphic("Book07_Topics_PageBackground"));
				
				mLoadingString = getString(ResourceFinder.getInstance().getString("Book07_Topics_Loading"));
				mErrorString = getString(ResourceFinder.getInstance().getString("Book07_Topics_Error"));
				mNoTopicsString = getString(ResourceFinder.getInstance().getString("Book07_Topics_NoTopics"));
				
				Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("Common_System_GraphicPlaceholder"));
			}
			else if (mModuleCode.equals("Book08".toLowerCase()))
			  {
				  onCreate(savedInstanceState
						   , ResourceFinder.getInstance().getLayout("book08_topics")
						   , ResourceFinder.getInstance().getGraphic("Book08_Topics_PageBackground")
						   , ResourceFinder.getInstance().getGraphic("Book08_Topics_PageBackground"));
				  
				  mLoadingString = getString(ResourceFinder.getInstance().getString("Book08_Topics_Loading"));
				  mErrorString = getString(ResourceFinder.getInstance().getString("Book08_Topics_Error"));
				  mNoTopicsString = getString(ResourceFinder.getInstance().getString("Book08_Topics_NoTopics"));
			      
			      Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("Common_System_GraphicPlaceholder"));
			  }
				else if (mModuleCode.equals("Book09".toLowerCase()))
			  {
				  onCreate(savedInstanceState
						   , ResourceFinder.getInstance().getLayout("book09_topics")
						   , ResourceFinder.getInstance().getGraphic("Book09_Topics_PageBackground")
						   , ResourceFinder.getInstance().getGraphic("Book09_Topics_PageBackground"));
				  
				  mLoadingString = getString(ResourceFinder.getInstance().getString("Book09_Topics_Loading"));
				  mErrorString = getString(ResourceFinder.getInstance().getString("Book09_Topics_Error"));
				  mNoTopicsString = getString(ResourceFinder.getInstance().getString("Book09_Topics_NoTopics"));
			      
			      Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("Common_System_GraphicPlaceholder"));
			  }
			else if (mModuleCode.equals("Book10".toLowerCase()))
			{
				onCreate(savedInstanceState
						 , ResourceFinder.getInstance().getLayout("book10_topics")
						 , ResourceFinder.getInstance().getGraphic("Book10_Topics_PageBackground")
						 , ResourceFinder.getInstance().getGraphic("Book10_Topics_PageBackground"));
				
				mLoadingString = getString(ResourceFinder.getInstance().getString("Book10_Topics_Loading"));
				mErrorString = getString(ResourceFinder.getInstance().getString("Book10_Topics_Error"));
				mNoTopicsString = getString(ResourceFinder.getInstance().getString("Book10_Topics_NoTopics"));
				
				Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("Common_System_GraphicPlaceholder"));
			}
			
			 // Created before getTopics so the table already exists when the service reply
			 // attaches an adapter and getView starts filling it.
			 mTopicsViewHash = new Hashtable<String, View>();
		
		    // Starts an asynchronous fetch, so onCreate returns before any topic has arrived and
		    // the grid is filled later by the reply handler.
		    getTopics();
		}
        catch(Exception ex)
        {
            // Any exception during setup is logged and reported with mErrorString, which holds
            // whatever text was assigned before the failure.
            Logger.getInstance().logError(ex);
            showError(mErrorString);
        }
	}
	
	/**
	 * Shows the loading text, then sends a JSON GetActiveTopics request to
	 * GeneralInformationService at the configured service address. This activity is the listener,
	 * so the answer comes back in onWebServiceTaskComplete.
	 */
	private void getTopics()
	{
		try
		{
		    showLoading(mLoadingString);
		    
		    GetActiveTopicsRequest request = new GetActiveTopicsRequest();
		    // The service receives the code upper-cased, so "book03" goes out as "BOOK03".
		    request.setModuleCode(mModuleCode.toUpperCase());
		    
			WebServiceAsync webService = new WebServiceAsync(this);
			WebServiceRequest webServiceRequest = new WebServiceRequest(
														Settings.getInstance().getServiceAddress(),
														"GeneralInformationService",
														"GetActiveTopics",
														GSON.getInstance().toJson(request, GetActiveTopicsRequest.class));
			
			// execute returns without waiting; the loading state stays up until the reply handler
			// dismisses it or replaces it with an error.
			webService.execute(webServiceRequest);
		}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
			showError(mErrorString);
		}
	}
	
    /**
     * Parses the raw response text into GetActiveTopicsResponse. A success header leads to storing
     * the list, showing either the grid or the empty message, and dismissing loading; a failure
     * header shows the server's ErrorDescription instead. A parse failure or a null field along
     * the way is caught and shown with mErrorString.
     */
    public void onWebServiceTaskComplete(WebServiceResponse result)
    {
    	try
    	{
    		GetActiveTopicsResponse topicsResponse = GSON.getInstance().fromJson(result.response, GetActiveTopicsResponse.class);
    
    		if (topicsResponse.getResponseHeader().IsSuccess)
    		{
    			// Replaces the list the adapter reads. mTopicsViewHash is not cleared here, so a
    			// position that was already cached keeps its earlier view.
    			mTopicsList = topicsResponse.getTopics().getItems();
    			     
    			GridView gridTopics = (GridView)findViewById(R.id.GeneralInformation_Topics_TopicsGrid);
    			gridTopics.setAdapter(new TopicsGridViewAdapter(getApplicationContext()));
    			
    			// A non-empty list shows the grid. An empty list hides the grid with GONE, so it
    			// takes no space, and shows the no-topics label with the module's text.
    			if (mTopicsList.size() > 0)
    			{
    			    gridTopics.setAdapter(new TopicsGridViewAdapter(getApplicationContext()));
    			    
    			    gridTopics.setVisibility(View.VISIBLE);
    			}
    			else
    			{
    				TextView noTypes = (TextView)findViewById(R.id.GeneralInformation_Topics_NoTopics);
    				noTypes.setText(mNoTopicsString);
    				
    				gridTopics.setVisibility(View.GONE);
                     
    				noTypes.setVisibility(View.VISIBLE);   			    
    			}
    			
                // Reached only after a success header, for both the grid case and the empty case.
                dismissLoading();
    		}
    		else
    		{
                showError(topicsResponse.getResponseHeader().ErrorDescription);
    		}
    	}
    	catch(Exception ex)
    	{
    		Logger.getInstance().logError(ex);
            showError(mErrorString);
    	}
    }
    
    /**
     * Overrides Frame's state hook with an empty body, so state values passed in have no effect on
     * this screen.
     */
    @Override
    protected void checkState(int state)
    {
    	
    }
	
	/**
	 * Overload that returns its argument unchanged; any call with a String argument resolves here
	 * rather than to the Activity's getString that takes a resource id.
	 */
	private String getString(String string)
	{
		return string;
	}

    /**
     * Grid adapter that keeps no copy of the topics and reads mTopicsList, mTopicsViewHash and
     * mModuleCode from the enclosing activity, so counts and items always reflect those fields at
     * call time.
     */
    public class TopicsGridViewAdapter extends BaseAdapter 
    {
        Context mContext;
 
        public TopicsGridViewAdapter(Context c) 
        {
            mContext = c;
        }
 
        public int getCount() 
        {
            return mTopicsList.size();
        }
 
        public Object getItem(int position) 
        {
        	return mTopicsList.get(position);
        }
 
        public long getItemId(int position) 
        {
        	// The topic id is narrowed with intValue and then widened to the long return type.
        	return mTopicsList.get(position).getId().intValue();
        }
 
        /**
         * The first call for a position inflates the module's cell layout, binds the topic's text,
         * graphic and click handler, and caches the result. Later calls return the cached view and
         * ignore convertView, so each position keeps its own view instance.
         */
        public View getView(int position, View convertView, ViewGroup parent) 
        {
        	View view = null;
 
        	try
        	{
        		// Item views are cached per position and reused on later calls
        		if (mTopicsViewHash.containsKey(String.valueOf(position)))
                {
        			view = mTopicsViewHash.get(String.valueOf(position));
                }
        		else
        		{
        			// The cell layout is chosen by the same lower-cased module comparisons as in
        			// onCreate, for example "book05" inflates "book05_topicsgrid".
        			LayoutInflater li = getLayoutInflater();

        			if (mModuleCode.equals("Book01".toLowerCase()))
        			{
        				view = li.inflate(ResourceFinder.getInstance().getLayout("book01_topicsgrid"), null);
        			}
        			else if (mModuleCode.equals("Book02".toLowerCase()))
        			{
        				view = li.inflate(ResourceFinder.getInstance().getLayout("book02_topicsgrid"), null);
        			}
					else if (mModuleCode.equals("Book03".toLowerCase()))
        			{
        				view = li.inflate(ResourceFinder.getInstance().getLayout("book03_topicsgrid"), null);
        			}
					else if (mModuleCode.equals("Book04".toLowerCase()))
        			{
        				view = li.inflate(ResourceFinder.getInstance().getLayout("book04_topicsgrid"), null);
        			}
        			else if (mModuleCode.equals("Book05".toLowerCase()))
        			{
        				view = li.inflate(ResourceFinder.getInstance().getLayout("book05_topicsgrid"), null);
        			}
        			else if (mModuleCode.equals("Book06".toLowerCase()))
        			{
        				view = li.inflate(ResourceFinder.getInstance().getLayout("book06_topicsgrid"), null);
        			}
        			else if (mModuleCode.equals("Book07".toLowerCase()))
        			{
        				view = li.inflate(ResourceFinder.getInstance().getLayout("book07_topicsgrid"), null);
        			}
					else if (mModuleCode.equals("Book08".toLowerCase()))
        			{
        				view = li.inflate(ResourceFinder.getInstance().getLayout("book08_topicsgrid"), null);
        			}
					else if (mModuleCode.equals("Book09".toLowerCase()))
        			{
        				view = li.inflate(ResourceFinder.getInstance().getLayout("book09_topicsgrid"), null);
        			}
					else if (mModuleCode.equals("Book10".toLowerCase()))
        			{
        				view = li.inflate(ResourceFinder.getInstance().getLayout("book10_topicsgrid"), null);
        			}
                
					// The topic is also passed to setListener as the button's tag, and the
					// listener reads it back from that tag rather than from position.
					GetActiveTopicsResponse.Topic topic = mTopicsList.get(position);
        			
					RelativeLayout itemGraphicContainer = (RelativeLayout)view.findViewById(R.id.GeneralInformation_Topics_TopicButtonGraphicContainer);
                    RelativeLayout itemGraphicPlaceholderContainer = (RelativeLayout)view.findViewById(R.id.GeneralInformation_Topics_TopicButtonPlaceholderContainer);
                     
                    DigiAnimateButton animateButton = (DigiAnimateButton)view.findViewById(R.id.GeneralInformation_Topics_TopicButton);
                    // Navigation starts when the button's animation ends, not on the touch itself.
                    animateButton.setListener(new DigiAnimateButton.DigiAnimateButtonAnimationListener()
                    {
						public void onAnimationEnd(Object tag)
						{	
					        try
					        {
					        	GetActiveTopicsResponse.Topic topic = (GetActiveTopicsResponse.Topic)tag;
	
					        	// The intent carries the topic's id, its items-only flag, its name
					        	// and the lower-cased module code into SectionsItems.
					        	Intent getSectionsItems = new Intent(Topics.this, SectionsItems.class);
					        	getSectionsItems.putExtra("topic_id", topic.getId());
					        	getSectionsItems.putExtra("items_only", topic.getHasItemsOnly());
					        	getSectionsItems.putExtra("topic_name", topic.getName());
					        	getSectionsItems.putExtra("module_code", mModuleCode);
					        	// FLAG_ACTIVITY_CLEAR_TOP makes Android finish any activities
					        	// above an existing SectionsItems in the task instead of stacking
					        	// a second copy.
					        	getSectionsItems.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					        	Navigator.getInstance().navigate(getSectionsItems);
					        }
					        catch(Exception ex)
					        {
					             Logger.getInstance().logError(ex);
					             // A failure while building or sending the intent is logged and
					             // shown with the module's error text.
					             showError(mErrorString);
					        }
						}
                  	}, topic);
                    
                    ImageView topicGraphic = (ImageView)view.findViewById(R.id.GeneralInformation_Topics_TopicButtonGraphic);
                    TextView topicName = (TextView)view.findViewById(R.id.GeneralInformation_Topics_TopicButtonText);
                       
                    // The label is filled only when ShowText is true; otherwise it keeps whatever
                    // text the cell layout defines.
                    if (topic.getShowText())
                    {
                    	topicName.setText(topic.getName());
                    }
                      
                    // With a default graphic address, the image loader fetches it into the
                    // ImageView in the background. The placeholder is hidden with INVISIBLE, so it
                    // keeps its space while the graphic container is shown.
                    if (topic.getGraphic() != null &&
                        topic.getGraphic().getDefault() != null)
                    {
                    	ImageLoader.getInstance().displayImage(topic.getGraphic().getDefault(), topicGraphic);
                        
                        itemGraphicPlaceholderContainer.setVisibility(View.INVISIBLE);
                    	itemGraphicContainer.setVisibility(View.VISIBLE);
                    } 
                    else 
                    {
                    	// Without a default graphic, the placeholder container gets the shared
                    	// placeholder background and shows the topic name as its text.
                    	TextView placeHolderGraphic = (TextView)view.findViewById(R.id.GeneralInformation_Topics_TopicButtonPlaceholderText);
                    	placeHolderGraphic.setText(topic.getName());
                         
                    	itemGraphicPlaceholderContainer.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Common_System_GraphicPlaceholder"));
                    	itemGraphicContainer.setVisibility(View.INVISIBLE);
                    	itemGraphicPlaceholderContainer.setVisibility(View.VISIBLE);
                      
                    	if (topic.getGraphic() != null && topic.getGraphic().getDefault() != null)
                    	{
                    		ImageLoader.getInstance().displayImage(topic.getGraphic().getDefault(), topicGraphic, new DisplayImageOptions.Builder()
                             .showImageOnFail(R.id.GeneralInformation_Topics_TopicButtonPlaceholderContainer).build());
                    	}
                    }
                }	
        		
        		// Runs for cached hits too, which stores the same view again under the same key.
        		mTopicsViewHash.put(Integer.toString(position), view);
        	}
        	catch(Exception ex)
            {
                 // On a failure the view may still be null or only partly bound, and it is
                 // returned as it stands after logging and showing the error.
                 Logger.getInstance().logError(ex);
                 showError(mErrorString);
            }
		
        	return view;
	    }
    }
}
