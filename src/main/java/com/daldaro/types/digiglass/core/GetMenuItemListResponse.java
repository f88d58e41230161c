/*
 * Wraps the menu entries in a MenuItemList, so callers reach them through
 * getMenuItems().getItems().
 */
package com.daldaro.types.digiglass.core;

import com.daldaro.types.digiglass.common.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class GetMenuItemListResponse extends BaseResponse
{
    private static final long serialVersionUID = 1L;

    /**
     * Both levels start non-null, but either setter can put null back, after which the
     * getMenuItems().getItems() chain throws.
     */
    private MenuItemList MenuItems = new MenuItemList();

    public MenuItemList getMenuItems()
    {
        return MenuItems;
    }

    public void setMenuItems(MenuItemList menuItems)
    {
        MenuItems = menuItems;
    }

    public static class MenuItemList
    {
        private List<MenuItem> Items = new ArrayList<MenuItem>();

        public List<MenuItem> getItems()
        {
            return Items;
        }

        public void setItems(List<MenuItem> items)
        {
            Items = items;
        }
    }
}
