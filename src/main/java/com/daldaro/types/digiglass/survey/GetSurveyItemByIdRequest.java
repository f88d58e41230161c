/*
 * Carries an item id and a survey id, both boxed and null until set. Nothing here checks that both
 * are filled before the request is sent.
 */
package com.daldaro.types.digiglass.survey;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetSurveyItemByIdRequest extends BaseRequest
{
    private Integer ItemId;
    private Integer SurveyId;

    public Integer getItemId()
    {
        return ItemId;
    }

    public void setItemId(Integer itemId)
    {
        ItemId = itemId;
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
