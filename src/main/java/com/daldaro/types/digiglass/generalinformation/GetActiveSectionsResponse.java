/*
 * Returns the active sections of a topic as a PagedList of Section entries, each with an id, a
 * name, a graphic and a flag to hide its text. Section also keeps two plain booleans for screen
 * state, which the caller flips after the reply arrives.
 */
package com.daldaro.types.digiglass.generalinformation;

import com.daldaro.types.digiglass.common.BaseResponse;
import com.daldaro.types.digiglass.common.GraphicInfo;
import com.daldaro.types.digiglass.common.PagedList;

public class GetActiveSectionsResponse extends BaseResponse
{
    /**
     * Initialised to an empty PagedList, so getSections returns null only if setSections was given
     * null.
     */
    private PagedList<Section> Sections = new PagedList<Section>();

    public PagedList<Section> getSections()
    {
        return Sections;
    }

    public void setSections(PagedList<Section> sections)
    {
        Sections = sections;
    }

    public static class Section
    {
        /**
         * Expanded and ItemsLoaded are the screen's own state, not sent by the server: they
         * start false.
         */
        private boolean Expanded;
        /**
         * Starts as an empty GraphicInfo, so it can be read without a null check unless it is
         * replaced with null.
         */
        private GraphicInfo Graphic = new GraphicInfo();
        /**
         * Boxed Boolean, so it is null when not set; using it directly in a condition then throws
         * NullPointerException.
         */
        private Boolean HideText;
        private Integer Id;
        private boolean ItemsLoaded;
        private String Name;

        public boolean getExpanded()
        {
            return Expanded;
        }

        public void setExpanded(boolean expanded)
        {
            Expanded = expanded;
        }

        public GraphicInfo getGraphic()
        {
            return Graphic;
        }

        public void setGraphic(GraphicInfo graphic)
        {
            Graphic = graphic;
        }

        public Boolean getHideText()
        {
            return HideText;
        }

        public void setHideText(Boolean hideText)
        {
            HideText = hideText;
        }

        public Integer getId()
        {
            return Id;
        }

        public void setId(Integer id)
        {
            Id = id;
        }

        public boolean getItemsLoaded()
        {
            return ItemsLoaded;
        }

        public void setItemsLoaded(boolean itemsLoaded)
        {
            ItemsLoaded = itemsLoaded;
        }

        public String getName()
        {
            return Name;
        }

        public void setName(String name)
        {
            Name = name;
        }
    }
}
