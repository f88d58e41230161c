/*
 * Holds the list of preset extensions, each a dialable number with a name, a picture and display
 * flags. The list starts empty, and the getter hands out the live list, so callers that add or
 * remove entries change the response itself.
 */
package com.daldaro.types.digiglass.sip;

import com.daldaro.types.digiglass.common.BaseResponse;
import com.daldaro.types.digiglass.common.GraphicInfo;

import java.util.ArrayList;
import java.util.List;

public class GetPresetExtensionsResponse extends BaseResponse
{
    private static final long serialVersionUID = 1L;

    private List<PresetExtension> PresetExtensions = new ArrayList<PresetExtension>();

    public List<PresetExtension> getPresetExtensions()
    {
        return PresetExtensions;
    }

    /**
     * A ship's number the guest can dial from a button (front desk, room service ...).
     */
    public static class PresetExtension
    {
        private String Extension;
        /**
         * Starts as a fresh GraphicInfo rather than null, so getGraphic returns an object unless
         * setGraphic is called with null.
         */
        private GraphicInfo Graphic = new GraphicInfo();
        private String Name;
        /**
         * These boxed Booleans stay null when unset, and unboxing one in a condition throws
         * NullPointerException, so check for null first. PurchaseRequired and ShowOnPresetList
         * have no setters here.
         */
        private Boolean PurchaseRequired;
        private Boolean ShowOnPresetList;
        private Boolean ShowText;

        public String getExtension()
        {
            return Extension;
        }

        public void setExtension(String extension)
        {
            Extension = extension;
        }

        public GraphicInfo getGraphic()
        {
            return Graphic;
        }

        public void setGraphic(GraphicInfo graphic)
        {
            Graphic = graphic;
        }

        public String getName()
        {
            return Name;
        }

        public void setName(String name)
        {
            Name = name;
        }

        public Boolean getPurchaseRequired()
        {
            return PurchaseRequired;
        }

        public Boolean getShowOnPresetList()
        {
            return ShowOnPresetList;
        }

        public Boolean getShowText()
        {
            return ShowText;
        }

        public void setShowText(Boolean showText)
        {
            ShowText = showText;
        }
    }
}
