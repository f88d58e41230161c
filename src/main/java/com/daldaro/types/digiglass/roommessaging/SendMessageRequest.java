/*
 * Request that sends a message with sender, subject, body text and a priority flag. Here Message
 * is the String body, not the Message class of the same package.
 */
package com.daldaro.types.digiglass.roommessaging;

import com.daldaro.types.digiglass.common.BaseRequest;

public class SendMessageRequest extends BaseRequest
{
    private String From;
    private String Subject;
    private String Message;
    /**
     * Boxed, so it stays null, not false, when never set.
     */
    private Boolean HighPriority;

    public String getFrom()
    {
        return From;
    }

    public void setFrom(String from)
    {
        From = from;
    }

    public String getSubject()
    {
        return Subject;
    }

    public void setSubject(String subject)
    {
        Subject = subject;
    }

    public String getMessage()
    {
        return Message;
    }

    public void setMessage(String message)
    {
        Message = message;
    }

    public Boolean getHighPriority()
    {
        return HighPriority;
    }

    public void setHighPriority(Boolean highPriority)
    {
        HighPriority = highPriority;
    }
}
