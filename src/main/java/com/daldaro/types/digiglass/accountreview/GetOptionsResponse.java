/*
 * Holds the options object of a reply. Options starts as an empty object, so getOptions is not
 * null unless setOptions was given null. Every option is a boxed Integer or Boolean that starts
 * null, so a missing option stays distinct from false or zero.
 */
package com.daldaro.types.digiglass.accountreview;

import com.daldaro.types.digiglass.common.BaseResponse;

/**
 * Account review settings of the property: which tabs, buttons and statement options the
 * folio screen offers.
 */
public class GetOptionsResponse extends BaseResponse
{
    private Options Options = new Options();

    public Options getOptions()
    {
        return Options;
    }

    /**
     * Replaces the whole Options object; passing null makes getOptions return null.
     */
    public void setOptions(Options options)
    {
        Options = options;
    }

    public static class Options
    {
        /**
         * Guest services service whose first attribute's choices the Bell Request tab offers.
         */
        private Integer BellRequestGuestServicesServiceId;
        /**
         * Each Boolean below starts null; test it with Boolean.TRUE.equals or a null check, since
         * unboxing a null throws NullPointerException.
         */
        private Boolean DisableNameSelection;
        private Boolean DisplayAccountDetailsOnly;
        private Boolean EnableBellRequest;
        private Boolean EnableCreditDisplay;
        private Boolean EnableCrewEmailOptions;
        private Boolean EnableEmailStatement;
        private Boolean EnablePaperlessStatement;

        /**
         * Null when absent, so unboxing it into an int throws NullPointerException.
         */
        public Integer getBellRequestGuestServicesServiceId()
        {
            return BellRequestGuestServicesServiceId;
        }

        public Boolean getDisableNameSelection()
        {
            return DisableNameSelection;
        }

        public Boolean getDisplayAccountDetailsOnly()
        {
            return DisplayAccountDetailsOnly;
        }

        public Boolean getEnableBellRequest()
        {
            return EnableBellRequest;
        }

        public Boolean getEnableCreditDisplay()
        {
            return EnableCreditDisplay;
        }

        public Boolean getEnableCrewEmailOptions()
        {
            return EnableCrewEmailOptions;
        }

        public Boolean getEnableEmailStatement()
        {
            return EnableEmailStatement;
        }

        public Boolean getEnablePaperlessStatement()
        {
            return EnablePaperlessStatement;
        }
    }
}
