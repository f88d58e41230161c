package com.daldaro.types.digiglass.common;

/**
 * Header of every request to the property's server: which device asks, for which property and in
 * which language.
 */
public class RequestHeader
{
    public String DeviceId;
    public String PropertyCode;
    public String LanguageCode;
}
