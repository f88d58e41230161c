package com.daldaro.types.digiglass.survey;

import com.daldaro.types.digiglass.common.BaseRequest;

/**
 * Asks for the item after the current one, sending the current item's answer. The answer id is
 * set only for multiple choice items; both answer fields stay null for items without input.
 */
public class GetSurveyNextItemRequest extends BaseRequest
{
    private Integer SurveyId;
    private Integer SurveyTransactionId;
    private Integer CurrentParentItemId;
    private Integer CurrentSurveyItemId;
    private Integer CurrentSurveyAnswerId;
    private String CurrentAnswerValue;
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

    public void setCurrentParentItemId(Integer currentParentItemId)
    {
        CurrentParentItemId = currentParentItemId;
    }

    public void setCurrentSurveyItemId(Integer currentSurveyItemId)
    {
        CurrentSurveyItemId = currentSurveyItemId;
    }

    public void setCurrentSurveyAnswerId(Integer currentSurveyAnswerId)
    {
        CurrentSurveyAnswerId = currentSurveyAnswerId;
    }

    public void setCurrentAnswerValue(String currentAnswerValue)
    {
        CurrentAnswerValue = currentAnswerValue;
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
