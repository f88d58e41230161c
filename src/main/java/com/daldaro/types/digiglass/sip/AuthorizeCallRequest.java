package com.daldaro.types.digiglass.sip;

import com.daldaro.types.digiglass.common.BaseRequest;

/**
 * Asks the server whether a call to or from a number may go ahead.
 */
public class AuthorizeCallRequest extends BaseRequest
{
    private Boolean IsOutgoingCall;
    private String PhoneNumber;

    public void setIsOutgoingCall(Boolean isOutgoingCall)
    {
        IsOutgoingCall = isOutgoingCall;
    }

    public String getPhoneNumber()
    {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber)
    {
        PhoneNumber = phoneNumber;
    }
}
