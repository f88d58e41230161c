/*
 * Request for the choices on the feedback form for one kind of feedback, chosen by FeedbackType,
 * which is null until set.
 */
package com.daldaro.types.digiglass.satisfaction;

import com.daldaro.types.digiglass.common.BaseRequest;

/**
 * FeedbackType: 1 complaint, 2 compliment.
 */
public class GetDataRequest extends BaseRequest
{
    private Integer FeedbackType;

    public void setFeedbackType(Integer feedbackType)
    {
        FeedbackType = feedbackType;
    }
}
