/*
 * Builds and manages a row of animated buttons inside a container view supplied by the caller.
 * Each button goes into the container's LinearLayout with id Base_Layout_AppBar. addButton
 * inflates a horizontal or vertical button layout, chosen by the orientation given at
 * construction. It fills the label and icon either from values the caller passes or from per-type
 * defaults looked up by name through ResourceFinder, then wraps the result in a DigiAnimateButton
 * and records it by type. All buttons share one click animation, and when that animation ends the
 * button's type is passed to the single registered DigiAppBarButtonListener.
 */
package bralaLin.Controls;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldaro.common.ResourceFinder;

import bralaLin.Startup.R;

import java.util.Hashtable;

public class DigiAppBar
{
    /**
     * Each constant is both the key a button is stored under and the value handed back to
     * onButtonClicked; addButton gives CONTACTME and MAINMENU no default label or icon, so they
     * need text supplied by the caller.
     */
    public enum DigiAppBarButtonType {
        REFRESH,
        PLAYVIDEO,
        PAUSEVIDEO,
        SURVEY,
        CONTACTME,
        COMPOSEMESSAGE,
        SENDMESSAGE,
        MESSAGECATEGORYLIST,
        DELETE,
        VIDEO,
        OPTIONS,
        CHANGEGUEST,
        MAKERESERVATION,
        VIEWMENU,
        NEWCHAT,
        NEWSCHANGEEDITION,
        NEWSREFRESH,
        MAINMENU
    }

    private View _container  = null;
    private DigiAppBarButtonListener _listener = null;
    /**
     * Loaded once in the constructor and assigned to every button, so all buttons play the same
     * scale animation.
     */
    private Animation _buttonAnimation = null;
    /**
     * Compared only against ORIENTATION_PORTRAIT and ORIENTATION_SQUARE in addButton; it is fixed
     * at construction, so buttons added later still use the orientation passed then.
     */
    private int _currentOrientation = 0;
    /**
     * Holds the most recently added button of each type; a second addButton with the same type
     * replaces the entry while the earlier view stays in the row.
     */
    private Hashtable<DigiAppBarButtonType, DigiAnimateButton> _buttonsHash = null;
    private Context _context;

    // constructor
    public DigiAppBar(Context context, View containerView, int currentOrientation)
    {
        _container = containerView;
        _container.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Common_System_AppBarBackgroundVertical"));
        _currentOrientation = currentOrientation;

        // load animations
        _buttonAnimation = AnimationUtils.loadAnimation(
                context, R.anim.imageview_scale_click);

        _buttonsHash = new Hashtable<DigiAppBarButtonType, DigiAnimateButton>();

        _context = context;
    }

    public void setListener(DigiAppBarButtonListener l) {
        _listener = l;
    }

    public void addButton(DigiAppBarButtonType buttonType, Context context) throws Exception
    {
        // Passing -1 for both ids makes the int overload pass null text, so the string overload
        // falls through to the per-type defaults; for CONTACTME or MAINMENU this path throws.
        this.addButton(buttonType, -1, -1, context);
    }

    public void addButton(DigiAppBarButtonType buttonType, int buttonTextResId, int buttonGraphicResId, Context context) throws Exception
    {
        String buttonTextResIdString = null;
        // Only positive ids are resolved; with 0 or -1 the text stays null, and the graphic id is
        // then ignored as well because the defaults set both, e.g. addButton(DELETE, -1, -1, ctx)
        // ends with the DELETE label and icon.
        if (buttonTextResId > 0)
            buttonTextResIdString = context.getString(buttonTextResId);
        this.addButton(buttonType, buttonTextResIdString, buttonGraphicResId, context);
    }

    public void addButton(DigiAppBarButtonType buttonType, String buttonTextResId, int buttonGraphicResId, Context context) throws Exception
    {
        try
        {
            DigiAnimateButton buttonCustomAnimateView = new DigiAnimateButton(context);
            buttonCustomAnimateView.mAnimation = _buttonAnimation;
            // The type is registered with the button and comes back as the Object argument of
            // onAnimationEnd, where it is cast back; _listener is read when the animation ends, so
            // setListener must be called before the first tap finishes, though not necessarily
            // before addButton.
            buttonCustomAnimateView.setListener(new DigiAnimateButton.DigiAnimateButtonAnimationListener() {
                public void onAnimationEnd(Object tag) {
                    _listener.onButtonClicked((DigiAppBarButtonType) tag);
                }
            }, buttonType);

            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            ImageView buttonGraphic = null;
            View buttonGraphicView = null;
            // Any value other than portrait or square picks the horizontal layout, so landscape
            // and ORIENTATION_UNDEFINED (0) both get appbar_button_horizontal.
            if((_currentOrientation != Configuration.ORIENTATION_PORTRAIT) && (_currentOrientation != Configuration.ORIENTATION_SQUARE)){
                buttonGraphicView = layoutInflater.inflate(ResourceFinder.getInstance().getLayout("appbar_button_horizontal"), null);
                buttonGraphic = (ImageView)buttonGraphicView.findViewById(R.id.AppBarButtonGraphicHorizontal); 
            }
            else{
                buttonGraphicView = layoutInflater.inflate(ResourceFinder.getInstance().getLayout("appbar_button_vertical"), null);
                buttonGraphic = (ImageView)buttonGraphicView.findViewById(R.id.AppBarButtonGraphicVertical); 
            }
            
            // AppBarButtonText is looked up by the same id whichever layout was inflated, so both
            // layouts must define it.
            TextView buttonTextView = (TextView)buttonGraphicView.findViewById(R.id.AppBarButtonText); 
            
            // With caller text the default switch is skipped: the icon is set only for a positive
            // graphic id, otherwise it keeps whatever the inflated layout provides.
            if (buttonTextResId != null)
            {
                buttonTextView.setText(buttonTextResId);
                if (buttonGraphicResId > 0) {
                	buttonGraphic.setImageResource(buttonGraphicResId);
                }
            }
            else
            {
                // Every constant has a case; all but CONTACTME and MAINMENU set both label and
                // icon from names resolved through ResourceFinder, and NEWSREFRESH reuses the
                // REFRESH icon.
                switch (buttonType)
                {
                    case REFRESH:
                        buttonTextView.setText(ResourceFinder.getInstance().getString("Common_AppBarButtonRefresh"));
                        buttonGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Common_System_AppBarRefresh"));
                    	break;
                    case PLAYVIDEO:
                        buttonTextView.setText(ResourceFinder.getInstance().getString("Common_AppBarButtonPlay"));
                        buttonGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Common_System_AppBarPlay"));
                    	break;
                    case PAUSEVIDEO:
                        buttonTextView.setText(ResourceFinder.getInstance().getString("Common_AppBarButtonPause"));
                        buttonGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Common_System_AppBarPause"));
                    	break;
                    case VIDEO:
                        buttonTextView.setText(ResourceFinder.getInstance().getString("Common_AppBarButtonVideo"));
                        buttonGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Common_System_AppBarVideo"));
                    	break;
                    case SURVEY:
                        buttonTextView.setText(ResourceFinder.getInstance().getString("Common_AppBarButtonSurvey"));
                        buttonGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Common_System_AppBarSurvey"));
                    	break;
                    case CONTACTME:
                        // Thrown before the view is attached or stored, so a failed call leaves
                        // the row and the map unchanged.
                        throw new Exception("There are no default values for ContactMe AppBar button type");
                    case COMPOSEMESSAGE:
                        buttonTextView.setText(ResourceFinder.getInstance().getString("Common_AppBarButtonCompose"));
                        buttonGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Common_System_AppBarComposeEmail"));
                    	break;
                    case SENDMESSAGE:
                        buttonTextView.setText(ResourceFinder.getInstance().getString("Common_AppBarButtonSend"));
                        buttonGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Common_System_AppBarSendEmail"));
                    	break;
                    case MESSAGECATEGORYLIST:
                        buttonTextView.setText(ResourceFinder.getInstance().getString("Common_AppBarButtonFilterMessages"));
                        buttonGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Common_System_AppBarFilter"));
                    	break;
                    case DELETE:
                        buttonTextView.setText(ResourceFinder.getInstance().getString("Common_AppBarButtonDelete"));
                        buttonGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Common_System_AppBarDelete"));
                    	break;
                    case OPTIONS:
                        buttonTextView.setText(ResourceFinder.getInstance().getString("Common_AppBarButtonOptions"));
                        buttonGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Common_System_AppBarOptions"));
                    	break;
                    case VIEWMENU:
                        buttonTextView.setText(ResourceFinder.getInstance().getString("Common_AppBarShowMenu"));
                        buttonGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Common_System_AppBarShowMenu"));
                    	break;
                    case CHANGEGUEST:
                        buttonTextView.setText(ResourceFinder.getInstance().getString("Common_AppBarButtonChangeGuest"));
                        buttonGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Common_System_AppBarChangeGuest"));
                    	break;
                    case NEWCHAT:
                        buttonTextView.setText(ResourceFinder.getInstance().getString("Common_AppBarButtonNewChat"));
                        buttonGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Common_System_AppBarNewChat"));
                    	break;
                    case MAKERESERVATION:
                        buttonTextView.setText(ResourceFinder.getInstance().getString("Common_AppBarMakeReservation"));
                        buttonGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Common_System_AppBarMakeReservation"));
                    	break;
                    case MAINMENU:
                        throw new Exception("There are no default values for MainMenu AppBar button type");
                    case NEWSCHANGEEDITION:
                    	buttonTextView.setText(ResourceFinder.getInstance().getString("Common_AppBarNewsChangeEdition"));
                        buttonGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Common_System_AppBarChangeEdition"));
                    	break;
                    case NEWSREFRESH:
                    	buttonTextView.setText(ResourceFinder.getInstance().getString("Common_AppBarNewsRefresh"));
                        buttonGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Common_System_AppBarRefresh"));
                    	break;
                }
            }
            
            // Attaching and registering happen only after text and icon are set, which is why an
            // exception above leaves no partial button in the row.
            buttonCustomAnimateView.addView(buttonGraphicView);

            // The row is looked up in the container on every call, so the container's layout must
            // hold a LinearLayout with id Base_Layout_AppBar.
            LinearLayout appBarView = (LinearLayout)_container.findViewById(R.id.Base_Layout_AppBar);
            appBarView.addView(buttonCustomAnimateView);

            _buttonsHash.put(buttonType, buttonCustomAnimateView);
        }
        catch(Exception ex)
        {
        	// The exception is rethrown as is, so callers of every addButton overload receive it.
        	throw ex;
        }
    }

    public void removeButton(DigiAppBarButtonType buttonType)
    {
        // Finds only the last button stored for the type; its map entry is kept after the view is
        // taken out of the row.
        DigiAnimateButton button = _buttonsHash.get(buttonType);
        if (button != null)
        {
            LinearLayout appBarView = (LinearLayout)_container.findViewById(R.id.Base_Layout_AppBar);
            appBarView.removeView(button);
        }
    }

    public void reset()
    {
        LinearLayout appBarView = (LinearLayout)_container.findViewById(R.id.Base_Layout_AppBar);
        // Removes every child of the row, including views not added through addButton, but leaves
        // _buttonsHash as it was.
        appBarView.removeAllViews();
    }

    public void show()
    {
        _container.setVisibility(View.VISIBLE);
    }

    public void hide()
    {
        // GONE rather than INVISIBLE, so the bar gives up its space in the parent layout.
        _container.setVisibility(View.GONE);
    }

    public interface DigiAppBarButtonListener
    {
        void onButtonClicked(DigiAppBarButtonType buttonType);
    }
}
