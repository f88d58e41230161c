/*
 * Reply holding one Restaurant; the field is null until set, so readers should check it before
 * use.
 */
package com.daldaro.types.digiglass.restaurants;

import com.daldaro.types.digiglass.common.BaseResponse;

public class GetRestaurantResponse extends BaseResponse
{
    private Restaurant Restaurant;

    public Restaurant getRestaurant()
    {
        return Restaurant;
    }

    public void setRestaurant(Restaurant restaurant)
    {
        Restaurant = restaurant;
    }
}
