/*
 * Reply holding one Message; the field is null until set, so check it before reading.
 */
package com.daldaro.types.digiglass.roommessaging;

import com.daldaro.types.digiglass.common.BaseResponse;

public class GetMessageResponse extends BaseResponse
{
    private Message Message;

    public Message getMessage()
    {
        return Message;
    }

    public void setMessage(Message message)
    {
        Message = message;
    }
}
