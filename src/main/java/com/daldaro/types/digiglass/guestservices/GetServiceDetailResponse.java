package com.daldaro.types.digiglass.guestservices;

import com.daldaro.types.digiglass.common.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class GetServiceDetailResponse extends BaseResponse
{
    private Service Service = new Service();

    public Service getService()
    {
        return Service;
    }

    public static class Service
    {
        private List<ServiceAttribute> Attributes = new ArrayList<ServiceAttribute>();

        public List<ServiceAttribute> getAttributes()
        {
            return Attributes;
        }

        public void setAttributes(List<ServiceAttribute> attributes)
        {
            Attributes = attributes;
        }
    }

    /**
     * One attribute of a service, e.g. a pickup time, with the choices the guest can pick from.
     */
    public static class ServiceAttribute
    {
        private Integer Type;
        private List<Choice> Choices = new ArrayList<Choice>();

        public Integer getType()
        {
            return Type;
        }

        public void setType(Integer type)
        {
            Type = type;
        }

        public List<Choice> getChoices()
        {
            return Choices;
        }
    }

    public static class Choice
    {
        private Integer Id;
        /**
         * The label shown for the choice.
         */
        private String Choice;
        /**
         * Set by the app when the guest picks the choice; false unless the server sends it.
         */
        private boolean IsChecked;

        public Integer getId()
        {
            return Id;
        }

        public void setId(Integer id)
        {
            Id = id;
        }

        public String getChoice()
        {
            return Choice;
        }

        public boolean getIsChecked()
        {
            return IsChecked;
        }

        public void setIsChecked(boolean isChecked)
        {
            IsChecked = isChecked;
        }
    }
}
