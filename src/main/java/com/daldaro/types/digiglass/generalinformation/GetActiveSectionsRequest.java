/*
 * Asks for the active sections of one topic, named by TopicId, on top of BaseRequest's fields.
 */
package com.daldaro.types.digiglass.generalinformation;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetActiveSectionsRequest extends BaseRequest
{
    private Integer TopicId;

    public Integer getTopicId()
    {
        return TopicId;
    }

    public void setTopicId(Integer topicId)
    {
        TopicId = topicId;
    }
}
