package bralaLin.Corporate;

/**
 * The host of AdministrationDialog must implement this interface
 */
public interface AdministrationDialogListener
{
    /**
     * Called after OK when the connect URL override was toggled, or changed while on.
     */
    public void onConnectionUrlChanged();
}
