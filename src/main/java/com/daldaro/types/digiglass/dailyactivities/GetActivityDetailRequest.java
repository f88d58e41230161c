/*
 * Request holding one activity id, a boxed Integer that stays null until set.
 */
package com.daldaro.types.digiglass.dailyactivities;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetActivityDetailRequest extends BaseRequest
{
    private Integer ActivityId;

    public Integer getActivityId()
    {
        return ActivityId;
    }

    public void setActivityId(Integer activityId)
    {
        ActivityId = activityId;
    }
}
