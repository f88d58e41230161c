/*
 * Asks for the active topics of one module, named by ModuleCode, on top of BaseRequest's fields.
 */
package com.daldaro.types.digiglass.generalinformation;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetActiveTopicsRequest extends BaseRequest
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
