/*
 * Shows an alert strip with a message, graphic and command text, and asks the hosting activity to
 * add or remove the strip as the connection state changes. onAttach takes the activity as the
 * listener, onCreateView fills in the message and graphic, and onActivityCreated wires the command
 * text and registers for connection-state callbacks. onResume and every state-change callback go
 * through checkState, which compares the state held by Settings against a fixed flag value and
 * calls addAlertBarFragment or removeAlertBarFragment. Placing the fragment is left to the
 * activity.
 */
package bralaLin.Widgets.AlertBar;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.Utils;

import bralaLin.BaseClasses.BaseFragment;
import bralaLin.Startup.R;

public class AlertBarFragment extends BaseFragment implements BaseFragment.OnConnectionStateChangedListener {

    //region Public Static Methods
    public static final AlertBarFragment newInstance() {
        AlertBarFragment alertBarFragment = new AlertBarFragment();
        return alertBarFragment;
    }
    //endregion

    //region Fields
    private View mVwAlertBar = null;
    private AlertBarFragmentListener mListener = null;
    //endregion

    //region Constructor
    public AlertBarFragment() {
    }
    //endregion

    //region Override Methods
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is looked up by name at run time, and attachToRoot is false so the caller
        // decides where the view goes.
        mVwAlertBar = inflater.inflate(ResourceFinder.getInstance().getLayout("widget_alertbar_fragment"), container, false);

        TextView tvMessage = (TextView) mVwAlertBar.findViewById(R.id.Widget_AlertBar_Message);
        tvMessage.setText(ResourceFinder.getInstance().getString("Common_Widget_AlertBar_DisconnectedText"));

        ImageView graphic = (ImageView) mVwAlertBar.findViewById(R.id.Widget_AlertBar_Graphic);
        graphic.setImageResource(ResourceFinder.getInstance().getGraphic("Widgets_AlertBar_AlertGraphic"));

        return mVwAlertBar;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This relies on mVwAlertBar having been set in onCreateView, which runs before
        // onActivityCreated.
        TextView tvCommand = (TextView) mVwAlertBar.findViewById(R.id.Widget_AlertBar_Command);
        tvCommand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does nothing when no listener is set.
                if (mListener != null)
                    mListener.onAlertBarFragmentCommandClicked();
            }
        });

        // The action text goes through an HTML-to-Spanned conversion, so markup in the string
        // resource is shown as styled text.
        tvCommand.setText(Utils.getSpannedFromHtml(ResourceFinder.getInstance().getString("Common_Widget_AlertBar_ActionText")));

        // The fragment registers itself, so base-class state changes arrive in
        // onConnectionStateChanged.
        this.setOnConnectionStateChangedListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The state is checked on every resume, so changes made while the fragment was paused are
        // applied when it returns.
        this.checkState(Settings.getInstance().getConnectionState());
    }

    @Override
    protected void checkState(int connectionState) {
        // the alert bar is shown while the current connection state matches these state flags
        if (Settings.getInstance().compareConnectionState(72)) {
            // The decision reads the current state from Settings and does not use the
            // connectionState argument.
            if (mListener != null)
                mListener.addAlertBarFragment();
        } else {
            if (mListener != null)
                mListener.removeAlertBarFragment();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host activity that does not implement AlertBarFragmentListener fails here with a
            // ClassCastException that names the activity.
            mListener = (AlertBarFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement AlertBarFragmentListener");
        }
    }
    //endregion

    //region Interface OnConnectionStateChangedListener
    @Override
    public void onConnectionStateChanged(int connectionState) {
        // Each callback leads to an add or remove request, even when the state has not changed.
        checkState(connectionState);
    }
    //endregion

    //region Nested Types

    //region Interface AlertBarFragmentListener
    public interface AlertBarFragmentListener {
        void addAlertBarFragment();

        void removeAlertBarFragment();

        void onAlertBarFragmentCommandClicked();
    }
    //endregion

    //endregion
}
