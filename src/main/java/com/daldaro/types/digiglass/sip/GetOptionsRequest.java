/*
 * Request with no fields of its own; whatever it carries comes from BaseRequest.
 */
package com.daldaro.types.digiglass.sip;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetOptionsRequest extends BaseRequest
{
}
