/*
 * Serializable menu made of an id, a name and an ordered list of MenuPage objects.
 */
package com.daldaro.types.digiglass.restaurants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Menu implements Serializable
{
    /**
     * Fixed version id; a serialized Menu written under a different value fails to read back.
     */
    private static final long serialVersionUID = 1L;

    private Integer Id;
    private String Name;
    /**
     * Starts empty and has no setter; pages are added through the list getPages returns.
     */
    private List<MenuPage> Pages = new ArrayList<MenuPage>();

    public Integer getId()
    {
        return Id;
    }

    public void setId(Integer id)
    {
        Id = id;
    }

    public String getName()
    {
        return Name;
    }

    public void setName(String name)
    {
        Name = name;
    }

    public List<MenuPage> getPages()
    {
        return Pages;
    }
}
