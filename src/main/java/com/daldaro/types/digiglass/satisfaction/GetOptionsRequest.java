/*
 * Empty request for the feedback form options; it adds no fields.
 */
package com.daldaro.types.digiglass.satisfaction;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetOptionsRequest extends BaseRequest
{
}
