/*
 * Reply holding the feedback form's texts: instructions and one thank-you text per kind of
 * feedback.
 */
package com.daldaro.types.digiglass.satisfaction;

import com.daldaro.types.digiglass.common.BaseResponse;

public class GetOptionsResponse extends BaseResponse
{
    /**
     * Null until set; check it before reading any text.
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

    public static class Options
    {
        private String ComplaintThankYou;
        /**
         * Which thank-you text fits depends on the feedback kind sent in GetDataRequest.
         */
        private String ComplimentThankYou;
        private String Instructions;

        public String getComplaintThankYou()
        {
            return ComplaintThankYou;
        }

        public String getComplimentThankYou()
        {
            return ComplimentThankYou;
        }

        public String getInstructions()
        {
            return Instructions;
        }
    }
}
