/*
 * Reply wrapping a single Activity object, which is null until setActivity is called.
 */
package com.daldaro.types.digiglass.dailyactivities;

import com.daldaro.types.digiglass.common.BaseResponse;

public class GetActivityDetailResponse extends BaseResponse
{
    private Activity Activity;

    public Activity getActivity()
    {
        return Activity;
    }

    public void setActivity(Activity activity)
    {
        Activity = activity;
    }
}
