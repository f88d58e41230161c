package com.daldaro.types.digiglass.common;

/**
 * One choice of a picker field of a contact form.
 */
public class FormFieldChoice
{
    private Integer Id;
    private String ChoiceLabel;

    public Integer getId()
    {
        return Id;
    }

    public void setId(Integer id)
    {
        Id = id;
    }

    public String getChoiceLabel()
    {
        return ChoiceLabel;
    }
}
