/*
 * Request naming one TV by its Ip string and the numeric Command to send to it; both fields are
 * boxed or String and start null.
 */
package com.daldaro.types.digiglass.remotecontrol;

import com.daldaro.types.digiglass.common.BaseRequest;

public class SendCommandRequest extends BaseRequest
{
    private Integer Command;
    private String Ip;

    public void setCommand(Integer command)
    {
        Command = command;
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
