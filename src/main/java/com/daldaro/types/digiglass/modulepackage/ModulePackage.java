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
    private boolean IsPurchased;
    private int PurchasedDurationType;
    private boolean DayPurchaseEnabled;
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

    public void setIsPurchased(boolean isPurchased)
    {
        IsPurchased = isPurchased;
    }

    public int getPurchasedDurationType()
    {
        return PurchasedDurationType;
    }

    public void setPurchasedDurationType(int purchasedDurationType)
    {
        PurchasedDurationType = purchasedDurationType;
    }

    public boolean getDayPurchaseEnabled()
    {
        return DayPurchaseEnabled;
    }

    public void setDayPurchaseEnabled(boolean dayPurchaseEnabled)
    {
        DayPurchaseEnabled = dayPurchaseEnabled;
    }

    public String getDayPriceDescription()
    {
        return DayPriceDescription;
    }

    public void setDayPriceDescription(String dayPriceDescription)
    {
        DayPriceDescription = dayPriceDescription;
    }

    public String getDayPriceFormatted()
    {
        return DayPriceFormatted;
    }

    public void setDayPriceFormatted(String dayPriceFormatted)
    {
        DayPriceFormatted = dayPriceFormatted;
    }

    public boolean getVoyagePurchaseEnabled()
    {
        return VoyagePurchaseEnabled;
    }

    public void setVoyagePurchaseEnabled(boolean voyagePurchaseEnabled)
    {
        VoyagePurchaseEnabled = voyagePurchaseEnabled;
    }

    public String getVoyagePriceDescription()
    {
        return VoyagePriceDescription;
    }

    public void setVoyagePriceDescription(String voyagePriceDescription)
    {
        VoyagePriceDescription = voyagePriceDescription;
    }

    public String getVoyagePriceFormatted()
    {
        return VoyagePriceFormatted;
    }

    public void setVoyagePriceFormatted(String voyagePriceFormatted)
    {
        VoyagePriceFormatted = voyagePriceFormatted;
    }
}
