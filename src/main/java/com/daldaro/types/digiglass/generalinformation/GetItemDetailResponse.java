/*
 * Returns one general information Item; the field starts null, so getItem returns null until it is
 * set.
 */
package com.daldaro.types.digiglass.generalinformation;

import com.daldaro.types.digiglass.common.BaseResponse;

public class GetItemDetailResponse extends BaseResponse
{
    private Item Item;

    public Item getItem()
    {
        return Item;
    }

    public void setItem(Item item)
    {
        Item = item;
    }
}
