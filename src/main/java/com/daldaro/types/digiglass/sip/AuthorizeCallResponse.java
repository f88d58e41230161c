package com.daldaro.types.digiglass.sip;

import com.daldaro.types.digiglass.common.BaseResponse;

/**
 * For an authorized outgoing call, PhoneNumber is the number to dial, which may differ from the
 * number asked about.
 */
public class AuthorizeCallResponse extends BaseResponse
{
    private static final long serialVersionUID = 1L;

    private String PhoneNumber;

    public String getPhoneNumber()
    {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber)
    {
        PhoneNumber = phoneNumber;
    }
}
