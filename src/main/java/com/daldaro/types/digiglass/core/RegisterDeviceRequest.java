package com.daldaro.types.digiglass.core;

import com.daldaro.types.digiglass.common.BaseRequest;

/**
 * Registers this device to a guest, identified either by PIN or by the personal fields the
 * property asks for. BirthDate is sent as yyyy-MM-dd.
 */
public class RegisterDeviceRequest extends BaseRequest
{
    public String DeviceManufacturer;
    public String DeviceModel;
    public String DeviceOsVersion;
    public String RegisteredPropertyCode;
    public String PinCode;
    public String RoomNumber;
    public String BirthDate;
    public String FirstName;
    public String LastName;
    public String FolioNumber;
    public String BookingId;
}
