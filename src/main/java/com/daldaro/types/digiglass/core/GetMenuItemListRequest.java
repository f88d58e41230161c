/*
 * Request listing the module codes whose menu entries are wanted, with the client version and a
 * guest-check flag, on top of the settings header.
 */
package com.daldaro.types.digiglass.core;

import com.daldaro.types.digiglass.common.BaseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the menu entries of the given module codes.
 */
public class GetMenuItemListRequest extends BaseRequest
{
    /**
     * Starts empty; setModuleCodes stores the caller's list itself, so later changes to that list
     * also change the request.
     */
    private List<String> ModuleCodes = new ArrayList<String>();
    private String ClientVersion;
    private boolean PerformGuestCheck;

    public List<String> getModuleCodes()
    {
        return ModuleCodes;
    }

    public void setModuleCodes(List<String> moduleCodes)
    {
        ModuleCodes = moduleCodes;
    }

    public String getClientVersion()
    {
        return ClientVersion;
    }

    public void setClientVersion(String clientVersion)
    {
        ClientVersion = clientVersion;
    }

    public void setPerformGuestCheck(boolean performGuestCheck)
    {
        PerformGuestCheck = performGuestCheck;
    }
}
