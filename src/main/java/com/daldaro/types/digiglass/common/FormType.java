package com.daldaro.types.digiglass.common;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact form the server defines: the text shown above it and its fields, in form order.
 */
public class FormType
{
    private String InformationText;
    private List<FormField> FormFields = new ArrayList<FormField>();

    public String getInformationText()
    {
        return InformationText;
    }

    public List<FormField> getFormFields()
    {
        return FormFields;
    }
}
