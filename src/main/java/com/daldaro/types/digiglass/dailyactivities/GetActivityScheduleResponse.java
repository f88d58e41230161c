/*
 * Reply holding a paged list of scheduled activities. Each entry is a flat row of display order,
 * time text, id, name and venue. The list is created at construction and has no setter, so callers
 * add to and read from that same instance.
 */
package com.daldaro.types.digiglass.dailyactivities;

import com.daldaro.types.digiglass.common.BaseResponse;
import com.daldaro.types.digiglass.common.PagedList;

public class GetActivityScheduleResponse extends BaseResponse
{
    /**
     * Built here, so getScheduledActivities returns a list, not null, on a fresh object.
     */
    private PagedList<ScheduledActivity> ScheduledActivities = new PagedList<ScheduledActivity>();

    public PagedList<ScheduledActivity> getScheduledActivities()
    {
        return ScheduledActivities;
    }

    /**
     * One row of the schedule. Every field is a boxed type, so a value that was never supplied
     * reads as null.
     */
    public static class ScheduledActivity
    {
        private Integer DisplayOrder;
        private String DisplayTime;
        private Integer Id;
        private String Name;
        private String Venue;

        public Integer getDisplayOrder()
        {
            return DisplayOrder;
        }

        public void setDisplayOrder(Integer displayOrder)
        {
            DisplayOrder = displayOrder;
        }

        public String getDisplayTime()
        {
            return DisplayTime;
        }

        public void setDisplayTime(String displayTime)
        {
            DisplayTime = displayTime;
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

        public String getVenue()
        {
            return Venue;
        }

        public void setVenue(String venue)
        {
            Venue = venue;
        }
    }
}
