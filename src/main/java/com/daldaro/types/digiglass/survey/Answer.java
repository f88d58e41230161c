package com.daldaro.types.digiglass.survey;

/**
 * A possible answer to a multiple choice item. Stopper 2 means choosing it ends the survey.
 */
public class Answer
{
    private Integer Id;
    private String Description;
    private Integer Stopper;

    public Integer getId()
    {
        return Id;
    }

    public void setId(Integer id)
    {
        Id = id;
    }

    public String getDescription()
    {
        return Description;
    }

    public void setDescription(String description)
    {
        Description = description;
    }

    public Integer getStopper()
    {
        return Stopper;
    }
}
