/*
 * Holds one tour with adult and child prices, text, graphic, video, four option strings, port
 * name, thank-you text and flags. Its times sit in three separate lists of TourTime. Each TourTime
 * may list TourTimeLanguage entries that point back to their time by id and PMS key. The three
 * lists are created at construction and have no setters, so a fresh object yields empty lists.
 */
package com.daldaro.types.digiglass.excursions;

import com.daldaro.types.digiglass.common.GraphicInfo;
import com.daldaro.types.digiglass.common.VideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A tour with its prices and its times, grouped by what is left to sell.
 */
public class TourWithTimes
{
    /**
     * Either Price may be null, and nothing here ties ChildPrice to HasChildTickets.
     */
    private Price AdultPrice;
    private Boolean AgeRestricted;
    /**
     * Each of the three time lists is a separate ArrayList filled through its getter. Nothing here
     * stops one TourTime from appearing in more than one list.
     */
    private List<TourTime> AvailableTimes = new ArrayList<TourTime>();
    private Price ChildPrice;
    private String Description;
    private GraphicInfo Graphic = new GraphicInfo();
    /**
     * Flags here are boxed Booleans that read null when absent. Boolean.TRUE.equals treats null as
     * false without the NullPointerException that unboxing would throw.
     */
    private Boolean HasChildTickets;
    private Integer Id;
    private List<TourTime> LimitedTicketTimes = new ArrayList<TourTime>();
    private String Name;
    /**
     * Getter only, like AgeRestricted, HasChildTickets and ThankYou. These stay null unless their
     * fields are assigned directly.
     */
    private Boolean OnInterestList;
    /**
     * Four free-text slots, numbered 1 to 4 like the TourOption1UseIcon to TourOption4UseIcon
     * flags in GetOptionsResponse.Options.
     */
    private String Option1;
    private String Option2;
    private String Option3;
    private String Option4;
    private String PortName;
    private List<TourTime> SoldOutTimes = new ArrayList<TourTime>();
    private String ThankYou;
    private VideoInfo Video;

    public Price getAdultPrice()
    {
        return AdultPrice;
    }

    public void setAdultPrice(Price adultPrice)
    {
        AdultPrice = adultPrice;
    }

    public Boolean getAgeRestricted()
    {
        return AgeRestricted;
    }

    public List<TourTime> getAvailableTimes()
    {
        return AvailableTimes;
    }

    public Price getChildPrice()
    {
        return ChildPrice;
    }

    public void setChildPrice(Price childPrice)
    {
        ChildPrice = childPrice;
    }

    public String getDescription()
    {
        return Description;
    }

    public void setDescription(String description)
    {
        Description = description;
    }

    public GraphicInfo getGraphic()
    {
        return Graphic;
    }

    public void setGraphic(GraphicInfo graphic)
    {
        Graphic = graphic;
    }

    public Boolean getHasChildTickets()
    {
        return HasChildTickets;
    }

    public Integer getId()
    {
        return Id;
    }

    public void setId(Integer id)
    {
        Id = id;
    }

    public List<TourTime> getLimitedTicketTimes()
    {
        return LimitedTicketTimes;
    }

    public String getName()
    {
        return Name;
    }

    public void setName(String name)
    {
        Name = name;
    }

    public Boolean getOnInterestList()
    {
        return OnInterestList;
    }

    public String getOption1()
    {
        return Option1;
    }

    public void setOption1(String option1)
    {
        Option1 = option1;
    }

    public String getOption2()
    {
        return Option2;
    }

    public void setOption2(String option2)
    {
        Option2 = option2;
    }

    public String getOption3()
    {
        return Option3;
    }

    public void setOption3(String option3)
    {
        Option3 = option3;
    }

    public String getOption4()
    {
        return Option4;
    }

    public void setOption4(String option4)
    {
        Option4 = option4;
    }

    public String getPortName()
    {
        return PortName;
    }

    public void setPortName(String portName)
    {
        PortName = portName;
    }

    public List<TourTime> getSoldOutTimes()
    {
        return SoldOutTimes;
    }

    public String getThankYou()
    {
        return ThankYou;
    }

    public VideoInfo getVideo()
    {
        return Video;
    }

    public void setVideo(VideoInfo video)
    {
        Video = video;
    }

    /**
     * A ticket price: its amount and its text for display.
     */
    public static class Price
    {
        /**
         * Text and Value are separate fields that nothing keeps in step, so a Value of 49.5 can
         * sit beside any Text.
         */
        private String Text;
        private Double Value;

        public String getText()
        {
            return Text;
        }

        public void setText(String text)
        {
            Text = text;
        }

        public Double getValue()
        {
            return Value;
        }

        public void setValue(Double value)
        {
            Value = value;
        }
    }

    public static class TourTime
    {
        private Integer Id;
        /**
         * Both item keys have getters only and stay null unless assigned directly.
         * MakePurchaseBaseRequest.Detail takes its item key through setItemKey.
         */
        private String ItemKeyAdult;
        private String ItemKeyChild;
        /**
         * Starts empty and has no setter, so it is filled by adding to the list from getLanguages.
         */
        private List<TourTimeLanguage> Languages = new ArrayList<TourTimeLanguage>();
        private String PmsKey;
        private ItineraryDateTime StartDateTime;

        public Integer getId()
        {
            return Id;
        }

        public void setId(Integer id)
        {
            Id = id;
        }

        public String getItemKeyAdult()
        {
            return ItemKeyAdult;
        }

        public String getItemKeyChild()
        {
            return ItemKeyChild;
        }

        public List<TourTimeLanguage> getLanguages()
        {
            return Languages;
        }

        public String getPmsKey()
        {
            return PmsKey;
        }

        public void setPmsKey(String pmsKey)
        {
            PmsKey = pmsKey;
        }

        public ItineraryDateTime getStartDateTime()
        {
            return StartDateTime;
        }

        public void setStartDateTime(ItineraryDateTime startDateTime)
        {
            StartDateTime = startDateTime;
        }
    }

    /**
     * Repeats its time's id and PMS key, so it can be read without the enclosing TourTime. Nothing
     * here enforces that these match that TourTime's Id and PmsKey.
     */
    public static class TourTimeLanguage
    {
        private Integer Id;
        /**
         * Getter only; null unless the field is assigned directly.
         */
        private String LanguageName;
        /**
         * The id and PMS key of the tour time this language belongs to.
         */
        private Integer TourTimeId;
        private String TourTimePmsKey;

        public Integer getId()
        {
            return Id;
        }

        public void setId(Integer id)
        {
            Id = id;
        }

        public String getLanguageName()
        {
            return LanguageName;
        }

        public Integer getTourTimeId()
        {
            return TourTimeId;
        }

        public void setTourTimeId(Integer tourTimeId)
        {
            TourTimeId = tourTimeId;
        }

        public String getTourTimePmsKey()
        {
            return TourTimePmsKey;
        }

        public void setTourTimePmsKey(String tourTimePmsKey)
        {
            TourTimePmsKey = tourTimePmsKey;
        }
    }
}
