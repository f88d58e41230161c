/*
 * Reply listing activity types as a paged list, which is created at construction and has no
 * setter. Each entry pairs an id and a name with a graphic and two flags. One flag marks the entry
 * that covers all types, and the other says whether to show text.
 */
package com.daldaro.types.digiglass.dailyactivities;

import com.daldaro.types.digiglass.common.BaseResponse;
import com.daldaro.types.digiglass.common.GraphicInfo;
import com.daldaro.types.digiglass.common.PagedList;

public class GetActivityTypesResponse extends BaseResponse
{
    /**
     * Built here, so getActivityTypes returns a list, not null, on a fresh object.
     */
    private PagedList<ActivityType> ActivityTypes = new PagedList<ActivityType>();

    public PagedList<ActivityType> getActivityTypes()
    {
        return ActivityTypes;
    }

    public static class ActivityType
    {
        /**
         * True for the entry that stands for every type at once.
         */
        private Boolean AllTypes;
        private GraphicInfo Graphic;
        private Integer Id;
        private String Name;
        /**
         * This and AllTypes are boxed Booleans that read null when absent. Test them with
         * Boolean.TRUE.equals, because unboxing a null throws a NullPointerException.
         */
        private Boolean ShowText;

        public Boolean getAllTypes()
        {
            return AllTypes;
        }

        public void setAllTypes(Boolean allTypes)
        {
            AllTypes = allTypes;
        }

        public GraphicInfo getGraphic()
        {
            return Graphic;
        }

        public void setGraphic(GraphicInfo graphic)
        {
            Graphic = graphic;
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

        public Boolean getShowText()
        {
            return ShowText;
        }

        public void setShowText(Boolean showText)
        {
            ShowText = showText;
        }
    }
}
