/*
 * Holds one guest's id, name, room and folio, plus a nested Price made of an amount and its text.
 * Both classes are Serializable with a fixed serialVersionUID, so saved instances stay readable as
 * long as the field types stay compatible.
 */
package com.daldaro.types.digiglass.tickets;

import java.io.Serializable;

/**
 * A guest who may hold a ticket for an event time, with that guest's price. The purchase screen
 * marks the chosen ones with IsChecked and sends them back in MakePurchaseRequest.Guests.
 */
public class EligibleGuest implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String FolioNumber;
    private Integer Id;
    /**
     * A primitive boolean, so unlike the boxed fields it defaults to false and is never null; a
     * guest stays unchecked until setIsChecked(true) is called.
     */
    private boolean IsChecked;
    private String Name;
    /**
     * Null until setPrice is called; nothing here creates a default Price.
     */
    private Price Price;
    private String RoomNumber;

    public String getFolioNumber()
    {
        return FolioNumber;
    }

    public void setFolioNumber(String folioNumber)
    {
        FolioNumber = folioNumber;
    }

    public Integer getId()
    {
        return Id;
    }

    public void setId(Integer id)
    {
        Id = id;
    }

    public boolean isChecked()
    {
        return IsChecked;
    }

    public void setIsChecked(boolean isChecked)
    {
        IsChecked = isChecked;
    }

    public String getName()
    {
        return Name;
    }

    public void setName(String name)
    {
        Name = name;
    }

    public Price getPrice()
    {
        return Price;
    }

    public void setPrice(Price price)
    {
        Price = price;
    }

    public String getRoomNumber()
    {
        return RoomNumber;
    }

    public void setRoomNumber(String roomNumber)
    {
        RoomNumber = roomNumber;
    }

    /**
     * An amount and its display text.
     */
    public static class Price implements Serializable
    {
        private static final long serialVersionUID = 1L;

        private String Text;
        /**
         * A boxed Float that may be null. As binary floating point, adding prices together can
         * pick up rounding error.
         */
        private Float Value;

        public String getText()
        {
            return Text;
        }

        public void setText(String text)
        {
            Text = text;
        }

        public Float getValue()
        {
            return Value;
        }

        public void setValue(Float value)
        {
            Value = value;
        }
    }
}
