package com.daldaro.types.digiglass.tickets;

/**
 * How the property sells event tickets; the purchase screen reads these fields directly.
 */
public class Options
{
    public boolean AllowSkippingPurchaser;
    public boolean BookSeparately;
    /**
     * Shown after a purchase when the event has no thank-you message of its own.
     */
    public String DefaultThankYouMessage;
    public boolean PerPassengerPricing;
    /**
     * A java.text.DecimalFormat pattern for prices, e.g. "$#,##0.00".
     */
    public String PriceFormat;
    public boolean RequireFolioEntry;
    public boolean RequireNameAssignment;
}
