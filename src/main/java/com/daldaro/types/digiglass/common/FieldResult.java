package com.daldaro.types.digiglass.common;

/**
 * The guest's answer to one contact form field: the text entered, or the id of the choice picked.
 */
public class FieldResult
{
    private Integer FieldId;
    private String TextEntry;
    private Integer ChoiceId;

    public void setFieldId(Integer fieldId)
    {
        FieldId = fieldId;
    }

    public void setTextEntry(String textEntry)
    {
        TextEntry = textEntry;
    }

    public void setChoiceId(Integer choiceId)
    {
        ChoiceId = choiceId;
    }
}
