package com.daldaro.types.digiglass.accountreview;

/**
 * An amount of money: its value and the text the server formats for display.
 */
public class Amount
{
    private Float Value;
    private String Text;

    public Float getValue()
    {
        return Value;
    }

    public void setValue(Float value)
    {
        Value = value;
    }

    public String getText()
    {
        return Text;
    }

    public void setText(String text)
    {
        Text = text;
    }
}
