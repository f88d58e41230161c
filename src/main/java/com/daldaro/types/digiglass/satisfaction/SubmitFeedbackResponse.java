/*
 * Empty reply to submitted feedback; it adds no fields to its base response.
 */
package com.daldaro.types.digiglass.satisfaction;

import com.daldaro.types.digiglass.common.BaseResponse;

public class SubmitFeedbackResponse extends BaseResponse
{
}
