package com.daldaro.types.digiglass.dailyactivities;

import com.daldaro.types.digiglass.common.GraphicInfo;
import com.daldaro.types.digiglass.common.VideoInfo;

/**
 * An activity as the detail calls return it; a scheduled occurrence comes as ActivityScheduled.
 */
public class Activity
{
    private Boolean CanAddToCalendar;
    private String Description;
    /**
     * Starts as an empty GraphicInfo, since the details screen reads its URL without a null check.
     */
    private GraphicInfo Graphic = new GraphicInfo();
    private String Name;
    private VideoInfo Video;

    public Boolean getCanAddToCalendar()
    {
        return CanAddToCalendar;
    }

    public String getDescription()
    {
        return Description;
    }

    public void setDescription(String description)
    {
        Description = description;
    }

    public GraphicInfo getGraphic()
    {
        return Graphic;
    }

    public void setGraphic(GraphicInfo graphic)
    {
        Graphic = graphic;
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
}
