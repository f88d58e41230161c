/*
 * Fieldless request for the list of available surveys; any content comes from BaseRequest.
 */
package com.daldaro.types.digiglass.survey;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetAvailableSurveysRequest extends BaseRequest
{
}
