/*
 * Describes a package that can be bought: the module codes it covers, whether it is bought and for
 * how long, and, for the day and voyage options separately, whether purchase is enabled and its
 * price texts. Only the id, the description and the module codes have setters; the rest are
 * read-only through this class.
 */
package com.daldaro.types.digiglass.modulepackage;

import java.util.ArrayList;
import java.util.List;

/**
 * A package the guest can buy to use modules (such as Sip or Chat) for a day or for the whole
 * voyage. PurchasedDurationType is 1 for a day and 2 for the voyage.
 */
public class ModulePackage
{
    private Integer Id;
    private String Description;
    private List<String> ModuleCodes = new ArrayList<String>();
    /**
     * Primitive boolean, like DayPurchaseEnabled and VoyagePurchaseEnabled, so a value that is
     * never set reads as false.
     */
    private boolean IsPurchased;
    /**
     * Primitive int, so it reads 0 when never set, which is neither the day value 1 nor the voyage
     * value 2.
     */
    private int PurchasedDurationType;
    private boolean DayPurchaseEnabled;
    /**
     * Day and voyage each keep a description and an already formatted price, held as text rather
     * than as a number.
     */
    private String DayPriceDescription;
    private String DayPriceFormatted;
    private boolean VoyagePurchaseEnabled;
    private String VoyagePriceDescription;
    private String VoyagePriceFormatted;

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

    public List<String> getModuleCodes()
    {
        return ModuleCodes;
    }

    public void setModuleCodes(List<String> moduleCodes)
    {
        ModuleCodes = moduleCodes;
    }

    public boolean getIsPurchased()
    {
        return IsPurchased;
    }

    public int getPurchasedDurationType()
    {
        return PurchasedDurationType;
    }

    public boolean getDayPurchaseEnabled()
    {
        return DayPurchaseEnabled;
    }

    public String getDayPriceDescription()
    {
        return DayPriceDescription;
    }

    public String getDayPriceFormatted()
    {
        return DayPriceFormatted;
    }

    public boolean getVoyagePurchaseEnabled()
    {
        return VoyagePurchaseEnabled;
    }

    public String getVoyagePriceDescription()
    {
        return VoyagePriceDescription;
    }

    public String getVoyagePriceFormatted()
    {
        return VoyagePriceFormatted;
    }
}
