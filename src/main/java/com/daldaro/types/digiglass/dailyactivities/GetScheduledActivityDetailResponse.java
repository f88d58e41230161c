/*
 * Reply wrapping one ActivityScheduled object. It is stored in a field named Activity and is null
 * until set.
 */
package com.daldaro.types.digiglass.dailyactivities;

import com.daldaro.types.digiglass.common.BaseResponse;

public class GetScheduledActivityDetailResponse extends BaseResponse
{
    private ActivityScheduled Activity;

    public ActivityScheduled getActivity()
    {
        return Activity;
    }

    public void setActivity(ActivityScheduled activity)
    {
        Activity = activity;
    }
}
