/*
 * Request carrying the channel lineup hash the client already holds, so the server can answer
 * whether that lineup has changed.
 */
package com.daldaro.types.digiglass.remotecontrol;

import com.daldaro.types.digiglass.common.BaseRequest;

public class CheckChannelLineupChangeRequest extends BaseRequest
{
    private String ChannelsHash;

    public String getChannelsHash()
    {
        return ChannelsHash;
    }

    public void setChannelsHash(String channelsHash)
    {
        ChannelsHash = channelsHash;
    }
}
