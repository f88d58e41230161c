/*
 * Returns a module's images wrapped in an ImageItemList, whose Items holds ImageItem entries, each
 * with an id, a name and a GraphicInfo. The wrapper and its list start non-null, so callers can
 * iterate without a null check when nothing fills them.
 */
package com.daldaro.types.digiglass.imageitem;

import com.daldaro.types.digiglass.common.BaseResponse;
import com.daldaro.types.digiglass.common.GraphicInfo;

import java.util.ArrayList;

public class GetImageItemListResponse extends BaseResponse
{
    /**
     * Pins the Java serialization version id, so it stays the same when fields change.
     */
    private static final long serialVersionUID = 1L;

    private ImageItemList ImageItems = new ImageItemList();

    public ImageItemList getImageItems()
    {
        return ImageItems;
    }

    public static class ImageItemList
    {
        /**
         * Declared as ArrayList rather than List, so setItems accepts only an ArrayList.
         */
        private ArrayList<ImageItem> Items = new ArrayList<ImageItem>();

        public ArrayList<ImageItem> getItems()
        {
            return Items;
        }

        public void setItems(ArrayList<ImageItem> items)
        {
            Items = items;
        }
    }

    /**
     * One image of the module: its name and its picture (thumbnail for the list, full size for
     * the gallery).
     */
    public static class ImageItem
    {
        private Integer Id;
        private String Name;
        /**
         * Starts as an empty GraphicInfo and has no setter, so it is filled in place or by
         * reflection.
         */
        private GraphicInfo ItemGraphic = new GraphicInfo();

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

        public GraphicInfo getItemGraphic()
        {
            return ItemGraphic;
        }
    }
}
