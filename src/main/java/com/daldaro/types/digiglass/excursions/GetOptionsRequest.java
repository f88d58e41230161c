/*
 * Declares no fields of its own beyond those of BaseRequest.
 */
package com.daldaro.types.digiglass.excursions;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetOptionsRequest extends BaseRequest
{
}
