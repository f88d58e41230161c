/*
 * Request for one menu, chosen by its boxed MenuId, which stays null until set.
 */
package com.daldaro.types.digiglass.restaurants;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetMenuRequest extends BaseRequest
{
    private Integer MenuId;

    public void setMenuId(Integer menuId)
    {
        MenuId = menuId;
    }
}
