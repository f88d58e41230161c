/*
 * Holds a reply's statement settings, an email address and two boxed flags that each start null.
 * StatementOptions starts as an empty object, so getStatementOptions is not null unless
 * setStatementOptions was given null. This nested type is distinct from
 * SetStatementOptionsRequest.StatementOptions even though both hold the same three fields, so
 * values move from one to the other field by field.
 */
package com.daldaro.types.digiglass.accountreview;

import com.daldaro.types.digiglass.common.BaseResponse;

public class GetStatementOptionsResponse extends BaseResponse
{
    private StatementOptions StatementOptions = new StatementOptions();

    public StatementOptions getStatementOptions()
    {
        return StatementOptions;
    }

    public void setStatementOptions(StatementOptions statementOptions)
    {
        StatementOptions = statementOptions;
    }

    public static class StatementOptions
    {
        private String EmailAddress;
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
