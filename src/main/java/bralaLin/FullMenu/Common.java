/*
 * Turns a menu entry's module description into an Android Intent that opens the matching screen.
 * getIntentByMenuItem first tests blocking conditions (server unavailable, update required, device
 * unregistered) and a single-type daily activities case, and each of these picks a fixed target.
 * Otherwise it asks getClassByMenuItem for the activity class. That method relies on
 * compareModuleCode, which matches against the aliased module code, module type or module code,
 * ignoring case. Extras for the module code, the name and type-specific data are added last,
 * whichever target was chosen.
 */
package bralaLin.FullMenu;

import android.content.Context;
import android.content.Intent;

import com.daldaro.common.Settings;
import com.daldaro.common.Utils;
import com.daldaro.types.digiglass.core.BaseModule;

import bralaLin.AccountReview.FolioDetails;
import bralaLin.BaseClasses.BaseVideoActivity;
import bralaLin.CabinMessaging.MessageList;
import bralaLin.Chat.ChatHome;
import bralaLin.CruiseCountdown.CruiseCountdownHome;
import bralaLin.DailyActivities.ActivitySchedule;
import bralaLin.DailyActivities.ActivityTypes;
import bralaLin.Excursions.ExcursionsHome;
import bralaLin.GeneralInformation.SectionsItems;
import bralaLin.GeneralInformation.Topics;
import bralaLin.ImageItem.ImageList;
import bralaLin.News.Editions;
import bralaLin.PersonalCalendar.Calendar;
import bralaLin.RemoteControl.RemoteControlHome;
import bralaLin.RestaurantStatus.RestaurantStatusHome;
import bralaLin.Restaurants.RestaurantList;
import bralaLin.Satisfaction.SatisfactionHome;
import bralaLin.Settings.About;
import bralaLin.Settings.Languages;
import bralaLin.Settings.Register;
import bralaLin.Settings.Terms;
import bralaLin.Sip.SipHome;
import bralaLin.Survey.SurveyList;
import bralaLin.Tickets.EventList;
import bralaLin.WebLink.Browser;

public class Common
{
    public static final String LOG_TAG = "FullMenu.Common";

	public static final int RESULT_CODE_BACK_TO_HOME = 3;
	
	// Generate intent from menu item
	public static Intent getIntentByMenuItem(Context ctx, BaseModule moduleInfo) throws Exception
	{
		Intent i = null;
		String moduleCode = null;
		// The extra key under which the module's display name is stored.
		String moduleNameOverride = "module_name";
		// Because this stays true, the module_code extra is always the module's own code, never
		// its alias.
		boolean useModuleCode = true;
		
		// The loop body runs once and serves as a breakable block: each matching case sets i and
		// breaks. Reaching the last break leaves i null, so the fallback below picks the target.
		// The cases are tested in order: connectivity, then update, then registration.
		do{
		//Deal with the special cases
					
			// if not connected -> Go to not available and show message
			if (Settings.getInstance().compareConnectionState(Settings.ConnectionState.SERVER_UNAVAILABLE) && 
					!moduleInfo.getModuleCode().toLowerCase().equals("Sip".toLowerCase()) && !moduleInfo.getModuleCode().toLowerCase().equals("Chat".toLowerCase()) && 
						!moduleInfo.getModuleCode().toLowerCase().equals("About".toLowerCase()) && !moduleInfo.getModuleCode().toLowerCase().equals("Languages".toLowerCase()) && 
									!moduleInfo.getModuleCode().toLowerCase().equals("TermsAndConditions".toLowerCase()) && !moduleInfo.getModuleCode().toLowerCase().equals("Countdown".toLowerCase())){
				// While the server is unavailable, every module except Sip, Chat, About,
				// Languages, TermsAndConditions and Countdown is redirected. These tests use the
				// raw module code, ignoring case, not the alias or type.
				i = new Intent(ctx, NotAvailable.class);
				i.putExtra("NotConnected", true);
				break;
			}
			
			// if update required -> go to not available and show message
			if (moduleInfo.getUpdateRequired())
			{
				i = new Intent(ctx, NotAvailable.class);
				i.putExtra("UpdateRequired", true);
				break;
			}
			
			//if is a registered devices only module and the device is not registered -> go to not available and show message
			if (moduleInfo.getRegisteredDevicesOnly() && Settings.getInstance().compareConnectionState(Settings.ConnectionState.UNREGISTERED))
			{
				i = new Intent(ctx, NotAvailable.class);
				i.putExtra("NotRegistered", true);
				break;
			}
			
			// determine if daily activities module single type
			if (moduleInfo.getModuleCode().equals("DailyActivities") && 
					moduleInfo.getModuleData().containsKey("singletype") && 
							((String) moduleInfo.getModuleData().get("singletype")).equals("1"))
			{
				// Unlike compareModuleCode, this test is case-sensitive and uses the raw module
				// code. singletype must be exactly the string "1": "1" opens the schedule for all
				// types, while "true" falls through to ActivityTypes.
				i = new Intent(ctx, ActivitySchedule.class);
				i.putExtra("all_types", true);
				break;
			}
			
			break;
		}while(true);
		
		// fallback just send to the specific module using the type
		if (null == i) {
			// getClassByMenuItem throws for an unrecognized module, and that exception propagates
			// to the caller.
			i = new Intent(ctx, Common.getClassByMenuItem(moduleInfo));
		}

		//add the modulecode
		moduleCode = useModuleCode ? moduleInfo.getModuleCode() : moduleCode;
		// These extras are added to NotAvailable intents as well as to module intents.
		i.putExtra("module_code", moduleCode);

		// add module name override
		i.putExtra(moduleNameOverride, moduleInfo.getName());

		// The VideoOnly test is case-sensitive, unlike the WebLink and GeneralInformation tests
		// below. The chain tests the module type directly until the Tickets branch, which uses
		// alias-first matching.
		if(moduleInfo.getModuleType() != null && moduleInfo.getModuleType().equals("VideoOnly"))
			i.putExtra("VideoUrl", moduleInfo.getVideo().getUrl());
		else if(moduleInfo.getModuleType() != null && moduleInfo.getModuleType().toLowerCase().equals("WebLink".toLowerCase()))
			i.putExtra("url", (String) moduleInfo.getModuleData().get("url"));
        else if(moduleInfo.getModuleType() != null && moduleInfo.getModuleType().toLowerCase().equals("GeneralInformation".toLowerCase()) && moduleInfo.getModuleData().containsKey("SingleTopicBook".toLowerCase())){
        	// The key tested is the lowercase "singletopicbook". topicid must parse as an int or
        	// NumberFormatException is thrown. itemsonly becomes true only for "true" in any case,
        	// and a missing value gives false.
        	i.putExtra("topic_id", Integer.parseInt((String)moduleInfo.getModuleData().get("topicid")));
        	i.putExtra("items_only", Boolean.parseBoolean((String)moduleInfo.getModuleData().get("itemsonly")));	
        }else if(compareModuleCode(moduleInfo,"Tickets")){
        	// event_type_id is sent only when eventtypeid is present; otherwise the ticket screen
        	// gets no event type.
        	if(moduleInfo.getModuleData().containsKey("eventtypeid")){
        		i.putExtra("event_type_id", Integer.parseInt((String)moduleInfo.getModuleData().get("eventtypeid")));
        	}
        } 

		return i;
	}	

	// get the class for this type (aliasedModuleCode, moduleType,or ModuleCode, in that order)
	public static Class<?> getClassByMenuItem(BaseModule moduleInfo) throws Exception
	{
		Class<?> cls;
		// The first matching branch wins. Both "PersonalCalendar" and "Calendar" resolve to
		// Calendar. Lowercasing "About" changes nothing, because the comparison ignores case.
		if(compareModuleCode(moduleInfo,"DailyActivities")){
			cls = ActivityTypes.class;
		}else if(compareModuleCode(moduleInfo,"Chat")){
			cls = ChatHome.class;
		}else if(compareModuleCode(moduleInfo,"AccountReview")){
			cls = FolioDetails.class;
		}else if(compareModuleCode(moduleInfo,"PersonalCalendar")){
			cls = Calendar.class;
		}else if(compareModuleCode(moduleInfo,"Tickets")){
			cls = EventList.class;
		}else if(compareModuleCode(moduleInfo,"Countdown")){
			cls = CruiseCountdownHome.class;
		}else if(compareModuleCode(moduleInfo,"Excursions")){
			cls = ExcursionsHome.class;
		}else if(compareModuleCode(moduleInfo,"Sip")){
			cls = SipHome.class;
		}else if(compareModuleCode(moduleInfo,"Register")){
			cls = Register.class;
		}else if(compareModuleCode(moduleInfo,"Languages")){
			cls = Languages.class;
		}else if(compareModuleCode(moduleInfo,"TermsAndConditions")){
			cls = Terms.class;
		}else if(compareModuleCode(moduleInfo,"About".toLowerCase())){
			cls = About.class;
		}
		else if(compareModuleCode(moduleInfo,"VideoOnly")){
			cls = BaseVideoActivity.class;
		}else if(compareModuleCode(moduleInfo,"CabinMessaging")){
			cls = MessageList.class;
		}else if(compareModuleCode(moduleInfo,"Restaurants")){
			cls = RestaurantList.class;
		}else if(compareModuleCode(moduleInfo,"RestaurantStatus")){
			cls = RestaurantStatusHome.class;
		}else if(compareModuleCode(moduleInfo,"News")){
			cls = Editions.class;
		}else if(compareModuleCode(moduleInfo,"Satisfaction")){
			cls = SatisfactionHome.class;
		}else if(compareModuleCode(moduleInfo,"RemoteControl")){
			cls = RemoteControlHome.class;
		}else if(compareModuleCode(moduleInfo,"Calendar")){
			cls = Calendar.class;
		}else if(compareModuleCode(moduleInfo,"WebLink")){
			cls = Browser.class;
		}else if(compareModuleCode(moduleInfo,"ImageItem")){
			cls = ImageList.class;
		}else if(compareModuleCode(moduleInfo,"Survey")){
			cls = SurveyList.class;
		}else if(compareModuleCode(moduleInfo,"GeneralInformation")){
			// The same lowercase key test as in getIntentByMenuItem, where the topic_id and
			// items_only extras for the single-topic screen are added.
			if(moduleInfo.getModuleData().containsKey("SingleTopicBook".toLowerCase())){
				cls = SectionsItems.class;
			}else{
				cls = Topics.class;
			}
		}else{
			// The unknown code is logged before the exception is thrown, so it appears in the log
			// even if a caller catches the exception.
			Utils.log(LOG_TAG, String.format("Module: %s not recognized", moduleInfo.getModuleCode()));
			throw new Exception(String.format("Module: %s not recognized", moduleInfo.getModuleCode()));
		}
		
		return cls;
	}

	private static boolean compareModuleCode(BaseModule moduleInfo, String useModuleCode) {
		// Only one source is compared: the alias if non-null, else the module type if non-null,
		// else the module code. For example, alias "News" with type "WebLink" matches "News" but
		// not "WebLink". An empty alias still blocks the fallback, and the module code must be
		// non-null when both others are null.
		return  
			moduleInfo.getAliasedModuleCode() != null ?
				moduleInfo.getAliasedModuleCode().toLowerCase().equals(useModuleCode.toLowerCase()) :
					moduleInfo.getModuleType() != null ?
							moduleInfo.getModuleType().toLowerCase().equals(useModuleCode.toLowerCase()) :
								moduleInfo.getModuleCode().toLowerCase().equals(useModuleCode.toLowerCase());
	}
	
}
