package com.daldaro.types.digiglass.roommessaging;

import com.daldaro.types.digiglass.common.BaseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the ids of the categories to filter out; the others are shown.
 */
public class SetCategoryFilterRequest extends BaseRequest
{
    private List<Integer> CategoryIds = new ArrayList<Integer>();

    public List<Integer> getCategoryIds()
    {
        return CategoryIds;
    }

    public void setCategoryIds(List<Integer> categoryIds)
    {
        CategoryIds = categoryIds;
    }
}
