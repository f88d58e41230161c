/*
 * Returns a module's active topics as a PagedList of Topic entries, each with an id, a name, a
 * graphic and two display flags.
 */
package com.daldaro.types.digiglass.generalinformation;

import com.daldaro.types.digiglass.common.BaseResponse;
import com.daldaro.types.digiglass.common.GraphicInfo;
import com.daldaro.types.digiglass.common.PagedList;

public class GetActiveTopicsResponse extends BaseResponse
{
    /**
     * Starts as an empty PagedList and has no setter, so getTopics is non-null when nothing fills
     * it.
     */
    private PagedList<Topic> Topics = new PagedList<Topic>();

    public PagedList<Topic> getTopics()
    {
        return Topics;
    }

    public static class Topic
    {
        /**
         * Unlike Section and Item, this has no default GraphicInfo, so it can be null.
         */
        private GraphicInfo Graphic;
        /**
         * Has no setter, so only reflection, such as a JSON reader, can fill it. It stays null
         * otherwise, so check it before unboxing.
         */
        private Boolean HasItemsOnly;
        private Integer Id;
        private String Name;
        private Boolean ShowText;

        public GraphicInfo getGraphic()
        {
            return Graphic;
        }

        public void setGraphic(GraphicInfo graphic)
        {
            Graphic = graphic;
        }

        public Boolean getHasItemsOnly()
        {
            return HasItemsOnly;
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
