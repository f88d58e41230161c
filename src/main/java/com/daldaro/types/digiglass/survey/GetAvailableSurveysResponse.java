/*
 * Lists surveys, each with an id, a display name, and two flags for going back and for repeating.
 * The list starts empty, and getSurveys returns the live list, not a copy.
 */
package com.daldaro.types.digiglass.survey;

import com.daldaro.types.digiglass.common.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class GetAvailableSurveysResponse extends BaseResponse
{
    private List<Survey> Surveys = new ArrayList<Survey>();

    public List<Survey> getSurveys()
    {
        return Surveys;
    }

    public static class Survey
    {
        private Integer Id;
        private String DisplayName;
        /**
         * AllowGoBack has no setter here, unlike AllowRepeats. Both are boxed and may be null, so
         * unbox them only after a null check.
         */
        private Boolean AllowGoBack;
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

        public Boolean getAllowGoBack()
        {
            return AllowGoBack;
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
