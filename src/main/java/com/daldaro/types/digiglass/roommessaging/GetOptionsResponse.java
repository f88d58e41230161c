/*
 * Reply holding the messaging options, starting with an empty Options object whose UseCategories
 * flag is null until filled.
 */
package com.daldaro.types.digiglass.roommessaging;

import com.daldaro.types.digiglass.common.BaseResponse;

public class GetOptionsResponse extends BaseResponse
{
    private Options Options = new Options();

    public Options getOptions()
    {
        return Options;
    }

    public void setOptions(Options options)
    {
        Options = options;
    }

    public static class Options
    {
        /**
         * Boxed, so unboxing it while null throws.
         */
        private Boolean UseCategories;

        public Boolean getUseCategories()
        {
            return UseCategories;
        }
    }
}
