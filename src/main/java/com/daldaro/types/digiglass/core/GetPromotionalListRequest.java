package com.daldaro.types.digiglass.core;

import com.daldaro.types.digiglass.common.BaseRequest;

/**
 * Asks for the promotions of one promotion type, for the banner of a module's page.
 */
public class GetPromotionalListRequest extends BaseRequest
{
    private String ModuleCode;
    private int PromotionType;

    public String getModuleCode()
    {
        return ModuleCode;
    }

    public void setModuleCode(String moduleCode)
    {
        ModuleCode = moduleCode;
    }

    public void setPromotionType(int promotionType)
    {
        PromotionType = promotionType;
    }
}
