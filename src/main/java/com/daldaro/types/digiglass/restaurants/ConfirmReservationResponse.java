/*
 * Empty reply to a reservation confirmation; it adds nothing to its base response.
 */
package com.daldaro.types.digiglass.restaurants;

import com.daldaro.types.digiglass.common.BaseResponse;

public class ConfirmReservationResponse extends BaseResponse
{
}
