/*
 * Request for the details of one restaurant, picked by RestaurantId; the id is boxed and null
 * until set.
 */
package com.daldaro.types.digiglass.restaurants;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetRestaurantRequest extends BaseRequest
{
    private Integer RestaurantId;

    public Integer getRestaurantId()
    {
        return RestaurantId;
    }

    public void setRestaurantId(Integer restaurantId)
    {
        RestaurantId = restaurantId;
    }
}
