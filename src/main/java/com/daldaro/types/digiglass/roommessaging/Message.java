/*
 * Plain holder for one message as the server sends it, with sender, subject, body, media, survey
 * link and contact options. Every field is a boxed type, a String or GraphicInfo, so any value the
 * reply leaves out stays null, and flags such as Unread or HighPriority must be checked before
 * unboxing. Unlike Menu and Preference, it does not implement Serializable.
 */
package com.daldaro.types.digiglass.roommessaging;

import com.daldaro.types.digiglass.common.GraphicInfo;

/**
 * A cabin message. MessageType 0 is text (Subject and Body), 2 a video (MediaFile); other
 * types show Graphic. A non-zero SurveyId links the message to a survey.
 */
public class Message
{
    private Integer Id;
    private Integer MessageType;
    private String From;
    private String Subject;
    private String Body;
    private Boolean Unread;
    private Boolean HighPriority;
    private GraphicInfo Graphic;
    private String MediaFile;
    /**
     * Compare it by value, not with == against another Integer, since boxed identity holds only
     * within the small cached range; a null id must be checked before unboxing.
     */
    private Integer SurveyId;
    /**
     * Whether the message offers a contact request; ContactMeRequest carries the message's Id for
     * that.
     */
    private Boolean ContactMeEnabled;
    private Boolean ContactMeEmail;
    /**
     * Text shown after a contact request; it has a setter, so the client can replace it.
     */
    private String ContactMeThankYouMessage;

    public Integer getId()
    {
        return Id;
    }

    public void setId(Integer id)
    {
        Id = id;
    }

    public Integer getMessageType()
    {
        return MessageType;
    }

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

    public String getBody()
    {
        return Body;
    }

    public Boolean getUnread()
    {
        return Unread;
    }

    public Boolean getHighPriority()
    {
        return HighPriority;
    }

    public void setHighPriority(Boolean highPriority)
    {
        HighPriority = highPriority;
    }

    public GraphicInfo getGraphic()
    {
        return Graphic;
    }

    public void setGraphic(GraphicInfo graphic)
    {
        Graphic = graphic;
    }

    public String getMediaFile()
    {
        return MediaFile;
    }

    public Integer getSurveyId()
    {
        return SurveyId;
    }

    public void setSurveyId(Integer surveyId)
    {
        SurveyId = surveyId;
    }

    public Boolean getContactMeEnabled()
    {
        return ContactMeEnabled;
    }

    public Boolean getContactMeEmail()
    {
        return ContactMeEmail;
    }

    public String getContactMeThankYouMessage()
    {
        return ContactMeThankYouMessage;
    }

    public void setContactMeThankYouMessage(String contactMeThankYouMessage)
    {
        ContactMeThankYouMessage = contactMeThankYouMessage;
    }
}
