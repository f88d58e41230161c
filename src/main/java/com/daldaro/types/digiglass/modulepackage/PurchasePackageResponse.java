package com.daldaro.types.digiglass.modulepackage;

import com.daldaro.types.digiglass.common.BaseResponse;

/**
 * The package as it stands after the purchase.
 */
public class PurchasePackageResponse extends BaseResponse
{
    private static final long serialVersionUID = 1L;

    private ModulePackage PurchasedPackage;

    public ModulePackage getPurchasedPackage()
    {
        return PurchasedPackage;
    }
}
