/*
 * Reply holding a paged list of tour types, each a name with a plain list of TourWithTimes. The
 * outer list has no setter, but each type's list can be replaced.
 */
package com.daldaro.types.digiglass.excursions;

import com.daldaro.types.digiglass.common.BaseResponse;

import java.util.ArrayList;
import java.util.List;
import com.daldaro.types.digiglass.common.PagedList;

public class GetToursGroupedByTypeResponse extends BaseResponse
{
    private PagedList<TourType> TourTypes = new PagedList<TourType>();

    public PagedList<TourType> getTourTypes()
    {
        return TourTypes;
    }

    /**
     * Same shape as GetToursGroupedByPortResponse.Port, but keyed by a type name instead of a port
     * name.
     */
    public static class TourType
    {
        private String Name;
        private List<TourWithTimes> Tours = new ArrayList<TourWithTimes>();

        public String getName()
        {
            return Name;
        }

        public void setName(String name)
        {
            Name = name;
        }

        public List<TourWithTimes> getTours()
        {
            return Tours;
        }

        public void setTours(List<TourWithTimes> tours)
        {
            Tours = tours;
        }
    }
}
