/*
 * Stand-in for the Hisense panel's AIDL interface com.android.server.hisense.IHisenseAidlInterface,
 * served by the panel's system service (bound with action "com.android.server.hisense
 * .HisenseService"). It holds the members HisenseManager calls, in the form it calls them. Only
 * the in-process side is written: Stub.asInterface returns a local Stub found through
 * queryLocalInterface and null for anything else, as no remote Hisense service exists here.
 */
package com.android.server.hisense;

import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Declares the binder contract for the panel's system service, covering factory,
 * colour-temperature, audio, network, boot and standby settings. Each call can throw
 * RemoteException. Stub binds an implementation to DESCRIPTOR so that asInterface can find it
 * through queryLocalInterface in the same process.
 */
public interface IHisenseAidlInterface extends IInterface {

    /**
     * An AIDL-generated Stub overrides onTransact to unmarshal each method's transaction code and
     * arguments. This Stub does not override it, so Binder's default onTransact answers only
     * system codes such as INTERFACE_TRANSACTION and returns false for every call declared below.
     */
    abstract class Stub extends Binder implements IHisenseAidlInterface {
        public static final String DESCRIPTOR = "com.android.server.hisense.IHisenseAidlInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IHisenseAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IHisenseAidlInterface) {
                return (IHisenseAidlInterface) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void startShowInternalImage(int type) throws RemoteException;

    void stoptShowInternalImage() throws RemoteException;

    void setInternalImagepattern(int pattern) throws RemoteException;

    void setToFacUiState(int state) throws RemoteException;

    int getToFacUiState() throws RemoteException;

    void setFactoryState(int state) throws RemoteException;

    int getFactoryState() throws RemoteException;

    void setFactoryMac() throws RemoteException;

    void setFactoryHdcp22() throws RemoteException;

    void setFactoryHdcp14() throws RemoteException;

    void setFactoryCountry() throws RemoteException;

    String getFactoryCountry() throws RemoteException;

    void setScreenCheck(int mode) throws RemoteException;

    void clearMotherBlock() throws RemoteException;

    void startFactoryState() throws RemoteException;

    int getEnergySavingMode() throws RemoteException;

    void setEnergySavingMode(int mode) throws RemoteException;

    void startAgingMode() throws RemoteException;

    void stopAgingMode() throws RemoteException;

    int getAgingModeState() throws RemoteException;

    void showSnowPattern(boolean enterFacModel) throws RemoteException;

    int getUsageTime() throws RemoteException;

    void setUsageTime(int time) throws RemoteException;

    String getFactoryLanguage() throws RemoteException;

    boolean setFactoryLanguageEnv(String language) throws RemoteException;

    void setFactoryLanguage() throws RemoteException;

    void setFactoryResetState(int state) throws RemoteException;

    int getFactoryResetState() throws RemoteException;

    void setTimeZone(String zoon) throws RemoteException;

    int getTconType() throws RemoteException;

    int[] getTconDevAddr(int devAddr) throws RemoteException;

    int getVcomValue() throws RemoteException;

    boolean setVcomvalue(int value) throws RemoteException;

    void processF6saveVcom() throws RemoteException;

    boolean setCustomColorTempModePara(int mode, int[] temp) throws RemoteException;

    boolean setUserColorTempModePara(int mode, int[] temp) throws RemoteException;

    int[] getCustomColorTempModePara(int mode) throws RemoteException;

    int[] getUserColorTempModePara(int mode) throws RemoteException;

    int getUserColorTempMode() throws RemoteException;

    int getCustomColorTempMode() throws RemoteException;

    boolean setCustomColorTempMode(int mode) throws RemoteException;

    boolean setCustomColorTempModeByForce(int mode, boolean force) throws RemoteException;

    boolean setUserColorTempMode(int mode) throws RemoteException;

    boolean setUserColorTempModeByForce(int mode, boolean force) throws RemoteException;

    void setScreenRotarion(int type) throws RemoteException;

    int getScreenRotarion() throws RemoteException;

    void setMenuRotarion(int type) throws RemoteException;

    int getMenuRotarion() throws RemoteException;

    String getSystemProperties(String key, String def) throws RemoteException;

    void setSystemProperties(String key, String val) throws RemoteException;

    void stopFactoryState() throws RemoteException;

    void resetCustomPictureSettings() throws RemoteException;

    int[] getDefaultCustomColorTempModePara(int mode) throws RemoteException;

    void initDefaultPicColorTuneData() throws RemoteException;

    int getDefaultPicColorTune(int tvin_pc_colortuning, int type) throws RemoteException;

    boolean setHisenseSerialNum(String serialNum) throws RemoteException;

    String getHisenseSerialNum() throws RemoteException;

    String getFristHisenseSerialNum() throws RemoteException;

    int getDefaultgetPicPqWbCorRed() throws RemoteException;

    int getDefaultgetPicPqWbCorGreen() throws RemoteException;

    int getDefaultgetPicPqWbCorBlue() throws RemoteException;

    boolean setNoSignalStandby(int standby) throws RemoteException;

    int getNoSignalStandby() throws RemoteException;

    int getdefaultBalance() throws RemoteException;

    boolean setCurrentVolumeMin(int volumeVal) throws RemoteException;

    int getCurrentVolumeMin() throws RemoteException;

    boolean setPowerOnDelayEnable(boolean val) throws RemoteException;

    boolean getPowerOnDelayEnable() throws RemoteException;

    boolean setPowerOnDelay(int time) throws RemoteException;

    int getPowerOnDelay() throws RemoteException;

    void setBootPlayListSourceEnable(boolean val) throws RemoteException;

    boolean getBootPlayListSourceEnable() throws RemoteException;

    void setFakePowerOff(boolean val) throws RemoteException;

    boolean getFakePowerOff() throws RemoteException;

    void setSourceBakEnable(boolean val) throws RemoteException;

    boolean getSourceBakEnable() throws RemoteException;

    void setSourceBakMasterChannel(int val) throws RemoteException;

    int getSourceBakMasterChannel() throws RemoteException;

    void setSourceBakSlaveChannel(int val) throws RemoteException;

    int getSourceBakSlaveChannel() throws RemoteException;

    String getEthernetIPv6Address() throws RemoteException;

    String getWifiIPv6Address() throws RemoteException;

    boolean setCecIrControlEnable(boolean val) throws RemoteException;

    boolean getCecIrControlEnable() throws RemoteException;

    void setDefaultLauncher(String pkgname) throws RemoteException;

    String getDefaultLauncher() throws RemoteException;

    boolean setWifiApEnableByConfig(String ssid, String psw, int enc, int channelNum) throws RemoteException;

    boolean setMonitorId(String id) throws RemoteException;

    String getMonitorId() throws RemoteException;

    long getDreamStartTime() throws RemoteException;

    void setDreamStartTime(long time) throws RemoteException;

    boolean setDreamControlEnable(boolean val) throws RemoteException;

    boolean getDreamControlEnable() throws RemoteException;

    String getDreamPath() throws RemoteException;

    void setDreamPath(String path) throws RemoteException;

    int getDefaulteqvalue() throws RemoteException;

    int getDreamType() throws RemoteException;

    void setDreamType(int type) throws RemoteException;

    String getNoSignalPicPath() throws RemoteException;

    boolean setNoSignalPicPath(String path) throws RemoteException;

    int getNoSignalPicType() throws RemoteException;

    boolean setNoSignalPicType(int type) throws RemoteException;

    void setFirstTempProtectFlag(boolean val) throws RemoteException;

    boolean getFirstTempProtectFlag() throws RemoteException;

    void setSecondTempProtectFlag(boolean val) throws RemoteException;

    boolean getSecondTempProtectFlag() throws RemoteException;

    void setThirdTempProtectFlag(boolean val) throws RemoteException;

    boolean getThirdTempProtectFlag() throws RemoteException;

    boolean setNoSignalStandbyEnable(boolean enable) throws RemoteException;

    boolean getNoSignalStandbyEnable() throws RemoteException;

    boolean setCustomPictureMode(int mode) throws RemoteException;

    int getCustomPictureMode() throws RemoteException;

    boolean restoreSystemSettings() throws RemoteException;

    boolean setBootLogo(String path, boolean isLandscape) throws RemoteException;

    String getBootLogo(boolean isLandscape) throws RemoteException;

    boolean setBootAnimation(String path, boolean isLandscape) throws RemoteException;

    String getBootAnimation(boolean isLandscape) throws RemoteException;

    void showVcomView(boolean enable) throws RemoteException;

    void setAudioChannel(int channel) throws RemoteException;

    int getAudioChannel() throws RemoteException;

    void setCustomWifiApEnable(boolean enable) throws RemoteException;

    void setVideoRotation(int degree) throws RemoteException;

    int getVideoRotation() throws RemoteException;

    void clearHdcpKey() throws RemoteException;

    boolean setFactoryCountryEnv(String language) throws RemoteException;

    void setCecEnable(boolean enable) throws RemoteException;

    boolean getCecEnable() throws RemoteException;

    void setCecAutoPowerOffEnable(boolean enable) throws RemoteException;

    boolean getCecAutoPowerOffEnable() throws RemoteException;

    void setCecAutoWakeUpEnable(boolean enable) throws RemoteException;

    boolean getCecAutoWakeUpEnable() throws RemoteException;

    String getSoftwareVersion() throws RemoteException;

    String getDeviceID() throws RemoteException;

    String getSerialNumber() throws RemoteException;

    void shotScreen(String path) throws RemoteException;

    boolean injectKey(int keyCode) throws RemoteException;

    void startSystemSettingMenu() throws RemoteException;

    boolean shutdownSystem() throws RemoteException;

    boolean setBootModel(int mode) throws RemoteException;

    int getBootModel() throws RemoteException;

    boolean shutdownScreen(int val) throws RemoteException;

    boolean installSilentApp(String src, String dst) throws RemoteException;

    boolean uninstallApp(String packName) throws RemoteException;

    boolean setVolume(int volume) throws RemoteException;

    int getVolume() throws RemoteException;

    boolean setMuteFlag(boolean mute) throws RemoteException;

    boolean getMuteFlag() throws RemoteException;

    boolean setDefaultVolume(int currentVolume) throws RemoteException;

    int getDefaultVolume() throws RemoteException;

    boolean setMaxVolume(int max) throws RemoteException;

    int getMaxVolume() throws RemoteException;

    void rebootDevice() throws RemoteException;

    boolean setOTAUpgradeEnable(boolean enable) throws RemoteException;

    boolean getOTAUpgradeEnable() throws RemoteException;

    boolean installOTAPackage(String packagePath) throws RemoteException;

    boolean setSystemTime_Year(int year, int month, int day) throws RemoteException;

    boolean setSystemTime_Hour(int hour, int minute, int second) throws RemoteException;

    boolean setWhiteBalanceGain(int[] gain) throws RemoteException;

    int[] getWhiteBalanceGain() throws RemoteException;

    boolean setWhiteBalanceOffset(int[] offset) throws RemoteException;

    int[] getWhiteBalanceOffset() throws RemoteException;

    boolean setCurrentInputSource(int source, String path) throws RemoteException;

    int getCurrentInputSource() throws RemoteException;

    boolean setStartupInputSource(int source) throws RemoteException;

    int getStartupInputSource() throws RemoteException;

    boolean setBrightness(int brightness) throws RemoteException;

    int getBrightness() throws RemoteException;

    boolean setContrast(int contrast) throws RemoteException;

    int getContrast() throws RemoteException;

    boolean setBackLightValue(int backLight) throws RemoteException;

    int getBackLightValue() throws RemoteException;

    boolean setSaturation(int staturation) throws RemoteException;

    int getSaturation() throws RemoteException;

    boolean setSourceWindow(Rect hdmi2Rect) throws RemoteException;

    boolean setGammaMode(int index) throws RemoteException;

    int getGammaMode() throws RemoteException;

    boolean setDynamicContrast(boolean enable) throws RemoteException;

    boolean getDynamicContrast() throws RemoteException;

    boolean setColorCorrection(int index, int[] colors) throws RemoteException;

    int[] getColorCorrection(int index) throws RemoteException;

    int getNetType() throws RemoteException;

    String getIpAddress() throws RemoteException;

    String getMacAddress() throws RemoteException;

    boolean isWiFiConnected() throws RemoteException;

    boolean isEthernetNetworkConnected() throws RemoteException;

    void connectWifi(String ssid, String psw, String safe) throws RemoteException;

    void autoConnectEthernet() throws RemoteException;

    boolean manualConnectEthernet(String ipaddress, String netmask, String gateway, String dns) throws RemoteException;

    boolean setWifiApState(boolean enable) throws RemoteException;

    boolean getWifiApState() throws RemoteException;

    boolean setNoOpreationStandbyTime(int time) throws RemoteException;

    int getNoOpreationStandbyTime() throws RemoteException;

    boolean setMemc(int val) throws RemoteException;

    int getMemc() throws RemoteException;

    boolean setCustomColorSpace(int mode) throws RemoteException;

    int getCustomColorSpace() throws RemoteException;

    boolean setTimedSwitch(boolean enable, boolean isOnOrOff, int week, int hour, int min) throws RemoteException;

    boolean setCA(String cas) throws RemoteException;

    String getCA() throws RemoteException;

    boolean resetCustomSoundSettings() throws RemoteException;

    boolean setSettingsDBValue(int val, String db, String key) throws RemoteException;

    boolean setTimerSwitchInfo(boolean enable, boolean isOnOrOff, int week, int hour, int min, int sourceType, int[] channel) throws RemoteException;
}
