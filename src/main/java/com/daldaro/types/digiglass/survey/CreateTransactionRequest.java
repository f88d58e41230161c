/*
 * Starts a survey transaction by naming the guest and the survey. Both ids are boxed and stay null
 * until their setters run.
 */
package com.daldaro.types.digiglass.survey;

import com.daldaro.types.digiglass.common.BaseRequest;

public class CreateTransactionRequest extends BaseRequest
{
    private Integer GuestId;
    private Integer SurveyId;

    public Integer getGuestId()
    {
        return GuestId;
    }

    public void setGuestId(Integer guestId)
    {
        GuestId = guestId;
    }

    public Integer getSurveyId()
    {
        return SurveyId;
    }

    public void setSurveyId(Integer surveyId)
    {
        SurveyId = surveyId;
    }
}
