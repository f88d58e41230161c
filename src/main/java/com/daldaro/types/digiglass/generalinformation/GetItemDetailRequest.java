/*
 * Asks for the full detail of one general information item, named by ItemId, on top of
 * BaseRequest's fields.
 */
package com.daldaro.types.digiglass.generalinformation;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetItemDetailRequest extends BaseRequest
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
