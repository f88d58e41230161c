/*
 * Shows a web page inside an embedded WebView. An app bar sits above it, and its refresh and
 * main-menu labels, icons and page-load error text are chosen from the intent's module code.
 * onCreate resolves those resources, builds the app bar, configures the WebView and loads either
 * the URL saved by an earlier instance or the "url" intent extra. onSaveInstanceState stores the
 * current page under "CurrentUrl" so a recreated activity reopens it. Back presses step through
 * the WebView history first. Any setup failure is logged and shown to the user as the current
 * error text.
 */
package bralaLin.WebLink;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.logging.Logger;

import bralaLin.Controls.DigiAppBar;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

public class Browser extends Frame {

    /**
     * Accepted module codes, compared against the lowercased intent extra, so they must stay
     * lowercase; "weblink" and "weblink01" share the same WebLink01_ resource set.
     */
    private static final String MODULECODE_WEBLINK = "weblink";
    private static final String MODULECODE_WEBLINK01 = "weblink01";
    private static final String MODULECODE_WEBLINK02 = "weblink02";
    private static final String MODULECODE_WEBLINK03 = "weblink03";
    private static final String MODULECODE_WEBLINK04 = "weblink04";
    private static final String MODULECODE_WEBLINK05 = "weblink05";
    private static final String MODULECODE_WEBLINK06 = "weblink06";
    private static final String MODULECODE_WEBLINK07 = "weblink07";
    private static final String MODULECODE_WEBLINK08 = "weblink08";
    private static final String MODULECODE_WEBLINK09 = "weblink09";
    private static final String MODULECODE_WEBLINK10 = "weblink10";

    /**
     * Stays null until onCreate reaches findViewById, so onDestroy, onKeyDown and
     * onSaveInstanceState check for null in case setup threw before that point.
     */
    private WebView _browser = null;

    /* (non-Javadoc)
     * @see bralaLin.FullMenu.Frame#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        //Default error message
        String pageLoadErrorText = ResourceFinder.getInstance().getString("Common_ErrorGeneral");

        try {
            // The layout has to be set here, before findViewById further down can locate the
            // WebView.
            super.onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("weblink_browser"));

            //Set the buttons, text and error appropriate to the module
            String moduleCode = this.getIntent().getStringExtra("module_code").toLowerCase();

            // If the "module_code" extra is missing, toLowerCase above throws, and the catch block
            // shows Common_ErrorGeneral because no branch has yet replaced pageLoadErrorText.
            String appBarRefreshText;
            int appBarRefreshGraphicResId;
            String appBarMainMenuText;
            int appBarMainMenuGraphicResId;

            // For example, a module_code of "WebLink03" becomes "weblink03", matches
            // MODULECODE_WEBLINK03 and reads every WebLink03_ key; each branch must assign all
            // four app bar values plus the error text.
            if (moduleCode.equals(MODULECODE_WEBLINK) || moduleCode.equals(MODULECODE_WEBLINK01)) {
                appBarRefreshText = ResourceFinder.getInstance().getString("WebLink01_Browser_AppBarRefresh");
                appBarRefreshGraphicResId =ResourceFinder.getInstance().getGraphic("WebLink01_Browser_AppBarRefreshGraphic");
                appBarMainMenuText = ResourceFinder.getInstance().getString("WebLink01_Browser_AppBarMainMenu");
                appBarMainMenuGraphicResId = ResourceFinder.getInstance().getGraphic("WebLink01_Browser_AppBarMainMenuGraphic");
                // Replacing the error text this early means later failures, such as a missing URL,
                // show the module's own message instead of the general one.
                pageLoadErrorText = ResourceFinder.getInstance().getString("WebLink01_Browser_PageLoadError");
            } else if (moduleCode.equals(MODULECODE_WEBLINK02)) {
                appBarRefreshText = ResourceFinder.getInstance().getString("WebLink02_Browser_AppBarRefresh");
                appBarRefreshGraphicResId =ResourceFinder.getInstance().getGraphic("WebLink02_Browser_AppBarRefreshGraphic");
                appBarMainMenuText = ResourceFinder.getInstance().getString("WebLink02_Browser_AppBarMainMenu");
                appBarMainMenuGraphicResId = ResourceFinder.getInstance().getGraphic("WebLink02_Browser_AppBarMainMenuGraphic");
                pageLoadErrorText = ResourceFinder.getInstance().getString("WebLink02_Browser_PageLoadError");
            } else if (moduleCode.equals(MODULECODE_WEBLINK03)) {
                appBarRefreshText = ResourceFinder.getInstance().getString("WebLink03_Browser_AppBarRefresh");
                appBarRefreshGraphicResId =ResourceFinder.getInstance().getGraphic("WebLink03_Browser_AppBarRefreshGraphic");
                appBarMainMenuText = ResourceFinder.getInstance().getString("WebLink03_Browser_AppBarMainMenu");
                appBarMainMenuGraphicResId = ResourceFinder.getInstance().getGraphic("WebLink03_Browser_AppBarMainMenuGraphic");
                pageLoadErrorText = ResourceFinder.getInstance().getString("WebLink03_Browser_PageLoadError");
            } else if (moduleCode.equals(MODULECODE_WEBLINK04)) {
                appBarRefreshText = ResourceFinder.getInstance().getString("WebLink04_Browser_AppBarRefresh");
                appBarRefreshGraphicResId =ResourceFinder.getInstance().getGraphic("WebLink04_Browser_AppBarRefreshGraphic");
                appBarMainMenuText = ResourceFinder.getInstance().getString("WebLink04_Browser_AppBarMainMenu");
                appBarMainMenuGraphicResId = ResourceFinder.getInstance().getGraphic("WebLink04_Browser_AppBarMainMenuGraphic");
                pageLoadErrorText = ResourceFinder.getInstance().getString("WebLink04_Browser_PageLoadError");
            } else if (moduleCode.equals(MODULECODE_WEBLINK05)) {
                appBarRefreshText = ResourceFinder.getInstance().getString("WebLink05_Browser_AppBarRefresh");
                appBarRefreshGraphicResId =ResourceFinder.getInstance().getGraphic("WebLink05_Browser_AppBarRefreshGraphic");
                appBarMainMenuText = ResourceFinder.getInstance().getString("WebLink05_Browser_AppBarMainMenu");
                appBarMainMenuGraphicResId = ResourceFinder.getInstance().getGraphic("WebLink05_Browser_AppBarMainMenuGraphic");
                pageLoadErrorText = ResourceFinder.getInstance().getString("WebLink05_Browser_PageLoadError");
            } else if (moduleCode.equals(MODULECODE_WEBLINK06)) {
                appBarRefreshText = ResourceFinder.getInstance().getString("WebLink06_Browser_AppBarRefresh");
                appBarRefreshGraphicResId =ResourceFinder.getInstance().getGraphic("WebLink06_Browser_AppBarRefreshGraphic");
                appBarMainMenuText = ResourceFinder.getInstance().getString("WebLink06_Browser_AppBarMainMenu");
                appBarMainMenuGraphicResId = ResourceFinder.getInstance().getGraphic("WebLink06_Browser_AppBarMainMenuGraphic");
                pageLoadErrorText = ResourceFinder.getInstance().getString("WebLink06_Browser_PageLoadError");
            } else if (moduleCode.equals(MODULECODE_WEBLINK07)) {
                appBarRefreshText = ResourceFinder.getInstance().getString("WebLink07_Browser_AppBarRefresh");
                appBarRefreshGraphicResId =ResourceFinder.getInstance().getGraphic("WebLink07_Browser_AppBarRefreshGraphic");
                appBarMainMenuText = ResourceFinder.getInstance().getString("WebLink07_Browser_AppBarMainMenu");
                appBarMainMenuGraphicResId = ResourceFinder.getInstance().getGraphic("WebLink07_Browser_AppBarMainMenuGraphic");
                pageLoadErrorText = ResourceFinder.getInstance().getString("WebLink07_Browser_PageLoadError");
            } else if (moduleCode.equals(MODULECODE_WEBLINK08)) {
                appBarRefreshText = ResourceFinder.getInstance().getString("WebLink08_Browser_AppBarRefresh");
                appBarRefreshGraphicResId =ResourceFinder.getInstance().getGraphic("WebLink08_Browser_AppBarRefreshGraphic");
                appBarMainMenuText = ResourceFinder.getInstance().getString("WebLink08_Browser_AppBarMainMenu");
                appBarMainMenuGraphicResId = ResourceFinder.getInstance().getGraphic("WebLink08_Browser_AppBarMainMenuGraphic");
                pageLoadErrorText = ResourceFinder.getInstance().getString("WebLink08_Browser_PageLoadError");
            } else if (moduleCode.equals(MODULECODE_WEBLINK09)) {
                appBarRefreshText = ResourceFinder.getInstance().getString("WebLink09_Browser_AppBarRefresh");
                appBarRefreshGraphicResId =ResourceFinder.getInstance().getGraphic("WebLink09_Browser_AppBarRefreshGraphic");
                appBarMainMenuText = ResourceFinder.getInstance().getString("WebLink09_Browser_AppBarMainMenu");
                appBarMainMenuGraphicResId = ResourceFinder.getInstance().getGraphic("WebLink09_Browser_AppBarMainMenuGraphic");
                pageLoadErrorText = ResourceFinder.getInstance().getString("WebLink09_Browser_PageLoadError");
            } else if (moduleCode.equals(MODULECODE_WEBLINK10)) {
                appBarRefreshText = ResourceFinder.getInstance().getString("WebLink10_Browser_AppBarRefresh");
                appBarRefreshGraphicResId =ResourceFinder.getInstance().getGraphic("WebLink10_Browser_AppBarRefreshGraphic");
                appBarMainMenuText = ResourceFinder.getInstance().getString("WebLink10_Browser_AppBarMainMenu");
                appBarMainMenuGraphicResId = ResourceFinder.getInstance().getGraphic("WebLink10_Browser_AppBarMainMenuGraphic");
                pageLoadErrorText = ResourceFinder.getInstance().getString("WebLink10_Browser_PageLoadError");
            } else {
                // An unrecognised code fails before the app bar is built, so the catch block shows
                // the general default error text.
                throw new Exception(String.format("ModuleCode %s not recognized", moduleCode));
            }

            // The order matters: the bar is created, buttons and listener are attached, and only
            // then is it shown.
            createAppBar();
            addAppBarButton(DigiAppBar.DigiAppBarButtonType.REFRESH, appBarRefreshText, appBarRefreshGraphicResId, this);
            addAppBarButton(DigiAppBar.DigiAppBarButtonType.MAINMENU, appBarMainMenuText, appBarMainMenuGraphicResId, this);
            setAppBarListener(new DigiAppBar.DigiAppBarButtonListener() {
                @Override
                public void onButtonClicked(DigiAppBar.DigiAppBarButtonType buttonType) {
                    switch (buttonType) {

                        case REFRESH:
                            // Re-fetches whatever page the WebView currently shows, which may be a
                            // link the user followed rather than the starting URL.
                            _browser.reload();
                            break;
                        case MAINMENU:
                            // Leaves this screen through Navigator rather than by navigating
                            // inside the WebView.
                            Navigator.getInstance().finishActivity();
                            break;
                        default:
                            break;
                    }
                }
            });
            showAppBar();

            //Make it so the browser uses inline mode rather than the Android behaviour of using a browser in the background
            _browser = (WebView) findViewById(R.id.Weblink_Browser_Browser);
            // Pages get JavaScript and pinch-zoom controls; without JavaScript, script-driven
            // pages would not run.
            _browser.getSettings().setJavaScriptEnabled(true);
            _browser.getSettings().setBuiltInZoomControls(true);
            // Having a WebViewClient set makes link clicks load inside this WebView rather than
            // being handed off to an external browser app.
            _browser.setWebViewClient(new WebViewClient());

            //Load the URL
            if (savedInstanceState != null) {
                // On recreation, the URL stored by onSaveInstanceState wins over the intent extra,
                // so the user stays on the page they had navigated to.
                _browser.loadUrl(savedInstanceState.getString("CurrentUrl"));
            } else {
                String url = this.getIntent().getStringExtra("url");

                if (url == null) {
                    // For example, a weblink05 module with no "url" extra logs "URL was not
                    // supplied in ModuleData for ModuleCode: weblink05" and then shows
                    // WebLink05_Browser_PageLoadError.
                    throw new Exception(String.format("URL was not supplied in ModuleData for ModuleCode: %s", moduleCode));
                }

                _browser.loadUrl(url);
            }

        } catch (Exception ex) {
            // Every failure above lands here: the exception is logged and the user sees the most
            // specific error text resolved so far.
            Logger.getInstance().logError(ex);
            this.showError(pageLoadErrorText);
        }

    }

    @Override
    protected void onDestroy() {
        // The WebView is only checked for null, not recreated, because this runs once when the
        // activity is torn down.
        super.onDestroy();

        if (_browser != null) {
            // Detaches the client so page events are no longer routed to it after the activity is
            // gone.
            _browser.setWebViewClient(null);
        }
    }

    /* Enforces back browsing for the webview over and above the standard android behaviour.
     * (non-Javadoc)
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key moves one page back in the WebView history and consumes the event by
        // returning true. On the first page, canGoBack is false, so the default handling applies,
        // typically closing the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && _browser != null && _browser.canGoBack()) {
            _browser.goBack();
            return true;
        }
        // All other keys, and back with no history, keep the standard Activity behaviour.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (_browser != null) {
            // Stored under the same "CurrentUrl" key that onCreate reads back with getString, so
            // the two keys must stay in step.
            outState.putSerializable("CurrentUrl", _browser.getUrl());
        }
    }

    /**
     * Overrides the Frame hook with an empty body, so state changes passed in are ignored by this
     * screen.
     */
    @Override
    protected void checkState(int state) {
    }
}
