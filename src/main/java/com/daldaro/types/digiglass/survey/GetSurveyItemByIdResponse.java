/*
 * Returns the requested item as a list, which starts empty and may hold several entries. It also
 * returns a DetailCount that has no setter and may be null.
 */
package com.daldaro.types.digiglass.survey;

import com.daldaro.types.digiglass.common.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class GetSurveyItemByIdResponse extends BaseResponse
{
    private List<SurveyItem> Item = new ArrayList<SurveyItem>();
    private Integer DetailCount;

    public List<SurveyItem> getItem()
    {
        return Item;
    }

    public void setItem(List<SurveyItem> item)
    {
        Item = item;
    }

    public Integer getDetailCount()
    {
        return DetailCount;
    }
}
