/*
 * Defines MenuGroup, a named list of MenuItem entries; the response itself adds no field beyond
 * the inherited header.
 */
package com.daldaro.types.digiglass.core;

import com.daldaro.types.digiglass.common.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class GetMenuGroupListResponse extends BaseResponse
{
    private static final long serialVersionUID = 1L;

    /**
     * A named group of menu entries, as shown in the app's side menu.
     */
    public static class MenuGroup
    {
        private String Name;
        /**
         * Starts empty, but setMenuItems stores the given list itself, or null, so the group
         * shares that list with the caller.
         */
        private List<MenuItem> MenuItems = new ArrayList<MenuItem>();

        public String getName()
        {
            return Name;
        }

        public void setName(String name)
        {
            Name = name;
        }

        public List<MenuItem> getMenuItems()
        {
            return MenuItems;
        }

        public void setMenuItems(List<MenuItem> menuItems)
        {
            MenuItems = menuItems;
        }
    }
}
