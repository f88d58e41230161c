package com.daldaro.types.digiglass.remotecontrol;

import com.daldaro.types.digiglass.common.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * NewChannelsHash is null when the lineup is unchanged; otherwise Channels is the new lineup.
 */
public class CheckChannelLineupChangeResponse extends BaseResponse
{
    private List<Channel> Channels = new ArrayList<Channel>();
    private String NewChannelsHash;

    public List<Channel> getChannels()
    {
        return Channels;
    }

    public void setChannels(List<Channel> channels)
    {
        Channels = channels;
    }

    public String getNewChannelsHash()
    {
        return NewChannelsHash;
    }
}
