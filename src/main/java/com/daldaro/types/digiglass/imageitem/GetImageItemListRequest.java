/*
 * Names a module by ModuleCode and a page by PageIndex; nothing else is added to BaseRequest.
 */
package com.daldaro.types.digiglass.imageitem;

import com.daldaro.types.digiglass.common.BaseRequest;

/**
 * Asks for one page of a module's images.
 */
public class GetImageItemListRequest extends BaseRequest
{
    private String ModuleCode;
    /**
     * Primitive int, so an unset page index is 0 rather than null.
     */
    private int PageIndex;

    public String getModuleCode()
    {
        return ModuleCode;
    }

    public void setModuleCode(String moduleCode)
    {
        ModuleCode = moduleCode;
    }

    public int getPageIndex()
    {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex)
    {
        PageIndex = pageIndex;
    }
}
