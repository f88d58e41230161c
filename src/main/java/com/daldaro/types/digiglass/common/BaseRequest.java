package com.daldaro.types.digiglass.common;

import com.daldaro.common.Settings;

/**
 * Base of every request: its header is filled from the app's settings when the request is made.
 */
public class BaseRequest
{
    private RequestHeader RequestHeader = new RequestHeader();

    public BaseRequest()
    {
        Settings settings = Settings.getInstance();
        RequestHeader.DeviceId = settings.getDeviceId();
        RequestHeader.PropertyCode = settings.getPropertyCode();
        RequestHeader.LanguageCode = settings.getLanguageCode();
    }

    public RequestHeader getRequestHeader()
    {
        return RequestHeader;
    }
}
