/*
 * Declares no fields of its own beyond those of BaseRequest.
 */
package com.daldaro.types.digiglass.dailyactivities;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetActivityTypesRequest extends BaseRequest
{
}
