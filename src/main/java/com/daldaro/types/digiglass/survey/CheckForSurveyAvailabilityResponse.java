/*
 * Reports whether a survey can be taken now: a non-null Schedule describes it, and null means it
 * cannot. Schedule has only a getter here, so callers read it and must test it for null before
 * use.
 */
package com.daldaro.types.digiglass.survey;

import com.daldaro.types.digiglass.common.BaseResponse;

public class CheckForSurveyAvailabilityResponse extends BaseResponse
{
    /**
     * Null when the survey cannot be taken now.
     */
    private Schedule Schedule;

    public Schedule getSchedule()
    {
        return Schedule;
    }

    /**
     * The survey as currently scheduled.
     */
    public static class Schedule
    {
        private Integer Id;
        private String DisplayName;
        /**
         * May be null when unset; unboxing it in a condition throws NullPointerException.
         */
        private Boolean AllowRepeats;

        public Integer getId()
        {
            return Id;
        }

        public void setId(Integer id)
        {
            Id = id;
        }

        public String getDisplayName()
        {
            return DisplayName;
        }

        public void setDisplayName(String displayName)
        {
            DisplayName = displayName;
        }

        public Boolean getAllowRepeats()
        {
            return AllowRepeats;
        }

        public void setAllowRepeats(Boolean allowRepeats)
        {
            AllowRepeats = allowRepeats;
        }
    }
}
