/*
 * Builds an administration dialog that shows the app version and the built-in connect address, and
 * lets the user toggle preview mode and an override connect address. On OK it compares the
 * checkbox and text with the stored Settings values to decide whether the connection changed. It
 * then writes all three values back and saves them. Only when the connection changed does it
 * notify the host through AdministrationDialogListener. onAttach must have cast the host activity
 * to that listener before OK can be pressed.
 */
package bralaLin.Corporate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.daldaro.common.Settings;
import com.daldaro.common.logging.Logger;

import bralaLin.Startup.R;

public class AdministrationDialogFragment extends DialogFragment
{
    /**
     * Set in onAttach from the host activity; used only when OK detects a connection change.
     */
    private AdministrationDialogListener mAdministrationDialogListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Settings singleton shared with the OK handler below; values read here are compared
        // against the dialog's controls on OK.
        final Settings settings = Settings.getInstance();

        View view = inflater.inflate(R.layout.corporate_administrationdialog, null);

        TextView internalVersion = (TextView) view.findViewById(R.id.Corporate_AdministrationDialog_InternalVersion);
        TextView connectUrl = (TextView) view.findViewById(R.id.Corporate_AdministrationDialog_ConnectUrl);
        final EditText connectUrlOverride = (EditText) view.findViewById(R.id.Corporate_AdministrationDialog_ConnectUrlOverride);
        final CheckBox connectUrlUseOverride = (CheckBox) view.findViewById(R.id.Corporate_AdministrationDialog_ConnectUrlUseOverride);
        final CheckBox previewMode = (CheckBox) view.findViewById(R.id.Corporate_AdministrationDialog_PreviewMode);

        /*
         * Initialize controls.
         */
        previewMode.setChecked(settings.getPreviewMode());

        internalVersion.setText("Internal Version : " + settings.getAppVersion());

        connectUrl.setText("Connect URL: " + getString(R.string.Corporate_ConnectAddress));

        // The override field is editable only while the override is in use; the checkbox listener
        // keeps the two in step afterwards.
        connectUrlOverride.setEnabled(settings.getUseOverrideConnectAddress());
        // Shows the stored override when it is non-empty, otherwise the built-in address. For
        // example, with a stored override of "" the field shows the built-in address, so enabling
        // the override and pressing OK stores the built-in address as the override.
        connectUrlOverride.setText((!(settings.getOverrideConnectAddress().equals(""))) ? settings.getOverrideConnectAddress() : getString(R.string.Corporate_ConnectAddress));

        connectUrlUseOverride.setChecked(settings.getUseOverrideConnectAddress());
        // Only the field's enabled state follows the checkbox; nothing is written to Settings
        // until OK.
        connectUrlUseOverride.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener()
        {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                try
                {
                    connectUrlOverride.setEnabled(isChecked);
                }
                catch (Exception ex)
                {
                    Logger.getInstance().logError(ex);
                }
            }
        });

        builder.setView(view)
               .setPositiveButton("OK", new DialogInterface.OnClickListener()
               {
                   public void onClick(DialogInterface dialog, int id)
                   {
                       boolean restartApplication = false;

                       // The restart decision must be made before the setters below, because it
                       // compares against the stored values, which would match the controls once
                       // written. A toggle in either direction always counts as a change; with the
                       // override left on, only a different address does.
                       if (connectUrlUseOverride.isChecked() != settings.getUseOverrideConnectAddress())
                       {
                           //Connect URL *switching* on or off
                           restartApplication = true;
                       }
                       else if (connectUrlUseOverride.isChecked() && !(settings.getOverrideConnectAddress().equals(connectUrlOverride.getText().toString())))
                       {
                           //Connect URL *changed*
                           restartApplication = true;
                       }

                       settings.setPreviewMode(previewMode.isChecked());
                       // The override text is stored even when the override is off, so an edited
                       // address is kept for the next time it is enabled.
                       settings.setOverrideConnectAddress(connectUrlOverride.getText().toString());
                       settings.setUseOverrideConnectAddress(connectUrlUseOverride.isChecked());

                       try
                       {
                           // A save failure is only printed; the listener below is still called if
                           // a change was detected.
                           settings.saveData();
                       }
                       catch (Exception e)
                       {
                           e.printStackTrace();
                       }

                       if (restartApplication)
                       {
                           // Lets the host react to the new connect address, for example with a
                           // restart; this is never called when nothing relevant changed.
                           mAdministrationDialogListener.onConnectionUrlChanged();
                       }
                   }
               })
               .setNegativeButton("Cancel", new DialogInterface.OnClickListener()
               {
                   public void onClick(DialogInterface dialog, int id)
                   {
                       // Cancel closes the dialog without writing anything to Settings.
                       dialog.cancel();
                   }
               });

        return builder.create();
    }

    @Override
    public void onAttach(Activity activity)
    {
        // A host that does not implement AdministrationDialogListener fails here with a
        // ClassCastException rather than later on OK.
        super.onAttach(activity);

        // Verify that the host activity implements the callback interface
        try
        {
            // Instantiate the AdministrationDialogListener so we can send events to the host
            mAdministrationDialogListener = (AdministrationDialogListener) activity;
        }
        catch (ClassCastException e)
        {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString() + " must implement NoticeDialogListener");
        }
    }
}
