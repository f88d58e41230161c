/*
 * Reply to a token update, carrying only the inherited success header.
 */
package com.daldaro.types.digiglass.core;

import com.daldaro.types.digiglass.common.BaseResponse;

public class UpdateDeviceTokenResponse extends BaseResponse
{
    private static final long serialVersionUID = 1L;
}
