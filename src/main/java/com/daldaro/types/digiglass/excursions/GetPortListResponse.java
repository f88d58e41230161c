/*
 * Reply holding a paged list of port summaries, each with an id, a name, a graphic and an arrival
 * ItineraryDateTime. The list is created at construction and can also be replaced through
 * setPorts.
 */
package com.daldaro.types.digiglass.excursions;

import com.daldaro.types.digiglass.common.BaseResponse;
import com.daldaro.types.digiglass.common.GraphicInfo;
import com.daldaro.types.digiglass.common.PagedList;

public class GetPortListResponse extends BaseResponse
{
    private PagedList<Port> Ports = new PagedList<Port>();

    public PagedList<Port> getPorts()
    {
        return Ports;
    }

    /**
     * Accepts null, after which getPorts returns null instead of the list built at construction.
     */
    public void setPorts(PagedList<Port> ports)
    {
        Ports = ports;
    }

    /**
     * A port summary. The fuller port, with departure, country and item types, is
     * GetPortResponse.Port.
     */
    public static class Port
    {
        private ItineraryDateTime ArrivalDateTime;
        private GraphicInfo Graphic;
        private Integer Id;
        private String Name;

        public ItineraryDateTime getArrivalDateTime()
        {
            return ArrivalDateTime;
        }

        public void setArrivalDateTime(ItineraryDateTime arrivalDateTime)
        {
            ArrivalDateTime = arrivalDateTime;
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
    }
}
