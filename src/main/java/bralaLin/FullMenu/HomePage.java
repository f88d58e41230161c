/*
 * Runs an Android home screen that shows a promotions banner at once and adds button grids only
 * after the server sends a page layout. onCreate adds the banner fragment, reports version
 * problems and can forward to the chat module. On each resume the connection state is checked.
 * When the server is reachable, GetFlexPageConfigAsync asks CoreService for the flex page, and
 * onWebServiceTaskComplete turns matching widgets into grid fragments. In other matching states
 * the grids are torn down and a disconnected notice is shown, and the mFragmentsAdded flag keeps
 * these two paths in step.
 */
package bralaLin.FullMenu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.daldaro.common.GSON;
import com.daldaro.common.GoogleCloud;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.core.GetFlexPageRequest;
import com.daldaro.types.digiglass.core.GetFlexPageResponse;

import bralaLin.Startup.R;
import bralaLin.Widgets.BannerWidgetFragment;
import bralaLin.Widgets.BaseWidgetFragment;
import bralaLin.Widgets.ButtonGridWidgetFragment;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class HomePage extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse>, BaseWidgetFragment.WidgetFragmentListener {

    /**
     * Set once grids are built from a flex page response and cleared when they are removed, so
     * repeated responses on later resumes add no duplicate grids.
     */
    private boolean mFragmentsAdded = false;
    private BannerWidgetFragment mBannerWidgetFragment1 = null;
    /**
     * Keeps every grid added, because they all share one tag and could not be removed one by one
     * by tag lookup.
     */
    private List<ButtonGridWidgetFragment> mButtonGridFragments = new ArrayList<ButtonGridWidgetFragment>();
    private Settings mSettings = Settings.getInstance();
    private TextView mTvTitle = null;
    /**
     * Registration status as read at creation, compared on each resume to detect a change.
     */
    private Boolean isRegistered = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The same background graphic is passed for both background arguments.
        super.onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("homepage"),
                ResourceFinder.getInstance().getGraphic("FullMenu_HomePage_PageBackground"),
                ResourceFinder.getInstance().getGraphic("FullMenu_HomePage_PageBackground"), true);
        mTvTitle = ((TextView) findViewById(R.id.FullMenu_HomePage_Title));
        isRegistered = Settings.getInstance().getIsRegistered();
        FragmentTransaction fragTrans = getSupportFragmentManager().beginTransaction();
        String fragment_name_key1 = BannerWidgetFragment.class.getName();
        // A throwaway response object is needed only because Widget is an inner class and must be
        // created through an enclosing instance.
        GetFlexPageResponse tmpGetFlexPageResponse = new GetFlexPageResponse();
        GetFlexPageResponse.Widget widgetdata1 = tmpGetFlexPageResponse.new Widget();

        ((TextView) findViewById(R.id.FullMenu_HomePage_DisconnectedText)).setText(ResourceFinder.getInstance().getString("FullMenu_HomePage_DisconnectedText"));
        findViewById(R.id.FullMenu_HomePage_TitleContainer).setBackgroundResource(ResourceFinder.getInstance().getGraphic("FullMenu_HomePage_TitleBackground"));

        widgetdata1.setHeader("PROMOTIONS");
        widgetdata1.setAutoScroll(true);
        // The promotion type travels to the banner as a string in the widget's data map.
        widgetdata1.getDataInfo().put("PromotionType", Integer.toString(0));
        // The banner loads its own content through GetPromotionList and does not depend on the
        // flex page response.
        mBannerWidgetFragment1 = BannerWidgetFragment.newInstance(true, widgetdata1, fragment_name_key1, null, "GetPromotionList", "CoreService");
        fragTrans.add(R.id.FullMenu_HomePage_FragmentContainer, mBannerWidgetFragment1, fragment_name_key1);
        fragTrans.commit();

        // A version state of 2 reports an outdated server and 1 an outdated application; any other
        // value shows no message.
        if (mSettings.getVersionState() == 2) {
            showError(getString(ResourceFinder.getInstance().getString("FullMenu_HomePage_ServerOutOfDate")));
        } else if (mSettings.getVersionState() == 1) {
            showError(getString(ResourceFinder.getInstance().getString("FullMenu_HomePage_ApplicationOutOfDate")));
        }

        // The chat push's notification opens the home page with chat_redirect: the chat opens over it.
        if (getIntent().getBooleanExtra("chat_redirect", false) && mSettings.getModuleList().containsKey("Chat")) {
            try {
                startActivity(Common.getIntentByMenuItem(this, mSettings.getModuleList().get("Chat")));
            } catch (Exception ex) {
                Logger.getInstance().logError(ex);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the user registered or unregistered since creation, the task is cleared and a fresh
        // HomePage is started, so the whole screen is rebuilt for the new status.
        if (hasRegistrationStatusChanged()) {
            Intent intent = new Intent(this, HomePage.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            finish();
            startActivity(intent);
        }

        checkState(mSettings.getConnectionState());
    }

    /**
     * Returns true only when the creation snapshot and the current setting differ, for example
     * false at creation and true now.
     */
    private Boolean hasRegistrationStatusChanged() {
        if (isRegistered && Settings.getInstance().getIsRegistered())
            return false;
        else if (!isRegistered && !Settings.getInstance().getIsRegistered())
            return false;
        else
            return true;
    }

    @Override
    protected void checkState(int state) {
        TextView tvDisconnectedText = (TextView) findViewById(R.id.FullMenu_HomePage_DisconnectedText);

        // Runs on every resume, so the flex page is requested again each time, and mFragmentsAdded
        // stops a second set of grids.
        if (mSettings.compareConnectionState(Settings.ConnectionState.SERVER_AVAILABLE)) {
            GoogleCloud.checkGcmRegistration(this);
            GetFlexPageConfigAsync();
            tvDisconnectedText.setVisibility(View.GONE);
        } else if (mSettings.compareConnectionStateOr(136)) {
            if (mFragmentsAdded) {
                FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
                for (ButtonGridWidgetFragment grid : mButtonGridFragments) {
                    trans.remove(grid);
                }
                // Clearing the list and the flag lets the next server-available state rebuild the
                // grids from a new response.
                mButtonGridFragments.clear();
                trans.commit();
                mFragmentsAdded = false;
            }

            mTvTitle.setText(getString(ResourceFinder.getInstance().getString("FullMenu_HomePage_Title")));
            tvDisconnectedText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWebServiceTaskComplete(WebServiceResponse result) {
        try {
            if (result != null && result.isSuccess) {
                // Responses that arrive after grids already exist are ignored.
                if (result.response != null && !mFragmentsAdded) {
                    JSONObject jsonObject = new JSONObject(result.response);

                    // The page layout is nested under the FlexPage key of the returned JSON.
                    GetFlexPageResponse getFlexPageResponse = GSON.getInstance().fromJson(jsonObject.get("FlexPage").toString(), GetFlexPageResponse.class);

                    // An empty or missing display header falls back to the title from the resource
                    // strings.
                    if (getFlexPageResponse.getDisplayHeader() != null && !getFlexPageResponse.getDisplayHeader().equals("")) {
                        mTvTitle.setText(getFlexPageResponse.getDisplayHeader());
                    } else {
                        mTvTitle.setText(getString(ResourceFinder.getInstance().getString("FullMenu_HomePage_Title")));
                    }

                    if (getFlexPageResponse != null) {
                        if (getFlexPageResponse.getDisplayHeader() != null) {
                            setHeaderName(getFlexPageResponse.getDisplayHeader());
                        }
                        // The banner is reloaded with each accepted page response.
                        mBannerWidgetFragment1.refreshData();

                        for (GetFlexPageResponse.Widget widget : getFlexPageResponse.getWidgets()) {
                            // Only widgets whose type is BUTTONGRID and whose data type is MODULE
                            // become grids; the comparison ignores case, so "ButtonGrid" also
                            // matches.
                            if (widget != null && widget.getType().toLowerCase().equals(GetFlexPageResponse.WidgetType.BUTTONGRID.name().toLowerCase())
                                    && widget.getDataType().toLowerCase().equals(GetFlexPageResponse.WidgetDataType.MODULE.name().toLowerCase())) {

                                String fragment_name_key = ButtonGridWidgetFragment.class.getName();
                                ButtonGridWidgetFragment buttonGridFragment = ButtonGridWidgetFragment.newInstance(true, widget, fragment_name_key, null, "GetMenuItemList", "CoreService");
                                mButtonGridFragments.add(buttonGridFragment);
                                FragmentTransaction fragTrans = getSupportFragmentManager().beginTransaction();
                                fragTrans.add(R.id.FullMenu_HomePage_FragmentContainer, buttonGridFragment, fragment_name_key);
                                fragTrans.commit();
                                // Forces each add to run at once instead of waiting in the queue.
                                getSupportFragmentManager().executePendingTransactions();
                            }
                        }

                        // Set even when no widget matched, so an empty layout is not requested
                        // into grids again until a disconnect clears the flag.
                        mFragmentsAdded = true;
                    }
                }
            }
        } catch (Exception ex) {
            Logger.getInstance().logError(ex);
        }
    }

    @Override
    public void removeWidgetFragment(String fragment_name_key) {
        // Grids share their class name as tag, so one call removes only the single fragment the
        // lookup returns and leaves mButtonGridFragments unchanged.
        Fragment frag = getSupportFragmentManager().findFragmentByTag(fragment_name_key);

        if (frag != null) {
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            trans.remove(frag);
            trans.commit();
        }
    }

    @Override
    public void dataWidgetLoadingFinished(boolean resetScreenTop) {

    }

    /**
     * Sends an empty GetFlexPage request as JSON to the configured service address. This activity
     * is the listener, so the reply arrives in onWebServiceTaskComplete. Failures while building
     * or starting the call are only printed.
     */
    public void GetFlexPageConfigAsync() {
        try {
            GetFlexPageRequest getFlexPageRequest = new GetFlexPageRequest();
            WebServiceAsync webservice = new WebServiceAsync(this);
            WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "CoreService",
                    "GetFlexPage", GSON.getInstance().toJson(getFlexPageRequest, GetFlexPageRequest.class));
            // Execute the web service and send JSON data.
            webservice.execute(webServiceRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns its argument unchanged, so String results from ResourceFinder pass through this
     * overload as they are, not through the resource-id lookup.
     */
    private String getString(String string) {
        return string;
    }

}
