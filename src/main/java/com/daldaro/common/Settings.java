/*
 * Holds the app's configuration and guest-session state in one shared object, backed by a private
 * SharedPreferences file. initialize must run once before getInstance returns anything other than
 * null. The private constructor loads each stored key, creates and stores a device ID on first
 * launch, picks a language, and builds the starting connection state from the stored registration
 * flag. The plain setters change memory only, so callers follow them with saveData() to write
 * everything, or call a keyed saveData overload to write one value. The connection state is an int
 * of paired flag bits; setConnectionState keeps each pair exclusive and announces changes through
 * a local broadcast, checkNetworkState refreshes the Wi-Fi and internet bits, and unregisterDevice
 * wipes the guest session and persists the result.
 */
package com.daldaro.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.v4.content.LocalBroadcastManager;

import com.daldaro.types.digiglass.core.MenuItem;
import com.daldaro.types.digiglass.modulepackage.ModulePackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class Settings {
    /**
     * Name of the private preferences file that the constructor, saveData() and every keyed
     * saveData overload open; renaming it would leave all earlier stored values unread.
     */
    private static final String SHARED_PREFERENCES_NAME = "BralaLinConfig";
    /**
     * Action of the local broadcast sent by setConnectionState. It carries no extras, so receivers
     * read getConnectionState or compareConnectionState themselves.
     */
    public static final String CONNECTION_STATE_CHANGE_NOTIFICATION = "bralaLin.Settings.ConnectionState.CONNECTION_STATE_CHANGE_NOTIFICATION";
    public static final String DEVICE_TYPE = "ANDROID";

    /**
     * The singleton, null until initialize completes without an exception; a constructor failure
     * leaves it null, so a later initialize call can try again.
     */
    private static volatile Settings instance = null;
    /**
     * Generated once by the constructor and stored at once; unregisterDevice keeps it.
     */
    private String mDeviceId = "";
    private String mServiceAddress  = "";
    private String mContentAddress = "";
    private GregorianCalendar mCruiseDate = null;
    /**
     * Base address from the initialize argument. It is not written by saveData(), so each new
     * process starts again from whatever initialize receives.
     */
    private String mConnectAddress = "";
    private String mOverrideConnectAddress = "";
    private boolean mUseOverrideConnectAddress = false;
    /**
     * Bitmask of ConnectionState flags holding at most one bit from each pair. The starting value
     * is 1 | 8 | 32 = 41, and the constructor replaces it, using REGISTERED instead when the
     * stored registration flag is true. The Wi-Fi and internet bits stay clear until
     * checkNetworkState or setConnectionState sets them.
     */
    private int mConnectionState = ConnectionState.PROPERTY | ConnectionState.SERVER_UNAVAILABLE | ConnectionState.UNREGISTERED;
    private String mDefaultLanguageCode;
    private String mLanguageCode;
    /**
     * Comma-separated language codes passed to initialize. The constructor and resetLanguages
     * split it to build mLanguagesSupported, and setLanguagesSupported uses it as a filter.
     */
    private String mDisconnectedLanguages = "";
    private String mPropertyCode = null;
    private String mRegisteredPropertyName = null;
    private String mRegisteredPropertyCode = null;
    private boolean mAreMultiplePropertiesAvailable = false;
    private String mBrandCode = null;
    private String mRegisteredBrandCode = null;
    /**
     * Starts empty, but the constructor reads it with a null default, so it is null on a device
     * that has never saved a property name.
     */
    private String mPropertyName = "";
    private boolean mIsRegistered = false;
    private boolean mIsInterporting = false;
    private String mRegisterInterporting = null;
    private String mTicketsReserveInterporting = null;
    private String mExcursionsReserveInterporting = null;
    private String mRestaurantsReserveInterporting = null;
    private String mTicketsLandingPageInterporting = null;
    private String mExcursionsLandingPageInterporting = null;
    private String mRestaurantsLandingPageInterporting = null;
    private String mPersonalCalendarInterporting = null;
    /**
     * 0 is both the stored default and the value unregisterDevice writes back.
     */
    private int mGuestId = 0;
    private String mGuestName = "";
    private String mRoomNumber = "";
    private boolean mTermsAccepted = false;
    private Context mContext = null;
    private String mGuestExtension = "";
    private String mCheckOutDate = "";
    private String mCheckOutDateString = "";
    private String mGuestPMSKey = "";
    private boolean mIsGuestClassingDining = false;
    private String mGuestDiningText = "";
    /**
     * The three package-state fields hold ModulePackageState codes stored as int;
     * NO_PACKAGE_AVAILABLE (-1) is used when nothing is stored.
     */
    private int mSipPackageState = ModulePackageState.NO_PACKAGE_AVAILABLE;
    private int mChatPackageState = ModulePackageState.NO_PACKAGE_AVAILABLE;
    private int mNewsPackageState = ModulePackageState.NO_PACKAGE_AVAILABLE;
    /**
     * Set from outside and never persisted; unregisterDevice drops it to null.
     */
    private List<ModulePackage> mModulePackages = null;
    /**
     * Chat server port, address and login flag live in memory only, so a new process starts them
     * at 0, empty and false.
     */
    private Integer mChatServerPort = 0;
    private String mChatServerIp = "";
    private boolean mChatServerLoggedIn = false;
    private String mSipIp = null;
    private String mSipPort = null;
    private String mSipPassword = null;
    private String mSipOffPropertyBillingRate = null;

    /**
     * Numeric billing rate, kept apart from the string form in mSipOffPropertyBillingRate. It is
     * not stored in preferences, so each new instance starts it at 1.0.
     */
    private float mSipOffPropertyBillingRateValue = 1.0f;
    private boolean mSipOffPropertyCallingRequiresPackage = false;
    /**
     * Kept as a short; saveData() widens it to int and the constructor narrows it back with a
     * cast.
     */
    private short mSipUnreadVoicemails = 0;
    private boolean mSipVoicemailEnabled = false;
    private String mSipVoicemailDialInNumber = null;
    private boolean mIsSipProvisioned = false;
    private boolean mIsSipRegistered = false;
    private String mGcmRegistrationId = null;
    private boolean mIsChatGcmNotification = false;
    /**
     * The three QoS values come only from initialize arguments and are never written to
     * preferences; the constructor overwrites these -1 starting values with whatever the caller
     * passed.
     */
    private boolean mSipQosEnabled = false;
    private int mSipQosDhcpValue = -1;
    private int mSipQosSoPriority = -1;
    private int mNewsSelectedEdition = -1;
    private String mRemoteControlSelectedTvIp = "";
    private boolean mWifiConnected = false;
    /**
     * A VersionState code; the constructor restores it from the stored int with a byte cast.
     */
    private byte mVersionState = 0;
    /**
     * Comma-separated SSIDs from initialize. checkNetworkState compares them against Wi-Fi scan
     * results ignoring case, and a null value makes it report Wi-Fi as unavailable.
     */
    private String mPropertySsids = null;
    private String mClientVersion = null;
    private String mMinServerVersion = null;
    private String mAppVersion = null;
    private String mOutboundLuggageURL = null;
    private String mLuggageShipcode = null;
    /**
     * Created empty by the constructor and exposed only through getModuleList, so callers fill the
     * live map directly; it is not persisted.
     */
    private HashMap<String, MenuItem> mModuleList = null;
    /**
     * Either the fixed-size list built by resetLanguages or the ArrayList built by
     * setLanguagesSupported, depending on which ran last. Adding to the fixed-size list throws
     * UnsupportedOperationException.
     */
    private List<String> mLanguagesSupported;
    private String mAppInfo = "";
    private boolean mSwitchingBrand = false;
    private boolean mSipIsOnCall = false;
    private boolean mPreviewMode = false;
    private boolean mIsAutoAssignment = false;
    private String mSocketErrorMessage = null;
    private String mSipServerRegisterErrorMessage = null;
    private String mServerVersion = null;
    private String mGcmRegistrationError = null;
    /**
     * Persisted under GUEST_FOLIO_NUMBER and cleared by unregisterDevice.
     */
    private String mFolioNumber = "";
    /**
     * The two menu JSON strings live in memory only; the matching SettingKey entries are not used
     * by saveData().
     */
    private String mUniversalMenuItemsJson = null;
    private String mCommunicationMenuItemsJson = null;
    private int mRoomMessagesUnreadMessageCount = 0;
    /**
     * Created empty in the constructor and handed out as the live map by getCalendarState; it is
     * not stored.
     */
    private HashMap<String, Boolean> mCalendarState;
    private boolean mShowIntroScreen = true;
    /**
     * Persisted under CRUISE_COMPASS_CACHE. unregisterDevice sets it to null, which removes the
     * stored key on the next saveData().
     */
    private String mCruiseCompassCache;

    /**
     * The stored default is true, so a fresh install reports that the intro screen should be
     * shown.
     */
    public boolean isShowIntroScreen() {
        return mShowIntroScreen;
    }

    public void setShowIntroScreen(boolean mShowIntroScreen) {
        this.mShowIntroScreen = mShowIntroScreen;
    }

    /**
     * Memory-only counter that starts at 0 in each new process.
     */
    public int getRoomMessagesUnreadMessageCount() {
        return mRoomMessagesUnreadMessageCount;
    }

    public void setRoomMessagesUnreadMessageCount(int mRoomMessagesUnreadMessageCount) {
        this.mRoomMessagesUnreadMessageCount = mRoomMessagesUnreadMessageCount;
    }

    public String getUniversalMenuItemsJson() {
        return mUniversalMenuItemsJson;
    }

    public void setUniversalMenuItemsJson(String mUniversalMenuItemsJson) {
        this.mUniversalMenuItemsJson = mUniversalMenuItemsJson;
    }

    public String getCommunicationMenuItemsJson() {
        return mCommunicationMenuItemsJson;
    }

    public void setCommunicationMenuItemsJson(String mCommunicationMenuItemsJson) {
        this.mCommunicationMenuItemsJson = mCommunicationMenuItemsJson;
    }

    public String getGcmRegistrationError() {
        return mGcmRegistrationError;
    }

    public void setGcmRegistrationError(String mGcmRegistrationError) {
        this.mGcmRegistrationError = mGcmRegistrationError;
    }

    public String getServerVersion() {
        return mServerVersion;
    }

    public void setServerVersion(String mServerVersion) {
        this.mServerVersion = mServerVersion;
    }

    public String getSipServerRegisterErrorMessage() {
        return mSipServerRegisterErrorMessage;
    }

    public void setSipServerRegisterErrorMessage(String mSipServerRegisterErrorMessage) {
        this.mSipServerRegisterErrorMessage = mSipServerRegisterErrorMessage;
    }

    public String getSocketErrorMessage() {
        return mSocketErrorMessage;
    }

    public void setSocketErrorMessage(String mSocketErrorMessage) {
        this.mSocketErrorMessage = mSocketErrorMessage;
    }

    /**
     * Persisted under PREVIEW_MODE by saveData() and restored with a false default.
     */
    public boolean getPreviewMode() {
        return mPreviewMode;
    }

    public void setPreviewMode(boolean mPreviewMode) {
        this.mPreviewMode = mPreviewMode;
    }

    public boolean getSipIsOnCall() {
        return mSipIsOnCall;
    }

    public void setSipIsOnCall(boolean mSipIsOnCall) {
        this.mSipIsOnCall = mSipIsOnCall;
    }

    /**
     * Persisted under IS_SWITCHING_BRAND, so a brand switch in progress is still reported after a
     * restart if saveData() ran.
     */
    public boolean isSwitchingBrand() {
        return mSwitchingBrand;
    }

    public void setSwitchingBrand(boolean mSwitchingBrand) {
        this.mSwitchingBrand = mSwitchingBrand;
    }

    public boolean getAreMultiplePropertiesAvailable() {
        return mAreMultiplePropertiesAvailable;
    }

    public void setAreMultiplePropertiesAvailable(boolean mAreMultiplePropertiesAvailable) {
        this.mAreMultiplePropertiesAvailable = mAreMultiplePropertiesAvailable;
    }

    public String getBrandCode() {
        return mBrandCode;
    }

    public void setBrandCode(String mBrandCode) {
        this.mBrandCode = mBrandCode;
    }

    public String getRegisteredPropertyName() {
        return mRegisteredPropertyName;
    }

    public void setRegisteredPropertyName(String mRegisteredPropertyName) {
        this.mRegisteredPropertyName = mRegisteredPropertyName;
    }

    public String getRegisteredPropertyCode() {
        return mRegisteredPropertyCode;
    }

    public void setRegisteredPropertyCode(String mRegisteredPropertyCode) {
        this.mRegisteredPropertyCode = mRegisteredPropertyCode;
    }

    public String getRegisteredBrandCode() {
        return mRegisteredBrandCode;
    }

    public void setRegisteredBrandCode(String mRegisteredBrandCode) {
        this.mRegisteredBrandCode = mRegisteredBrandCode;
    }


    /**
     * Returns the map itself, so entries a caller adds are seen by every other user of the
     * singleton.
     */
    public HashMap<String, MenuItem> getModuleList() {
        return mModuleList;
    }

    public String getOutboundLuggageURL() {
        return mOutboundLuggageURL;
    }

    public void setOutboundLuggageURL(String mOutboundLuggageURL) {
        this.mOutboundLuggageURL = mOutboundLuggageURL;
    }

    public String getLuggageShipcode() {
        return mLuggageShipcode;
    }

    public void setLuggageShipcode(String mLuggageShipcode) {
        this.mLuggageShipcode = mLuggageShipcode;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public String getServiceAddress() {
        return mServiceAddress;
    }

    public void setServiceAddress(String serviceAddress) {
        mServiceAddress = serviceAddress;
    }

    public String getContentAddress() {
        return mContentAddress;
    }

    public void setContentAddress(String contentAddress) {
        mContentAddress = contentAddress;
    }

    public String getDefaultLanguageCode() {
        return mDefaultLanguageCode;
    }

    public void setDefaultLanguageCode(String defaultLanguageCode) {
        mDefaultLanguageCode = defaultLanguageCode;
    }

    public String getLanguageCode() {
        return mLanguageCode;
    }

    public void setLanguageCode(String languageCode) {
        mLanguageCode = languageCode;
    }

    /**
     * Returns the internal list. Whether callers may add to it depends on whether resetLanguages
     * or setLanguagesSupported built it.
     */
    public List<String> getLanguagesSupported() {
        return mLanguagesSupported;
    }

    /**
     * Replaces the list with the languages found both in the argument and in
     * mDisconnectedLanguages, in the order of the comma list and matched case-sensitively.
     * Example: with "ENG,SPA,FRA" and an argument of [FRA, ENG, GER], the result is [ENG, FRA];
     * GER is dropped because it is not in the comma list.
     */
    public void setLanguagesSupported(List<String> languagesSupported) {
        mLanguagesSupported = new ArrayList<>();

        // Splitting an empty string still yields one empty entry, so the inner loop always runs. A
        // null argument throws NullPointerException, and an empty argument leaves the list empty.
        String[] disconnectedLanguages = mDisconnectedLanguages.split(",");
        for (String disconnectedLanguage : disconnectedLanguages) {
            for (String language : languagesSupported) {
                // A code that appears twice in the argument is added twice.
                if (disconnectedLanguage.equals(language)) mLanguagesSupported.add(language);
            }
        }
    }

    public GregorianCalendar getCruiseDate() {
        return mCruiseDate;
    }

    public void setCruiseDate(GregorianCalendar cruiseDate) {
        mCruiseDate = cruiseDate;
    }

    /**
     * Returns the override address whenever the flag is set, even if that override is empty;
     * otherwise returns the address passed to initialize.
     */
    public String getConnectAddress() {
        if (mUseOverrideConnectAddress) return mOverrideConnectAddress;
        else return mConnectAddress;
    }

    /**
     * Changes only the in-memory base address; saveData() does not store it.
     */
    public void setConnectAddress(String connectAddress) {
        mConnectAddress = connectAddress;
    }

    public String getOverrideConnectAddress() {
        return mOverrideConnectAddress;
    }

    public void setOverrideConnectAddress(String overrideConnectAddress) {
        mOverrideConnectAddress = overrideConnectAddress;
    }

    public boolean getUseOverrideConnectAddress() {
        return mUseOverrideConnectAddress;
    }

    public void setUseOverrideConnectAddress(boolean useOverrideConnectAddress) {
        mUseOverrideConnectAddress = useOverrideConnectAddress;
    }

    public String getDisconnectedLanguages() {
        return mDisconnectedLanguages;
    }

    /**
     * Does not rebuild mLanguagesSupported; call resetLanguages or setLanguagesSupported
     * afterwards for the new list to take effect.
     */
    public void setDisconnectedLanguages(String disconnectedLanguages) {
        mDisconnectedLanguages = disconnectedLanguages;
    }

    public String getPropertyCode() {
        return mPropertyCode;
    }

    public void setPropertyCode(String propertyCode) {
        mPropertyCode = propertyCode;
    }

    public String getPropertyName() {
        return mPropertyName;
    }

    public void setPropertyName(String propertyName) {
        mPropertyName = propertyName;
    }

    public boolean getIsRegistered() {
        return mIsRegistered;
    }

    public void setIsRegistered(boolean isRegistered) {
        mIsRegistered = isRegistered;
    }

    public boolean getIsInterporting() {
        return mIsInterporting;
    }

    public void setIsInterporting(boolean isInterporting) {
        this.mIsInterporting = isInterporting;
    }

    public String getRegisterInterporting() {
        return mRegisterInterporting;
    }

    public void setRegisterInterporting(String registerInterporting) {
        this.mRegisterInterporting = registerInterporting;
    }

    public String getTicketsReserveInterporting() {
        return mTicketsReserveInterporting;
    }

    public void setTicketsReserveInterporting(String ticketsReserveInterporting) {
        this.mTicketsReserveInterporting = ticketsReserveInterporting;
    }

    public String getExcursionsReserveInterporting() {
        return mExcursionsReserveInterporting;
    }

    public void setExcursionsReserveInterporting(String excursionsReserveInterporting) {
        this.mExcursionsReserveInterporting = excursionsReserveInterporting;
    }

    public String getRestaurantsReserveInterporting() {
        return mRestaurantsReserveInterporting;
    }

    public void setRestaurantsReserveInterporting(String restaurantsReserveInterporting) {
        this.mRestaurantsReserveInterporting = restaurantsReserveInterporting;
    }

    public String getTicketsLandingPageInterporting() {
        return mTicketsLandingPageInterporting;
    }

    public void setTicketsLandingPageInterporting(String ticketsLandingPageInterporting) {
        this.mTicketsLandingPageInterporting = ticketsLandingPageInterporting;
    }

    public String getExcursionsLandingPageInterporting() {
        return mExcursionsLandingPageInterporting;
    }

    public void setExcursionsLandingPageInterporting(String excursionsLandingPageInterporting) {
        this.mExcursionsLandingPageInterporting = excursionsLandingPageInterporting;
    }

    public String getRestaurantsLandingPageInterporting() {
        return mRestaurantsLandingPageInterporting;
    }

    public void setRestaurantsLandingPageInterporting(String restaurantsLandingPageInterporting) {
        this.mRestaurantsLandingPageInterporting = restaurantsLandingPageInterporting;
    }

    public String getPersonalCalendarInterporting() {
        return mPersonalCalendarInterporting;
    }

    public void setPersonalCalendarInterporting(String personalCalendarInterporting) {
        this.mPersonalCalendarInterporting = personalCalendarInterporting;
    }

    public int getGuestId() {
        return mGuestId;
    }

    public void setGuestId(int guestId) {
        mGuestId = guestId;
    }

    public String getGuestName() {
        return mGuestName;
    }

    public void setGuestName(String guestName) {
        mGuestName = guestName;
    }

    public String getRoomNumber() {
        return mRoomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        mRoomNumber = roomNumber;
    }

    public boolean getTermsAccepted() {
        return mTermsAccepted;
    }

    public void setTermsAccepted(boolean termsAccepted) {
        mTermsAccepted = termsAccepted;
    }

    public String getGuestExtension() {
        return mGuestExtension;
    }

    public void setGuestExtension(String guestExtension) {
        mGuestExtension = guestExtension;
    }

    public String getCheckOutDateString() {
        return mCheckOutDateString;
    }

    public void setCheckOutDateString(String checkOutDateString) {
        mCheckOutDateString = checkOutDateString;
    }

    public String getCheckOutDate() {
        return mCheckOutDate;
    }

    public void setCheckOutDate(String checkOutDate) { mCheckOutDate = checkOutDate; }

    public void setGuestPMSKey(String guestPMSKey) {
        mGuestPMSKey = guestPMSKey;
    }

    public String getGuestPMSKey() {
        return mGuestPMSKey;
    }

    public int getSipPackageState() {
        return mSipPackageState;
    }

    public void setSipPackageState(int sipPackageState) {
        mSipPackageState = sipPackageState;
    }

    public int getChatPackageState() {
        return mChatPackageState;
    }

    public void setChatPackageState(int chatPackageState) {
        mChatPackageState = chatPackageState;
    }

    public int getNewsPackageState() {
        return mNewsPackageState;
    }

    public void setNewsPackageState(int newsPackageState) {
        mNewsPackageState = newsPackageState;
    }

    public List<ModulePackage> getModulePackages() {
        return mModulePackages;
    }

    /**
     * Stores the caller's list reference as given.
     */
    public void setModulePackages(List<ModulePackage> modulePackages) {
        mModulePackages = modulePackages;
    }


    public Integer getChatServerPort() {
        return mChatServerPort;
    }

    public void setChatServerPort(Integer chatServerPort) {
        mChatServerPort = chatServerPort;
    }

    public String getChatServerIp() {
        return mChatServerIp;
    }

    public void setChatServerIp(String chatServerIp) {
        mChatServerIp = chatServerIp;
    }

    public boolean getChatServerLoggedIn() {
        return mChatServerLoggedIn;
    }

    public void setChatServerLoggedIn(boolean chatServerLoggedIn) {
        mChatServerLoggedIn = chatServerLoggedIn;
    }

    public String getSipIp() {
        return mSipIp;
    }

    public void setSipIp(String sipIp) {
        mSipIp = sipIp;
    }

    public String getSipPort() {
        return mSipPort;
    }

    public void setSipPort(String sipPort) {
        mSipPort = sipPort;
    }

    public String getSipPassword() {
        return mSipPassword;
    }

    public void setSipPassword(String sipPassword) {
        mSipPassword = sipPassword;
    }

    public String getSipOffPropertyBillingRate() {
        return mSipOffPropertyBillingRate;
    }

    public void setSipOffPropertyBillingRate(String sipOffPropertyBillingRate) {
        mSipOffPropertyBillingRate = sipOffPropertyBillingRate;
    }

    /**
     * Memory-only value; see the field for its 1.0 starting point.
     */
    public float getSipOffPropertyBillingRateValue() { return mSipOffPropertyBillingRateValue; }

    public void setSipOffPropertyBillingRateValue(float sipOffPropertyBillingRateValue) { mSipOffPropertyBillingRateValue = sipOffPropertyBillingRateValue; }

    public boolean getSipOffPropertyCallingRequiresPackage() {
        return mSipOffPropertyCallingRequiresPackage;
    }

    public void setSipOffPropertyCallingRequiresPackage(boolean sipOffPropertyCallingRequiresPackage) { mSipOffPropertyCallingRequiresPackage = sipOffPropertyCallingRequiresPackage; }

    public short getSipUnreadVoicemails() {
        return mSipUnreadVoicemails;
    }

    public void setSipUnreadVoicemails(short sipUnreadVoicemails) {
        mSipUnreadVoicemails = sipUnreadVoicemails;
    }

    public boolean getSipVoicemailEnabled() {
        return mSipVoicemailEnabled;
    }

    public void setSipVoicemailEnabled(boolean sipVoicemailEnabled) {
        mSipVoicemailEnabled = sipVoicemailEnabled;
    }

    public String getSipVoicemailDialInNumber() {
        return mSipVoicemailDialInNumber;
    }

    public void setSipVoicemailDialInNumber(String sipVoicemailDialInNumber) {
        mSipVoicemailDialInNumber = sipVoicemailDialInNumber;
    }

    public boolean getIsSipProvisioned() {
        return mIsSipProvisioned;
    }

    public void setIsSipProvisioned(boolean isSipProvisioned) {
        mIsSipProvisioned = isSipProvisioned;
    }

    public boolean getIsSipRegistered() {
        return mIsSipRegistered;
    }


    public void setIsSipRegistered(boolean isSipRegistered) {
        mIsSipRegistered = isSipRegistered;
    }

    /**
     * The QoS values have no setters; they change only when a new instance is built.
     */
    public boolean isSipQosEnabled() {
        return this.mSipQosEnabled;
    }

    public int getSipQosDhcpValue() {
        return mSipQosDhcpValue;
    }

    public int getSipQosSoPriority() {
        return mSipQosSoPriority;
    }

    /**
     * Comes only from the initialize argument and has no setter, so a new push registration ID
     * needs a new process.
     */
    public String getGcmRegistrationId() {
        return mGcmRegistrationId;
    }

    public boolean getIsChatGcmNotification() {
        return mIsChatGcmNotification;
    }

    public void setIsChatGcmNotification(boolean isChatGcmNotification) {
        mIsChatGcmNotification = isChatGcmNotification;
    }

    public int getNewsSelectedEdition() {
        return mNewsSelectedEdition;
    }

    public void setNewsSelectedEdition(int newsSelectedEdition) {
        mNewsSelectedEdition = newsSelectedEdition;
    }

    public String getRemoteControlSelectedTvIp() {
        return mRemoteControlSelectedTvIp;
    }

    public void setRemoteControlSelectedTvIp(String tvIp) {
        mRemoteControlSelectedTvIp = tvIp;
    }

    /**
     * A stored flag kept apart from the WIFI_AVAILABLE bit; neither setConnectionState nor
     * checkNetworkState updates it.
     */
    public boolean getWifiConnected() {
        return mWifiConnected;
    }

    public void setWifiConnected(boolean isWifiConnected) {
        mWifiConnected = isWifiConnected;
    }

    public byte getVersionState() {
        return mVersionState;
    }

    public void setVersionState(byte versionState) {
        mVersionState = versionState;
    }

    public String getPropertySsids() {
        return mPropertySsids;
    }

    public void setPropertySsids(String ssids) {
        mPropertySsids = ssids;
    }

    public String getClientVersion() {
        return mClientVersion;
    }

    public void setClientVersion(String version) {
        mClientVersion = version;
    }

    public String getMinServerVersion() {
        return mMinServerVersion;
    }

    public void setMinServerVersion(String version) {
        mMinServerVersion = version;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public void setAppVersion(String appVersion) {
        mAppVersion = appVersion;
    }

    public HashMap<String, Boolean> getCalendarState() {
        return mCalendarState;
    }

    public String getAppInfo() {
        return mAppInfo;
    }

    public void setAppInfo(String appInfo) {
        mAppInfo = appInfo;
    }

    /**
     * Loads the stored state for a new singleton and is reached only through initialize. An
     * exception from preferences, from Utils or from parsing the stored cruise date propagates and
     * leaves no instance.
     */
    private Settings(Context context, String connectAddress, String disconnectedLanguages, String ssids, String gcmRegistrationId, boolean isSipQosEnabled, int sipQosDhcpValue, int sipQosSoPriorityValue, String clientVersion, String minServerVersion, String appVersion, String appInfo) throws Exception {
        try {
            mContext = context;

            // Opened in private mode under the same name every write uses, so values read here are
            // the ones earlier saves committed.
            SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
            mDeviceId = settings.getString(SettingKey.DEVICE_ID, "");

            // An empty stored ID means nothing was saved before. A random UUID is generated and
            // written at once with the keyed saveData, so it stays fixed across restarts even if
            // saveData() never runs. mContext must already be set above, because saveData opens
            // preferences through it.
            if (mDeviceId.equals("")) {
                mDeviceId = UUID.randomUUID().toString();
                saveData(SettingKey.DEVICE_ID, mDeviceId);
            }

            // Fallback language used when the device language is not among the supported codes.
            String deviceLanguageCode = "ENG";



            // Example: with "ENG,SPA" and a device code of "spa", the comparison is made in upper
            // case and deviceLanguageCode becomes "SPA"; with a device code of "deu", it stays
            // "ENG".
            String[] supportedLanguages = disconnectedLanguages.split(",");
            String tempDeviceLanguageCode = Utils.GetDeviceDefaultLanguageCode().toUpperCase();

            for (String supportedLanguage : supportedLanguages) {
                if (supportedLanguage.toUpperCase().equals(tempDeviceLanguageCode.toUpperCase())) {
                    deviceLanguageCode = tempDeviceLanguageCode;
                    break;
                }
            }

            mConnectAddress = connectAddress;
            // With no stored override, the override starts equal to the base address, so turning
            // the flag on without setting an override changes nothing.
            mOverrideConnectAddress = settings.getString(SettingKey.OVERRIDE_CONNECT_ADDRESS, connectAddress);
            mUseOverrideConnectAddress = settings.getBoolean(SettingKey.USE_OVERRIDE_CONNECT_ADDRESS, false);
            mServiceAddress = settings.getString(SettingKey.SERVICE_ADDRESS, "");
            mContentAddress = settings.getString(SettingKey.CONTENT_ADDRESS, "");
            // The computed device language matters only while no code has been stored; once codes
            // are saved, the stored values win.
            mDefaultLanguageCode = settings.getString(SettingKey.DEFAULT_LANGUAGE_CODE, deviceLanguageCode);
            mLanguageCode = settings.getString(SettingKey.LANGUAGE_CODE, deviceLanguageCode);
            mIsRegistered = settings.getBoolean(SettingKey.IS_REGISTERED, false);
            mIsInterporting = settings.getBoolean(SettingKey.IS_INTERPORTING, false);
            mRegisterInterporting = settings.getString(SettingKey.REGISTER_INTERPORTING, "");
            mTicketsReserveInterporting = settings.getString(SettingKey.TICKETS_RESERVE_INTERPORTING, "");
            mExcursionsReserveInterporting = settings.getString(SettingKey.EXCURSIONS_RESERVE_INTERPORTING, "");
            mRestaurantsReserveInterporting = settings.getString(SettingKey.RESTAURANTS_RESERVE_INTERPORTING, "");
            mPersonalCalendarInterporting = settings.getString(SettingKey.PERSONAL_CALENDAR_INTERPORTING, "");
            mTicketsLandingPageInterporting = settings.getString(SettingKey.TICKETS_LANDING_PAGE_INTERPORTING, "");
            mExcursionsLandingPageInterporting = settings.getString(SettingKey.EXCURSIONS_LANDING_PAGE_INTERPORTING, "");
            mRestaurantsLandingPageInterporting = settings.getString(SettingKey.RESTAURANTS_LANDING_PAGE_INTERPORTING, "");
            mGuestId = settings.getInt(SettingKey.GUEST_ID, 0);
            mFolioNumber = settings.getString(SettingKey.GUEST_FOLIO_NUMBER, "");
            mGuestName = settings.getString(SettingKey.GUEST_NAME, "");
            mGuestExtension = settings.getString(SettingKey.GUEST_EXTENSION, "");
            mRoomNumber = settings.getString(SettingKey.ROOM_NUMBER, "");
            // These registration fields default to null rather than empty, so code reading them
            // must allow for null.
            mPropertyCode = settings.getString(SettingKey.PROPERTY_CODE, null);
            mRegisteredPropertyName = settings.getString(SettingKey.REGISTERED_PROPERTY_NAME, null);
            mRegisteredPropertyCode = settings.getString(SettingKey.REGISTERED_PROPERTY_CODE, null);
            mRegisteredBrandCode = settings.getString(SettingKey.REGISTERED_BRAND_CODE, null);
            mPropertyName = settings.getString(SettingKey.PROPERTY_NAME, null);
            mTermsAccepted = settings.getBoolean(SettingKey.TERMS_ACCEPTED, false);
            mSipPackageState = settings.getInt(SettingKey.SIP_PACKAGE_STATE, ModulePackageState.NO_PACKAGE_AVAILABLE);
            mChatPackageState = settings.getInt(SettingKey.CHAT_PACKAGE_STATE, ModulePackageState.NO_PACKAGE_AVAILABLE);
            mNewsPackageState = settings.getInt(SettingKey.NEWS_PACKAGE_STATE, ModulePackageState.NO_PACKAGE_AVAILABLE);
            mCheckOutDate = settings.getString(SettingKey.CHECKOUT_DATE, "");
            mCheckOutDateString = settings.getString(SettingKey.CHECKOUT_DATE_STRING, "");
            mGuestPMSKey = settings.getString(SettingKey.GUEST_PMSKEY, "");
            mSipIp = settings.getString(SettingKey.SIP_IP, "");
            // The port is kept as a string, and "5060" is used when none is stored.
            mSipPort = settings.getString(SettingKey.SIP_PORT, "5060");
            mSipPassword = settings.getString(SettingKey.SIP_PASSWORD, "");
            mSipOffPropertyBillingRate = settings.getString(SettingKey.SIP_OFF_PROPERTY_BILLING_RATE, "");
            mSipOffPropertyCallingRequiresPackage = settings.getBoolean(SettingKey.SIP_OFF_PROPERTY_CALLING_REQUIRES_PACKAGE, false);
            mSipUnreadVoicemails = (short) settings.getInt(SettingKey.SIP_UNREAD_VOICEMAILS, 0);
            mSipVoicemailEnabled = settings.getBoolean(SettingKey.SIP_VOICEMAIL_ENABLED, false);
            mSipVoicemailDialInNumber = settings.getString(SettingKey.SIP_VOICEMAIL_DIAL_IN_NUMBER, "");
            mIsSipProvisioned = settings.getBoolean(SettingKey.IS_SIP_PROVISIONED, false);
            mIsSipRegistered = settings.getBoolean(SettingKey.IS_SIP_REGISTERED, false);
            // QoS, push registration ID, versions, app info, languages and SSIDs come from the
            // caller at each start and are not read from preferences.
            mSipQosEnabled = isSipQosEnabled;
            mSipQosDhcpValue = sipQosDhcpValue;
            mSipQosSoPriority = sipQosSoPriorityValue;
            mGcmRegistrationId = gcmRegistrationId;
            mIsChatGcmNotification = settings.getBoolean(SettingKey.IS_CHAT_GCM_NOTIFICATION, false);
            mNewsSelectedEdition = settings.getInt(SettingKey.NEWS_SELECTED_EDITION, -1);
            mRemoteControlSelectedTvIp = settings.getString(SettingKey.REMOTE_CONTROL_SELECTED_TV_IP, "");
            mWifiConnected = settings.getBoolean(SettingKey.WIFI_CONNECTED, false);
            mVersionState = (byte) settings.getInt(SettingKey.VERSION_STATE, 0);
            mClientVersion = clientVersion;
            mMinServerVersion = minServerVersion;
            mAppVersion = appVersion;
            mAppInfo = appInfo;
            mCalendarState = new HashMap<>();
            mDisconnectedLanguages = disconnectedLanguages;
            mPropertySsids = ssids;
            mOutboundLuggageURL = settings.getString(SettingKey.OUTBOUND_LUGGAGE_URL, null);
            mLuggageShipcode = settings.getString(SettingKey.LUGGAGE_SHIP_CODE, null);
            mModuleList = new HashMap<>();
            mBrandCode = settings.getString(SettingKey.BRAND_CODE, null);
            mSwitchingBrand = settings.getBoolean(SettingKey.IS_SWITCHING_BRAND, false);
            mPreviewMode = settings.getBoolean(SettingKey.PREVIEW_MODE, false);
            // CONNECTION_STATE is written by saveData() but not read here. The starting state is
            // rebuilt from the stored registration flag: PROPERTY and SERVER_UNAVAILABLE plus
            // REGISTERED (1 | 8 | 16 = 25), or plus UNREGISTERED (41), with no Wi-Fi or internet
            // bits.
            mConnectionState = ConnectionState.PROPERTY | ConnectionState.SERVER_UNAVAILABLE | (mIsRegistered ? ConnectionState.REGISTERED : ConnectionState.UNREGISTERED);
            mAreMultiplePropertiesAvailable = settings.getBoolean(SettingKey.MULTIPLE_PROPERTIES_AVAILABLE, false);
            mCruiseCompassCache = settings.getString(SettingKey.CRUISE_COMPASS_CACHE, null);
            mShowIntroScreen = settings.getBoolean(SettingKey.SHOW_INTRO_SCREEN, true);
            // The cruise date as saveData writes it (month/day/year), so the countdown keeps it.
            String cruiseDate = settings.getString(SettingKey.CRUISE_DATE, null);
            if (cruiseDate != null) {
                String[] monthDayYear = cruiseDate.split("/");
                // The month is stored one-based, so subtracting 1 gives the zero-based Calendar
                // month; a stored month of 12 becomes month 11. A value with fewer than three
                // parts, or with non-numeric parts, throws and aborts construction.
                mCruiseDate = new GregorianCalendar(Integer.parseInt(monthDayYear[2]), Integer.parseInt(monthDayYear[0]) - 1, Integer.parseInt(monthDayYear[1]));
            }




            // Applies the chosen language through Utils only after all fields are loaded, then
            // rebuilds mLanguagesSupported from the full comma list.
            Utils.SetDeviceDefaultLanguageCode(mContext, mLanguageCode);
            resetLanguages();
        }
        catch(Exception ex) {
            throw ex;
        }
    }

    /**
     * Builds the singleton on the first successful call only. Later calls return without effect
     * and their arguments are ignored, so new addresses, SSIDs or versions need a new process. A
     * constructor exception propagates and leaves instance null.
     */
    public static synchronized void initialize(Context context, String connectAddress, String disconnectedLanguages, String ssids, String gcmRegistrationId, boolean isSipQosEnabled, int sipQosDhcpValue, int sipQosSoPriorityValue, String clientVersion, String minServerVersion, String appVersion, String appInfo) throws Exception {
        try {
            if (instance == null) {
                instance = new Settings(context, connectAddress, disconnectedLanguages, ssids, gcmRegistrationId, isSipQosEnabled, sipQosDhcpValue, sipQosSoPriorityValue, clientVersion, minServerVersion, appVersion, appInfo);
            }
        }
        catch(Exception ex) {
            throw ex;
        }
    }

    /**
     * Same as the full overload, with an empty app info string.
     */
    public static synchronized void initialize(Context context, String connectAddress, String disconnectedLanguages, String ssids, String gcmRegistrationId, boolean isSipQosEnabled, int sipQosDhcpValue, int sipQosSoPriorityValue, String clientVersion, String minServerVersion, String appVersion) throws Exception {
        initialize(context, connectAddress, disconnectedLanguages, ssids, gcmRegistrationId, isSipQosEnabled, sipQosDhcpValue, sipQosSoPriorityValue, clientVersion, minServerVersion, appVersion, "");
    }

    /**
     * Returns null until initialize has succeeded.
     */
    public static synchronized Settings getInstance() {
        return instance;
    }

    /**
     * Reapplies the current language code through Utils; setLanguageCode by itself does not do
     * this.
     */
    public void setDeviceDefaultLanguage() {
        Utils.SetDeviceDefaultLanguageCode(mContext, mLanguageCode);
    }

    /**
     * Restores the list to every entry of the comma list, undoing any filtering by
     * setLanguagesSupported. Arrays.asList gives a fixed-size list backed by the split array.
     */
    public void resetLanguages() {

        mLanguagesSupported = Arrays.asList(mDisconnectedLanguages.split(","));
    }

    /**
     * Writes every key the constructor reads back, plus CONNECTION_STATE, in one editor and
     * commits synchronously, so call it after changing fields through setters. Memory-only fields,
     * such as the chat server address, the SIP billing rate value, the menu JSON strings and the
     * error messages, are not written.
     */
    public void saveData() throws Exception  {
        try {
            // mContext is set by the constructor before any instance method can be called.
            SharedPreferences settings = mContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();


            editor.putString(SettingKey.DEVICE_ID, mDeviceId);
            editor.putString(SettingKey.OVERRIDE_CONNECT_ADDRESS, mOverrideConnectAddress);
            editor.putBoolean(SettingKey.USE_OVERRIDE_CONNECT_ADDRESS, mUseOverrideConnectAddress);
            editor.putString(SettingKey.SERVICE_ADDRESS, mServiceAddress);
            editor.putString(SettingKey.CONTENT_ADDRESS, mContentAddress);
            editor.putString(SettingKey.DEFAULT_LANGUAGE_CODE, mDefaultLanguageCode);
            editor.putString(SettingKey.LANGUAGE_CODE, mLanguageCode);
            editor.putInt(SettingKey.CONNECTION_STATE, mConnectionState);
            editor.putBoolean(SettingKey.IS_REGISTERED, mIsRegistered);
            editor.putBoolean(SettingKey.IS_INTERPORTING, mIsInterporting);
            editor.putString(SettingKey.REGISTER_INTERPORTING, mRegisterInterporting);
            editor.putString(SettingKey.TICKETS_RESERVE_INTERPORTING, mTicketsReserveInterporting);
            editor.putString(SettingKey.EXCURSIONS_RESERVE_INTERPORTING, mExcursionsReserveInterporting);
            editor.putString(SettingKey.RESTAURANTS_RESERVE_INTERPORTING, mRestaurantsReserveInterporting);
            editor.putString(SettingKey.PERSONAL_CALENDAR_INTERPORTING, mPersonalCalendarInterporting);
            editor.putString(SettingKey.TICKETS_LANDING_PAGE_INTERPORTING, mTicketsLandingPageInterporting);
            editor.putString(SettingKey.EXCURSIONS_LANDING_PAGE_INTERPORTING, mExcursionsLandingPageInterporting);
            editor.putString(SettingKey.RESTAURANTS_LANDING_PAGE_INTERPORTING, mRestaurantsLandingPageInterporting);
            editor.putInt(SettingKey.GUEST_ID, mGuestId);
            editor.putString(SettingKey.GUEST_FOLIO_NUMBER, mFolioNumber);
            editor.putString(SettingKey.GUEST_NAME, mGuestName);
            editor.putString(SettingKey.GUEST_EXTENSION, mGuestExtension);
            editor.putString(SettingKey.ROOM_NUMBER, mRoomNumber);
            // On Android, putString with a null value removes the key, so null fields come back as
            // the constructor's defaults on the next start.
            editor.putString(SettingKey.PROPERTY_CODE, mPropertyCode);
            editor.putString(SettingKey.PROPERTY_NAME, mPropertyName);
            editor.putString(SettingKey.REGISTERED_PROPERTY_NAME, mRegisteredPropertyName);
            editor.putString(SettingKey.REGISTERED_PROPERTY_CODE, mRegisteredPropertyCode);
            editor.putString(SettingKey.REGISTERED_BRAND_CODE, mRegisteredBrandCode);
            editor.putBoolean(SettingKey.TERMS_ACCEPTED, mTermsAccepted);
            editor.putInt(SettingKey.SIP_PACKAGE_STATE, mSipPackageState);
            editor.putInt(SettingKey.CHAT_PACKAGE_STATE, mChatPackageState);
            editor.putInt(SettingKey.NEWS_PACKAGE_STATE, mNewsPackageState);
            editor.putString(SettingKey.CHECKOUT_DATE, mCheckOutDate);
            editor.putString(SettingKey.CHECKOUT_DATE_STRING, mCheckOutDateString);
            editor.putString(SettingKey.GUEST_PMSKEY, mGuestPMSKey);
            editor.putString(SettingKey.SIP_IP, mSipIp);
            editor.putString(SettingKey.SIP_PORT, mSipPort);
            editor.putString(SettingKey.SIP_PASSWORD, mSipPassword);
            editor.putString(SettingKey.SIP_OFF_PROPERTY_BILLING_RATE, mSipOffPropertyBillingRate);
            editor.putBoolean(SettingKey.SIP_OFF_PROPERTY_CALLING_REQUIRES_PACKAGE, mSipOffPropertyCallingRequiresPackage);
            editor.putBoolean(SettingKey.SIP_VOICEMAIL_ENABLED, mSipVoicemailEnabled);
            // The short count is widened to int to match the getInt read in the constructor.
            editor.putInt(SettingKey.SIP_UNREAD_VOICEMAILS, mSipUnreadVoicemails);
            editor.putString(SettingKey.SIP_VOICEMAIL_DIAL_IN_NUMBER, mSipVoicemailDialInNumber);
            editor.putBoolean(SettingKey.IS_SIP_PROVISIONED, mIsSipProvisioned);
            editor.putBoolean(SettingKey.IS_SIP_REGISTERED, mIsSipRegistered);
            editor.putBoolean(SettingKey.IS_CHAT_GCM_NOTIFICATION, mIsChatGcmNotification);
            editor.putInt(SettingKey.NEWS_SELECTED_EDITION, mNewsSelectedEdition);
            editor.putString(SettingKey.REMOTE_CONTROL_SELECTED_TV_IP, mRemoteControlSelectedTvIp);
            editor.putBoolean(SettingKey.WIFI_CONNECTED, mWifiConnected);
            // The byte is widened to int here and narrowed back by the constructor.
            editor.putInt(SettingKey.VERSION_STATE, mVersionState);
            editor.putString(SettingKey.OUTBOUND_LUGGAGE_URL, mOutboundLuggageURL);
            editor.putString(SettingKey.LUGGAGE_SHIP_CODE, mLuggageShipcode);
            editor.putString(SettingKey.BRAND_CODE, mBrandCode);
            editor.putBoolean(SettingKey.IS_SWITCHING_BRAND, mSwitchingBrand);
            editor.putBoolean(SettingKey.PREVIEW_MODE, mPreviewMode);
            editor.putString(SettingKey.CRUISE_COMPASS_CACHE, mCruiseCompassCache);
            editor.putBoolean(SettingKey.MULTIPLE_PROPERTIES_AVAILABLE, mAreMultiplePropertiesAvailable);
            editor.putBoolean(SettingKey.SHOW_INTRO_SCREEN, mShowIntroScreen);


            // CRUISE_DATE is written only when a date is set, so clearing the field leaves the
            // earlier stored value in place. The constructor reads it back.
            if (mCruiseDate != null) {
                // Uses the same unpadded month/day/year layout as the keyed calendar overload,
                // with the zero-based month shifted to one-based.
                String _month = String.valueOf(mCruiseDate.get(GregorianCalendar.MONTH) + 1);
                String _day = String.valueOf(mCruiseDate.get(GregorianCalendar.DAY_OF_MONTH));
                String _year = String.valueOf(mCruiseDate.get(GregorianCalendar.YEAR));
                editor.putString(SettingKey.CRUISE_DATE, (_month + "/" + _day + "/" + _year));
            }

            // commit writes synchronously on the calling thread.
            editor.commit();
        }
        catch(Exception ex) {
            throw ex;
        }
    }

    /**
     * Writes a single key at once and leaves the in-memory fields alone. A later saveData()
     * overwrites this key with the field's value whenever it is a key that saveData() writes.
     */
    public void saveData(String key, boolean value) throws Exception  {
        try {
            SharedPreferences settings = mContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(key, value);
            editor.commit();
        }
        catch(Exception ex) {
            throw ex;
        }
    }

    /**
     * Same single-key write as the boolean overload, for float values.
     */
    public void saveData(String key, float value) throws Exception  {
        try {
            SharedPreferences settings = mContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putFloat(key, value);
            editor.commit();
        }
        catch(Exception ex) {
            throw ex;
        }
    }

    /**
     * setConnectionState uses this for CONNECTION_STATE; no field is changed here.
     */
    public void saveData(String key, int value) throws Exception  {
        try {
            SharedPreferences settings = mContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(key, value);
            editor.commit();
        }
        catch(Exception ex) {
            throw ex;
        }
    }

    /**
     * Same single-key write, for long values.
     */
    public void saveData(String key, long value) throws Exception  {
        try {
            SharedPreferences settings = mContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putLong(key, value);
            editor.commit();
        }
        catch(Exception ex) {
            throw ex;
        }
    }

    /**
     * The constructor uses this to store a newly generated device ID; a null value removes the
     * key.
     */
    public void saveData(String key, String value) throws Exception  {
        try {
            SharedPreferences settings = mContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(key, value);
            editor.commit();
        }
        catch(Exception ex) {
            throw ex;
        }
    }

    /**
     * Stores the date as unpadded month/day/year text with a one-based month, the format the
     * constructor parses for CRUISE_DATE. A null calendar throws NullPointerException, which is
     * rethrown.
     */
    public void saveData(String key, GregorianCalendar value) throws Exception  {
        try {
            SharedPreferences settings = mContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // GregorianCalendar months run from 0 to 11, hence the +1; a calendar in month 0 is
            // written with a leading "1".
            String _month = String.valueOf(value.get(GregorianCalendar.MONTH) + 1);
            String _day = String.valueOf(value.get(GregorianCalendar.DAY_OF_MONTH));
            String _year = String.valueOf(value.get(GregorianCalendar.YEAR));
            editor.putString(key, (_month + "/" + _day + "/" + _year));
            editor.commit();
        }
        catch(Exception ex) {
            throw ex;
        }
    }

    /**
     * Clears the guest session in memory, sets the connection state, then persists everything with
     * saveData(). The device ID, addresses, languages, brand and property codes, SIP credentials
     * and terms acceptance are kept.
     */
    public void unregisterDevice(boolean isDisconnected) throws Exception {
        mGuestId = 0;
        mGuestName = "";
        mRoomNumber = "";
        mIsRegistered = false;
        mIsInterporting = false;
        mRegisterInterporting = "";
        mTicketsReserveInterporting = "";
        mExcursionsReserveInterporting = "";
        mRestaurantsReserveInterporting = "";
        mPersonalCalendarInterporting = "";
        mTicketsLandingPageInterporting = "";
        mExcursionsLandingPageInterporting = "";
        mRestaurantsLandingPageInterporting = "";
        mSipPackageState = ModulePackageState.NO_PACKAGE_AVAILABLE;
        mChatPackageState = ModulePackageState.NO_PACKAGE_AVAILABLE;
        mModulePackages = null;
        mChatServerLoggedIn = false;
        mNewsSelectedEdition = -1;
        mRemoteControlSelectedTvIp = "";
        mOutboundLuggageURL = null;
        mLuggageShipcode = null;
        mFolioNumber = "";
        mCruiseCompassCache = null; // clear the Cruise Compass cached data when the user is deregistered
        // The registered property name, brand and code are dropped only when the guest unregisters
        // from the property currently selected; if mPropertyCode is null or differs, the earlier
        // registration record stays.
        if(mPropertyCode != null && mPropertyCode.equals(mRegisteredPropertyCode)) {
            mRegisteredPropertyName = null;
            mRegisteredBrandCode = null;
            mRegisteredPropertyCode = null;
        }
        // true gives SERVER_UNAVAILABLE | UNREGISTERED (8 | 32) and false gives SERVER_AVAILABLE |
        // UNREGISTERED (4 | 32). The PROPERTY or CLOUD bit and the network bits stay as they were.
        // The broadcast goes out after the fields above are cleared but before saveData() writes
        // them.
        if (isDisconnected) setConnectionState(ConnectionState.SERVER_UNAVAILABLE | ConnectionState.UNREGISTERED);
        else setConnectionState(ConnectionState.SERVER_AVAILABLE | ConnectionState.UNREGISTERED);

        try {
            // Writes the cleared fields; keys whose fields were set to null above are removed from
            // storage.
            saveData();
        }
        catch(Exception ex) {
            throw ex;
        }
    }

    /**
     * Raw bitmask with several bits set at once; test it with compareConnectionState or
     * compareConnectionStateOr rather than with equality.
     */
    public int getConnectionState() {
        return mConnectionState;
    }

    /**
     * True only when every bit in state is set. From 41 (PROPERTY | SERVER_UNAVAILABLE |
     * UNREGISTERED), asking for 8 | 32 gives 41 & 40 = 40, so the result is true; 8 | 16 gives 8,
     * not 24, so it is false. A state of 0 always returns true.
     */
    public boolean compareConnectionState(int state) {
        return (mConnectionState & state) == state;
    }

    /**
     * True when any of the ten flag bits from 1 through 512 is set in both values, the same as
     * (mConnectionState & state & 1023) != 0. From 41 with REGISTERED | UNREGISTERED (48), bit 32
     * is shared, so the result is true; bits above 512 are ignored.
     */
    public boolean compareConnectionStateOr(int state) {
        return (mConnectionState & state & 1) == 1 || (mConnectionState & state & 2) == 2 || (mConnectionState & state & 4) == 4 || (mConnectionState & state & 8) == 8 || (mConnectionState & state & 16) == 16 || (mConnectionState & state & 32) == 32 || (mConnectionState & state & 64) == 64 || (mConnectionState & state & 128) == 128 || (mConnectionState & state & 256) == 256 || (mConnectionState & state & 512) == 512;
    }

    /**
     * Always broadcasts, even when nothing changed.
     */
    public void setConnectionState(int state) {
        setConnectionState(state, true);
    }

    /**
     * Merges state into the current mask: for each flag in state, the other bit of its pair is
     * cleared and the flag is set. Example: from 41, passing SERVER_AVAILABLE | REGISTERED (20)
     * clears 8 and sets 4, then clears 32 and sets 16, giving 21. If both bits of a pair are
     * passed, the one tested later wins, so 4 | 8 ends with SERVER_UNAVAILABLE.
     */
    public void setConnectionState(int state, boolean broadcastState) {
        // When every requested bit is already set, the update and the write are skipped; the
        // broadcast below still runs if it was requested.
        if ((mConnectionState & state) != state) {
            if ((state & ConnectionState.PROPERTY) == ConnectionState.PROPERTY) {
                mConnectionState &= ~ConnectionState.CLOUD;
                mConnectionState |= ConnectionState.PROPERTY;
            }

            if ((state & ConnectionState.CLOUD) == ConnectionState.CLOUD) {
                mConnectionState &= ~ConnectionState.PROPERTY;
                mConnectionState |= ConnectionState.CLOUD;
            }

            if ((state & ConnectionState.SERVER_AVAILABLE) == ConnectionState.SERVER_AVAILABLE) {
                mConnectionState &= ~ConnectionState.SERVER_UNAVAILABLE;
                mConnectionState |= ConnectionState.SERVER_AVAILABLE;
            }

            if ((state & ConnectionState.SERVER_UNAVAILABLE) == ConnectionState.SERVER_UNAVAILABLE) {
                mConnectionState &= ~ConnectionState.SERVER_AVAILABLE;
                mConnectionState |= ConnectionState.SERVER_UNAVAILABLE;
            }

            if ((state & ConnectionState.REGISTERED) == ConnectionState.REGISTERED) {
                mConnectionState &= ~ConnectionState.UNREGISTERED;
                mConnectionState |= ConnectionState.REGISTERED;
            }

            if ((state & ConnectionState.UNREGISTERED) == ConnectionState.UNREGISTERED) {
                mConnectionState &= ~ConnectionState.REGISTERED;
                mConnectionState |= ConnectionState.UNREGISTERED;
            }

            if ((state & ConnectionState.WIFI_AVAILABLE) == ConnectionState.WIFI_AVAILABLE) {
                mConnectionState &= ~ConnectionState.WIFI_UNAVAILABLE;
                mConnectionState |= ConnectionState.WIFI_AVAILABLE;
            }

            if ((state & ConnectionState.WIFI_UNAVAILABLE) == ConnectionState.WIFI_UNAVAILABLE) {
                mConnectionState &= ~ConnectionState.WIFI_AVAILABLE;
                mConnectionState |= ConnectionState.WIFI_UNAVAILABLE;
            }

            if ((state & ConnectionState.INTERNET_AVAILABLE) == ConnectionState.INTERNET_AVAILABLE) {
                mConnectionState &= ~ConnectionState.INTERNET_UNAVAILABLE;
                mConnectionState |= ConnectionState.INTERNET_AVAILABLE;
            }

            if ((state & ConnectionState.INTERNET_UNAVAILABLE) == ConnectionState.INTERNET_UNAVAILABLE) {
                mConnectionState &= ~ConnectionState.INTERNET_AVAILABLE;
                mConnectionState |= ConnectionState.INTERNET_UNAVAILABLE;
            }

            // A failed write is only printed; the in-memory mask has already changed.
            try {
                saveData(SettingKey.CONNECTION_STATE, state);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Sent whether or not the mask changed. checkNetworkState passes false, so its several
        // updates do not each notify listeners.
        if (broadcastState) {
            Intent intent = new Intent(CONNECTION_STATE_CHANGE_NOTIFICATION);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
    }

    /**
     * Lists the set flags in a fixed order, each followed by " | ", so the text ends with a
     * separator. 41 gives "PROPERTY | SERVER_UNAVAILABLE | UNREGISTERED | " and 0 gives an empty
     * string.
     */
    public String getConnectionStateString() {
        StringBuilder sb = new StringBuilder();

        if ((mConnectionState & ConnectionState.PROPERTY) == ConnectionState.PROPERTY) sb.append("PROPERTY | ");
        if ((mConnectionState & ConnectionState.CLOUD) == ConnectionState.CLOUD) sb.append("CLOUD | ");
        if ((mConnectionState & ConnectionState.SERVER_AVAILABLE) == ConnectionState.SERVER_AVAILABLE) sb.append("SERVER_AVAILABLE | ");
        if ((mConnectionState & ConnectionState.SERVER_UNAVAILABLE) == ConnectionState.SERVER_UNAVAILABLE) sb.append("SERVER_UNAVAILABLE | ");

        if ((mConnectionState & ConnectionState.REGISTERED) == ConnectionState.REGISTERED) sb.append("REGISTERED | ");
        if ((mConnectionState & ConnectionState.UNREGISTERED) == ConnectionState.UNREGISTERED) sb.append("UNREGISTERED | ");

        if ((mConnectionState & ConnectionState.WIFI_AVAILABLE) == ConnectionState.WIFI_AVAILABLE) sb.append("WIFI_AVAILABLE | ");
        if ((mConnectionState & ConnectionState.WIFI_UNAVAILABLE) == ConnectionState.WIFI_UNAVAILABLE) sb.append("WIFI_UNAVAILABLE | ");

        if ((mConnectionState & ConnectionState.INTERNET_AVAILABLE) == ConnectionState.INTERNET_AVAILABLE) sb.append("INTERNET_AVAILABLE | ");
        if ((mConnectionState & ConnectionState.INTERNET_UNAVAILABLE) == ConnectionState.INTERNET_UNAVAILABLE) sb.append("INTERNET_UNAVAILABLE | ");

        return sb.toString();
    }

    /**
     * Updates the internet and Wi-Fi bits and marks the server unavailable when both are down,
     * without broadcasting any of it. A caller that needs listeners told must call a broadcasting
     * setConnectionState afterwards.
     */
    public void checkNetworkState() {
        boolean isConnected = false;

        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as connected, so it already sets
        // INTERNET_AVAILABLE.
        isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        if(isConnected) setConnectionState(ConnectionState.INTERNET_AVAILABLE, false);
        else setConnectionState(ConnectionState.INTERNET_UNAVAILABLE, false);

        WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        boolean isWifiAvailable = false;

        // Wi-Fi counts as available only when it is enabled, an SSID list exists, and a scan
        // result's SSID equals one of the listed names ignoring case; otherwise WIFI_UNAVAILABLE
        // is set below.
        if (wm.isWifiEnabled() && mPropertySsids != null) {
            WifiManager mainWifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            List<ScanResult> wifiList = mainWifi.getScanResults();
            // Example: "ShipNet,Guest" becomes ["shipnet", "guest"], so a scan result named
            // "SHIPNET" matches.
            String[] knownSsids = mPropertySsids.toLowerCase().split(",");

            for (int i = 0; i < knownSsids.length; i++) {
                for (int j = 0; j < wifiList.size(); j++) {
                    if (wifiList.get(j).SSID.toLowerCase().equals(knownSsids[i])) {
                        setConnectionState(ConnectionState.WIFI_AVAILABLE, false);
                        isWifiAvailable = true;

                        // Leaves only the inner loop. A later matching SSID repeats a
                        // setConnectionState call that then changes nothing.
                        break;
                    }
                }
            }
        }

        if (!isWifiAvailable) setConnectionState(ConnectionState.WIFI_UNAVAILABLE, false);
        // Only ever sets SERVER_UNAVAILABLE; SERVER_AVAILABLE is left to other callers of
        // setConnectionState.
        if (compareConnectionState(ConnectionState.WIFI_UNAVAILABLE | ConnectionState.INTERNET_UNAVAILABLE)) setConnectionState(ConnectionState.SERVER_UNAVAILABLE, false);


    }

    /**
     * The context passed to initialize, held for the whole life of the singleton.
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * The dining flag and text live in memory only and reset in each new process.
     */
    public boolean isGuestClassingDining() {
        return mIsGuestClassingDining;
    }

    public void setIsGuestClassingDining(boolean isGuestClassingDining) {
        this.mIsGuestClassingDining = isGuestClassingDining;
    }

    public String getGuestDiningText() {
        return mGuestDiningText;
    }

    public void setGuestDiningText(String mGuestDiningText) {
        this.mGuestDiningText = mGuestDiningText;
    }

    /**
     * The cache string is persisted by saveData() and cleared by unregisterDevice.
     */
    public String getCruiseCompassCache() {
        return mCruiseCompassCache;
    }

    public void setCruiseCompassCache(String cachedData) {
        this.mCruiseCompassCache = cachedData;
    }

    /**
     * Memory-only flag that starts false in each new process.
     */
    public boolean isAutoAssignment() {
        return mIsAutoAssignment;
    }

    public void setAutoAssignment(boolean mIsAutoAssignment) {
        this.mIsAutoAssignment = mIsAutoAssignment;
    }

    /**
     * Persisted by saveData() and reset to empty by unregisterDevice.
     */
    public String getFolioNumber() {
        return mFolioNumber;
    }

    public void setFolioNumber(String mFolioNumber) {
        this.mFolioNumber = mFolioNumber;
    }

    /**
     * Codes held by the SIP, chat and news package-state fields; NO_PACKAGE_AVAILABLE is the
     * default when nothing is stored.
     */
    public static class ModulePackageState {
        public final static byte NO_PACKAGE_AVAILABLE = -1;
        public final static byte NOT_PURCHASED = 0;
        public final static byte PURCHASED_DAY = 1;
        public final static byte PURCHASED_VOYAGE = 2;
    }

    /**
     * Values for mVersionState, which starts at NO_CONFLICT when nothing is stored.
     */
    public static class VersionState {
        public final static byte NO_CONFLICT = 0;
        public final static byte CLIENT_OUT_OF_DATE = 1;
        public final static byte SERVER_OUT_OF_DATE = 2;
    }

    /**
     * The flags come in exclusive pairs, each a distinct power of two from 1 to 512, so they
     * combine with | into mConnectionState, and setConnectionState keeps at most one bit of each
     * pair set. A new pair needs its own branches in setConnectionState and
     * getConnectionStateString and a wider check in compareConnectionStateOr.
     */
    public static class ConnectionState {
        public final static int PROPERTY = 1;
        public final static int CLOUD = 2;

        public final static int SERVER_AVAILABLE = 4,
                SERVER_UNAVAILABLE = 8;

        public final static int REGISTERED = 16,
                UNREGISTERED = 32;

        public final static int WIFI_AVAILABLE = 64,
                WIFI_UNAVAILABLE = 128;

        public final static int INTERNET_AVAILABLE = 256,
                INTERNET_UNAVAILABLE = 512;
    }

    /**
     * Preference key names shared by the constructor and saveData(); changing a value leaves data
     * stored under the old name unread.
     */
    public static class SettingKey {
        public final static String DEVICE_ID = "deviceId";
        public final static String OVERRIDE_CONNECT_ADDRESS = "overrideConnectAddress";
        public final static String USE_OVERRIDE_CONNECT_ADDRESS = "useOverrideConnectAddress";
        public final static String SERVICE_ADDRESS = "serviceAddress";
        public final static String CONTENT_ADDRESS = "contentAddress";
        public final static String DEFAULT_LANGUAGE_CODE = "defaultLanguageCode";
        public final static String LANGUAGE_CODE = "languageCode";
        public final static String CONNECTION_STATE = "connectionState";
        public final static String IS_REGISTERED = "isRegistered";
        public final static String IS_INTERPORTING = "isInterporting";
        public final static String REGISTER_INTERPORTING = "registerInterporting";
        public final static String TICKETS_RESERVE_INTERPORTING = "ticketsReserveInterporting";
        public final static String EXCURSIONS_RESERVE_INTERPORTING = "excursionsReserveInterporting";
        public final static String RESTAURANTS_RESERVE_INTERPORTING = "restaurantsReserveInterporting";
        public final static String PERSONAL_CALENDAR_INTERPORTING = "personalCalendarInterporting";
        public final static String TICKETS_LANDING_PAGE_INTERPORTING = "ticketsLandingPageInterporting";
        public final static String EXCURSIONS_LANDING_PAGE_INTERPORTING = "excursionsLandingPageInterporting";
        public final static String RESTAURANTS_LANDING_PAGE_INTERPORTING = "restaurantsLandingPageInterporting";
        public final static String GUEST_ID = "guestId";
        public final static String GUEST_NAME = "guestName";
        public final static String ROOM_NUMBER = "roomNumber";
        public final static String PROPERTY_CODE = "propertyCode";
        public final static String PROPERTY_NAME = "propertyName";
        public final static String REGISTERED_PROPERTY_NAME = "registeredPropertyName";
        public final static String REGISTERED_PROPERTY_CODE = "registeredPropertyCode";
        public final static String REGISTERED_BRAND_CODE = "registeredBrandCode";
        public final static String TERMS_ACCEPTED = "termsAccepted";
        public final static String GUEST_EXTENSION = "guestExtension";
        public final static String CHECKOUT_DATE = "checkOutDate";
        public final static String CHECKOUT_DATE_STRING = "checkOutDateString";
        public final static String GUEST_PMSKEY = "guestPMSKey";
        public final static String SIP_PACKAGE_STATE = "sipPackageState";
        public final static String CHAT_PACKAGE_STATE = "chatPackageState";
        public final static String NEWS_PACKAGE_STATE = "newsPackageState";
        public final static String SIP_IP = "sipIp";
        public final static String SIP_PORT = "sipPort";
        public final static String SIP_PASSWORD = "sipPassword";
        public final static String SIP_OFF_PROPERTY_BILLING_RATE = "sipOffPropertyBillingRate";
        public final static String SIP_OFF_PROPERTY_CALLING_REQUIRES_PACKAGE = "sipOffPropertyCallingRequiresPackage";
        public final static String SIP_UNREAD_VOICEMAILS = "sipUnreadVoicemails";
        public final static String SIP_VOICEMAIL_ENABLED = "sipVoicemailEnabled";
        public final static String SIP_VOICEMAIL_DIAL_IN_NUMBER = "sipVoicemailDialInNumber";
        public final static String SIP_IS_FIRST_CONNECTION_ATTEMPT = "sipIsFirstConnectionAttempt";
        public final static String IS_SIP_PROVISIONED = "isSipProvisioned";
        public final static String IS_SIP_REGISTERED = "isSipRegistered";
        public final static String IS_CHAT_GCM_NOTIFICATION = "isChatGcmNotification";
        public final static String NEWS_SELECTED_EDITION = "newsSelectedEdition";
        public final static String REMOTE_CONTROL_SELECTED_TV_IP = "remoteControlSelectedTvIp";
        public final static String WIFI_CONNECTED = "wifiConnected";
        public final static String VERSION_STATE = "versionState";
        public final static String OUTBOUND_LUGGAGE_URL = "outboundLuggageURL";
        public final static String LUGGAGE_SHIP_CODE = "luggageShipCode";
        public final static String BRAND_CODE = "selectedBrandCode";
        public final static String IS_SWITCHING_BRAND = "isSwitchingBrand";
        /**
         * Some keys start with an upper-case letter, and they must stay exactly as written to
         * match data already stored.
         */
        public final static String PREVIEW_MODE = "PreviewMode";
        public final static String CRUISE_DATE = "cruiseDate";
        public final static String SHOW_INTRO_SCREEN = "ShowIntroScreen";
        public final static String CRUISE_COMPASS_CACHE = "CruiseCompassCache";
        public final static String GUEST_FOLIO_NUMBER = "guestFolioNumber";
        public final static String MULTIPLE_PROPERTIES_AVAILABLE = "MultiplePropertiesAvailable";
        public final static String UNIVERSALMENU_ITEMS_JSON = "UniversalMenuItemsJson";
        public final static String COMMUNICATIONMENU_ITEMS_JSON = "CommunicationMenuItemsJson";
    }
}
