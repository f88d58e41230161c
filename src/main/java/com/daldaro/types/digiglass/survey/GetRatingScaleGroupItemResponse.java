package com.daldaro.types.digiglass.survey;

import com.daldaro.types.digiglass.common.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The items that a rating scale group item asks the guest to rate.
 */
public class GetRatingScaleGroupItemResponse extends BaseResponse
{
    private List<SurveyItem> Item = new ArrayList<SurveyItem>();

    public List<SurveyItem> getItem()
    {
        return Item;
    }

    public void setItem(List<SurveyItem> item)
    {
        Item = item;
    }
}
