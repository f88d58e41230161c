package com.daldaro.types.digiglass.dailyactivities;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetActivityScheduleRequest extends BaseRequest
{
    /**
     * Left null, and so left out of the JSON, when the schedule is not for one type.
     */
    private Integer ActivityTypeId;
    private Boolean AllTypes;
    private Integer ItineraryDayId;

    public void setActivityTypeId(Integer activityTypeId)
    {
        ActivityTypeId = activityTypeId;
    }

    public Boolean getAllTypes()
    {
        return AllTypes;
    }

    public void setAllTypes(Boolean allTypes)
    {
        AllTypes = allTypes;
    }

    public Integer getItineraryDayId()
    {
        return ItineraryDayId;
    }

    public void setItineraryDayId(Integer itineraryDayId)
    {
        ItineraryDayId = itineraryDayId;
    }
}
