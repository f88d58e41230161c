/*
 * Adds one optional guest id to BaseRequest; the id is stored and returned unchanged, null
 * included.
 */
package com.daldaro.types.digiglass.accountreview;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetStatementOptionsRequest extends BaseRequest
{
    private Integer GuestId;

    public Integer getGuestId()
    {
        return GuestId;
    }

    public void setGuestId(Integer guestId)
    {
        GuestId = guestId;
    }
}
