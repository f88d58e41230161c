/*
 * Describes one app module as the server sends it: its name, codes, type, two flags, a map of
 * module settings and an optional video. MenuItem extends it with a graphic. RegisteredDevicesOnly
 * has only a getter here, so it is set only by whatever fills the fields directly.
 */
package com.daldaro.types.digiglass.core;

import com.daldaro.types.digiglass.common.VideoInfo;

import java.util.HashMap;

/**
 * A module of the app as the server describes it. ModuleData arrives as a list of Key/Value pairs,
 * which the app's Gson adapter turns into a map with lower-case keys.
 */
public class BaseModule
{
    private String Name;
    private String ModuleCode;
    private String ModuleType;
    private String AliasedModuleCode;
    private boolean UpdateRequired;
    private boolean RegisteredDevicesOnly;
    /**
     * Starts as an empty map, so lookups work before any data arrives; since keys are lower-case,
     * look up "modulecode", not "ModuleCode".
     */
    private HashMap<String, String> ModuleData = new HashMap<String, String>();
    /**
     * Starts null and stays null when the module has no video, so check it before reading its URL.
     */
    private VideoInfo Video;

    public String getName()
    {
        return Name;
    }

    public void setName(String name)
    {
        Name = name;
    }

    public String getModuleCode()
    {
        return ModuleCode;
    }

    public void setModuleCode(String moduleCode)
    {
        ModuleCode = moduleCode;
    }

    public String getModuleType()
    {
        return ModuleType;
    }

    public void setModuleType(String moduleType)
    {
        ModuleType = moduleType;
    }

    public String getAliasedModuleCode()
    {
        return AliasedModuleCode;
    }

    public void setAliasedModuleCode(String aliasedModuleCode)
    {
        AliasedModuleCode = aliasedModuleCode;
    }

    public boolean getUpdateRequired()
    {
        return UpdateRequired;
    }

    public void setUpdateRequired(boolean updateRequired)
    {
        UpdateRequired = updateRequired;
    }

    public boolean getRegisteredDevicesOnly()
    {
        return RegisteredDevicesOnly;
    }

    public HashMap<String, String> getModuleData()
    {
        return ModuleData;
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
