/*
 * One serializable menu page: an id, a name and the GraphicInfo that shows it.
 */
package com.daldaro.types.digiglass.restaurants;

import com.daldaro.types.digiglass.common.GraphicInfo;

import java.io.Serializable;

public class MenuPage implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Starts as a new GraphicInfo rather than null; for a page to serialize, GraphicInfo must be
     * Serializable too, or writing it throws NotSerializableException.
     */
    private GraphicInfo Graphic = new GraphicInfo();
    private Integer Id;
    private String Name;

    public GraphicInfo getGraphic()
    {
        return Graphic;
    }

    public void setGraphic(GraphicInfo graphic)
    {
        Graphic = graphic;
    }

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
}
