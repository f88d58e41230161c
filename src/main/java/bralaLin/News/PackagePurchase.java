/*
 * Shows a screen where the user can buy the News module package and then continue to the news
 * content. The layout is passed to the base activity, and its texts and backgrounds are looked up
 * by name through ResourceFinder. A DigiPurchasePackage control gets a listener and is then loaded
 * and asked for the package. Its callbacks record the current package and reveal the continue
 * footer when the package is already owned on load or has just been bought. Tapping continue opens
 * Editions or Sections, depending on the stored edition selection.
 */
package bralaLin.News;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.types.digiglass.modulepackage.ModulePackage;

import bralaLin.BaseClasses.BaseActivity;
import bralaLin.Controls.DigiDefaultButton;
import bralaLin.Controls.DigiPurchasePackage;
import bralaLin.Startup.R;

/** <p>The activity for purchasing the News package. Once the package is purchased the user can
  * continue to the editions or sections.</p> */
public class PackagePurchase extends BaseActivity
{
  private DigiPurchasePackage       mPpackageControl         = null;
  /**
   * Set either from the control when it finishes loading or from the purchase callback. It can
   * stay null if the control returns no package.
   */
  private ModulePackage             mCurrentPackage          = null;
  private LinearLayout              mContinueButtonContainer = null;

  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The base onCreate runs first so that the layout is in place before any findViewById call
    // below.
    onCreate(savedInstanceState,
             ResourceFinder.getInstance().getLayout("news_packagepurchase"),
             false,
             false,
             false,
             ResourceFinder.getInstance().getGraphic("News_PackagePurchase_PackagePurchaseBackground"),
             ResourceFinder.getInstance().getGraphic("News_PackagePurchase_PackagePurchaseBackground"));    

    ((TextView)findViewById(R.id.News_PackagePurchase_Title)).setText(ResourceFinder.getInstance().getString("News_PackagePurchase_Title"));                
    ((TextView)findViewById(R.id.News_PackagePurchase_ContinueButton)).setText(ResourceFinder.getInstance().getString("News_PackagePurchase_Continue"));

    View titleContainer = findViewById(R.id.News_PackagePurchase_TitleContainer);
    titleContainer.setBackgroundResource(ResourceFinder.getInstance().getGraphic("News_PackagePurchase_TitlebarBackground"));

    LayoutInflater layoutInflater = getLayoutInflater();

    // Kept in a field because the listener callbacks, which run later, are the only code here that
    // makes this footer visible.
    mContinueButtonContainer = (LinearLayout)findViewById(R.id.News_PackagePurchase_ContinueButtonContainer);
    mContinueButtonContainer.setBackgroundResource(ResourceFinder.getInstance().getGraphic("News_PackagePurchase_FooterbarBackground"));

    //Adds the Purchase Package control and implements its listener:
    mPpackageControl = (DigiPurchasePackage)findViewById(R.id.News_PackagePurchase_Package);
    // The listener is attached before load and getPackage are called, so it is already in place
    // for any callbacks those calls raise.
    mPpackageControl.setListener(new DigiPurchasePackage.DigiPurchasePackageListener()
                                 {
                                    @Override
                                    public void onLoaded()
                                    {
                                      // The footer is shown only when the loaded package is
                                      // non-null and already purchased. Otherwise it keeps
                                      // whatever visibility the layout gave it.
                                      mCurrentPackage = mPpackageControl.getModulePackage();

                                      if (mCurrentPackage != null &&
                                          mCurrentPackage.getIsPurchased() == true)
                                        mContinueButtonContainer.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onPackageGot(ModulePackage packageGot)
                                    {
                                    }

                                    @Override
                                    public void onPackagePurchased(ModulePackage packagePurchased)
                                    {
                                      // A purchase replaces the package read on load and always
                                      // reveals the footer, without checking getIsPurchased.
                                      mCurrentPackage = packagePurchased;
                                      mContinueButtonContainer.setVisibility(View.VISIBLE);
                                    }

                                    // Error codes are not handled here, so the footer stays as it
                                    // was.
                                    @Override
                                    public void onError(int errorCode)
                                    {
                                    }
                                 });

    // The control receives this activity, the inflater and the "News" module name, plus the
    // confirmation and thank-you dialog messages looked up by name. getPackage is called only
    // after this setup.
    mPpackageControl.load(this, 
                          layoutInflater, 
                          "News", 
                          ResourceFinder.getInstance().getString("Sip_PackageConfirmationDialogMessage"), 
                          ResourceFinder.getInstance().getString("Sip_PackagePurchasedThankYouDialogMessage"));
    mPpackageControl.getPackage();

    DigiDefaultButton buttonRegister = (DigiDefaultButton)findViewById(R.id.News_PackagePurchase_ContinueButton);
    buttonRegister.setOnClickListener(new View.OnClickListener() 
                                      {
                                        public void onClick(View vw) 
                                        {
                                          try 
                                          {
                                            Intent intent = new Intent();

                                            // no edition selected yet: show the editions list first
                                            if (Settings.getInstance().getNewsSelectedEdition() == -1)
                                            {
                                              // Leaves Editions out of the back stack once the
                                              // user moves on from it. For example, a stored
                                              // edition of -1 opens Editions with this flag, while
                                              // a stored edition of 3 goes straight to Sections
                                              // without it.
                                              intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                              intent.setClass(PackagePurchase.this, Editions.class);
                                            }
                                            else
                                              intent.setClass(PackagePurchase.this, Sections.class);

                                            // Navigation goes through Navigator. Any exception
                                            // from building or sending the intent is caught and
                                            // dropped, so the user stays on this screen.
                                            Navigator.getInstance().navigate(intent);
                                          }
                                          catch(Exception ex) { };
                                        }
                                      });    
  }
}
