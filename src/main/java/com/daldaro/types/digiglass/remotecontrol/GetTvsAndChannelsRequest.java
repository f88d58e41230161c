/*
 * Empty request asking for the TVs and channel lineup; it adds no fields to its base request.
 */
package com.daldaro.types.digiglass.remotecontrol;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetTvsAndChannelsRequest extends BaseRequest
{
}
