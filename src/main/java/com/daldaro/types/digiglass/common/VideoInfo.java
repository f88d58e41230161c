/*
 * Holds the URL of an item's video; it is Serializable so objects holding it can be passed in
 * serialized form.
 */
package com.daldaro.types.digiglass.common;

import java.io.Serializable;

public class VideoInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String Url;

    public String getUrl()
    {
        return Url;
    }
}
