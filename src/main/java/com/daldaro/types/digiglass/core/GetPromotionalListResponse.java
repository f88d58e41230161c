/*
 * Holds the promotions returned for a module's banner. Each PromotionalItem carries its item type,
 * an update flag, a map of settings and two graphics that start null. The list starts empty and
 * has no setter here.
 */
package com.daldaro.types.digiglass.core;

import com.daldaro.types.digiglass.common.BaseResponse;
import com.daldaro.types.digiglass.common.GraphicInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GetPromotionalListResponse extends BaseResponse
{
    private static final long serialVersionUID = 1L;

    private List<PromotionalItem> PromotionItems = new ArrayList<PromotionalItem>();

    public List<PromotionalItem> getPromotionItems()
    {
        return PromotionItems;
    }

    /**
     * One promoted item. ItemType says what it opens (0 tour, 1 port, 2 port item, 3 restaurant,
     * 4 event, 5 information item, 6 activity, 7 nothing); ItemData holds its "id", "modulecode",
     * "modulename" and the like, with lower-case keys.
     */
    public static class PromotionalItem
    {
        /**
         * Being an int, ItemType reads as 0, the tour type, when the server sends none.
         */
        private int ItemType;
        private boolean UpdateRequired;
        /**
         * Starts as an empty map; look up keys in lower case, as in get("modulecode"), since
         * get("ModuleCode") would return null.
         */
        private HashMap<String, String> ItemData = new HashMap<String, String>();
        /**
         * Graphic and BannerGraphic both start null and their setters accept null, so check each
         * before reading its URLs.
         */
        private GraphicInfo Graphic;
        private GraphicInfo BannerGraphic;

        public int getItemType()
        {
            return ItemType;
        }

        public boolean getUpdateRequired()
        {
            return UpdateRequired;
        }

        public void setUpdateRequired(boolean updateRequired)
        {
            UpdateRequired = updateRequired;
        }

        public HashMap<String, String> getItemData()
        {
            return ItemData;
        }

        public GraphicInfo getGraphic()
        {
            return Graphic;
        }

        public void setGraphic(GraphicInfo graphic)
        {
            Graphic = graphic;
        }

        public GraphicInfo getBannerGraphic()
        {
            return BannerGraphic;
        }

        public void setBannerGraphic(GraphicInfo bannerGraphic)
        {
            BannerGraphic = bannerGraphic;
        }
    }
}
