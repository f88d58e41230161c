/*
 * Holds one cabin guest's name, a friendly name and the extension to dial, each a plain string
 * with its own getter and setter.
 */
package com.daldaro.types.digiglass.core;

/**
 * A cabin guest and the phone extension they can be called on.
 */
public class GuestExtension
{
    private String GuestName;
    private String FriendlyName;
    /**
     * Kept as text rather than a number, so leading zeros or symbols in an extension are kept.
     */
    private String Extension;

    public String getGuestName()
    {
        return GuestName;
    }

    public void setGuestName(String guestName)
    {
        GuestName = guestName;
    }

    public String getFriendlyName()
    {
        return FriendlyName;
    }

    public void setFriendlyName(String friendlyName)
    {
        FriendlyName = friendlyName;
    }

    public String getExtension()
    {
        return Extension;
    }

    public void setExtension(String extension)
    {
        Extension = extension;
    }
}
