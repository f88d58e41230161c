package com.daldaro.types.digiglass.excursions;

import com.daldaro.types.digiglass.common.BaseResponse;

public class GetOptionsResponse extends BaseResponse
{
    private Options Options;

    public Options getOptions()
    {
        return Options;
    }

    public void setOptions(Options options)
    {
        Options = options;
    }

    /**
     * The property's settings for the excursions module.
     */
    public static class Options
    {
        private String CurrencySymbol;
        private String DefaultThankYouMessage;
        private Integer MaxTicketQuantity;
        private Boolean ShowLanguagesInsteadOfTimes;
        private Boolean TourOption1UseIcon;
        private Boolean TourOption2UseIcon;
        private Boolean TourOption3UseIcon;
        private Boolean TourOption4UseIcon;
        private Boolean UseLanguages;
        private Boolean ViewOnlyMode;

        public String getCurrencySymbol()
        {
            return CurrencySymbol;
        }

        public void setCurrencySymbol(String currencySymbol)
        {
            CurrencySymbol = currencySymbol;
        }

        public String getDefaultThankYouMessage()
        {
            return DefaultThankYouMessage;
        }

        public void setDefaultThankYouMessage(String defaultThankYouMessage)
        {
            DefaultThankYouMessage = defaultThankYouMessage;
        }

        public Integer getMaxTicketQuantity()
        {
            return MaxTicketQuantity;
        }

        public void setMaxTicketQuantity(Integer maxTicketQuantity)
        {
            MaxTicketQuantity = maxTicketQuantity;
        }

        public Boolean getShowLanguagesInsteadOfTimes()
        {
            return ShowLanguagesInsteadOfTimes;
        }

        public void setShowLanguagesInsteadOfTimes(Boolean showLanguagesInsteadOfTimes)
        {
            ShowLanguagesInsteadOfTimes = showLanguagesInsteadOfTimes;
        }

        public Boolean getTourOption1UseIcon()
        {
            return TourOption1UseIcon;
        }

        public void setTourOption1UseIcon(Boolean tourOption1UseIcon)
        {
            TourOption1UseIcon = tourOption1UseIcon;
        }

        public Boolean getTourOption2UseIcon()
        {
            return TourOption2UseIcon;
        }

        public void setTourOption2UseIcon(Boolean tourOption2UseIcon)
        {
            TourOption2UseIcon = tourOption2UseIcon;
        }

        public Boolean getTourOption3UseIcon()
        {
            return TourOption3UseIcon;
        }

        public void setTourOption3UseIcon(Boolean tourOption3UseIcon)
        {
            TourOption3UseIcon = tourOption3UseIcon;
        }

        public Boolean getTourOption4UseIcon()
        {
            return TourOption4UseIcon;
        }

        public void setTourOption4UseIcon(Boolean tourOption4UseIcon)
        {
            TourOption4UseIcon = tourOption4UseIcon;
        }

        public Boolean getUseLanguages()
        {
            return UseLanguages;
        }

        public void setUseLanguages(Boolean useLanguages)
        {
            UseLanguages = useLanguages;
        }

        public Boolean getViewOnlyMode()
        {
            return ViewOnlyMode;
        }

        public void setViewOnlyMode(Boolean viewOnlyMode)
        {
            ViewOnlyMode = viewOnlyMode;
        }
    }
}
