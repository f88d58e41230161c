/*
 * Shows a diagnostics screen of connection state: room registration, versions, device build,
 * connect address, Wi-Fi, DNS lookup, server availability, SIP registration, chat socket login and
 * push registration. onCreate draws each row once from the shared Settings, and a failed row gets
 * retry and error buttons. A retry hides the row, shows a loading view, registers the single
 * Receiver for the expected reply and starts the action by local broadcast or service call. The
 * Receiver unregisters itself on the first reply and redraws the matching row. Error buttons open
 * one shared dialog, whose message names the first unmet precondition.
 */
package bralaLin.Settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldaro.common.GoogleCloud;
import com.daldaro.common.Settings;
import com.daldaro.service.connect.DigiConnectionService;

import bralaLin.Startup.R;

import java.net.InetAddress;
import java.net.URL;

public class Status extends Activity {

    /**
     * One dialog serves every error button; showDialog sets its title and message before each
     * showing.
     */
    private AlertDialog mDialog;
    private Settings mSettings = Settings.getInstance();
    /**
     * One receiver serves all retries, and each retry registers it with its own action filter.
     */
    private Receiver mReceiver = new Receiver();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_status);

        // Created once here; its only button is OK, which dismisses it.
        mDialog = new AlertDialog.Builder(this).create();

        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();                      }
        });

        ((ImageView)findViewById(R.id.Settings_Status_Registered)).setImageResource(this.getStatusGraphic(mSettings.compareConnectionState(Settings.ConnectionState.REGISTERED)));
        ((TextView)findViewById(R.id.Settings_Status_ServerVersion)).setText(mSettings.getServerVersion());
        ((TextView)findViewById(R.id.Settings_Status_InternalVersion)).setText(mSettings.getAppVersion());

        // Set the device and Android details
        ((TextView)findViewById(R.id.Settings_Status_DeviceManufacturer)).setText(Build.MANUFACTURER);
        ((TextView)findViewById(R.id.Settings_Status_DeviceModel)).setText(Build.MODEL);
        ((TextView)findViewById(R.id.Settings_Status_VersionRelease)).setText(Build.VERSION.RELEASE);

        // The override address is shown when the override flag is set, and the regular connect
        // address otherwise.
        if (mSettings.getUseOverrideConnectAddress())
            ((TextView)findViewById(R.id.Settings_Status_ConnectUrl)).setText(mSettings.getOverrideConnectAddress());
        else
            ((TextView)findViewById(R.id.Settings_Status_ConnectUrl)).setText(mSettings.getConnectAddress());
        // The rows are drawn in this order. serverAvailable also redraws the registered icon and
        // calls gcm, so the push row is drawn twice at creation and the last draw decides what
        // shows.
        this.wifi();
        this.dnsResolution();
        this.serverAvailable();
        this.sipRegistered();
        this.socketRegistered();
        this.gcm();
    }
    @Override
    protected void onDestroy () {
        super.onDestroy();
        // Removes the receiver in case a retry is still waiting for its reply, so no row is
        // redrawn after the activity is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }

    private void showDialog(String title, String body)
    {
        mDialog.setTitle(title);

        mDialog.setMessage(body);

        mDialog.show();
    }

    /**
     * Every row uses this mapping: true gives the StatusGreen id and false gives the StatusRed id.
     */
    private int getStatusGraphic(boolean beGreen)
    {
        return beGreen ? R.string.Corporate_Status_StatusGreen : R.string.Corporate_Status_StatusRed;
    }

    /**
     * Draws the Wi-Fi row from the connected state that ConnectivityManager reports for TYPE_WIFI.
     * When not connected, a retry button appears that redraws this row and the push row, since the
     * push row also depends on Wi-Fi. The SSID and IP are read in both cases.
     */
    private void wifi()
    {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        ((ImageView)findViewById(R.id.Settings_Status_Wifi)).setImageResource(this.getStatusGraphic(mWifi.isConnected()));

        if (!mWifi.isConnected())
        {
            final View retry = findViewById(R.id.Settings_Status_WifiRetryButton);

            retry.setVisibility(View.VISIBLE);

            retry.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v)
                {
                    retry.setVisibility(View.GONE);

                    wifi();
                    gcm();
                }
            });
        }

        WifiManager wm = (WifiManager) getSystemService(WIFI_SERVICE);
        String ssid = wm.getConnectionInfo().getSSID();
        // Formatter.formatIpAddress turns the int address from WifiInfo into dotted text.
        String ip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());

        ((TextView)findViewById(R.id.Settings_Status_Ssid)).setText(ssid);
        ((TextView)findViewById(R.id.Settings_Status_IpAddress)).setText(ip);
    }

    private void dnsResolution ()
    {
        // The row updates later, inside onPostExecute, so the views are captured as final locals.
        final ImageView dnsResolution = (ImageView) findViewById(R.id.Settings_Status_DnsResolution);
        final View dnsResolutionRetry = findViewById(R.id.Settings_Status_DnsResolutionRetryButton);
        final View viewError = findViewById(R.id.Settings_Status_DnsResolutionErrorButton);

        // Both buttons are hidden first, so a retry clears the previous failure while the new
        // lookup runs.
        viewError.setVisibility(View.GONE);
        dnsResolutionRetry.setVisibility(View.GONE);
        dnsResolutionRetry.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // A retry runs the whole method again, including a new background lookup.
                dnsResolution();
            }
        });

        // The lookup is network work, which the UI thread may not do; the row is drawn when it
        // ends.
        final String connectAddress = getString(R.string.Corporate_ConnectAddress);
        new AsyncTask<Void, Void, Exception>() {
            @Override
            protected Exception doInBackground(Void... params)
            {
                try
                {
                    // A malformed address fails here and a failed lookup fails on the next line.
                    // Both cases return the exception, and null means the host resolved.
                    URL url = new URL(connectAddress);
                    InetAddress.getByName(url.getHost());
                    return null;
                }
                catch (Exception e)
                {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Exception e)
            {
                // onPostExecute runs on the UI thread, so the row views can be changed directly.
                if (e == null)
                {
                    // On success only the image changes; the buttons stay hidden from the start of
                    // the method.
                    dnsResolution.setImageResource(getStatusGraphic(true));
                    return;
                }

                // Captured for the dialog. getMessage can be null for some exceptions.
                final String errorMessage = e.getMessage();

                dnsResolution.setImageResource(getStatusGraphic(false));

                dnsResolutionRetry.setVisibility(View.VISIBLE);

                viewError.setVisibility(View.VISIBLE);

                viewError.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v)
                    {
                        showDialog("DNS Resolution error", errorMessage);
                    }
                });
            }
        }.execute();
    }

    /**
     * Draws this row from the connection state stored in Settings; no live check is made. A retry
     * registers for the connect notification and asks DigiConnectionService to connect. The
     * Receiver then calls back here, which also refreshes the registered icon and the push row,
     * since both depend on the connection state.
     */
    private void serverAvailable()
    {
        final ImageView serverAvailable = (ImageView) findViewById(R.id.Settings_Status_ServerAvailable);
        final View serverConnectRetry = findViewById(R.id.Settings_Status_ServerConnectRetryButton);
        final View loading = findViewById(R.id.Settings_Status_ServerConnectRetryLoading);

        serverAvailable.setImageResource(this.getStatusGraphic(mSettings.compareConnectionState(Settings.ConnectionState.SERVER_AVAILABLE)));
        serverAvailable.setVisibility(View.VISIBLE);

        // The loading view is hidden on every draw, ending the wait from an earlier retry.
        loading.setVisibility(View.GONE);

        if (!mSettings.compareConnectionState(Settings.ConnectionState.SERVER_AVAILABLE))
        {
            serverConnectRetry.setVisibility(View.VISIBLE);

            // Set the click event listener to retry button
            serverConnectRetry.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v)
                {
                    loading.setVisibility(View.VISIBLE);
                    serverAvailable.setVisibility(View.GONE);
                    serverConnectRetry.setVisibility(View.GONE);

                    // The receiver is registered before the connect call, so the reply it triggers
                    // reaches it.
                    LocalBroadcastManager.getInstance(Status.this).registerReceiver(mReceiver, new IntentFilter("bralaLin.BralaLinService.Connect.CONNECTION_SERVICE_CONNECT_NOTIFICATION"));

                    DigiConnectionService.connectToProperty(Status.this);
                }
            });
        }

        ((ImageView)findViewById(R.id.Settings_Status_Registered)).setImageResource(this.getStatusGraphic(mSettings.compareConnectionState(Settings.ConnectionState.REGISTERED)));

        // The push row depends on REGISTERED, so it is redrawn after the server state is redrawn.
        this.gcm();
    }

    /**
     * Draws the row from the chat-server login flag. A retry listens for three outcomes (network
     * error, not registered, registered), and any of them redraws this row. It then broadcasts the
     * chat registration request.
     */
    private void socketRegistered()
    {
        final View loading = findViewById(R.id.Settings_Status_SocketRetryLoading);
        final ImageView socketConnection = (ImageView) findViewById(R.id.Settings_Status_SocketConnection);
        socketConnection.setImageResource(this.getStatusGraphic(mSettings.getChatServerLoggedIn()));
        socketConnection.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);

        if (!mSettings.getChatServerLoggedIn())
        {
            final View viewError = findViewById(R.id.Settings_Status_SocketErrorButton);
            final View retrySocket = findViewById(R.id.Settings_Status_SocketRetryButton);

            viewError.setVisibility(View.VISIBLE);
            retrySocket.setVisibility(View.VISIBLE);

            retrySocket.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v)
                {
                    socketConnection.setVisibility(View.GONE);
                    viewError.setVisibility(View.GONE);
                    retrySocket.setVisibility(View.GONE);
                    loading.setVisibility(View.VISIBLE);

                    IntentFilter filter = new IntentFilter();
                    filter.addAction("bralaLin.BralaLinService.Chat.SOCKET_NETWORK_ERROR_NOTIFICATION");
                    filter.addAction("bralaLin.BralaLinService.Chat.LOGIN_ERRORNOTREGISTERED");
                    filter.addAction("bralaLin.BralaLinService.Chat.LOGIN_REGISTERED");

                    // The receiver is registered before the request is broadcast, so the reply is
                    // not missed.
                    LocalBroadcastManager.getInstance(Status.this).registerReceiver(mReceiver, filter);

                    LocalBroadcastManager.getInstance(Status.this).sendBroadcast(new Intent("bralaLin.BralaLinService.Chat.CHAT_REGISTRATION_NOTIFICATION"));
                }
            });
            // The dialog reports the first unmet precondition: no Wi-Fi, then not registered to
            // the room. Only when both hold does it show the stored socket error message.
            viewError.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v)
                {
                    ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                    if (!mWifi.isConnected())
                        showDialog("Socket error", "You must be connected to wifi");
                    else if (!mSettings.compareConnectionState(Settings.ConnectionState.REGISTERED))
                        showDialog("Socket error", "Device is not registered to room");
                    else
                        showDialog("Socket error", mSettings.getSocketErrorMessage());
                }
            });
        }
    }

    /**
     * Follows the same pattern as the socket row, driven by the SIP registration flag. A retry
     * waits for REGISTRATION_CHANGED after broadcasting a register request.
     */
    private void sipRegistered()
    {
        final ImageView sipRegistered = (ImageView) findViewById(R.id.Settings_Status_SipRegistered);
        final View loading = findViewById(R.id.Settings_Status_SipRegisterRetryLoading);

        sipRegistered.setImageResource(this.getStatusGraphic(mSettings.getIsSipRegistered()));
        sipRegistered.setVisibility(View.VISIBLE);

        loading.setVisibility(View.GONE);

        if (!mSettings.getIsSipRegistered())
        {
            final View showError = findViewById(R.id.Settings_Status_SipRegisterErrorButton);
            final View retry = findViewById(R.id.Settings_Status_SipRegisterRetryButton);

            showError.setVisibility(View.VISIBLE);
            retry.setVisibility(View.VISIBLE);

            // Set the click event listener to retry button
            retry.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v)
                {
                    loading.setVisibility(View.VISIBLE);

                    sipRegistered.setVisibility(View.GONE);

                    retry.setVisibility(View.GONE);

                    showError.setVisibility(View.GONE);

                    // Any REGISTRATION_CHANGED reply, whether success or failure, redraws this row
                    // through the Receiver.
                    LocalBroadcastManager.getInstance(Status.this).registerReceiver(mReceiver, new IntentFilter("com.digiSipDialer.service.REGISTRATION_CHANGED"));

                    // Start over registration
                    LocalBroadcastManager.getInstance(Status.this).sendBroadcast(new Intent("com.digiSipDialer.phone.action.REGISTER"));
                }
            });
            // The message checks run in the same order as for the socket row: Wi-Fi, then room
            // registration, then the stored SIP error message.
            showError.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v)
                {
                    ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                    if (!mWifi.isConnected())
                        showDialog("Sip Register error", "You must be connected to wifi");
                    else if (!mSettings.compareConnectionState(Settings.ConnectionState.REGISTERED))
                        showDialog("Sip Register error", "Device is not registered to room");
                    else
                        showDialog("Sip Register error", mSettings.getSipServerRegisterErrorMessage());
                }
            });
        }
    }

    /**
     * The row is green only when all three hold: a registration id exists, Wi-Fi is connected, and
     * the state is REGISTERED. The error button appears when any of them fails. The retry appears
     * only when Wi-Fi and registration both hold, so only a missing id can be retried. For
     * example, connected and registered with a null id shows retry, while no Wi-Fi shows only the
     * error button.
     */
    private void gcm()
    {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Final so the error button's listener can read it after this method returns.
        final NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        final View loading = findViewById(R.id.Settings_Status_GcmRetryLoading);
        final ImageView gcm = (ImageView) findViewById(R.id.Settings_Status_Gcm);
        final View viewError = findViewById(R.id.Settings_Status_GcmErrorButton);

        gcm.setImageResource(this.getStatusGraphic((mSettings.getGcmRegistrationId() != null && mWifi.isConnected() && mSettings.compareConnectionState(Settings.ConnectionState.REGISTERED))));
        gcm.setVisibility(View.VISIBLE);

        loading.setVisibility(View.GONE);
        // Hidden first, so a redraw after a successful retry leaves no error button behind.
        viewError.setVisibility(View.GONE);

        if(mSettings.getGcmRegistrationId() == null || !mWifi.isConnected() || !mSettings.compareConnectionState(Settings.ConnectionState.REGISTERED))
        {
            final View retry = findViewById(R.id.Settings_Status_GcmRetryButton);

            viewError.setVisibility(View.VISIBLE);

            if(mWifi.isConnected() && mSettings.compareConnectionState(Settings.ConnectionState.REGISTERED))
            {
                retry.setVisibility(View.VISIBLE);

                retry.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v)
                    {
                        gcm.setVisibility(View.GONE);
                        viewError.setVisibility(View.GONE);
                        retry.setVisibility(View.GONE);
                        loading.setVisibility(View.VISIBLE);

                        LocalBroadcastManager.getInstance(Status.this).registerReceiver(mReceiver, new IntentFilter("com.daldaro.service.gcm.register-notification"));

                        // GoogleCloud.checkGcmRegistration is expected to answer with the
                        // register-notification broadcast, which calls gcm again through the
                        // Receiver.
                        GoogleCloud.checkGcmRegistration(Status.this);
                    }
                });
            }
            viewError.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v)
                {
                    if (!mWifi.isConnected())
                        showDialog("Push notification error", "You must be connected to wifi");
                    else if (!mSettings.compareConnectionState(Settings.ConnectionState.REGISTERED))
                        showDialog("Push notification error", "Device is not registered to room");
                    else
                        showDialog("Push notification error", mSettings.getGcmRegistrationError());
                }
            });
        }
    }
    /**
     * Handles exactly one reply per registration. It unregisters first, so no further broadcasts
     * reach it until the next retry registers it again. It then redraws the row that matches the
     * action. For any other action it only unregisters.
     */
    private class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(Status.this).unregisterReceiver(mReceiver);

            // The connect notification redraws the server row, which in turn redraws the
            // registered icon and the push row.
            if (intent.getAction().equals("bralaLin.BralaLinService.Connect.CONNECTION_SERVICE_CONNECT_NOTIFICATION"))
                serverAvailable();
            else if (intent.getAction().equals("com.digiSipDialer.service.REGISTRATION_CHANGED"))
                sipRegistered();
            else if (intent.getAction().equals("bralaLin.BralaLinService.Chat.SOCKET_NETWORK_ERROR_NOTIFICATION") || intent.getAction().equals("bralaLin.BralaLinService.Chat.LOGIN_ERRORNOTREGISTERED") || intent.getAction().equals("bralaLin.BralaLinService.Chat.LOGIN_REGISTERED"))
                socketRegistered();
            else if (intent.getAction().equals("com.daldaro.service.gcm.register-notification"))
                gcm();
        }
    }
}
