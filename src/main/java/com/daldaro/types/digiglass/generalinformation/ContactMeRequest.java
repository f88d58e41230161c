/*
 * Carries a guest's contact-me request for one general information item, on top of BaseRequest's
 * fields. It names the module, topic, section and item, and adds any contact-form answers. It
 * holds data only, and each field is set through its setter.
 */
package com.daldaro.types.digiglass.generalinformation;

import com.daldaro.types.digiglass.common.BaseRequest;
import com.daldaro.types.digiglass.common.FieldResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the property to contact the guest about an item, with the answers of its contact form
 * if it has one.
 */
public class ContactMeRequest extends BaseRequest
{
    /**
     * Starts as an empty list rather than null, so answers can be added through
     * getFieldResults().add(...) even when no form is used; setFieldResults replaces the whole
     * list and accepts null.
     */
    private List<FieldResult> FieldResults = new ArrayList<FieldResult>();
    private Integer ItemId;
    private String ModuleCode;
    private Integer SectionId;
    private Integer TopicId;

    public List<FieldResult> getFieldResults()
    {
        return FieldResults;
    }

    public void setFieldResults(List<FieldResult> fieldResults)
    {
        FieldResults = fieldResults;
    }

    public Integer getItemId()
    {
        return ItemId;
    }

    public void setItemId(Integer itemId)
    {
        ItemId = itemId;
    }

    public String getModuleCode()
    {
        return ModuleCode;
    }

    public void setModuleCode(String moduleCode)
    {
        ModuleCode = moduleCode;
    }

    public Integer getSectionId()
    {
        return SectionId;
    }

    public void setSectionId(Integer sectionId)
    {
        SectionId = sectionId;
    }

    public Integer getTopicId()
    {
        return TopicId;
    }

    public void setTopicId(Integer topicId)
    {
        TopicId = topicId;
    }
}
