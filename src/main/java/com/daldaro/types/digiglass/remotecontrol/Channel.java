/*
 * Describes one channel: its number, name, graphic and whether it is premium. Number and
 * IsPremiumChannel have getters only.
 */
package com.daldaro.types.digiglass.remotecontrol;

import com.daldaro.types.digiglass.common.GraphicInfo;

public class Channel
{
    /**
     * Starts as an empty GraphicInfo rather than null.
     */
    private GraphicInfo Graphic = new GraphicInfo();
    /**
     * Boxed Boolean, so it can be null; using it directly in an if throws NullPointerException
     * when it is absent.
     */
    private Boolean IsPremiumChannel;
    private String Name;
    private Integer Number;

    public GraphicInfo getGraphic()
    {
        return Graphic;
    }

    public void setGraphic(GraphicInfo graphic)
    {
        Graphic = graphic;
    }

    public Boolean getIsPremiumChannel()
    {
        return IsPremiumChannel;
    }

    public String getName()
    {
        return Name;
    }

    public void setName(String name)
    {
        Name = name;
    }

    public Integer getNumber()
    {
        return Number;
    }
}
