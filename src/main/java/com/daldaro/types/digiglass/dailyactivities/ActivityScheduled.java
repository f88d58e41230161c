package com.daldaro.types.digiglass.dailyactivities;

import java.util.ArrayList;
import java.util.List;

/**
 * One scheduled occurrence of an activity, with its time, venue and the activity's other times.
 */
public class ActivityScheduled extends Activity
{
    private List<ActivityTime> AdditionalTimes = new ArrayList<ActivityTime>();
    private ActivityTime Time;
    private String Venue;

    public List<ActivityTime> getAdditionalTimes()
    {
        return AdditionalTimes;
    }

    public ActivityTime getTime()
    {
        return Time;
    }

    public void setTime(ActivityTime time)
    {
        Time = time;
    }

    public String getVenue()
    {
        return Venue;
    }

    public void setVenue(String venue)
    {
        Venue = venue;
    }
}
