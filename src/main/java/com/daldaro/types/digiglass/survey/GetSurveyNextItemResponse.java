/*
 * Carries the next survey item and its possible answers. Item starts null and the answer list
 * starts empty, so a response without answers still gives a non-null list, unless setAnswer passes
 * null.
 */
package com.daldaro.types.digiglass.survey;

import com.daldaro.types.digiglass.common.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class GetSurveyNextItemResponse extends BaseResponse
{
    private SurveyItem Item;
    /**
     * The possible answers of the item.
     */
    private List<Answer> Answer = new ArrayList<Answer>();

    public SurveyItem getItem()
    {
        return Item;
    }

    public void setItem(SurveyItem item)
    {
        Item = item;
    }

    public List<Answer> getAnswer()
    {
        return Answer;
    }

    public void setAnswer(List<Answer> answer)
    {
        Answer = answer;
    }
}
