/*
 * Serializable data holder for a restaurant: booking flags, party size, menus, four option
 * strings, three graphics and a video. Each is read and written through a getter and setter with
 * no checks. Serializing a Restaurant also writes its menus, graphics and video, so those types
 * must be serializable at run time for writeObject to succeed.
 */
package com.daldaro.types.digiglass.restaurants;

import com.daldaro.types.digiglass.common.GraphicInfo;
import com.daldaro.types.digiglass.common.VideoInfo;

import java.io.Serializable;

public class Restaurant implements Serializable
{
    /**
     * Fixed version id. Earlier serialized instances stay readable after member changes only while
     * this value is kept.
     */
    private static final long serialVersionUID = 1615591458180583311L;

    /**
     * The Boolean and Integer wrappers are null until set, so a caller that unboxes them must
     * handle the unset case.
     */
    private Boolean AllowBookMultiday;
    private Boolean Bookable;
    private String Description;
    private Integer Id;
    /**
     * Unlike the wrapped flags, this primitive defaults to false; its accessors are isClassicVenue
     * and setIsClassicVenue.
     */
    private boolean IsClassicVenue;
    private Integer MaxPartySize;
    /**
     * Stays null until set; nothing here creates an empty array.
     */
    private Menu[] Menus;
    private String Name;
    private String Option1;
    private String Option2;
    private String Option3;
    private String Option4;

    /**
     * The three graphics start as empty GraphicInfo objects, so their getters return non-null
     * unless a setter passed null. Video, by contrast, starts null.
     */
    private GraphicInfo Graphic = new GraphicInfo();
    private GraphicInfo BannerGraphic = new GraphicInfo();
    private GraphicInfo LogoGraphic = new GraphicInfo();
    private VideoInfo Video;

    public Boolean getAllowBookMultiday()
    {
        return AllowBookMultiday;
    }

    public void setAllowBookMultiday(Boolean allowBookMultiday)
    {
        AllowBookMultiday = allowBookMultiday;
    }

    public Boolean getBookable()
    {
        return Bookable;
    }

    public void setBookable(Boolean bookable)
    {
        Bookable = bookable;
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

    public GraphicInfo getBannerGraphic()
    {
        return BannerGraphic;
    }

    public void setBannerGraphic(GraphicInfo bannerGraphic)
    {
        BannerGraphic = bannerGraphic;
    }

    public GraphicInfo getLogoGraphic()
    {
        return LogoGraphic;
    }

    public void setLogoGraphic(GraphicInfo logoGraphic)
    {
        LogoGraphic = logoGraphic;
    }

    public Integer getId()
    {
        return Id;
    }

    public void setId(Integer id)
    {
        Id = id;
    }

    public Integer getMaxPartySize()
    {
        return MaxPartySize;
    }

    public void setMaxPartySize(Integer maxPartySize)
    {
        MaxPartySize = maxPartySize;
    }

    public Menu[] getMenus()
    {
        return Menus;
    }

    public void setMenus(Menu[] menus)
    {
        Menus = menus;
    }

    public String getName()
    {
        return Name;
    }

    public void setName(String name)
    {
        Name = name;
    }

    public String getOption1()
    {
        return Option1;
    }

    public void setOption1(String option1)
    {
        Option1 = option1;
    }

    public String getOption2()
    {
        return Option2;
    }

    public void setOption2(String option2)
    {
        Option2 = option2;
    }

    public String getOption3()
    {
        return Option3;
    }

    public void setOption3(String option3)
    {
        Option3 = option3;
    }

    public String getOption4()
    {
        return Option4;
    }

    public void setOption4(String option4)
    {
        Option4 = option4;
    }

    public VideoInfo getVideo()
    {
        return Video;
    }

    public void setVideo(VideoInfo video)
    {
        Video = video;
    }

    public boolean isClassicVenue()
    {
        return IsClassicVenue;
    }

    public void setIsClassicVenue(boolean isClassicVenue)
    {
        IsClassicVenue = isClassicVenue;
    }
}
