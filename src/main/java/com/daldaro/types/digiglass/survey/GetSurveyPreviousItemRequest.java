/*
 * Asks for the item before a given one within a survey transaction. SurveyItemId has only a
 * setter, so it can be written but not read back through this class; the other fields have both.
 * IsFirstItem is a boxed Boolean and stays null unless set.
 */
package com.daldaro.types.digiglass.survey;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetSurveyPreviousItemRequest extends BaseRequest
{
    private Integer SurveyId;
    private Integer SurveyTransactionId;
    private Integer SurveyItemId;
    private Boolean IsFirstItem;

    public Integer getSurveyId()
    {
        return SurveyId;
    }

    public void setSurveyId(Integer surveyId)
    {
        SurveyId = surveyId;
    }

    public Integer getSurveyTransactionId()
    {
        return SurveyTransactionId;
    }

    public void setSurveyTransactionId(Integer surveyTransactionId)
    {
        SurveyTransactionId = surveyTransactionId;
    }

    public void setSurveyItemId(Integer surveyItemId)
    {
        SurveyItemId = surveyItemId;
    }

    public Boolean getIsFirstItem()
    {
        return IsFirstItem;
    }

    public void setIsFirstItem(Boolean isFirstItem)
    {
        IsFirstItem = isFirstItem;
    }
}
