/*
 * Asks which packages can be bought for one module, named by ModuleCode, on top of BaseRequest's
 * fields.
 */
package com.daldaro.types.digiglass.modulepackage;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetAvailablePackagesRequest extends BaseRequest
{
    private String ModuleCode;

    public String getModuleCode()
    {
        return ModuleCode;
    }

    public void setModuleCode(String moduleCode)
    {
        ModuleCode = moduleCode;
    }
}
