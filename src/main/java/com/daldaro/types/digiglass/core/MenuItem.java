package com.daldaro.types.digiglass.core;

import com.daldaro.types.digiglass.common.GraphicInfo;

/**
 * A module as an entry of the app's menus. CompatibleWithServer is worked out by the app when the
 * item is parsed.
 */
public class MenuItem extends BaseModule
{
    private GraphicInfo Graphic = new GraphicInfo();
    private boolean CompatibleWithServer;

    public GraphicInfo getGraphic()
    {
        return Graphic;
    }

    public void setGraphic(GraphicInfo graphic)
    {
        Graphic = graphic;
    }

    public boolean getCompatibleWithServer()
    {
        return CompatibleWithServer;
    }

    public void setCompatibleWithServer(boolean compatibleWithServer)
    {
        CompatibleWithServer = compatibleWithServer;
    }
}
