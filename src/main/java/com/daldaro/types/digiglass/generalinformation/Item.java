/*
 * Holds one general information item: its text, its graphic, an optional video, a layout template
 * and the settings of its contact-me feature. The same type is the body of GetItemDetailResponse
 * and the element type of GetItemListResponse's list. Several contact-me fields have getters only,
 * so they can be read through this class but not written.
 */
package com.daldaro.types.digiglass.generalinformation;

import com.daldaro.types.digiglass.common.FormType;
import com.daldaro.types.digiglass.common.GraphicInfo;
import com.daldaro.types.digiglass.common.VideoInfo;

/**
 * A page of a general information book, inside a topic and possibly a section.
 */
public class Item
{
    /**
     * Getter only, like ContactMeForm, DisplayConfirmationPopup and UseContactMeForms; only
     * reflection, such as a JSON reader, can fill these.
     */
    private String ContactMeConfirmationMessage;
    private FormType ContactMeForm;
    private String ContactMeThankYouMessage;
    private String Description;
    /**
     * Boxed Boolean, as are DisplayContactMe and UseContactMeForms, so each can be null when
     * absent and needs a null check before use in a condition.
     */
    private Boolean DisplayConfirmationPopup;
    private Boolean DisplayContactMe;
    /**
     * Starts as an empty GraphicInfo, while Video has no default and can be null.
     */
    private GraphicInfo Graphic = new GraphicInfo();
    private Integer Id;
    private String Name;
    /**
     * Can be null, since an item need not sit inside a section.
     */
    private Integer SectionId;
    /**
     * How the details screen lays the item out: 1 and 2 show the name and description (1 with
     * the graphic too); any other value shows the graphic alone.
     */
    private Integer TemplateType;
    private Boolean UseContactMeForms;
    private VideoInfo Video;

    public String getContactMeConfirmationMessage()
    {
        return ContactMeConfirmationMessage;
    }

    public FormType getContactMeForm()
    {
        return ContactMeForm;
    }

    public String getContactMeThankYouMessage()
    {
        return ContactMeThankYouMessage;
    }

    public void setContactMeThankYouMessage(String contactMeThankYouMessage)
    {
        ContactMeThankYouMessage = contactMeThankYouMessage;
    }

    public String getDescription()
    {
        return Description;
    }

    public void setDescription(String description)
    {
        Description = description;
    }

    public Boolean getDisplayConfirmationPopup()
    {
        return DisplayConfirmationPopup;
    }

    public Boolean getDisplayContactMe()
    {
        return DisplayContactMe;
    }

    public void setDisplayContactMe(Boolean displayContactMe)
    {
        DisplayContactMe = displayContactMe;
    }

    public GraphicInfo getGraphic()
    {
        return Graphic;
    }

    public void setGraphic(GraphicInfo graphic)
    {
        Graphic = graphic;
    }

    public Integer getId()
    {
        return Id;
    }

    public void setId(Integer id)
    {
        Id = id;
    }

    public String getName()
    {
        return Name;
    }

    public void setName(String name)
    {
        Name = name;
    }

    public Integer getSectionId()
    {
        return SectionId;
    }

    public void setSectionId(Integer sectionId)
    {
        SectionId = sectionId;
    }

    public Integer getTemplateType()
    {
        return TemplateType;
    }

    public void setTemplateType(Integer templateType)
    {
        TemplateType = templateType;
    }

    public Boolean getUseContactMeForms()
    {
        return UseContactMeForms;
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
