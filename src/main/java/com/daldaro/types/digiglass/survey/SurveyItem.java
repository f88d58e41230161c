package com.daldaro.types.digiglass.survey;

import com.daldaro.types.digiglass.common.GraphicInfo;
import com.daldaro.types.digiglass.common.VideoInfo;

/**
 * One item of a survey. An Id of 0 marks the end of the survey.
 */
public class SurveyItem
{
    private Integer Id;
    private Integer ParentId;
    /**
     * 1-based position of the item in the survey.
     */
    private Integer DisplayOrder;
    private String Description;
    /**
     * 1 text only, 2 graphic, 3 full-screen video, 4 video.
     */
    private Integer TemplateType;
    private GraphicInfo SurveyGraphic;
    private VideoInfo Video;
    /**
     * 1 none, 2 multiple choice, 3 numeric, 4 rating scale, 5 text entry, 6 rating scale group.
     */
    private Integer AnswerType;
    private Integer MinValue;
    private Integer MaxValue;
    private Integer ScaleStartPosition;
    /**
     * Description of the low end of the rating scale.
     */
    private String ScaleStart;
    private Integer ScaleRange;
    /**
     * Description of the high end of the rating scale.
     */
    private String ScaleEnd;
    /**
     * Null when the server does not send it.
     */
    private Integer PercentageCompleted;

    public Integer getId()
    {
        return Id;
    }

    public void setId(Integer id)
    {
        Id = id;
    }

    public Integer getParentId()
    {
        return ParentId;
    }

    public Integer getDisplayOrder()
    {
        return DisplayOrder;
    }

    public void setDisplayOrder(Integer displayOrder)
    {
        DisplayOrder = displayOrder;
    }

    public String getDescription()
    {
        return Description;
    }

    public void setDescription(String description)
    {
        Description = description;
    }

    public Integer getTemplateType()
    {
        return TemplateType;
    }

    public void setTemplateType(Integer templateType)
    {
        TemplateType = templateType;
    }

    public GraphicInfo getSurveyGraphic()
    {
        return SurveyGraphic;
    }

    public VideoInfo getVideo()
    {
        return Video;
    }

    public void setVideo(VideoInfo video)
    {
        Video = video;
    }

    public Integer getAnswerType()
    {
        return AnswerType;
    }

    public Integer getMinValue()
    {
        return MinValue;
    }

    public Integer getMaxValue()
    {
        return MaxValue;
    }

    public Integer getScaleStartPosition()
    {
        return ScaleStartPosition;
    }

    public String getScaleStart()
    {
        return ScaleStart;
    }

    public Integer getScaleRange()
    {
        return ScaleRange;
    }

    public String getScaleEnd()
    {
        return ScaleEnd;
    }

    public Integer getPercentageCompleted()
    {
        return PercentageCompleted;
    }
}
