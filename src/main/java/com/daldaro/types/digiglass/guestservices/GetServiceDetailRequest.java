/*
 * Asks for the detail of one guest service, named by ServiceId, on top of BaseRequest's fields.
 */
package com.daldaro.types.digiglass.guestservices;

import com.daldaro.types.digiglass.common.BaseRequest;

public class GetServiceDetailRequest extends BaseRequest
{
    private Integer ServiceId;

    public Integer getServiceId()
    {
        return ServiceId;
    }

    public void setServiceId(Integer serviceId)
    {
        ServiceId = serviceId;
    }
}
