package com.daldaro.types.digiglass.common;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the server's results, with the count of all results.
 */
public class PagedList<T>
{
    private List<T> Items = new ArrayList<T>();
    private Integer TotalCount;

    public List<T> getItems()
    {
        return Items;
    }

    public void setItems(List<T> items)
    {
        Items = items;
    }

    public Integer getTotalCount()
    {
        return TotalCount;
    }

    public void setTotalCount(Integer totalCount)
    {
        TotalCount = totalCount;
    }
}
