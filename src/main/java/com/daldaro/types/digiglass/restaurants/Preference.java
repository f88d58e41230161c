package com.daldaro.types.digiglass.restaurants;

import java.io.Serializable;

/**
 * A choice a guest can ask for with a reservation; passed between screens in an Intent.
 */
public class Preference implements Serializable
{
    private static final long serialVersionUID = 1L;

    private Integer Id;
    private String Text;

    public Integer getId()
    {
        return Id;
    }

    public void setId(Integer id)
    {
        Id = id;
    }

    public String getText()
    {
        return Text;
    }

    public void setText(String text)
    {
        Text = text;
    }
}
