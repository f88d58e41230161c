/*
 * Carries one survey id, boxed and left null until setSurveyId is called, for an availability
 * check.
 */
package com.daldaro.types.digiglass.survey;

import com.daldaro.types.digiglass.common.BaseRequest;

public class CheckForSurveyAvailabilityRequest extends BaseRequest
{
    private Integer SurveyId;

    public Integer getSurveyId()
    {
        return SurveyId;
    }

    public void setSurveyId(Integer surveyId)
    {
        SurveyId = surveyId;
    }
}
