package bralaLin.Widgets.TitleBar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.logging.Logger;
import com.daldaro.sqlite.SipCallLogDataSource;

import bralaLin.Startup.R;

/**
 * The bar at the top of every Frame screen. The left button opens the universal menu and the right
 * one the communication menu, whose badge counts what waits there (unread cabin messages and
 * missed calls). The centre shows the screen's title, or the brand's graphic when there is none;
 * tapping it goes home, and a long press asks for the administrator password where the screen
 * allows it.
 */
public class TitleBarFragment extends Fragment {

    //region Public Static Methods
    public static final TitleBarFragment newInstance(boolean isHomeActivity, String title, boolean hideMenuButtons,
                                                     boolean forceCorporateSkin, boolean allowPasswordDialog) {
        TitleBarFragment titleBarFragment = new TitleBarFragment();

        Bundle args = new Bundle();
        args.putBoolean("isHomeActivity", isHomeActivity);
        args.putString("title", title);
        args.putBoolean("hideMenuButtons", hideMenuButtons);
        args.putBoolean("forceCorporateSkin", forceCorporateSkin);
        args.putBoolean("allowPasswordDialog", allowPasswordDialog);

        titleBarFragment.setArguments(args);
        return titleBarFragment;
    }
    //endregion

    //region Fields
    private TitleBarFragmentListener mListener = null;
    private View mBadgeContainer = null;
    private TextView mBadgeText = null;
    private boolean mHideMenuButtons = false;
    private Receiver mReceiver = new Receiver();
    private Settings mSettings = Settings.getInstance();
    //endregion

    //region Override Methods
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        final boolean isHomeActivity = args.getBoolean("isHomeActivity");
        final boolean allowPasswordDialog = args.getBoolean("allowPasswordDialog");
        String title = args.getString("title");
        mHideMenuButtons = args.getBoolean("hideMenuButtons");

        View view;
        int background, graphicLeft, graphicCenter, graphicRight, badgeGraphic;

        // The corporate skin is the app's own, shown before a brand is chosen, so its layout and
        // graphics are not looked up by brand.
        if (args.getBoolean("forceCorporateSkin")) {
            view = inflater.inflate(R.layout.corporate_titlebar_fragment, container, false);
            background = R.string.Corporate_TitleBar_Background;
            graphicLeft = R.string.Corporate_TitleBar_GraphicLeft;
            graphicCenter = R.string.Corporate_TitleBar_GraphicCenter;
            graphicRight = R.string.Corporate_TitleBar_GraphicRight;
            badgeGraphic = R.string.Corporate_TitleBar_MissedCallBadge;
        } else {
            view = inflater.inflate(ResourceFinder.getInstance().getLayout("widget_titlebar_fragment"), container, false);
            background = ResourceFinder.getInstance().getGraphic("Widgets_TitleBar_Background");
            graphicLeft = ResourceFinder.getInstance().getGraphic("Widgets_TitleBar_GraphicLeft");
            graphicCenter = ResourceFinder.getInstance().getGraphic("Widgets_TitleBar_GraphicCenter");
            graphicRight = ResourceFinder.getInstance().getGraphic("Widgets_TitleBar_GraphicRight");
            badgeGraphic = ResourceFinder.getInstance().getGraphic("Widgets_TitleBar_MissedCallBadge");
        }

        view.findViewById(R.id.Widgets_TitleBar_Container).setBackgroundResource(background);

        ImageView btnLeft = (ImageView) view.findViewById(R.id.Widgets_TitleBar_ButtonLeft);
        ImageView btnCenter = (ImageView) view.findViewById(R.id.Widgets_TitleBar_ButtonCenter);
        TextView tvCenter = (TextView) view.findViewById(R.id.Widgets_TitleBar_TextCenter);
        ImageView btnRight = (ImageView) view.findViewById(R.id.Widgets_TitleBar_ButtonRight);
        mBadgeContainer = view.findViewById(R.id.Widgets_TitleBar_BadgeContainer);
        mBadgeText = (TextView) view.findViewById(R.id.Widgets_TitleBar_BadgeText);

        ((ImageView) view.findViewById(R.id.Widgets_TitleBar_BadgeImage)).setImageResource(badgeGraphic);

        if (mHideMenuButtons) {
            btnLeft.setVisibility(View.GONE);
            btnRight.setVisibility(View.GONE);
        } else {
            btnLeft.setImageResource(graphicLeft);
            btnLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null)
                        mListener.onLeftNavMenuAction();
                }
            });

            btnRight.setImageResource(graphicRight);
            btnRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null)
                        mListener.onRightNavMenuAction();
                }
            });
        }

        // The badge is shown by updateBadge, and never without the button it sits on.
        mBadgeContainer.setVisibility(View.GONE);

        if (title != null && title.length() > 0) {
            tvCenter.setText(title);
            tvCenter.setVisibility(View.VISIBLE);
            btnCenter.setVisibility(View.GONE);
        } else {
            btnCenter.setImageResource(graphicCenter);
            btnCenter.setVisibility(View.VISIBLE);
            tvCenter.setVisibility(View.GONE);
        }

        OnClickListener homeClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home screen is already home.
                if (!isHomeActivity) {
                    try {
                        Navigator.getInstance().goHome();
                    } catch (Exception ex) {
                        Logger.getInstance().logError(ex);
                    }
                }
            }
        };

        OnLongClickListener passwordLongClickListener = new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (allowPasswordDialog && mListener != null) {
                    mListener.onLongPress();
                    return true;
                }
                return false;
            }
        };

        btnCenter.setOnClickListener(homeClickListener);
        tvCenter.setOnClickListener(homeClickListener);
        btnCenter.setOnLongClickListener(passwordLongClickListener);
        tvCenter.setOnLongClickListener(passwordLongClickListener);

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement TitleBarFragmentListener. Otherwise attaching fails
            // with a ClassCastException naming the activity.
            mListener = (TitleBarFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement TitleBarFragmentListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.daldaro.roommessaging.unreadnotification");
        filter.addAction("bralaLin.BralaLinService.Sip.CALL_LOG_CHECKED");

        // Registered while resumed only; the count is taken again on every resume, so changes made
        // meanwhile still show.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, filter);

        updateBadge();
    }

    @Override
    public void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
    }
    //endregion

    //region Private Methods
    /**
     * Counts the unread cabin messages (as the server last reported them) and the missed calls not
     * yet seen in the call log, and shows the sum on the badge, or hides it at 0.
     */
    private void updateBadge() {
        if (mHideMenuButtons)
            return;

        try {
            int count = mSettings.getRoomMessagesUnreadMessageCount()
                    + new SipCallLogDataSource(getActivity()).getNotReadIncomingMissedCount();

            if (count > 0) {
                mBadgeText.setText(Integer.toString(count));
                mBadgeContainer.setVisibility(View.VISIBLE);
            } else {
                mBadgeContainer.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Logger.getInstance().logError(ex);
        }
    }
    //endregion

    //region Nested Types
    public interface TitleBarFragmentListener {
        void onLeftNavMenuAction();

        void onRightNavMenuAction();

        /**
         * A long press on the centre, on a screen that allows the administrator password.
         */
        void onLongPress();
    }

    /**
     * Takes the count again when the server reports a new unread-message count or the guest has
     * looked at the call log.
     */
    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateBadge();
        }
    }
    //endregion
}
