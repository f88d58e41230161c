package com.daldaro.types.digiglass.modulepackage;

import com.daldaro.types.digiglass.common.BaseRequest;

/**
 * Buys a package for a module. DurationType is 1 for a day and 2 for the voyage.
 */
public class PurchasePackageRequest extends BaseRequest
{
    private Integer PackageId;
    private int DurationType;
    private String ModuleCode;

    public void setPackageId(Integer packageId)
    {
        PackageId = packageId;
    }

    public void setDurationType(int durationType)
    {
        DurationType = durationType;
    }

    public String getModuleCode()
    {
        return ModuleCode;
    }

    public void setModuleCode(String moduleCode)
    {
        ModuleCode = moduleCode;
    }
}
