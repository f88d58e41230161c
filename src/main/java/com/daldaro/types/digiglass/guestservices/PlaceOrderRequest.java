/*
 * Orders a guest service. ServiceId names the service, and Attributes lists, for each attribute
 * type, the ids of the choices the guest picked.
 */
package com.daldaro.types.digiglass.guestservices;

import com.daldaro.types.digiglass.common.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class PlaceOrderRequest extends BaseRequest
{
    private Integer ServiceId;
    /**
     * Starts empty; add one OrderAttribute for each service attribute being answered.
     */
    private List<OrderAttribute> Attributes = new ArrayList<OrderAttribute>();

    public Integer getServiceId()
    {
        return ServiceId;
    }

    public void setServiceId(Integer serviceId)
    {
        ServiceId = serviceId;
    }

    public List<OrderAttribute> getAttributes()
    {
        return Attributes;
    }

    public void setAttributes(List<OrderAttribute> attributes)
    {
        Attributes = attributes;
    }

    /**
     * The choices picked for one attribute of the service, given by the attribute's type.
     */
    public static class OrderAttribute
    {
        private Integer Type;
        /**
         * Has a setter but no getter; it starts as an empty list, so an attribute with no picks
         * holds an empty list unless it is set to null.
         */
        private List<Integer> ChoiceIds = new ArrayList<Integer>();

        public Integer getType()
        {
            return Type;
        }

        public void setType(Integer type)
        {
            Type = type;
        }

        public void setChoiceIds(List<Integer> choiceIds)
        {
            ChoiceIds = choiceIds;
        }
    }
}
