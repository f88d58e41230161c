package com.daldaro.types.digiglass.common;

import java.io.Serializable;

/**
 * A guest of the room, as the property's server lists them.
 */
public class GuestInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private Integer Id;
    private String FullName;

    public Integer getId()
    {
        return Id;
    }

    public void setId(Integer id)
    {
        Id = id;
    }

    public String getFullName()
    {
        return FullName;
    }
}
