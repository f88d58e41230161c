/*
 * Carries a guest id and the statement settings to store. Unlike the response, StatementOptions
 * here starts null, so it has to be built and passed to setStatementOptions before the request
 * holds any settings. The nested type shares its three fields with
 * GetStatementOptionsResponse.StatementOptions but is a separate class, so fetched settings are
 * copied field by field.
 */
package com.daldaro.types.digiglass.accountreview;

import com.daldaro.types.digiglass.common.BaseRequest;

public class SetStatementOptionsRequest extends BaseRequest
{
    private Integer GuestId;
    private StatementOptions StatementOptions;

    public Integer getGuestId()
    {
        return GuestId;
    }

    public void setGuestId(Integer guestId)
    {
        GuestId = guestId;
    }

    public StatementOptions getStatementOptions()
    {
        return StatementOptions;
    }

    public void setStatementOptions(StatementOptions statementOptions)
    {
        StatementOptions = statementOptions;
    }

    /**
     * An option left null is left out of the JSON sent.
     */
    public static class StatementOptions
    {
        private String EmailAddress;
        /**
         * Boxed so each flag can stay null apart from the others, e.g. EnablePaperless set to true
         * while EnableEmail stays null and is left out.
         */
        private Boolean EnableEmail;
        private Boolean EnablePaperless;

        public String getEmailAddress()
        {
            return EmailAddress;
        }

        public void setEmailAddress(String emailAddress)
        {
            EmailAddress = emailAddress;
        }

        public Boolean getEnableEmail()
        {
            return EnableEmail;
        }

        public void setEnableEmail(Boolean enableEmail)
        {
            EnableEmail = enableEmail;
        }

        public Boolean getEnablePaperless()
        {
            return EnablePaperless;
        }

        public void setEnablePaperless(Boolean enablePaperless)
        {
            EnablePaperless = enablePaperless;
        }
    }
}
