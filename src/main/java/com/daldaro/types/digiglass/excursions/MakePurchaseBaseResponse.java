/*
 * Declares no fields of its own beyond those of BaseResponse.
 */
package com.daldaro.types.digiglass.excursions;

import com.daldaro.types.digiglass.common.BaseResponse;

public class MakePurchaseBaseResponse extends BaseResponse
{
}
