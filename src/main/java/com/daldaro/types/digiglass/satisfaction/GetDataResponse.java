/*
 * Reply with three lists of form choices: feedback kinds, staff positions and venues. Each is a
 * small nested static class with an Id, an IsOther flag and a label. Every list starts empty and
 * has only a getter, so it is filled in place through the returned reference.
 */
package com.daldaro.types.digiglass.satisfaction;

import com.daldaro.types.digiglass.common.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices offered on the feedback form. An entry with IsOther set asks the guest to type the
 * value.
 */
public class GetDataResponse extends BaseResponse
{
    /**
     * The field named Feedback shares its name with the nested class Feedback; Java resolves each
     * by context, so List<Feedback> names the class.
     */
    private List<Feedback> Feedback = new ArrayList<Feedback>();
    private List<StaffPosition> StaffPositions = new ArrayList<StaffPosition>();
    private List<Venue> Venues = new ArrayList<Venue>();

    public List<Feedback> getFeedback()
    {
        return Feedback;
    }

    public List<StaffPosition> getStaffPositions()
    {
        return StaffPositions;
    }

    public List<Venue> getVenues()
    {
        return Venues;
    }

    public static class Feedback
    {
        private String Description;
        private Integer Id;
        /**
         * Boxed flag, null when the reply leaves it out; Boolean.TRUE.equals(isOther) reads it
         * without a NullPointerException.
         */
        private Boolean IsOther;

        public String getDescription()
        {
            return Description;
        }

        public void setDescription(String description)
        {
            Description = description;
        }

        public Integer getId()
        {
            return Id;
        }

        public void setId(Integer id)
        {
            Id = id;
        }

        public Boolean getIsOther()
        {
            return IsOther;
        }

        public void setIsOther(Boolean isOther)
        {
            IsOther = isOther;
        }
    }

    public static class StaffPosition
    {
        private Integer Id;
        private Boolean IsOther;
        /**
         * Position holds the label that Description and Name hold in the other two classes; it has
         * no setter.
         */
        private String Position;

        public Integer getId()
        {
            return Id;
        }

        public void setId(Integer id)
        {
            Id = id;
        }

        public Boolean getIsOther()
        {
            return IsOther;
        }

        public void setIsOther(Boolean isOther)
        {
            IsOther = isOther;
        }

        public String getPosition()
        {
            return Position;
        }
    }

    public static class Venue
    {
        private Integer Id;
        private Boolean IsOther;
        private String Name;

        public Integer getId()
        {
            return Id;
        }

        public void setId(Integer id)
        {
            Id = id;
        }

        public Boolean getIsOther()
        {
            return IsOther;
        }

        public void setIsOther(Boolean isOther)
        {
            IsOther = isOther;
        }

        public String getName()
        {
            return Name;
        }

        public void setName(String name)
        {
            Name = name;
        }
    }
}
