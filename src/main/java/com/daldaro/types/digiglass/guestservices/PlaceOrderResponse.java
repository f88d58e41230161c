/*
 * Empty reply to an order; only BaseResponse's fields come back.
 */
package com.daldaro.types.digiglass.guestservices;

import com.daldaro.types.digiglass.common.BaseResponse;

public class PlaceOrderResponse extends BaseResponse
{
}
