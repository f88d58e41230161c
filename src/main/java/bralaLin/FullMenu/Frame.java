/*
 * Abstract base activity that wraps each subclass's content layout in a shared screen shell: a
 * drawer layout holding a title bar fragment, optional left and right menu drawers, an
 * orientation-based background and a footer app bar. Every onCreate overload funnels into the
 * eight-argument version, after which subclasses use the protected helpers for loading, error and
 * message dialogs, the alert bar and app bar buttons. While the activity is resumed, a local
 * broadcast receiver passes connection state changes to an optional listener and then to the
 * abstract checkState. A static flag shared by every instance decides whether onResume asks Utils
 * to fetch menu items again. Menu and title bar callbacks navigate through the Navigator singleton
 * and log exceptions instead of letting them escape.
 */
package bralaLin.FullMenu;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.text.InputType;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.daldaro.common.CrashlyticsTestException;
import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.logging.Logger;
import com.daldaro.service.connect.DigiConnectionService;
import com.daldaro.types.digiglass.core.MenuItem;

import bralaLin.Common.Utils;
import bralaLin.Controls.DigiAppBar;
import bralaLin.Controls.DigiErrorDialog;
import bralaLin.Controls.DigiLoadingDialog;
import bralaLin.Controls.DigiTextView;
import bralaLin.Corporate.AdministrationDialogFragment;
import bralaLin.Corporate.AdministrationDialogListener;
import bralaLin.Corporate.PropertySelection;
import bralaLin.Settings.Register;
import bralaLin.Settings.Status;
import bralaLin.Startup.R;
import bralaLin.Widgets.AlertBar.AlertBarFragment;
import bralaLin.Widgets.SideMenus.CommunicationMenuFragment;
import bralaLin.Widgets.SideMenus.UniversalMenuFragment;
import bralaLin.Widgets.TitleBar.TitleBarFragment;

/**
 * Implements the listener interfaces of the fragments it hosts, so their callbacks land on the
 * current activity; subclasses must supply checkState.
 */
public abstract class Frame extends FragmentActivity
      implements TitleBarFragment.TitleBarFragmentListener,
                  UniversalMenuFragment.UniversalMenuFragmentListener,
                  CommunicationMenuFragment.CommunicationMenuFragmentListener,
                  AlertBarFragment.AlertBarFragmentListener,
                  AdministrationDialogListener{
      
      /**
       * Root view of the screen, inflated in onCreate before setContentView; every drawer open,
       * close and lock call goes through it, so it is null until onCreate runs.
       */
      private DrawerLayout mDrawer;
      /**
       * Created only when menu buttons are shown; the showError and showDialogMessage helpers and
       * both error listener setters all use it.
       */
      private DigiErrorDialog mErrorDialog = null;
      /**
       * Created on every onCreate path; the error and message helpers dismiss it first so a
       * spinner does not stay up behind the message.
       */
      private DigiLoadingDialog mLoadingDialog = null;
      /**
       * Shared settings instance that supplies the device language, the cached menu JSON, the
       * network check and the current connection state.
       */
      private Settings mSettings = Settings.getInstance();
      /**
       * True for the home screen; this changes the back button, the home buttons and drawer
       * closing on resume.
       */
      private boolean mIsHomeActivity = false;
      /**
       * Created with the activity but registered only between onResume and onPause.
       */
      private DigiConnectionServiceReceiver mDigiConnectionServiceReceiver = new DigiConnectionServiceReceiver();
      
      //DigiConnectionServiceReceiver values
      private OnConnectionStateChangedListener mOnConnectionStateChangedListener = null;
      /**
       * Stays null until createAppBar runs, so every app bar helper below needs that call first.
       */
      private DigiAppBar mAppBar = null;
      /**
       * Set by onAttachFragment when an AlertBarFragment attaches; showAlertBar and hideAlertBar
       * act on it.
       */
      private AlertBarFragment mAlertBarFragment = null;
      /**
       * These two are built by initMenuFragments and placed in the left and right drawers only
       * when menu buttons are shown.
       */
      private UniversalMenuFragment mUniversalMenuFragment = null;
      private CommunicationMenuFragment mCommunicationMenuFragment = null;
      /**
       * Static, so one flag is shared by every Frame activity. onCreate sets it, onPause sets it
       * when the activity is not finishing, and onResume clears it and runs the menu fetch once.
       */
      private static boolean sGetMenuItems = false;
      
      /**
       * Optional subclass hook, called before checkState on each connection broadcast with the
       * state read from Settings, not from the intent.
       */
      public interface OnConnectionStateChangedListener {
            public void onConnectionStateChanged(int connectionState);
      }
      
      /**
       * Called on each connection state broadcast received while resumed, after any registered
       * listener.
       */
      protected abstract void checkState(int connectionState);
      
      /**
       * Content only: no backgrounds, not the home screen, menu buttons shown, default skin, no
       * password dialog.
       */
      public void onCreate (Bundle savedInstanceState, int vwContentLayoutId){
            onCreate(savedInstanceState, vwContentLayoutId, 0, 0, false, false, false, false);
      }
      
      /**
       * Same as the content-only form, but lets the caller hide the menu buttons, force the
       * corporate skin, or both.
       */
      public void onCreate (Bundle savedInstanceState, int vwContentLayoutId, 
                              boolean hideMenuButtons, boolean forceCorporateSkin){
            onCreate(savedInstanceState, vwContentLayoutId, 0, 0, false, hideMenuButtons, forceCorporateSkin, false);
      }
      
      /**
       * Adds the allowPasswordDialog flag, which is passed on only to the title bar fragment.
       */
      public void onCreate (Bundle savedInstanceState, int vwContentLayoutId, 
                              boolean hideMenuButtons, boolean forceCorporateSkin, boolean allowPasswordDialog){
            onCreate(savedInstanceState, vwContentLayoutId, 0, 0, false, hideMenuButtons, forceCorporateSkin, allowPasswordDialog);
      }

      /**
       * A background id of 0 means none; only positive ids are applied.
       */
      public void onCreate (Bundle savedInstanceState, int vwContentLayoutId, 
                                int vwBackgroundPortraitId, int vwBackgroundLandscapeId){  
            onCreate(savedInstanceState, vwContentLayoutId, vwBackgroundPortraitId, vwBackgroundLandscapeId, false, false, false, false);
      }
      
      /**
       * The only short overload that can mark the activity as the home screen.
       */
      public void onCreate (Bundle savedInstanceState, int vwContentLayoutId, 
                              int vwBackgroundPortraitId, int vwBackgroundLandscapeId, boolean isHomeActivity){
            onCreate(savedInstanceState, vwContentLayoutId, vwBackgroundPortraitId, vwBackgroundLandscapeId, isHomeActivity, false, false, false);
      }
      
      /**
       * Every overload ends here. The drawer layout is inflated first because the title bar,
       * drawers and content placeholder all live inside it, and the content is placed in the
       * placeholder before setContentView attaches the whole tree.
       */
      public void onCreate (Bundle savedInstanceState, int vwContentLayoutId,
                                int vwBackgroundPortraitId, int vwBackgroundLandscapeId, 
                                boolean isHomeActivity, boolean hideMenuButtons, boolean forceCorporateSkin, boolean allowPasswordDialog)
      {
            super.onCreate (savedInstanceState);
            mSettings.setDeviceDefaultLanguage();
   
            // The corporate skin uses a fixed layout resource; otherwise the base layout is looked
            // up by name through ResourceFinder.
            if(forceCorporateSkin){
                  mDrawer = (DrawerLayout) this.getLayoutInflater().inflate (R.layout.corporate_base_vertical, null);
            }
            else
            {
                  mDrawer = (DrawerLayout) this.getLayoutInflater().inflate(ResourceFinder.getInstance().getLayout("base_vertical"), null);
            }
            
            // Inflated without a parent; it is added to the content placeholder further down.
            View vwContentLayout = this.getLayoutInflater().inflate (vwContentLayoutId, null);
            
            mIsHomeActivity = isHomeActivity;
            
            //remove title bar from activity
            requestWindowFeature (Window.FEATURE_NO_TITLE);
            
            // The module name comes from the launching intent's extra and is null when the extra
            // is absent.
            TitleBarFragment titleBarFragment = TitleBarFragment.newInstance(mIsHomeActivity, getIntent().getStringExtra("module_name"),
                                                                                hideMenuButtons, forceCorporateSkin, allowPasswordDialog);

           
            
            // commitAllowingStateLoss lets the commit go ahead even after state has been saved, at
            // the cost of the transaction not being kept in that saved state.
            this.getSupportFragmentManager().beginTransaction()
                  .replace(R.id.Base_Layout_TitleBar, titleBarFragment)
                  .commitAllowingStateLoss();                 
            
            // create the dialog 
            mLoadingDialog = new DigiLoadingDialog (this);

            // With menu buttons hidden, neither drawer gets a fragment, both are locked closed and
            // no error dialog is created.
            if(!hideMenuButtons)
            {
                  // create the dialog 
                  mErrorDialog = new DigiErrorDialog (this, this);
                  
                  //create the menu fragments
                  initMenuFragments();
                              
                  // Each replace swaps out whatever fragment already sits in that drawer
                  // container.
                  this.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.left_drawer, mUniversalMenuFragment)
                        .commitAllowingStateLoss();                 
                  
                  this.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.right_drawer, mCommunicationMenuFragment)
                        .commitAllowingStateLoss();

                  
                  
            }
            else{
                  disableDrawerSlideout();
            }
            
            //detect what orientation our view is in
            //and set the appropriate background
            int currentOrientation = this.getWindowManager().getDefaultDisplay().getOrientation();
            
            // Looked up in the inflated drawer because setContentView has not been called yet.
            FrameLayout contentPlaceHolder = (FrameLayout) mDrawer.findViewById(R.id.Base_Layout_ContentPlaceholder);
            
            // ROTATION_90 and ROTATION_270 choose the landscape background, the other rotations
            // the portrait one; a zero id in the chosen slot leaves the layout's own background.
            if(currentOrientation == Surface.ROTATION_90 || currentOrientation == Surface.ROTATION_270)
            {
                  //is landscape
                  if(vwBackgroundLandscapeId > 0)
                        contentPlaceHolder.setBackgroundResource(vwBackgroundLandscapeId);
            }
            else
            {
                  //is portrait
                  if(vwBackgroundPortraitId > 0)
                        contentPlaceHolder.setBackgroundResource(vwBackgroundPortraitId);
            }

            // Added after the background is set, so the content draws over it.
            contentPlaceHolder.addView(vwContentLayout);

            //set our content view to the new drawer layout
            setContentView(mDrawer);
            
            // The module name bar is shown only with the corporate skin.
            if(!forceCorporateSkin){
                  findViewById(R.id.Base_Layout_ModuleNameContainer).setVisibility(View.GONE);
            } 
             
            // A fetch is flagged when either cached menu JSON is missing or this is the home
            // screen; for example, opening the home screen with both values cached still sets the
            // flag, so its first onResume fetches once.
            if(mSettings.getUniversalMenuItemsJson() == null || mSettings.getCommunicationMenuItemsJson() == null || isHomeActivity)
                  Frame.sGetMenuItems = true;
            else
                  Frame.sGetMenuItems = false;

      }

      /**
       * Writes into the module name view, which onCreate hides unless the corporate skin is on, so
       * with the default skin the text is set but not seen.
       */
      protected void setHeaderName (String title){
            View vwModuleName = findViewById(R.id.Base_Layout_ModuleNameContainer);
            DigiTextView txtHeaderName = (DigiTextView)vwModuleName.findViewById(R.id.Base_Layout_ModuleName);
            txtHeaderName.setText(title);
      }
      
       /**
        * Reads back the same view that setHeaderName writes.
        */
       protected String getHeaderName() {
            View vwModuleName = findViewById(R.id.Base_Layout_ModuleNameContainer);
            
            DigiTextView txtHeaderName = (DigiTextView)vwModuleName.findViewById(R.id.Base_Layout_ModuleName);

            return txtHeaderName.getText().toString();
      }
      
       /**
        * Creates fresh fragments on each call, so every onCreate with menu buttons shown gets new
        * drawer fragments.
        */
       private void initMenuFragments(){
           mUniversalMenuFragment = new UniversalMenuFragment();
           mCommunicationMenuFragment = new CommunicationMenuFragment();
       }
      
      /**
       * Registers the receiver, refreshes the network state and marks this as the Navigator's
       * current activity on every resume, before any menu fetch.
       */
      @Override
      protected void onResume() {
            // register our digiSmartConnect service broadcast receiver
            super.onResume ();
            // The action string must match the one the connection broadcast is sent with;
            // broadcasts sent while paused are not received.
            LocalBroadcastManager.getInstance(this).registerReceiver(mDigiConnectionServiceReceiver,
                  new IntentFilter("bralaLin.Settings.ConnectionState.CONNECTION_STATE_CHANGE_NOTIFICATION"));
            mSettings.checkNetworkState();

            Navigator.getInstance().setCurrentActivity(this);

            // The home screen always comes back to the front with both drawers closed.
            if(mIsHomeActivity)
            {
                  mDrawer.closeDrawer(Gravity.LEFT);
                  mDrawer.closeDrawer(Gravity.RIGHT);
            }
            // The flag is cleared before the call, so one set of the flag leads to one fetch,
            // whichever Frame resumes first.
            if(Frame.sGetMenuItems){
                  Frame.sGetMenuItems = false;
                  Utils.callMenuItemService(this);
            }

      }
      
      @Override
	protected void onPause()
	{
		// unregister our digiSmartConnect service broadcast receiver
		super.onPause();
		// Unregisters the same receiver instance that onResume registered, keeping the pair
		// balanced.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mDigiConnectionServiceReceiver);
		
            // Pausing without finishing, as when another screen opens on top, sets the shared flag
            // so the next Frame to resume fetches the menu again; a finishing activity leaves the
            // flag alone.
            if(!this.isFinishing()){        
                  Frame.sGetMenuItems = true;
            }
	}
      
      /**
       * Toggles the left drawer from its current state.
       */
      @Override
      public void onLeftNavMenuAction() {
            if(mDrawer.isDrawerOpen(Gravity.LEFT)){
                  mDrawer.closeDrawer(Gravity.LEFT);
            }else{
                  mDrawer.openDrawer(Gravity.LEFT);
            }
      }
      
      /**
       * Keeps a reference to the alert bar fragment as it attaches; the super call still runs for
       * every fragment.
       */
      @Override
      public void onAttachFragment (Fragment fragment){
            if (AlertBarFragment.class.isInstance(fragment)) {
                  mAlertBarFragment = (AlertBarFragment) fragment;
            }
            super.onAttachFragment(fragment);
      }
      
      /**
       * Toggles the right drawer from its current state.
       */
      @Override
      public void onRightNavMenuAction() {       
            if(mDrawer.isDrawerOpen(Gravity.RIGHT)){
                  mDrawer.closeDrawer(Gravity.RIGHT);
            }else{
                  mDrawer.openDrawer(Gravity.RIGHT);
            }
      }
      
      /**
       * Asks for an administrator password in a masked field. One fixed value opens the
       * administration dialog, a second fixed value throws a test exception, and anything else
       * shows a wrong-password message.
       */
      @Override 
      public void onLongPress(){
          AlertDialog.Builder builder = new AlertDialog.Builder(this);
          final EditText dialogContent = new EditText(this); 
          dialogContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
          dialogContent.setHint("Password");
          builder.setView(dialogContent);
          
          builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                  // Shown with getFragmentManager, the framework manager, not the support manager
                  // used for the other fragments.
                  if(dialogContent.getText().toString().equals("@ll1n")){
                        AdministrationDialogFragment newFragment = new AdministrationDialogFragment();
                        newFragment.show(getFragmentManager(), "administrationDialog");
                  }
                  else{
                        if(dialogContent.getText().toString().equals("crash")){
                              // Thrown inside the click handler with no catch around it, so it
                              // propagates uncaught.
                              throw(new CrashlyticsTestException("This is a just a test."));
                        }
                        // Frame.this is needed because inside the listener this refers to the
                        // anonymous class.
                        AlertDialog.Builder builder = new AlertDialog.Builder(Frame.this);
                        builder.setMessage("Wrong password")
                                      .setTitle("Administrator Password")
                                      .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                          public void onClick(DialogInterface dialog, int id) {
                                              dialog.dismiss();
                                          }
                                      });
                        // Create the AlertDialog object and show it
                        builder.create().show();
                  }

              }
          });
          // Cancel only closes the prompt.
          builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

              public void onClick(DialogInterface dialog, int which) {
                  
                  dialog.dismiss();

              }
          });
          
          builder.setTitle("Administrator Password");
          builder.create().show();                        
      };
 
      /**
       * Handles ids 1, 3 and 4; any other id does nothing. Each branch logs exceptions instead of
       * rethrowing.
       */
      @Override
      public void onUniversalMenuButtonSelection(int id) {
            switch((Integer)id)
            {
            // Property selection calls menuNavigate with both flags false, unlike the other
            // entries, which pass mIsHomeActivity.
            case 4:
                  // call the property selection activity.
                  try
                  {                 
                        Intent i = new Intent(this, PropertySelection.class);
                        Navigator.getInstance().menuNavigate(i, false, false);
                  }
                  catch(Exception ex){
                        Logger.getInstance().logError(ex);
                  } 
                  break;
               case 1:                
                  // home button
                  try
                  {
                        // On the home screen there is nowhere to go home to, so the button toggles
                        // the left drawer instead.
                        if (!mIsHomeActivity)
                              Navigator.getInstance().goHome();
                        else{
                              if(mDrawer.isDrawerOpen(Gravity.LEFT)){
                                    mDrawer.closeDrawer(Gravity.LEFT);
                              }else{
                                    mDrawer.openDrawer(Gravity.LEFT);
                              }
                        }
                  }
                  catch(Exception ex)
                  {
                        Logger.getInstance().logError(ex); 
                  }
                  break;
            case 3:
                  // register button
                  try{
                        // module_name is the extra that Frame.onCreate passes to the title bar, so
                        // the target screen's title comes from this resource string.
                        Intent i = new Intent(this, Register.class);
                        i.putExtra("module_code", "Register");
                        i.putExtra("module_name", 
                                   ResourceFinder.getInstance().getString("FullMenu_UniversalMenu_Register"));
                        Navigator.getInstance().menuNavigate(i, mIsHomeActivity);                       
                  }
                  catch(Exception ex){
                        Logger.getInstance().logError(ex);
                  }
                  break;
            default:
                  break;
            }
      }
 
      /**
       * Builds the intent from the menu item with Common.getIntentByMenuItem; an exception from
       * building or navigating is logged.
       */
      @Override
      public void onUniversalMenuSelection(MenuItem menuItem) {
            try
            {
                  Navigator.getInstance().menuNavigate(Common.getIntentByMenuItem(this, menuItem), mIsHomeActivity);
            }
            catch(Exception ex)
            {
                  Logger.getInstance().logError(ex);
            }      
      }

      /**
       * Only id 1 is handled, and on the home screen it does nothing, unlike the universal menu's
       * home button, which toggles the drawer.
       */
      @Override
      public void onCommunicationMenuButtonSelection(int id) {      
            switch(id)
            {
            case 1:
                  // home button
                  try
                  {
                        if(!mIsHomeActivity)
                             Navigator.getInstance().goHome();
                  }
                  catch(Exception ex){
                        Logger.getInstance().logError(ex);
                  } 
                 
                  break;
                  
            default:
                  break;
            }
      }
      
      /**
       * Same path as onUniversalMenuSelection, for items picked in the right drawer.
       */
      @Override
      public void onCommunicationMenuSelection(MenuItem menuItem) {
            try
            {
                  Navigator.getInstance().menuNavigate(Common.getIntentByMenuItem(this, menuItem), mIsHomeActivity);
            }
            catch(Exception ex)
            {
                  Logger.getInstance().logError(ex);
            }   
      }
      
      /**
       * Same pattern as onLongPress, but the expected password comes from a string resource and a
       * match opens the Status screen.
       */
      @Override  
      public void onCommunicationMenuOpenStatusScreen() {
            try{
                  AlertDialog.Builder builder = new AlertDialog.Builder(this);
                  final EditText dialogContent = new EditText(this); 
                  dialogContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                  dialogContent.setHint("Enter Password");
                  builder.setView(dialogContent);
                  
                  builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                      public void onClick(DialogInterface dialog, int id) {
                          // Compared with equals, so case and spacing must match exactly.
                          if(dialogContent.getText().toString().equals(getString(R.string.Corporate_StatusScreenPassword))){
                                Intent i = new Intent(Frame.this, Status.class);
                                Navigator.getInstance().menuNavigate(i, mIsHomeActivity);
                          }
                          else{
                                // This message dialog has no button and closes only when
                                // cancelled.
                                AlertDialog.Builder builder = new AlertDialog.Builder(Frame.this);
                                builder.setMessage("Wrong password")
                                              .setTitle("Secret status page")
                                              .create().show();
                          }     
                      }
                  });
                  builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
      
                      public void onClick(DialogInterface dialog, int which) {
                          
                          dialog.dismiss();
      
                      }
                  });
                  
                  builder.setTitle("Secret status page");
                  builder.create().show();
            }         
            catch(Exception ex){
                  Logger.getInstance().logError(ex);
            }       
      }
      
      @Override
      public void onAlertBarFragmentCommandClicked() {
            //kick off the service to try and connect to the property again
            DigiConnectionService.connectToProperty(this);    
      }

      /**
       * Does nothing; the alert bar is tracked only once a fragment attaches and onAttachFragment
       * sees it.
       */
      @Override
      public void addAlertBarFragment() {
      }
      
      /**
       * A new connection URL is applied by restarting the whole application rather than
       * reconnecting in place.
       */
      @Override
      public void onConnectionUrlChanged() {
            Utils.restartApplication(this);         
      }

      /**
       * Hides the fragment instead of removing it, so showAlertBar can bring it back.
       */
      @Override
      public void removeAlertBarFragment() {
            hideAlertBar();
      }
      
      /**
       * Each showError form first dismisses a visible loading dialog with true, then shows the
       * error dialog, which exists only when menu buttons are shown.
       */
      protected void showError (){
            if(mLoadingDialog.isShowing())
                  mLoadingDialog.dismiss(true);
            mErrorDialog.show (null, true,null, null);
      }
       
      /**
       * Shows the given title and message with the same false, null, null arguments as the other
       * message helpers.
       */
      protected void showError (String title, String error){
            if(mLoadingDialog.isShowing())
                  mLoadingDialog.dismiss(true);
            mErrorDialog.show (title, error,false, null, null);
      }  
      
      protected void showError (String error){
            if(mLoadingDialog.isShowing())
                  mLoadingDialog.dismiss(true);
            mErrorDialog.show (error,false, null, null);
      }
      
      /**
       * The listener is set on the one shared dialog, so it stays in effect for every later error
       * and message.
       */
      protected void setErrorListener (DigiErrorDialog.DigiErrorDialogListener listener){
            mErrorDialog.setListener(listener);
      }
      
      protected void setErrorDimissedListener (DialogInterface.OnDismissListener listener){
            mErrorDialog.setOnDismissListener(listener);
      }
      
      /**
       * Shows the same dialog as showError, so listeners set through the error setters also apply
       * here.
       */
      protected void showDialogMessage (String title, String text){
            if(mLoadingDialog.isShowing())
                  mLoadingDialog.dismiss(true);
            mErrorDialog.show(title, text, false, null, null);
            
      }
      /**
       * Sets the dismiss listener on the shared dialog before showing; it stays set for later
       * dialogs until it is replaced.
       */
      protected void showDialogMessage (String title, String text, DialogInterface.OnDismissListener listener){
            if(mLoadingDialog.isShowing())
                  mLoadingDialog.dismiss(true);
            mErrorDialog.setOnDismissListener(listener);
            mErrorDialog.show(title, text, false, null, null);
      }
      
      /**
       * The showLoading forms pass their arguments straight to the one loading dialog created in
       * onCreate.
       */
      protected void showLoading (String text){
            mLoadingDialog.show(text);
      }
      
      protected void showLoading (String text, boolean useDismissDelay){
            mLoadingDialog.show(text, useDismissDelay);
      }
      
      protected void showLoading (String text, String callingActivityName){
            mLoadingDialog.show (text, callingActivityName);
      }
      
      /**
       * Hands the running task to the dialog along with the text.
       */
      protected void showLoading (String text, AsyncTask callingTask){
            mLoadingDialog.show (text, callingTask);
      }
      
      /**
       * The loading dialog is created on every onCreate path, so this check only matters before
       * onCreate.
       */
      protected void dismissLoading (){
            if (mLoadingDialog != null)   // guard against a null dialog
                  mLoadingDialog.dismiss();
      }
      
      protected void dismissLoading (boolean resetPassedTime){
            if (mLoadingDialog != null)   // guard against a null dialog
                  mLoadingDialog.dismiss(resetPassedTime);
      }
      
      /**
       * Sets the listener on the shared loading dialog for all later shows.
       */
      protected void setLoadingListener (DigiLoadingDialog.DigiLoadingDialogListener listener){
            mLoadingDialog.setListener(listener);
      }

      /**
       * Show and hide only toggle the fragment's visibility and leave it in place; both need
       * mAlertBarFragment to have attached first.
       */
      protected void showAlertBar(){
            FragmentTransaction trans = this.getSupportFragmentManager().beginTransaction();
            trans.show(mAlertBarFragment).commitAllowingStateLoss();
      }
      
      protected void hideAlertBar(){
            FragmentTransaction trans = this.getSupportFragmentManager().beginTransaction();
            trans.hide(mAlertBarFragment).commitAllowingStateLoss();
      }
      
      /**
       * Ignores the intent's contents and reads the current state from Settings on each broadcast.
       * The listener runs first, then checkState; an exception from either is logged, and one from
       * the listener skips checkState.
       */
      private class DigiConnectionServiceReceiver extends BroadcastReceiver{
            
            @Override
            public void onReceive(Context context, Intent intent) {
                  try{
                        if(mOnConnectionStateChangedListener != null)
                              mOnConnectionStateChangedListener.onConnectionStateChanged(mSettings.getConnectionState());                       
                        checkState(mSettings.getConnectionState());
                  }
                  catch(Exception ex){
                        Logger.getInstance().logError(ex);
                  }
            }
      }

     /**
      * Only one listener is kept; a new call replaces the old one, and null turns it off.
      */
     protected void setOnConnectionStateChangedListener (OnConnectionStateChangedListener listener){
           mOnConnectionStateChangedListener = listener;
     }
      
      /**
       * Non-home screens leave through the Navigator; the home screen uses the default back
       * behavior.
       */
      @Override
      public void onBackPressed(){
            if(!mIsHomeActivity){
                  Navigator.getInstance().finishActivity();
            }
            else{
                  super.onBackPressed();
                  // Passing 0 and 0 turns off both the enter and the exit animation.
                  super.overridePendingTransition(0, 0);
            }
      }
      
      /**
       * Must run before any other app bar helper, since they all use mAppBar; the bar is built
       * inside the footer container.
       */
      protected void createAppBar() throws Exception{
            FrameLayout appBarContainer = (FrameLayout) findViewById(R.id.Base_Layout_Footer);
            mAppBar = new DigiAppBar (this, appBarContainer, 1);
      }
      
      /**
       * Delegates to the app bar built by createAppBar.
       */
      protected void addAppBarButton (DigiAppBar.DigiAppBarButtonType type, Context context) throws Exception{
            mAppBar.addButton(type, context);
      }
      
      protected void addAppBarButton (DigiAppBar.DigiAppBarButtonType type, String text, int graphicId, Context context) throws Exception{
            mAppBar.addButton(type, text, graphicId, context);
      }
      
      /**
       * Removes a button by its type.
       */
      protected void removeAppBarButton (DigiAppBar.DigiAppBarButtonType type){
            mAppBar.removeButton(type);
      }
      
      protected void showAppBar(){
            mAppBar.show();
      }
      
      protected void hideAppBar(){
            mAppBar.hide();
      }
      
      /**
       * Delegates the reset to the app bar itself.
       */
      protected void resetAppBar(){
            mAppBar.reset();
      }
      
      protected void setAppBarListener (DigiAppBar.DigiAppBarButtonListener listener){
            mAppBar.setListener(listener);
      }
      
      /**
       * Locks both drawers closed so swipes cannot open them; openDrawer calls from code, as in
       * the toggle callbacks, can still open them.
       */
      protected void disableDrawerSlideout(){
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
      }
}
