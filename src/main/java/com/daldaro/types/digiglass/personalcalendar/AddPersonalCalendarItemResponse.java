/*
 * Empty reply to adding a calendar item; only BaseResponse's fields come back.
 */
package com.daldaro.types.digiglass.personalcalendar;

import com.daldaro.types.digiglass.common.BaseResponse;

public class AddPersonalCalendarItemResponse extends BaseResponse
{
}
