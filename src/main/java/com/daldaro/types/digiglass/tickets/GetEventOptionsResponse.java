/*
 * Exposes its Options as a public field with no accessor methods.
 */
package com.daldaro.types.digiglass.tickets;

import com.daldaro.types.digiglass.common.BaseResponse;

public class GetEventOptionsResponse extends BaseResponse
{
    private static final long serialVersionUID = 1L;

    public Options Options;
}
