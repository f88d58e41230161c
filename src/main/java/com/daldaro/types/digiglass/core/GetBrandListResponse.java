/*
 * Holds the server's brand tree: brands, each with property groups, each with properties.
 * getSupportedBrands filters it down to the brands whose codes the caller supports. It reads
 * Brands without changing it and builds a new list each call.
 */
package com.daldaro.types.digiglass.core;

import com.daldaro.types.digiglass.common.BaseResponse;
import com.daldaro.types.digiglass.common.GraphicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The brands the server offers, each with its property groups and their properties.
 */
public class GetBrandListResponse extends BaseResponse
{
    private static final long serialVersionUID = 1L;

    private List<Brand> Brands = new ArrayList<Brand>();

    public List<Brand> getBrands()
    {
        return Brands;
    }

    /**
     * The brands whose code is one of the given codes (surrounding spaces ignored), in the
     * server's order.
     */
    public ArrayList<Brand> getSupportedBrands(String[] supportedCodes)
    {
        ArrayList<Brand> supported = new ArrayList<Brand>();
        // A null brand list or a null codes array yields an empty list rather than null, so
        // callers can iterate the result without a check.
        if (Brands == null || supportedCodes == null)
        {
            return supported;
        }
        // The outer loop runs over the brands, so the result keeps the server's order; a brand the
        // server lists twice is added twice.
        for (Brand brand : Brands)
        {
            // A brand with no code can never match and is skipped; this also keeps trim from being
            // called on null.
            if (brand == null || brand.getCode() == null)
            {
                continue;
            }
            for (String code : supportedCodes)
            {
                // Both sides are trimmed, so code " ABC " matches supported "ABC"; the match stays
                // case-sensitive, so "abc" does not match "ABC". Null entries in supportedCodes
                // are skipped.
                if (code != null && brand.getCode().trim().equals(code.trim()))
                {
                    supported.add(brand);
                    // Stopping at the first match adds a brand only once, even when its code
                    // appears twice in supportedCodes.
                    break;
                }
            }
        }
        return supported;
    }

    public static class Brand
    {
        private String Code;
        private String Name;
        private boolean HideText;
        /**
         * Logo starts as an empty GraphicInfo, so its URLs can be read at once, while Banner
         * starts null and needs a check before use.
         */
        private GraphicInfo Logo = new GraphicInfo();
        private GraphicInfo Banner;
        private List<PropertyGroup> PropertyGroups = new ArrayList<PropertyGroup>();

        public String getCode()
        {
            return Code;
        }

        public void setCode(String code)
        {
            Code = code;
        }

        public String getName()
        {
            return Name;
        }

        public void setName(String name)
        {
            Name = name;
        }

        public boolean getHideText()
        {
            return HideText;
        }

        public void setHideText(boolean hideText)
        {
            HideText = hideText;
        }

        public GraphicInfo getLogo()
        {
            return Logo;
        }

        public GraphicInfo getBanner()
        {
            return Banner;
        }

        public List<PropertyGroup> getPropertyGroups()
        {
            return PropertyGroups;
        }
    }

    public static class PropertyGroup
    {
        /**
         * Being an int, Id reads as 0 when the server sends none.
         */
        private int Id;
        private String Name;
        private List<Property> Properties = new ArrayList<Property>();

        public int getId()
        {
            return Id;
        }

        public void setId(int id)
        {
            Id = id;
        }

        public String getName()
        {
            return Name;
        }

        public void setName(String name)
        {
            Name = name;
        }

        public List<Property> getProperties()
        {
            return Properties;
        }
    }

    public static class Property
    {
        private String Code;
        private String Name;
        private boolean HideText;
        /**
         * Starts as an empty GraphicInfo, but setGraphic accepts null, so a caller that sets it to
         * null must check before reading URLs.
         */
        private GraphicInfo Graphic = new GraphicInfo();

        public String getCode()
        {
            return Code;
        }

        public void setCode(String code)
        {
            Code = code;
        }

        public String getName()
        {
            return Name;
        }

        public void setName(String name)
        {
            Name = name;
        }

        public boolean getHideText()
        {
            return HideText;
        }

        public void setHideText(boolean hideText)
        {
            HideText = hideText;
        }

        public GraphicInfo getGraphic()
        {
            return Graphic;
        }

        public void setGraphic(GraphicInfo graphic)
        {
            Graphic = graphic;
        }
    }
}
