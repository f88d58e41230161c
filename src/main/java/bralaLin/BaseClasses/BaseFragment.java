/*
 * Fragment base that listens for the local connection-state broadcast while resumed and passes the
 * current state from Settings to a listener set by the subclass. Registering in onResume and
 * unregistering in onPause keep the receiver active only between those two calls.
 */
package bralaLin.BaseClasses;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import com.daldaro.common.Settings;

public abstract class BaseFragment extends Fragment
{
	private OnConnectionStateChangedListener _onConnectionStateChangedListener = null;
	private ConnectionStateChangeReceiver _connectionStateChangeReceiver = new ConnectionStateChangeReceiver();
	
	public interface OnConnectionStateChangedListener
    {
		void onConnectionStateChanged(int connectionState);
    }

	@Override
    public void onResume()
	{
	    super.onResume();
	    
	    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(_connectionStateChangeReceiver, new IntentFilter("bralaLin.Settings.ConnectionState.CONNECTION_STATE_CHANGE_NOTIFICATION"));
	}
	
	@Override
	public void onPause()
	{
	    super.onPause();
	    
	    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(_connectionStateChangeReceiver);
	}
	
	/**
	 * The intent's extras are ignored and the state is read from Settings on arrival; with no
	 * listener set, the broadcast is dropped.
	 */
	private class ConnectionStateChangeReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (_onConnectionStateChangedListener != null)
            {
                _onConnectionStateChangedListener.onConnectionStateChanged(Settings.getInstance().getConnectionState());
            }
        }
    }
	
	protected abstract void checkState(int connectionState);
	
	/**
	 * Only one listener is kept: a later call replaces it, and null turns notifications off.
	 */
	protected void setOnConnectionStateChangedListener(OnConnectionStateChangedListener listener)
	{
		_onConnectionStateChangedListener = listener;
	}
}
