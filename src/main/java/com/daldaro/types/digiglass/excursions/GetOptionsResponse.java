/*
 * Reply carrying one Options object of excursion settings: a currency symbol, a default thank-you
 * message, a ticket quantity cap and several display flags. Options has getters only, so code
 * outside it cannot change these values. They stay null unless its fields are assigned directly.
 */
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
        /**
         * Null when not supplied. Unboxing it for a check such as quantity <= max would then throw
         * a NullPointerException.
         */
        private Integer MaxTicketQuantity;
        /**
         * This flag and those below are boxed Booleans that read null when absent. Compare with
         * Boolean.TRUE.equals to treat null as false.
         */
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

        public String getDefaultThankYouMessage()
        {
            return DefaultThankYouMessage;
        }

        public Integer getMaxTicketQuantity()
        {
            return MaxTicketQuantity;
        }

        public Boolean getShowLanguagesInsteadOfTimes()
        {
            return ShowLanguagesInsteadOfTimes;
        }

        public Boolean getTourOption1UseIcon()
        {
            return TourOption1UseIcon;
        }

        public Boolean getTourOption2UseIcon()
        {
            return TourOption2UseIcon;
        }

        public Boolean getTourOption3UseIcon()
        {
            return TourOption3UseIcon;
        }

        public Boolean getTourOption4UseIcon()
        {
            return TourOption4UseIcon;
        }

        public Boolean getUseLanguages()
        {
            return UseLanguages;
        }

        public Boolean getViewOnlyMode()
        {
            return ViewOnlyMode;
        }
    }
}
