/*
 * Reply carrying one port in full: arrival and departure times, country, currency, language,
 * description, graphic, video and a HasTours flag. Its places of interest come as a list of
 * ItemType groups, each holding a code and the PortItem objects of that kind. A caller reads the
 * port, then walks ItemTypes, then each group's Items. Both lists are created at construction, so
 * a fresh object yields empty lists, not null.
 */
package com.daldaro.types.digiglass.excursions;

import com.daldaro.types.digiglass.common.BaseResponse;
import com.daldaro.types.digiglass.common.GraphicInfo;
import com.daldaro.types.digiglass.common.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class GetPortResponse extends BaseResponse
{
    private Port Port;

    public Port getPort()
    {
        return Port;
    }

    public void setPort(Port port)
    {
        Port = port;
    }

    /**
     * Country, currency, departure, HasTours and language have getters only. They stay null unless
     * their fields are assigned directly.
     */
    public static class Port
    {
        private ItineraryDateTime ArrivalDateTime;
        private String CountryName;
        private String CurrencyUsed;
        private ItineraryDateTime DepartureDateTime;
        private String Description;
        private GraphicInfo Graphic;
        /**
         * A boxed Boolean, so it is null when absent. Test it with Boolean.TRUE.equals to avoid an
         * unboxing NullPointerException.
         */
        private Boolean HasTours;
        /**
         * Has no setter, so callers fill it by adding to the list returned from getItemTypes.
         */
        private List<ItemType> ItemTypes = new ArrayList<ItemType>();
        private String LanguageSpoken;
        private String Name;
        /**
         * Video and VideoUrl are set separately, so either, both or neither may be present.
         */
        private VideoInfo Video;
        private String VideoUrl;

        public ItineraryDateTime getArrivalDateTime()
        {
            return ArrivalDateTime;
        }

        public void setArrivalDateTime(ItineraryDateTime arrivalDateTime)
        {
            ArrivalDateTime = arrivalDateTime;
        }

        public String getCountryName()
        {
            return CountryName;
        }

        public String getCurrencyUsed()
        {
            return CurrencyUsed;
        }

        public ItineraryDateTime getDepartureDateTime()
        {
            return DepartureDateTime;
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

        public Boolean getHasTours()
        {
            return HasTours;
        }

        public List<ItemType> getItemTypes()
        {
            return ItemTypes;
        }

        public String getLanguageSpoken()
        {
            return LanguageSpoken;
        }

        public String getName()
        {
            return Name;
        }

        public void setName(String name)
        {
            Name = name;
        }

        public VideoInfo getVideo()
        {
            return Video;
        }

        public void setVideo(VideoInfo video)
        {
            Video = video;
        }

        public String getVideoUrl()
        {
            return VideoUrl;
        }

        public void setVideoUrl(String videoUrl)
        {
            VideoUrl = videoUrl;
        }
    }

    /**
     * The port items of one kind; Code is Shopping, Restaurants, PointsInterest or
     * CurrencyExchange.
     */
    public static class ItemType
    {
        private String Code;
        private List<PortItem> Items = new ArrayList<PortItem>();

        public String getCode()
        {
            return Code;
        }

        public void setCode(String code)
        {
            Code = code;
        }

        public List<PortItem> getItems()
        {
            return Items;
        }

        /**
         * Replaces the list built at construction. Passing null makes getItems return null.
         */
        public void setItems(List<PortItem> items)
        {
            Items = items;
        }
    }
}
