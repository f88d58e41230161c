/*
 * Holds one port place for display: id, name, description, a graphic, an optional video and video
 * URL, and a contact-me message with a flag for whether to show it. The graphic starts as an empty
 * GraphicInfo rather than null. Every other field starts null.
 */
package com.daldaro.types.digiglass.excursions;

import com.daldaro.types.digiglass.common.GraphicInfo;
import com.daldaro.types.digiglass.common.VideoInfo;

/**
 * A place of interest in a port: a shop, a restaurant, a sight or a currency exchange.
 */
public class PortItem
{
    /**
     * Has a getter only, so it stays null unless the field is assigned directly, even when
     * DisplayContactMe is set to true.
     */
    private String ContactMeMessage;
    private String Description;
    private Boolean DisplayContactMe;
    /**
     * Built here, so getGraphic returns non-null on a fresh object, though setGraphic can still
     * set it to null.
     */
    private GraphicInfo Graphic = new GraphicInfo();
    private Integer Id;
    private String Name;
    private VideoInfo Video;
    private String VideoUrl;

    public String getContactMeMessage()
    {
        return ContactMeMessage;
    }

    public String getDescription()
    {
        return Description;
    }

    public void setDescription(String description)
    {
        Description = description;
    }

    public Boolean getDisplayContactMe()
    {
        return DisplayContactMe;
    }

    public void setDisplayContactMe(Boolean displayContactMe)
    {
        DisplayContactMe = displayContactMe;
    }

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

    public VideoInfo getVideo()
    {
        return Video;
    }

    public void setVideo(VideoInfo video)
    {
        Video = video;
    }

    public String getVideoUrl()
    {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl)
    {
        VideoUrl = videoUrl;
    }
}
