/*
 * Shows why a module cannot open, using three boolean intent extras (NotRegistered, NotConnected,
 * UpdateRequired) and a module_code string extra. The flags are checked in a fixed order,
 * not-registered, then not-connected, then update-required, and only the first true flag sets the
 * background, the visible message view, the optional action button and the message text. Every
 * layout, graphic, color and string except the market URI is looked up by name through the
 * ResourceFinder singleton. The register button opens Register through Navigator. The update
 * button opens a view intent for the market URI and closes this screen. When no flag is set, the
 * background id stays 0 and this code makes no view visible.
 */
package bralaLin.FullMenu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;

import bralaLin.Controls.DigiButton;
import bralaLin.Settings.Register;
import bralaLin.Startup.R;

/**
 * Every findViewById call below comes after the super.onCreate call that receives the layout id.
 * Moving a lookup above that call would search before this screen's layout is handed to Frame.
 */
public class NotAvailable extends Frame
{

    /**
     * The result is built in four steps: read the flags, pick the background, set up the view that
     * matches the first true flag, then fill that view's text according to module_code. The extras
     * are read once here, and nothing later in the class changes what the screen shows.
     */
    public void onCreate(Bundle savedInstanceState)
	{
        // getBooleanExtra returns the default false when the extra is absent, so a caller only
        // needs to set the one flag it means. If a caller sets several flags, the else-if chains
        // below use only the first in priority order.
        boolean notRegistered = getIntent().getBooleanExtra("NotRegistered", false);
        boolean notConnected = getIntent().getBooleanExtra("NotConnected", false);
        boolean updateRequired = getIntent().getBooleanExtra("UpdateRequired", false);
        // Stays 0 if none of the three flags is true, and that 0 is then passed to super.onCreate
        // as both background ids.
        int backgroundResourceID = 0;
        // Worked case: with NotRegistered=true and NotConnected=true, only this first branch runs,
        // so the not-registered background is used. The visibility chain and the message chain
        // below make the same choice, so the background and the text always agree.
        if (notRegistered)
            backgroundResourceID = ResourceFinder.getInstance().getGraphic("FullMenu_NotAvailable_NotRegisteredBackground");
        else if (notConnected)
            backgroundResourceID = ResourceFinder.getInstance().getGraphic("FullMenu_NotAvailable_NotConnectedBackground");
        else if (updateRequired)
            backgroundResourceID = ResourceFinder.getInstance().getGraphic("FullMenu_NotAvailable_UpdateRequiredBackground");
		// The layout is resolved by name through ResourceFinder rather than by an R.layout
		// constant. The same background id is given for both background arguments, so neither
		// argument differs by state.
		super.onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("fullmenu_notavailable") , backgroundResourceID, backgroundResourceID);
        ((TextView)findViewById(R.id.FullMenu_NotAvailable_NotRegisteredButton)).setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_NotRegisteredButton"));
        ((TextView)findViewById(R.id.FullMenu_NotAvailable_UpdateRequiredButton)).setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_UpdateRequiredButton"));
        // The three message views are fetched up front because both the visibility chain and the
        // module text chain below write to them.
        TextView notRegisteredText = (TextView)findViewById(R.id.FullMenu_NotAvailable_NotRegisteredText);
        TextView notConnectedText = (TextView)findViewById(R.id.FullMenu_NotAvailable_NotConnectedText);
        TextView updateRequiredText = (TextView)findViewById(R.id.FullMenu_NotAvailable_UpdateRequiredText);
        // Same priority order as the background chain above. Changing the order in one chain but
        // not the others would show one state's background with another state's view.
        if (notRegistered)
        {
        	notRegisteredText.setVisibility(View.VISIBLE);
        	// Same view that received its label above, now used through its DigiButton type.
        	DigiButton button = (DigiButton)findViewById(R.id.FullMenu_NotAvailable_NotRegisteredButton);
            button.setVisibility(View.VISIBLE);
            // Arguments are the context, then three text colors in the order selected, unselected,
            // pressed, then three graphics in that same order. The keys use the prefix
            // RegisterButton, not the NotRegisteredButton name used for the view id and label.
            button.initialize(
                                this,
                                ResourceFinder.getInstance().getColor("FullMenu_NotAvailable_RegisterButtonTextColorSelected"),
                                ResourceFinder.getInstance().getColor("FullMenu_NotAvailable_RegisterButtonTextColorUnselected"),
                                ResourceFinder.getInstance().getColor("FullMenu_NotAvailable_RegisterButtonTextColorPressed"),
                                ResourceFinder.getInstance().getGraphic("FullMenu_NotAvailable_RegisterButtonSelected"),
                                ResourceFinder.getInstance().getGraphic("FullMenu_NotAvailable_RegisterButtonUnselected"),
                                ResourceFinder.getInstance().getGraphic("FullMenu_NotAvailable_RegisterButtonPressed")
                             );
            // The listener is only set in the not-registered case, so the register button reacts
            // to taps only when this branch shows it.
            button.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
		    	{
                    // Explicit intent to the Register screen, carrying module_code "Register" and
                    // a localized module_name, the same extra names this screen reads for its own
                    // module_code. It is passed to the Navigator singleton rather than to
                    // startActivity. Unlike the update path, this screen is not finished, so it
                    // stays underneath the register screen.
                    Intent intent = new Intent(NotAvailable.this, Register.class);
                    intent.putExtra("module_code", "Register");
                    intent.putExtra("module_name", ResourceFinder.getInstance().getString("FullMenu_UniversalMenu_Register"));
                    Navigator.getInstance().navigate(intent);
		    	}
             });
        }
        else if (notConnected)
        {
        	// The not-connected state shows only its text. It has no button,
        	// background-independent action or listener, so the user can only leave by other
        	// means.
        	notConnectedText.setVisibility(View.VISIBLE);
        }
        else if (updateRequired)
        {
        	// The update-required state shows both its text and a button, mirroring the
        	// not-registered branch but with the UpdateRequired set of color and graphic keys.
        	updateRequiredText.setVisibility(View.VISIBLE);
        	DigiButton button = (DigiButton)findViewById(R.id.FullMenu_NotAvailable_UpdateRequiredButton);
        	button.setVisibility(View.VISIBLE);
            button.initialize(
                                this,
                                ResourceFinder.getInstance().getColor("FullMenu_NotAvailable_UpdateRequiredButtonTextColorSelected"),
                                ResourceFinder.getInstance().getColor("FullMenu_NotAvailable_UpdateRequiredButtonTextColorUnselected"),
                                ResourceFinder.getInstance().getColor("FullMenu_NotAvailable_UpdateRequiredButtonTextColorPressed"),
                                ResourceFinder.getInstance().getGraphic("FullMenu_NotAvailable_UpdateRequiredButtonSelected"),
                                ResourceFinder.getInstance().getGraphic("FullMenu_NotAvailable_UpdateRequiredButtonUnselected"),
                                ResourceFinder.getInstance().getGraphic("FullMenu_NotAvailable_UpdateRequiredButtonPressed")
                             );
            // The listener is only set in the update-required case, so the update button acts only
            // when this branch shows it.
            button.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
		    	{
					// Implicit ACTION_VIEW intent, so the system picks the app that handles the
					// URI, and no target class is named.
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW); 
                    // The URI comes from a compiled string resource through the activity's
                    // getString, not from ResourceFinder like the other texts. A change to it must
                    // be made in the app's resources.
                    intent.setData(Uri.parse(getString(R.string.Corporate_AppMarketUri)));
                    Navigator.getInstance().navigate(intent);
		    		// finish is called after navigate so this screen is removed from the activity
		    		// stack, and returning from the market does not land back on the not-available
		    		// message.
		    		finish();
		    	}
             });
        }
        
        // Pick the message text for the requesting module; unknown modules get the default text.
        String code = getIntent().getStringExtra("module_code");
        // module_code is required. getStringExtra returns null when the extra is absent, and
        // toUpperCase on null throws a NullPointerException before any message text is set. Both
        // sides are upper-cased, so the match ignores case: "book01", "BOOK01" and "Book01" all
        // select the same branch. Each module branch repeats the same three-way order as the flags
        // above, writing into notRegisteredText, notConnectedText or updateRequiredText, so the text
        // always lands in the view that was made visible.
        if (code.toUpperCase().equals("AccountReview".toUpperCase()))
        {
            // Only one of the three setText calls can run, picked by the same priority as the
            // visibility chain. If no flag is set, a matched module still sets no text.
            if (notRegistered)
                notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleAccountReviewNotRegistered"));
            else if (notConnected)
                notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleAccountReviewNotConnected"));
            else if (updateRequired)
                updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleAccountReviewUpdateRequired"));
        }
        else if (code.toUpperCase().equals("Book01".toUpperCase()))
        {
            // Book codes map to keys with an extra GI part. For example, module_code "book01"
            // becomes "BOOK01", matches here, and with NotConnected=true selects
            // "FullMenu_NotAvailable_ModuleGIBook01NotConnected".
            if (notRegistered)
                notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook01NotRegistered"));
            else if (notConnected)
                notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook01NotConnected"));
            else if (updateRequired)
                updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook01UpdateRequired"));
        }
        else if (code.toUpperCase().equals("Book02".toUpperCase()))
        {
        	// Each Book branch repeats the Book01 pattern with its own two-digit number in both
        	// the code and the key. Adding a new book means adding a whole new else-if branch,
        	// since nothing here derives the key from the code.
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook02NotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook02NotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook02UpdateRequired"));
        }
        else if (code.toUpperCase().equals("Book03".toUpperCase()))
        {
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook03NotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook03NotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook03UpdateRequired"));
        }
        else if (code.toUpperCase().equals("Book04".toUpperCase()))
        {
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook04NotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook04NotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook04UpdateRequired"));
        }
        else if (code.toUpperCase().equals("Book05".toUpperCase()))
        {
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook05NotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook05NotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook05UpdateRequired"));
        }
        else if (code.toUpperCase().equals("Book06".toUpperCase()))
        {
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook06NotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook06NotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook06UpdateRequired"));        	
        }
        else if (code.toUpperCase().equals("Book07".toUpperCase()))
        {
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook07NotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook07NotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook07UpdateRequired"));
        }
        else if (code.toUpperCase().equals("Book08".toUpperCase()))
        {
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook08NotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook08NotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook08UpdateRequired"));

        }
        else if (code.toUpperCase().equals("Book09".toUpperCase()))
        {		
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook09NotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook09NotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook09UpdateRequired"));
        }
        else if (code.toUpperCase().equals("Book10".toUpperCase()))
        {        	
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook10NotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook10NotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleGIBook10UpdateRequired"));
        }
        else if (code.toUpperCase().equals("CabinMessaging".toUpperCase()))
        {
        	// Here the module code and the key part are the same word, for example
        	// "CabinMessaging" gives "..._ModuleCabinMessagingNotRegistered".
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleCabinMessagingNotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleCabinMessagingNotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleCabinMessagingUpdateRequired"));
        }
        else if (code.toUpperCase().equals("DailyActivities".toUpperCase()))
        {
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleDailyActivitiesNotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleDailyActivitiesNotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleDailyActivitiesUpdateRequired"));        	
        }
        else if (code.toUpperCase().equals("Excursions".toUpperCase()))
        {
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleExcursionsNotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleExcursionsNotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleExcursionsUpdateRequired"));
        }
        else if (code.toUpperCase().equals("Image01".toUpperCase()))
        {
        	// The code "Image01" maps to keys containing "ImageItem01", so the key part is not the
        	// code. A search for a text key by module code alone would miss this branch.
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleImageItem01NotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleImageItem01NotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleImageItem01UpdateRequired"));
        }
        else if (code.toUpperCase().equals("News".toUpperCase()))
        {
        	// Matching uses equals on the whole upper-cased string, so a code such as "NewsFeed"
        	// does not match here and falls through to the default texts.
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleNewsNotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleNewsNotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleNewsUpdateRequired"));
        }
        else if (code.toUpperCase().equals("RemoteControl".toUpperCase()))
        {
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleRemoteControlNotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleRemoteControlNotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleRemoteControlUpdateRequired"));
        }
        else if (code.toUpperCase().equals("Restaurants".toUpperCase()))
        {
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleRestaurantsNotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleRestaurantsNotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleRestaurantsUpdateRequired"));
        }
        else if (code.toUpperCase().equals("Tickets".toUpperCase()))
        {
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleTicketsNotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleTicketsNotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleTicketsUpdateRequired"));
        }
        else if (code.toUpperCase().equals("Video01".toUpperCase()))
        {
        	// Video codes, unlike Book codes, map directly with no GI part. For example, "Video01"
        	// with UpdateRequired=true selects
        	// "FullMenu_NotAvailable_ModuleVideo01UpdateRequired".
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo01NotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo01NotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo01UpdateRequired"));
        }
        else if (code.toUpperCase().equals("Video02".toUpperCase()))
        {
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo02NotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo02NotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo02UpdateRequired"));
        }
        else if (code.toUpperCase().equals("Video03".toUpperCase()))
        {
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo03NotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo03NotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo03UpdateRequired"));        	
        }
        else if (code.toUpperCase().equals("Video04".toUpperCase()))
        {
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo04NotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo04NotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo04UpdateRequired"));        	
        }
        else if (code.toUpperCase().equals("Video05".toUpperCase()))
        {
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo05NotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo05NotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo05UpdateRequired"));        	
        }
        else if (code.toUpperCase().equals("Video06".toUpperCase()))
        {
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo06NotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo06NotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo06UpdateRequired"));
        }
        else if (code.toUpperCase().equals("Video07".toUpperCase()))
        {
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo07NotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo07NotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo07UpdateRequired"));        	
        }
        else if (code.toUpperCase().equals("Video08".toUpperCase()))
        {
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo08NotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo08NotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo08UpdateRequired"));        	
        }
        else if (code.toUpperCase().equals("Video09".toUpperCase()))
        {        	
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo09NotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo09NotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo09UpdateRequired"));
        }
        else if (code.toUpperCase().equals("Video10".toUpperCase()))
        {
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo10NotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo10NotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleVideo10UpdateRequired"));
        }
        else if (code.toUpperCase().equals("Chat".toUpperCase()))
        {
        	// Chat, Sip and the branches after them follow the direct pattern, with the code word
        	// used unchanged in the key.
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleChatNotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleChatNotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleChatUpdateRequired"));

        }
        else if (code.toUpperCase().equals("Sip".toUpperCase()))
        {
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleSipNotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleSipNotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleSipUpdateRequired"));

        }
        else if (code.toUpperCase().equals("Satisfaction".toUpperCase()))
        {
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleSatisfactionNotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleSatisfactionNotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleSatisfactionUpdateRequired"));

        }
        else if (code.toUpperCase().equals("Calendar".toUpperCase()))
        {
        	// Because equals compares whole strings, "Calendar" and "PersonalCalendar" cannot both
        	// match. The order of these two branches does not affect which one a code selects.
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleCalendarNotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleCalendarNotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleCalendarUpdateRequired"));

        }
        else if (code.toUpperCase().equals("PersonalCalendar".toUpperCase()))
        {
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModulePersonalCalendarNotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModulePersonalCalendarNotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModulePersonalCalendarUpdateRequired"));

        }
        else if (code.toUpperCase().equals("Survey".toUpperCase()))
        {
        	// Last named module. Any code not matched by this or an earlier branch reaches the
        	// default texts below.
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleSurveyNotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleSurveyNotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_ModuleSurveyUpdateRequired"));

        }
        else
        {
        	// Fallback for every module_code not listed above. It keeps the same three-way
        	// priority, so an unknown module still gets a message in whichever view was made
        	// visible. It sets nothing when all flags are false.
        	if (notRegistered)
        		notRegisteredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_DefaultNotRegistered"));
        	else if (notConnected)
        		notConnectedText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_DefaultNotConnected"));
        	else if (updateRequired)
        		updateRequiredText.setText(ResourceFinder.getInstance().getString("FullMenu_NotAvailable_DefaultUpdateRequired"));        	
        }
	}

    /**
     * Empty override, so any checkState call on this screen does nothing, whatever the duration.
     * What this screen shows depends only on the extras read in onCreate.
     */
    protected void checkState(int duration) {}
}
