package com.daldaro.types.digiglass.core;

import com.daldaro.types.digiglass.common.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The layout of the home page: its header and the widgets shown on it, in order.
 */
public class GetFlexPageResponse extends BaseResponse
{
    private static final long serialVersionUID = 1L;

    private String DisplayHeader;
    private List<Widget> Widgets = new ArrayList<Widget>();

    public String getDisplayHeader()
    {
        return DisplayHeader;
    }

    public List<Widget> getWidgets()
    {
        return Widgets;
    }

    /**
     * The widget kinds, matched case-insensitively against Widget.getType().
     */
    public enum WidgetType
    {
        BUTTONGRID
    }

    /**
     * What a widget shows, matched case-insensitively against Widget.getDataType().
     */
    public enum WidgetDataType
    {
        MODULE
    }

    /**
     * One widget of the page. It is an inner class, made as page.new Widget(). DataInfo holds the
     * widget's settings (for example "modulecode", "promotiontype").
     */
    public class Widget
    {
        private String Type;
        private String DataType;
        private String Header;
        private boolean AutoScroll;
        private HashMap<String, String> DataInfo = new HashMap<String, String>();

        public String getType()
        {
            return Type;
        }

        public void setType(String type)
        {
            Type = type;
        }

        public String getDataType()
        {
            return DataType;
        }

        public String getHeader()
        {
            return Header;
        }

        public void setHeader(String header)
        {
            Header = header;
        }

        public boolean isAutoScroll()
        {
            return AutoScroll;
        }

        public void setAutoScroll(boolean autoScroll)
        {
            AutoScroll = autoScroll;
        }

        public HashMap<String, String> getDataInfo()
        {
            return DataInfo;
        }
    }
}
