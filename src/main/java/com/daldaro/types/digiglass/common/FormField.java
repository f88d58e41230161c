package com.daldaro.types.digiglass.common;

import java.util.ArrayList;
import java.util.List;

/**
 * One field of a contact form. FieldType 1 is a text entry, 2 a picker of FormFieldChoices.
 */
public class FormField
{
    private Integer Id;
    private int FieldType;
    private String FieldLabel;
    private List<FormFieldChoice> FormFieldChoices = new ArrayList<FormFieldChoice>();

    public Integer getId()
    {
        return Id;
    }

    public void setId(Integer id)
    {
        Id = id;
    }

    public int getFieldType()
    {
        return FieldType;
    }

    public String getFieldLabel()
    {
        return FieldLabel;
    }

    public List<FormFieldChoice> getFormFieldChoices()
    {
        return FormFieldChoices;
    }
}
