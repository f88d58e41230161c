/*
 * Asks for one page of the room's guests, chosen by PageIndex.
 */
package com.daldaro.types.digiglass.core;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetRoomGuestsRequest extends BaseRequest
{
    public int PageIndex;
}
