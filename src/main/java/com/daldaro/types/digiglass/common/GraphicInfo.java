package com.daldaro.types.digiglass.common;

import java.io.Serializable;

/**
 * URLs of an item's picture on the property's server: the full-size one and its thumbnail.
 */
public class GraphicInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String Default;
    private String Thumbnail;

    public String getDefault()
    {
        return Default;
    }

    public void setDefault(String defaultUrl)
    {
        Default = defaultUrl;
    }

    public String getThumbnail()
    {
        return Thumbnail;
    }
}
