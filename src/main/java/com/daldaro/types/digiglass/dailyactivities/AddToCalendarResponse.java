/*
 * Declares no fields of its own beyond those of BaseResponse.
 */
package com.daldaro.types.digiglass.dailyactivities;

import com.daldaro.types.digiglass.common.BaseResponse;

public class AddToCalendarResponse extends BaseResponse
{
}
