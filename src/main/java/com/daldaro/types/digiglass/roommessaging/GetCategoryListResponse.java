/*
 * Reply carrying one page of message categories in a Categories wrapper, each entry a
 * MessageCategory with an id, a name and a filter flag. The wrapper and its Items list start
 * non-null, so a reader can walk an empty page without null checks, while TotalCount stays null
 * until set.
 */
package com.daldaro.types.digiglass.roommessaging;

import com.daldaro.types.digiglass.common.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class GetCategoryListResponse extends BaseResponse
{
    /**
     * Created eagerly, unlike the restaurant replies, and this class has no setter for it, so
     * getCategories gives an object even when the reply held no categories.
     */
    private Categories Categories = new Categories();

    public Categories getCategories()
    {
        return Categories;
    }

    /**
     * One page of the categories, with the total count over all pages.
     */
    public static class Categories
    {
        /**
         * Count over all pages, not the size of Items; together with the request's PageSize it
         * gives the page count, for example 23 categories at 10 a page need 3 pages.
         */
        private Integer TotalCount;
        private List<MessageCategory> Items = new ArrayList<MessageCategory>();

        public Integer getTotalCount()
        {
            return TotalCount;
        }

        public void setTotalCount(Integer totalCount)
        {
            TotalCount = totalCount;
        }

        public List<MessageCategory> getItems()
        {
            return Items;
        }

        public void setItems(List<MessageCategory> items)
        {
            Items = items;
        }
    }

    /**
     * A message category; a filtered one is hidden from the guest's message list.
     */
    public static class MessageCategory
    {
        private Integer Id;
        private String Name;
        /**
         * Boxed, so it may be null when unset, and unboxing a null Boolean throws.
         */
        private Boolean Filtered;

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

        public Boolean getFiltered()
        {
            return Filtered;
        }

        public void setFiltered(Boolean filtered)
        {
            Filtered = filtered;
        }
    }
}
