/*
 * Response that adds nothing to BaseResponse, so callers read only its inherited success header.
 */
package com.daldaro.types.digiglass.accountreview;

import com.daldaro.types.digiglass.common.BaseResponse;

public class SetStatementOptionsResponse extends BaseResponse
{
}
