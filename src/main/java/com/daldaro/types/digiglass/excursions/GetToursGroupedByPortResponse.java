/*
 * Reply holding a paged list of ports, where each port is a name with its own plain list of
 * TourWithTimes. The paging therefore applies to ports, and each port's tour list is not paged.
 */
package com.daldaro.types.digiglass.excursions;

import com.daldaro.types.digiglass.common.BaseResponse;

import java.util.ArrayList;
import java.util.List;
import com.daldaro.types.digiglass.common.PagedList;

public class GetToursGroupedByPortResponse extends BaseResponse
{
    private PagedList<Port> Ports = new PagedList<Port>();

    public PagedList<Port> getPorts()
    {
        return Ports;
    }

    public void setPorts(PagedList<Port> ports)
    {
        Ports = ports;
    }

    /**
     * Both fields can be replaced. The tour list starts empty and becomes null only if setTours is
     * given null.
     */
    public static class Port
    {
        private String PortName;
        private List<TourWithTimes> Tours = new ArrayList<TourWithTimes>();

        public String getPortName()
        {
            return PortName;
        }

        public void setPortName(String portName)
        {
            PortName = portName;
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
