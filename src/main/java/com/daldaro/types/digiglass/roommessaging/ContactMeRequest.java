/*
 * Request tied to one message by its MessageId, asking that the guest be contacted about it.
 */
package com.daldaro.types.digiglass.roommessaging;

import com.daldaro.types.digiglass.common.BaseRequest;

public class ContactMeRequest extends BaseRequest
{
    private Integer MessageId;

    public Integer getMessageId()
    {
        return MessageId;
    }

    public void setMessageId(Integer messageId)
    {
        MessageId = messageId;
    }
}
