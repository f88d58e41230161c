/*
 * Empty reply to a contact-me request; only BaseResponse's fields come back.
 */
package com.daldaro.types.digiglass.generalinformation;

import com.daldaro.types.digiglass.common.BaseResponse;

public class ContactMeResponse extends BaseResponse
{
}
