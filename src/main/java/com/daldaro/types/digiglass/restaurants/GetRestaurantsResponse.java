/*
 * Reply carrying one page of restaurants, wrapped in a Restaurants object whose Items list starts
 * empty.
 */
package com.daldaro.types.digiglass.restaurants;

import com.daldaro.types.digiglass.common.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class GetRestaurantsResponse extends BaseResponse
{
    /**
     * Null until filled and without a setter here, so readers must check it before calling
     * getItems.
     */
    private Restaurants Restaurants;

    public Restaurants getRestaurants()
    {
        return Restaurants;
    }

    public static class Restaurants
    {
        private List<Restaurant> Items = new ArrayList<Restaurant>();

        public List<Restaurant> getItems()
        {
            return Items;
        }

        public void setItems(List<Restaurant> items)
        {
            Items = items;
        }
    }
}
