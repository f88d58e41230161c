/*
 * Builds a screen that lists the languages the shared Settings reports as supported, and saves the
 * one the user taps. onCreate hands the layout to Frame, then loadLanguages fills mLanguages, then
 * languagesDrawables binds that list to LanguagesListAdapter and styles the ListView. This order
 * is required because the adapter and the tap handler both read mLanguages. A tap writes the
 * chosen code to Settings, applies it as the device default, persists it under "languageCode" and
 * moves the check mark among the rows on screen. Leaving with Back restarts the whole application.
 */
package bralaLin.Settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.logging.Logger;

import bralaLin.Common.Utils;
import bralaLin.Controls.DigiErrorDialog;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p><strong>Class Summary</strong>
 * <p>Controller class governing the screen that allows the user to select his preferred language
 *
 */
public class Languages extends Frame
{
	
	/**
	 * Entries in display order, built by loadLanguages. The adapter's count, its items and the tap
	 * handler's position lookup all index into this list, so list position and list index are the
	 * same number.
	 */
	private List<Language> mLanguages 				= null;
	/**
	 * Assigned in onCreate before loadLanguages runs, because that method reads the supported
	 * languages from it.
	 */
	private Settings mSettings 						= null;
	private DigiErrorDialog mErrorDialog 			= null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Passes the layout id, the same background graphic for both drawable arguments, and four
		// flags whose meaning belongs to Frame.
		super.onCreate(savedInstanceState, 
					 ResourceFinder.getInstance().getLayout("settings_languages"), 
					 ResourceFinder.getInstance().getGraphic("Languages_LanguagesHome_Background"),
					 ResourceFinder.getInstance().getGraphic("Languages_LanguagesHome_Background"),
					 false, true, false, false);

		((TextView)findViewById(R.id.Languages_LanguagesHome_Instructions)).setText(ResourceFinder.getInstance().getString("Languages_Instructions"));
		
		// Get a Settings Singleton instance
		this.mSettings = Settings.getInstance();
		// The navigation drawer is kept closed on this screen.
		disableDrawerSlideout();
		// Must follow the mSettings assignment and come before languagesDrawables, which binds an
		// adapter and a tap handler that both read mLanguages.
		this.loadLanguages();
		this.languagesDrawables();
	}
	
	@Override
	public void onBackPressed()
	{
		// The normal back handling runs first.
		super.onBackPressed();
		// The application is then restarted through Utils instead of only returning to the
		// previous screen, so screens built before a new language was saved are created again.
		Utils.restartApplication(this);
	}
	
	/**
	 * Styles the instruction box and the list, and wires the adapter and the tap handler. An
	 * exception at any step is logged and reported through showError, and the steps after it are
	 * skipped.
	 */
	private void languagesDrawables() 
	{
		try
		{
			// Define the containers background
			View languageInstructionContainer = this.findViewById(R.id.Languages_LanguagesHome_InstructionsContainer);	
			languageInstructionContainer.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Languages_LanguagesHome_InstructionsContainerBackground"));
		
			// Bind the languages list to the adapter
			ListView listLanguages = (ListView)this.findViewById(R.id.Languages_LanguagesHome_List);
			// The adapter reads mLanguages from this activity, so loadLanguages must already have
			// run.
			listLanguages.setAdapter(new LanguagesListAdapter(this));
			
			// ListView container drawable
			listLanguages.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Languages_LanguagesHome_LanguagesListBackground"));
			
			// ListView divider drawable 
		    listLanguages.setDivider(com.daldaro.common.Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("Languages_LanguagesHome_LanguagesListDivider")));
		    
		    // ListView selector drawable (for when the user slides over an item)
		    listLanguages.setSelector(com.daldaro.common.Utils.createSelector(this, ResourceFinder.getInstance().getGraphic("Languages_LanguagesHome_LanguagesListSelector")));			
			
			// The tap handler saves the chosen language and then refreshes the check image on the
			// rows currently attached to the list.
			listLanguages.setOnItemClickListener(
					new AdapterView.OnItemClickListener() 
					{
					    // position is the adapter position, which is the index into mLanguages
					    // because getItem uses the same index.
					    public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
					    {
					    	try
					    	{
					    		// Get the item clicked
						    	Language language = Languages.this.mLanguages.get(position);
						    	
						    	// Update the settings
						    	Languages.this.mSettings.setLanguageCode(language.languageCode);
						    	// The code is applied in three places: Settings in memory, the
						    	// device default through the common Utils, and the saved store.
						    	com.daldaro.common.Utils.SetDeviceDefaultLanguageCode(Languages.this.getApplicationContext(), language.languageCode);
						    				    	
						    	// Save the language
						    	Languages.this.mSettings.saveData("languageCode", language.languageCode);
						    			    	
						    	// Loop through all items to update the "Checked" image
						    	for(int counter = 0; counter < Languages.this.mLanguages.size(); counter++)
						    	{
						    		// Get the list item
						    		View listItem = parent.getChildAt(counter);	
						    		
						    		// Only rows on screen are children, so child counter shows
						    		// list position getFirstVisiblePosition() + counter. For
						    		// example, with position 2 first on screen, child 0 shows
						    		// mLanguages[2]. getChildAt returns null past the last
						    		// attached child, and this check skips those indexes. Rows
						    		// that scroll in later are drawn by getView, which reads the
						    		// code already updated above.
						    		if(listItem != null)
						    		{
						    			// Get the image 
						    			ImageView checkImage = (ImageView)listItem.findViewById(R.id.Languages_LanguagesHome_SelectedLanguageCheckGraphic);
						    			
						    			// Show/Hide the image						    			
						    			if(Languages.this.mLanguages.get(parent.getFirstVisiblePosition() + counter).languageCode.equals(language.languageCode))
						    			{
						    				// This row holds the chosen language, so its check
						    				// image is shown.
						    				checkImage.setVisibility(View.VISIBLE);						    				
						    			}
						    			else
						    			{
						    				// INVISIBLE rather than GONE, so the row keeps its
						    				// layout size.
						    				checkImage.setVisibility(View.INVISIBLE);
						    			}	
						    		}
						    	}		    	
					    	}
					    	catch(Exception ex)
					    	{
					    		// A failure part-way leaves the settings writes done so far, and
					    		// leaves some rows with their earlier check state; the error is
					    		// logged and shown.
					    		Logger.getInstance().logError(ex);
								Languages.this.showError();
					    	}
					    }
					}
				);
						
			// Create the list item background drawables
			com.daldaro.common.Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("Languages_LanguagesHome_LanguagesListItemBackground"));		
			com.daldaro.common.Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("Languages_LanguagesHome_LanguagesListItemAlternatingBackground"));		
		}
		catch(Exception ex)
		{
			// Setup errors are logged and shown in the same way as errors in the tap handler.
			Logger.getInstance().logError(ex);
			this.showError();
		}
	}
	
	/**
	 * Tests six fixed codes against the supported languages, in the fixed order ENG, SPA, FRE,
	 * GER, ITA, POR. That order becomes the display order, whatever order Settings keeps. If no
	 * code matches, the list stays empty and the screen shows no rows.
	 */
	private void loadLanguages()
	{
		// The list is created before the try, so the adapter never sees null. If loading fails
		// part-way, the entries added up to that point remain.
		this.mLanguages = new ArrayList<Language>();
		try
		{
			if(this.mSettings.getLanguagesSupported().contains("ENG"))
			{
				Language lang = new Language();
				// This getString is the private overload at the end of the class, so the name is
				// the text ResourceFinder returns for the key, unchanged.
				lang.name 			= this.getString(ResourceFinder.getInstance().getString("Languages_LanguageName_ENG"));
				lang.languageCode 	= "ENG";
				lang.graphic 		= com.daldaro.common.Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("Languages_LanguagesHome_LanguageGraphic_ENG"));
				this.mLanguages.add(lang);
			}
			if(this.mSettings.getLanguagesSupported().contains("SPA"))
			{
				Language lang = new Language();
				lang.name 			= this.getString(ResourceFinder.getInstance().getString("Languages_LanguageName_SPA"));
				lang.languageCode 	= "SPA";
				lang.graphic 		= com.daldaro.common.Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("Languages_LanguagesHome_LanguageGraphic_SPA"));
				this.mLanguages.add(lang);
			}
			if(this.mSettings.getLanguagesSupported().contains("FRE"))
			{
				Language lang = new Language();
				lang.name 			= this.getString(ResourceFinder.getInstance().getString("Languages_LanguageName_FRE"));
				lang.languageCode 	= "FRE";
				lang.graphic 		= com.daldaro.common.Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("Languages_LanguagesHome_LanguageGraphic_FRE"));
				this.mLanguages.add(lang);
			}
			if(this.mSettings.getLanguagesSupported().contains("GER"))
			{
				Language lang = new Language();
				lang.name 			= this.getString(ResourceFinder.getInstance().getString("Languages_LanguageName_GER"));
				lang.languageCode 	= "GER";
				lang.graphic 		= com.daldaro.common.Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("Languages_LanguagesHome_LanguageGraphic_GER"));
				this.mLanguages.add(lang);
			}
			if(this.mSettings.getLanguagesSupported().contains("ITA"))
			{
				Language lang = new Language();
				lang.name 			= this.getString(ResourceFinder.getInstance().getString("Languages_LanguageName_ITA"));
				lang.languageCode 	= "ITA";
				lang.graphic 		= com.daldaro.common.Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("Languages_LanguagesHome_LanguageGraphic_ITA"));
				this.mLanguages.add(lang);
			}
			if(this.mSettings.getLanguagesSupported().contains("POR"))
			{
				Language lang = new Language();
				lang.name 			= this.getString(ResourceFinder.getInstance().getString("Languages_LanguageName_POR"));
				lang.languageCode 	= "POR";
				lang.graphic 		= com.daldaro.common.Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("Languages_LanguagesHome_LanguageGraphic_SPA"));				
				this.mLanguages.add(lang);
			}
		}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
			this.showError();
		}
	}
	
	/**
	 * Frame requires this method; this screen does nothing for any state value.
	 */
	@Override
    protected void checkState(int currentState)
    {
    	// No need to implement
    }
	
	/**
	 * Holds one row: its display name, the three-letter code stored in Settings, and the row
	 * image.
	 */
	public class Language
	{
		public String name;
	    public String languageCode;
	    public Drawable graphic;
	}
	 
	/** 
	 * <p><strong>Class Summary</strong> 
	 * <p>Adapter for the <code>ListView</code> for displaying the available languages
	 * that the user can select from
	 */
	public class LanguagesListAdapter extends BaseAdapter 
	{
		/** Context the adapter was created with */
	    Context mContext;
	    
	    /**
	     * Initializes a new instance of the LanguagesListAdapter class
	     * @param c The context the adapter is created with
	     */
	    public LanguagesListAdapter(Context c) 
	    {
	        this.mContext = c;
	    }

	    /** @see android.widget.Adapter#getCount() */
	    public int getCount() 
	    {
	        // The count follows mLanguages, so an empty list gives a list with no rows.
	        return mLanguages.size();
	    }

	    /** @see android.widget.Adapter#getItem(int i) */
	    public Object getItem(int i) 
	    {
	        return mLanguages.get(i);
	    }

	    /** @see android.widget.Adapter#getItemId(int i) */
	    public long getItemId(int i) 
	    {
	        // Every item has id 0; the tap handler works from position, not id.
	        return 0;
	    }

	    /** @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup) */
	    public View getView(int position, View convertView, ViewGroup parent) 
	    {	    	
	    	// Stays null if inflation fails, and null is then returned to the list.
	    	View view = null;
	    	
	        try
	        {
	        	LayoutInflater li = getLayoutInflater();
	            // A new row is inflated on every call and convertView is not used, so each row
	            // starts from the visibility its layout declares.
	            view = li.inflate(ResourceFinder.getInstance().getLayout("settings_languageslist"), null);
	            
	            RelativeLayout listItem = (RelativeLayout)view.findViewById(R.id.Languages_LanguagesHome_ListItem);
	            // Backgrounds alternate by position: positions 0, 2 and 4 get the main background,
	            // and 1 and 3 get the alternate one.
	            if(position % 2 == 0)
	            {
	                listItem.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Languages_LanguagesHome_LanguagesListItemBackground"));
	            }
	            else
	            {
	                listItem.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Languages_LanguagesHome_LanguagesListItemAlternatingBackground"));	
	            }	   
	           
	            // mLanguages is read again at the same index that getCount bounds.
	            Language language = mLanguages.get(position);
	            
	            ImageView languageFlagImage = (ImageView)view.findViewById(R.id.Languages_LanguagesHome_LanguageGraphic);
	            languageFlagImage.setImageDrawable(language.graphic);

	            TextView languageName = (TextView)view.findViewById(R.id.Languages_LanguagesHome_Name);
	            languageName.setText(language.name);	            	            

	            // Check which language is currently active
	            ImageView languageChecked = (ImageView)view.findViewById(R.id.Languages_LanguagesHome_SelectedLanguageCheckGraphic);
	            // The check image is set on every row; the test below decides whether it shows.
	            languageChecked.setImageResource(ResourceFinder.getInstance().getGraphic("Common_System_Check"));

	            // Both sides are upper-cased, so a stored "eng" still marks the ENG row.
	            // Visibility is only ever set to VISIBLE here, so rows that don't match keep the
	            // visibility from the layout.
	            if (mSettings.getLanguageCode().toUpperCase().equals(language.languageCode.toUpperCase()))
	            {	            	
	            	languageChecked.setVisibility(View.VISIBLE);	            	
	            }
	        }
	        catch(Exception ex)
	        {
	        	Logger.getInstance().logError(ex);
				// showError runs on the enclosing activity.
				showError();
	        }				
			return view;
	    }

	}
	
	
	/**
	 * Overloads getString for String arguments and returns the argument unchanged, so
	 * loadLanguages uses the text ResourceFinder already resolved.
	 */
	private String getString (String string)
	{
		return string;
	}
	
	

}
