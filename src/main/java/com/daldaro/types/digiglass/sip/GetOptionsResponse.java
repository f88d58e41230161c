/*
 * Carries the server's phone-module settings as one nested SipOptions object. Both it and its
 * single HelpDescription field have only getters, so callers can read them here but never set
 * them.
 */
package com.daldaro.types.digiglass.sip;

import com.daldaro.types.digiglass.common.BaseResponse;

public class GetOptionsResponse extends BaseResponse
{
    private static final long serialVersionUID = 1L;

    private SipOptions SipOptions;

    public SipOptions getSipOptions()
    {
        return SipOptions;
    }

    /**
     * The phone module's settings on the server.
     */
    public static class SipOptions
    {
        private String HelpDescription;

        public String getHelpDescription()
        {
            return HelpDescription;
        }
    }
}
