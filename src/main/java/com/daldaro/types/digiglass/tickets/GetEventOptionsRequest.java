/*
 * Fieldless request for event options; any content comes from BaseRequest.
 */
package com.daldaro.types.digiglass.tickets;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetEventOptionsRequest extends BaseRequest
{
}
