/*
 * Names one survey item by ItemId, boxed and null until set, to fetch the items it asks the guest
 * to rate.
 */
package com.daldaro.types.digiglass.survey;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetRatingScaleGroupItemRequest extends BaseRequest
{
    private Integer ItemId;

    public Integer getItemId()
    {
        return ItemId;
    }

    public void setItemId(Integer itemId)
    {
        ItemId = itemId;
    }
}
