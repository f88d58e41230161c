/*
 * Returns a page of general information items as a PagedList that starts empty and has no setter.
 */
package com.daldaro.types.digiglass.generalinformation;

import com.daldaro.types.digiglass.common.BaseResponse;
import com.daldaro.types.digiglass.common.PagedList;

public class GetItemListResponse extends BaseResponse
{
    private PagedList<Item> GeneralInformation = new PagedList<Item>();

    public PagedList<Item> getGeneralInformation()
    {
        return GeneralInformation;
    }
}
