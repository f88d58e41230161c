/*
 * Returns the packages on offer as a list of ModulePackage that starts empty and has no setter.
 */
package com.daldaro.types.digiglass.modulepackage;

import com.daldaro.types.digiglass.common.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class GetAvailablePackagesResponse extends BaseResponse
{
    /**
     * Pins the Java serialization version id.
     */
    private static final long serialVersionUID = 1L;

    private List<ModulePackage> Packages = new ArrayList<ModulePackage>();

    public List<ModulePackage> getPackages()
    {
        return Packages;
    }
}
