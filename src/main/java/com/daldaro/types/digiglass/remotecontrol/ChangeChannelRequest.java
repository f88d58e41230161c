/*
 * Asks to change to the channel given by ChannelNumber, with Ip carried alongside, on top of
 * BaseRequest's fields.
 */
package com.daldaro.types.digiglass.remotecontrol;

import com.daldaro.types.digiglass.common.BaseRequest;

public class ChangeChannelRequest extends BaseRequest
{
    /**
     * Setter only, so the number is written but not read through this class.
     */
    private Integer ChannelNumber;
    private String Ip;

    public void setChannelNumber(Integer channelNumber)
    {
        ChannelNumber = channelNumber;
    }

    public String getIp()
    {
        return Ip;
    }

    public void setIp(String ip)
    {
        Ip = ip;
    }
}
