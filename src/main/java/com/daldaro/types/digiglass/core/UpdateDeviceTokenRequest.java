package com.daldaro.types.digiglass.core;

import com.daldaro.types.digiglass.common.BaseRequest;

/**
 * Gives the server the device's push-messaging registration token.
 */
public class UpdateDeviceTokenRequest extends BaseRequest
{
    public String Token;
}
