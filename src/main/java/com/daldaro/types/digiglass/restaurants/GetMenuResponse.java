/*
 * Reply carrying one Menu; the field is null unless filled and has no setter.
 */
package com.daldaro.types.digiglass.restaurants;

import com.daldaro.types.digiglass.common.BaseResponse;

public class GetMenuResponse extends BaseResponse
{
    private Menu Menu;

    public Menu getMenu()
    {
        return Menu;
    }
}
