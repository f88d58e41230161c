/*
 * Empty reply to a contact request; it adds nothing to its base response.
 */
package com.daldaro.types.digiglass.roommessaging;

import com.daldaro.types.digiglass.common.BaseResponse;

public class ContactMeResponse extends BaseResponse
{
}
