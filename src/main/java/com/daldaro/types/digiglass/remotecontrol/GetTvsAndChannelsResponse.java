/*
 * Holds the reply that lists TVs and channels: two lists plus the lineup hash. Both lists start
 * empty rather than null, so a reader can loop over them even when nothing was filled in. Tv is a
 * nested static holder for one set's description, address string and smart flag.
 */
package com.daldaro.types.digiglass.remotecontrol;

import com.daldaro.types.digiglass.common.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's TVs and channel lineup, with the lineup's hash for later change checks.
 */
public class GetTvsAndChannelsResponse extends BaseResponse
{
    private List<Channel> Channels = new ArrayList<Channel>();
    private String ChannelsHash;
    private List<Tv> Tvs = new ArrayList<Tv>();

    public List<Channel> getChannels()
    {
        return Channels;
    }

    public void setChannels(List<Channel> channels)
    {
        Channels = channels;
    }

    public String getChannelsHash()
    {
        return ChannelsHash;
    }

    public void setChannelsHash(String channelsHash)
    {
        ChannelsHash = channelsHash;
    }

    /**
     * Returns the live list rather than a copy, so any change the caller makes shows up in this
     * response.
     */
    public List<Tv> getTvs()
    {
        return Tvs;
    }

    public static class Tv
    {
        private String Description;
        private String Ip;
        /**
         * Boxed Boolean, so it may be null when unset, and unboxing a null Boolean into a boolean
         * throws.
         */
        private Boolean IsSmart;

        public String getDescription()
        {
            return Description;
        }

        public void setDescription(String description)
        {
            Description = description;
        }

        public String getIp()
        {
            return Ip;
        }

        public void setIp(String ip)
        {
            Ip = ip;
        }

        public Boolean getIsSmart()
        {
            return IsSmart;
        }
    }
}
