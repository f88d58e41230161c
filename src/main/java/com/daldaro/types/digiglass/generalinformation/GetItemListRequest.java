/*
 * Asks for one page of items in a topic, or in one section of that topic when SectionId is set.
 */
package com.daldaro.types.digiglass.generalinformation;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetItemListRequest extends BaseRequest
{
    /**
     * Boxed, so an unset page index stays null, instead of 0 as with the int PageIndex of
     * GetImageItemListRequest.
     */
    private Integer PageIndex;
    /**
     * Left null, and so left out of the JSON, to ask for the whole topic.
     */
    private Integer SectionId;
    private Integer TopicId;

    public Integer getPageIndex()
    {
        return PageIndex;
    }

    public void setPageIndex(Integer pageIndex)
    {
        PageIndex = pageIndex;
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
