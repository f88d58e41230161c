/*
 * Reply holding the restaurant options in one nested Options object, whose members all have
 * getters only.
 */
package com.daldaro.types.digiglass.restaurants;

import com.daldaro.types.digiglass.common.BaseResponse;

public class GetOptionsResponse extends BaseResponse
{
    /**
     * Null until set, unlike the room messaging options reply, which starts with an empty Options
     * object.
     */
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
     * Labels for a restaurant's Option1..Option4 texts, and whether booking asks for preferences.
     */
    public static class Options
    {
        private String Option1Label;
        private String Option2Label;
        private String Option3Label;
        private String Option4Label;
        /**
         * Boxed Boolean: null means the value was not supplied, and unboxing a null Boolean
         * throws.
         */
        private Boolean RequirePreferences;

        public String getOption1Label()
        {
            return Option1Label;
        }

        public String getOption2Label()
        {
            return Option2Label;
        }

        public String getOption3Label()
        {
            return Option3Label;
        }

        public String getOption4Label()
        {
            return Option4Label;
        }

        public Boolean getRequirePreferences()
        {
            return RequirePreferences;
        }
    }
}
