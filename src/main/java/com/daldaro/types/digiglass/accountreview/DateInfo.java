package com.daldaro.types.digiglass.accountreview;

/**
 * A date as the server formats it for display.
 */
public class DateInfo
{
    private String Date;

    public String getDate()
    {
        return Date;
    }

    public void setDate(String date)
    {
        Date = date;
    }
}
