/*
 * Stand-in for the Hisense panel's system service behind action "com.android.server.hisense
 * .HisenseService": the binder it hands to bindService, as an in-process IHisenseAidlInterface.Stub.
 * A run registers it for HisenseManager's bind intent (under Robolectric with
 * ShadowApplication.setComponentNameAndServiceForBindServiceForIntent).
 * What it answers:
 * - every setter keeps its value and the matching getter reads it back (picture, sound, power,
 *   source, dream, CEC, factory and panel settings); a getter that was never set gives 0, false,
 *   "" or null, the volume ceiling 100, and the "default" getters the midpoint 50 that
 *   HisenseManager itself falls back to; array getters copy into the length HisenseManager uses;
 * - system properties go through android.os.SystemProperties;
 * - device identity and network facts come from this Android system: serial from Build, device id
 *   from Settings.Secure.ANDROID_ID, software version from Build.DISPLAY, MAC and IP addresses from
 *   the network interfaces, network type and Wi-Fi/Ethernet state from ConnectivityManager; the
 *   Hisense serial number reads back the one set, else the Build serial;
 * - actions that need the panel's firmware or system rights (factory/aging screens, HDCP/MAC
 *   writing, screenshots, key injection, shutdown/reboot, silent install, OTA, setting the clock,
 *   Ethernet/Wi-Fi configuration) are not done: void ones only log, boolean ones return false.
 */
package com.android.server.hisense;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HisenseService extends IHisenseAidlInterface.Stub {

    private static final String TAG = "HisenseService";

    private static final String[] PICTURE_KEYS = {"Brightness", "Contrast", "Saturation", "BackLightValue",
            "GammaMode", "DynamicContrast", "Memc", "CustomColorSpace", "CustomPictureMode", "CustomColorTempMode",
            "UserColorTempMode", "WhiteBalanceGain", "WhiteBalanceOffset", "CustomColorTempModePara",
            "UserColorTempModePara", "ColorCorrection"};
    private static final String[] SOUND_KEYS = {"Volume", "MuteFlag", "DefaultVolume", "MaxVolume",
            "CurrentVolumeMin", "AudioChannel"};

    private final Context mContext;
    private final Map<String, Object> mValues = new HashMap<>();

    public HisenseService(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private void put(String key, Object value) {
        mValues.put(key, value);
    }

    private int intValue(String key, int def) {
        Object value = mValues.get(key);
        return value instanceof Integer ? (Integer) value : def;
    }

    private long longValue(String key, long def) {
        Object value = mValues.get(key);
        return value instanceof Long ? (Long) value : def;
    }

    private boolean boolValue(String key, boolean def) {
        Object value = mValues.get(key);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    private String stringValue(String key, String def) {
        Object value = mValues.get(key);
        return value instanceof String ? (String) value : def;
    }

    private int[] intArray(String key, int[] def) {
        Object value = mValues.get(key);
        return value instanceof int[] ? (int[]) value : def;
    }

    private static int[] copyOf(int[] values, int length) {
        return values != null ? Arrays.copyOf(values, length) : new int[length];
    }

    /** Removes each key and every "key:..." entry kept per mode or index. */
    private void removeAll(String[] keys) {
        Iterator<String> iterator = mValues.keySet().iterator();
        while (iterator.hasNext()) {
            String stored = iterator.next();
            for (String key : keys) {
                if (stored.equals(key) || stored.startsWith(key + ":")) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    private static String serial() {
        try {
            return Build.getSerial();
        } catch (SecurityException e) {
            return Build.SERIAL;
        }
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private boolean hasTransport(int transport) {
        ConnectivityManager cm = connectivity();
        Network network = cm.getActiveNetwork();
        NetworkCapabilities capabilities = network != null ? cm.getNetworkCapabilities(network) : null;
        return capabilities != null && capabilities.hasTransport(transport);
    }

    /** First address of the given family on the named interface, or on any non-loopback one. */
    private static String address(String interfaceName, Class<? extends InetAddress> family) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (interfaceName != null ? !interfaceName.equals(networkInterface.getName())
                        : networkInterface.isLoopback() || !networkInterface.isUp()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (family.isInstance(address) && !address.isLoopbackAddress()) {
                        String text = address.getHostAddress();
                        int scope = text.indexOf('%');
                        return scope >= 0 ? text.substring(0, scope) : text;
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "address: " + interfaceName, e);
        }
        return "";
    }

    /** The panel's MAC (eth0, else wlan0), as the system reports it; "" when neither has one. */
    public static String macAddress() {
        for (String name : new String[] {"eth0", "wlan0"}) {
            try {
                NetworkInterface networkInterface = NetworkInterface.getByName(name);
                byte[] address = networkInterface != null ? networkInterface.getHardwareAddress() : null;
                if (address != null && address.length > 0) {
                    StringBuilder mac = new StringBuilder();
                    for (byte b : address) {
                        if (mac.length() > 0) {
                            mac.append(':');
                        }
                        mac.append(String.format("%02X", b));
                    }
                    return mac.toString();
                }
            } catch (Exception e) {
                Log.w(TAG, "macAddress: " + name, e);
            }
        }
        return "";
    }

    @Override
    public void startShowInternalImage(int type) {
        Log.i(TAG, "startShowInternalImage: not done by this stand-in");
    }

    @Override
    public void stoptShowInternalImage() {
        Log.i(TAG, "stoptShowInternalImage: not done by this stand-in");
    }

    @Override
    public synchronized void setInternalImagepattern(int pattern) {
        put("InternalImagepattern", pattern);
    }

    @Override
    public synchronized void setToFacUiState(int state) {
        put("ToFacUiState", state);
    }

    @Override
    public synchronized int getToFacUiState() {
        return intValue("ToFacUiState", 0);
    }

    @Override
    public synchronized void setFactoryState(int state) {
        put("FactoryState", state);
    }

    @Override
    public synchronized int getFactoryState() {
        return intValue("FactoryState", 0);
    }

    @Override
    public void setFactoryMac() {
        Log.i(TAG, "setFactoryMac: not done by this stand-in");
    }

    @Override
    public void setFactoryHdcp22() {
        Log.i(TAG, "setFactoryHdcp22: not done by this stand-in");
    }

    @Override
    public void setFactoryHdcp14() {
        Log.i(TAG, "setFactoryHdcp14: not done by this stand-in");
    }

    @Override
    public void setFactoryCountry() {
        Log.i(TAG, "setFactoryCountry: not done by this stand-in");
    }

    @Override
    public synchronized String getFactoryCountry() {
        return stringValue("FactoryCountry", "");
    }

    @Override
    public void setScreenCheck(int mode) {
        Log.i(TAG, "setScreenCheck: not done by this stand-in");
    }

    @Override
    public void clearMotherBlock() {
        Log.i(TAG, "clearMotherBlock: not done by this stand-in");
    }

    @Override
    public void startFactoryState() {
        Log.i(TAG, "startFactoryState: not done by this stand-in");
    }

    @Override
    public synchronized int getEnergySavingMode() {
        return intValue("EnergySavingMode", 0);
    }

    @Override
    public synchronized void setEnergySavingMode(int mode) {
        put("EnergySavingMode", mode);
    }

    @Override
    public synchronized void startAgingMode() {
        put("AgingModeState", 1);
    }

    @Override
    public synchronized void stopAgingMode() {
        put("AgingModeState", 0);
    }

    @Override
    public synchronized int getAgingModeState() {
        return intValue("AgingModeState", 0);
    }

    @Override
    public void showSnowPattern(boolean enterFacModel) {
        Log.i(TAG, "showSnowPattern: not done by this stand-in");
    }

    @Override
    public synchronized int getUsageTime() {
        return intValue("UsageTime", 0);
    }

    @Override
    public synchronized void setUsageTime(int time) {
        put("UsageTime", time);
    }

    @Override
    public synchronized String getFactoryLanguage() {
        return stringValue("FactoryLanguage", "");
    }

    @Override
    public synchronized boolean setFactoryLanguageEnv(String language) {
        put("FactoryLanguage", language);
        return true;
    }

    @Override
    public void setFactoryLanguage() {
        Log.i(TAG, "setFactoryLanguage: not done by this stand-in");
    }

    @Override
    public synchronized void setFactoryResetState(int state) {
        put("FactoryResetState", state);
    }

    @Override
    public synchronized int getFactoryResetState() {
        return intValue("FactoryResetState", 0);
    }

    @Override
    public synchronized void setTimeZone(String zoon) {
        put("TimeZone", zoon);
    }

    @Override
    public int getTconType() {
        return 0;
    }

    @Override
    public int[] getTconDevAddr(int devAddr) {
        return null;
    }

    @Override
    public synchronized int getVcomValue() {
        return intValue("VcomValue", 0);
    }

    @Override
    public synchronized boolean setVcomvalue(int value) {
        put("VcomValue", value);
        return true;
    }

    @Override
    public void processF6saveVcom() {
        Log.i(TAG, "processF6saveVcom: not done by this stand-in");
    }

    @Override
    public synchronized boolean setCustomColorTempModePara(int mode, int[] temp) {
        put("CustomColorTempModePara:" + mode, copyOf(temp, 6));
        return true;
    }

    @Override
    public synchronized boolean setUserColorTempModePara(int mode, int[] temp) {
        put("UserColorTempModePara:" + mode, copyOf(temp, 6));
        return true;
    }

    @Override
    public synchronized int[] getCustomColorTempModePara(int mode) {
        return copyOf(intArray("CustomColorTempModePara:" + mode, null), 6);
    }

    @Override
    public synchronized int[] getUserColorTempModePara(int mode) {
        return copyOf(intArray("UserColorTempModePara:" + mode, null), 6);
    }

    @Override
    public synchronized int getUserColorTempMode() {
        return intValue("UserColorTempMode", 0);
    }

    @Override
    public synchronized int getCustomColorTempMode() {
        return intValue("CustomColorTempMode", 0);
    }

    @Override
    public synchronized boolean setCustomColorTempMode(int mode) {
        put("CustomColorTempMode", mode);
        return true;
    }

    @Override
    public synchronized boolean setCustomColorTempModeByForce(int mode, boolean force) {
        put("CustomColorTempMode", mode);
        return true;
    }

    @Override
    public synchronized boolean setUserColorTempMode(int mode) {
        put("UserColorTempMode", mode);
        return true;
    }

    @Override
    public synchronized boolean setUserColorTempModeByForce(int mode, boolean force) {
        put("UserColorTempMode", mode);
        return true;
    }

    @Override
    public synchronized void setScreenRotarion(int type) {
        put("ScreenRotarion", type);
    }

    @Override
    public synchronized int getScreenRotarion() {
        return intValue("ScreenRotarion", 0);
    }

    @Override
    public synchronized void setMenuRotarion(int type) {
        put("MenuRotarion", type);
    }

    @Override
    public synchronized int getMenuRotarion() {
        return intValue("MenuRotarion", 0);
    }

    @Override
    public String getSystemProperties(String key, String def) {
        return SystemProperties.get(key, def);
    }

    @Override
    public void setSystemProperties(String key, String val) {
        SystemProperties.set(key, val);
    }

    @Override
    public void stopFactoryState() {
        Log.i(TAG, "stopFactoryState: not done by this stand-in");
    }

    @Override
    public synchronized void resetCustomPictureSettings() {
        removeAll(PICTURE_KEYS);
    }

    @Override
    public int[] getDefaultCustomColorTempModePara(int mode) {
        return new int[6];
    }

    @Override
    public void initDefaultPicColorTuneData() {
        Log.i(TAG, "initDefaultPicColorTuneData: not done by this stand-in");
    }

    @Override
    public int getDefaultPicColorTune(int tvin_pc_colortuning, int type) {
        return 50;
    }

    @Override
    public synchronized boolean setHisenseSerialNum(String serialNum) {
        if (!mValues.containsKey("FristHisenseSerialNum")) {
            put("FristHisenseSerialNum", serialNum);
        }
        put("HisenseSerialNum", serialNum);
        return true;
    }

    @Override
    public synchronized String getHisenseSerialNum() {
        return stringValue("HisenseSerialNum", serial());
    }

    @Override
    public synchronized String getFristHisenseSerialNum() {
        return stringValue("FristHisenseSerialNum", serial());
    }

    @Override
    public int getDefaultgetPicPqWbCorRed() {
        return 50;
    }

    @Override
    public int getDefaultgetPicPqWbCorGreen() {
        return 50;
    }

    @Override
    public int getDefaultgetPicPqWbCorBlue() {
        return 50;
    }

    @Override
    public synchronized boolean setNoSignalStandby(int standby) {
        put("NoSignalStandby", standby);
        return true;
    }

    @Override
    public synchronized int getNoSignalStandby() {
        return intValue("NoSignalStandby", 0);
    }

    @Override
    public int getdefaultBalance() {
        return 50;
    }

    @Override
    public synchronized boolean setCurrentVolumeMin(int volumeVal) {
        put("CurrentVolumeMin", volumeVal);
        return true;
    }

    @Override
    public synchronized int getCurrentVolumeMin() {
        return intValue("CurrentVolumeMin", 0);
    }

    @Override
    public synchronized boolean setPowerOnDelayEnable(boolean val) {
        put("PowerOnDelayEnable", val);
        return true;
    }

    @Override
    public synchronized boolean getPowerOnDelayEnable() {
        return boolValue("PowerOnDelayEnable", false);
    }

    @Override
    public synchronized boolean setPowerOnDelay(int time) {
        put("PowerOnDelay", time);
        return true;
    }

    @Override
    public synchronized int getPowerOnDelay() {
        return intValue("PowerOnDelay", 0);
    }

    @Override
    public synchronized void setBootPlayListSourceEnable(boolean val) {
        put("BootPlayListSourceEnable", val);
    }

    @Override
    public synchronized boolean getBootPlayListSourceEnable() {
        return boolValue("BootPlayListSourceEnable", false);
    }

    @Override
    public synchronized void setFakePowerOff(boolean val) {
        put("FakePowerOff", val);
    }

    @Override
    public synchronized boolean getFakePowerOff() {
        return boolValue("FakePowerOff", false);
    }

    @Override
    public synchronized void setSourceBakEnable(boolean val) {
        put("SourceBakEnable", val);
    }

    @Override
    public synchronized boolean getSourceBakEnable() {
        return boolValue("SourceBakEnable", false);
    }

    @Override
    public synchronized void setSourceBakMasterChannel(int val) {
        put("SourceBakMasterChannel", val);
    }

    @Override
    public synchronized int getSourceBakMasterChannel() {
        return intValue("SourceBakMasterChannel", 0);
    }

    @Override
    public synchronized void setSourceBakSlaveChannel(int val) {
        put("SourceBakSlaveChannel", val);
    }

    @Override
    public synchronized int getSourceBakSlaveChannel() {
        return intValue("SourceBakSlaveChannel", 0);
    }

    @Override
    public String getEthernetIPv6Address() {
        return address("eth0", Inet6Address.class);
    }

    @Override
    public String getWifiIPv6Address() {
        return address("wlan0", Inet6Address.class);
    }

    @Override
    public synchronized boolean setCecIrControlEnable(boolean val) {
        put("CecIrControlEnable", val);
        return true;
    }

    @Override
    public synchronized boolean getCecIrControlEnable() {
        return boolValue("CecIrControlEnable", false);
    }

    @Override
    public synchronized void setDefaultLauncher(String pkgname) {
        put("DefaultLauncher", pkgname);
    }

    @Override
    public synchronized String getDefaultLauncher() {
        return stringValue("DefaultLauncher", "");
    }

    @Override
    public synchronized boolean setWifiApEnableByConfig(String ssid, String psw, int enc, int channelNum) {
        put("WifiApConfig", Arrays.asList(ssid, psw, enc, channelNum));
        put("WifiApState", true);
        return true;
    }

    @Override
    public synchronized boolean setMonitorId(String id) {
        put("MonitorId", id);
        return true;
    }

    @Override
    public synchronized String getMonitorId() {
        return stringValue("MonitorId", "");
    }

    @Override
    public synchronized long getDreamStartTime() {
        return longValue("DreamStartTime", 0L);
    }

    @Override
    public synchronized void setDreamStartTime(long time) {
        put("DreamStartTime", time);
    }

    @Override
    public synchronized boolean setDreamControlEnable(boolean val) {
        put("DreamControlEnable", val);
        return true;
    }

    @Override
    public synchronized boolean getDreamControlEnable() {
        return boolValue("DreamControlEnable", false);
    }

    @Override
    public synchronized String getDreamPath() {
        return stringValue("DreamPath", "");
    }

    @Override
    public synchronized void setDreamPath(String path) {
        put("DreamPath", path);
    }

    @Override
    public int getDefaulteqvalue() {
        return 50;
    }

    @Override
    public synchronized int getDreamType() {
        return intValue("DreamType", 0);
    }

    @Override
    public synchronized void setDreamType(int type) {
        put("DreamType", type);
    }

    @Override
    public synchronized String getNoSignalPicPath() {
        return stringValue("NoSignalPicPath", "");
    }

    @Override
    public synchronized boolean setNoSignalPicPath(String path) {
        put("NoSignalPicPath", path);
        return true;
    }

    @Override
    public synchronized int getNoSignalPicType() {
        return intValue("NoSignalPicType", 0);
    }

    @Override
    public synchronized boolean setNoSignalPicType(int type) {
        put("NoSignalPicType", type);
        return true;
    }

    @Override
    public synchronized void setFirstTempProtectFlag(boolean val) {
        put("FirstTempProtectFlag", val);
    }

    @Override
    public synchronized boolean getFirstTempProtectFlag() {
        return boolValue("FirstTempProtectFlag", false);
    }

    @Override
    public synchronized void setSecondTempProtectFlag(boolean val) {
        put("SecondTempProtectFlag", val);
    }

    @Override
    public synchronized boolean getSecondTempProtectFlag() {
        return boolValue("SecondTempProtectFlag", false);
    }

    @Override
    public synchronized void setThirdTempProtectFlag(boolean val) {
        put("ThirdTempProtectFlag", val);
    }

    @Override
    public synchronized boolean getThirdTempProtectFlag() {
        return boolValue("ThirdTempProtectFlag", false);
    }

    @Override
    public synchronized boolean setNoSignalStandbyEnable(boolean enable) {
        put("NoSignalStandbyEnable", enable);
        return true;
    }

    @Override
    public synchronized boolean getNoSignalStandbyEnable() {
        return boolValue("NoSignalStandbyEnable", false);
    }

    @Override
    public synchronized boolean setCustomPictureMode(int mode) {
        put("CustomPictureMode", mode);
        return true;
    }

    @Override
    public synchronized int getCustomPictureMode() {
        return intValue("CustomPictureMode", 0);
    }

    @Override
    public synchronized boolean restoreSystemSettings() {
        mValues.clear();
        return true;
    }

    @Override
    public synchronized boolean setBootLogo(String path, boolean isLandscape) {
        put("BootLogo:" + isLandscape, path);
        return true;
    }

    @Override
    public synchronized String getBootLogo(boolean isLandscape) {
        return stringValue("BootLogo:" + isLandscape, "");
    }

    @Override
    public synchronized boolean setBootAnimation(String path, boolean isLandscape) {
        put("BootAnimation:" + isLandscape, path);
        return true;
    }

    @Override
    public synchronized String getBootAnimation(boolean isLandscape) {
        return stringValue("BootAnimation:" + isLandscape, "");
    }

    @Override
    public void showVcomView(boolean enable) {
        Log.i(TAG, "showVcomView: not done by this stand-in");
    }

    @Override
    public synchronized void setAudioChannel(int channel) {
        put("AudioChannel", channel);
    }

    @Override
    public synchronized int getAudioChannel() {
        return intValue("AudioChannel", 0);
    }

    @Override
    public synchronized void setCustomWifiApEnable(boolean enable) {
        put("WifiApState", enable);
    }

    @Override
    public synchronized void setVideoRotation(int degree) {
        put("VideoRotation", degree);
    }

    @Override
    public synchronized int getVideoRotation() {
        return intValue("VideoRotation", 0);
    }

    @Override
    public void clearHdcpKey() {
        Log.i(TAG, "clearHdcpKey: not done by this stand-in");
    }

    @Override
    public synchronized boolean setFactoryCountryEnv(String language) {
        put("FactoryCountry", language);
        return true;
    }

    @Override
    public synchronized void setCecEnable(boolean enable) {
        put("CecEnable", enable);
    }

    @Override
    public synchronized boolean getCecEnable() {
        return boolValue("CecEnable", false);
    }

    @Override
    public synchronized void setCecAutoPowerOffEnable(boolean enable) {
        put("CecAutoPowerOffEnable", enable);
    }

    @Override
    public synchronized boolean getCecAutoPowerOffEnable() {
        return boolValue("CecAutoPowerOffEnable", false);
    }

    @Override
    public synchronized void setCecAutoWakeUpEnable(boolean enable) {
        put("CecAutoWakeUpEnable", enable);
    }

    @Override
    public synchronized boolean getCecAutoWakeUpEnable() {
        return boolValue("CecAutoWakeUpEnable", false);
    }

    @Override
    public String getSoftwareVersion() {
        return Build.DISPLAY;
    }

    @Override
    public String getDeviceID() {
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public String getSerialNumber() {
        return serial();
    }

    @Override
    public void shotScreen(String path) {
        Log.i(TAG, "shotScreen: not done by this stand-in");
    }

    @Override
    public boolean injectKey(int keyCode) {
        return false;
    }

    @Override
    public void startSystemSettingMenu() {
        mContext.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public boolean shutdownSystem() {
        return false;
    }

    @Override
    public synchronized boolean setBootModel(int mode) {
        put("BootModel", mode);
        return true;
    }

    @Override
    public synchronized int getBootModel() {
        return intValue("BootModel", 0);
    }

    @Override
    public boolean shutdownScreen(int val) {
        return false;
    }

    @Override
    public boolean installSilentApp(String src, String dst) {
        return false;
    }

    @Override
    public boolean uninstallApp(String packName) {
        return false;
    }

    @Override
    public synchronized boolean setVolume(int volume) {
        put("Volume", volume);
        return true;
    }

    @Override
    public synchronized int getVolume() {
        return intValue("Volume", 0);
    }

    @Override
    public synchronized boolean setMuteFlag(boolean mute) {
        put("MuteFlag", mute);
        return true;
    }

    @Override
    public synchronized boolean getMuteFlag() {
        return boolValue("MuteFlag", false);
    }

    @Override
    public synchronized boolean setDefaultVolume(int currentVolume) {
        put("DefaultVolume", currentVolume);
        return true;
    }

    @Override
    public synchronized int getDefaultVolume() {
        return intValue("DefaultVolume", 0);
    }

    @Override
    public synchronized boolean setMaxVolume(int max) {
        put("MaxVolume", max);
        return true;
    }

    @Override
    public synchronized int getMaxVolume() {
        return intValue("MaxVolume", 100);
    }

    @Override
    public void rebootDevice() {
        Log.i(TAG, "rebootDevice: not done by this stand-in");
    }

    @Override
    public synchronized boolean setOTAUpgradeEnable(boolean enable) {
        put("OTAUpgradeEnable", enable);
        return true;
    }

    @Override
    public synchronized boolean getOTAUpgradeEnable() {
        return boolValue("OTAUpgradeEnable", false);
    }

    @Override
    public boolean installOTAPackage(String packagePath) {
        return false;
    }

    @Override
    public boolean setSystemTime_Year(int year, int month, int day) {
        return false;
    }

    @Override
    public boolean setSystemTime_Hour(int hour, int minute, int second) {
        return false;
    }

    @Override
    public synchronized boolean setWhiteBalanceGain(int[] gain) {
        put("WhiteBalanceGain", copyOf(gain, 3));
        return true;
    }

    @Override
    public synchronized int[] getWhiteBalanceGain() {
        return copyOf(intArray("WhiteBalanceGain", null), 3);
    }

    @Override
    public synchronized boolean setWhiteBalanceOffset(int[] offset) {
        put("WhiteBalanceOffset", copyOf(offset, 3));
        return true;
    }

    @Override
    public synchronized int[] getWhiteBalanceOffset() {
        return copyOf(intArray("WhiteBalanceOffset", null), 3);
    }

    @Override
    public synchronized boolean setCurrentInputSource(int source, String path) {
        put("CurrentInputSource", source);
        return true;
    }

    @Override
    public synchronized int getCurrentInputSource() {
        return intValue("CurrentInputSource", 0);
    }

    @Override
    public synchronized boolean setStartupInputSource(int source) {
        put("StartupInputSource", source);
        return true;
    }

    @Override
    public synchronized int getStartupInputSource() {
        return intValue("StartupInputSource", 0);
    }

    @Override
    public synchronized boolean setBrightness(int brightness) {
        put("Brightness", brightness);
        return true;
    }

    @Override
    public synchronized int getBrightness() {
        return intValue("Brightness", 0);
    }

    @Override
    public synchronized boolean setContrast(int contrast) {
        put("Contrast", contrast);
        return true;
    }

    @Override
    public synchronized int getContrast() {
        return intValue("Contrast", 0);
    }

    @Override
    public synchronized boolean setBackLightValue(int backLight) {
        put("BackLightValue", backLight);
        return true;
    }

    @Override
    public synchronized int getBackLightValue() {
        return intValue("BackLightValue", 0);
    }

    @Override
    public synchronized boolean setSaturation(int staturation) {
        put("Saturation", staturation);
        return true;
    }

    @Override
    public synchronized int getSaturation() {
        return intValue("Saturation", 0);
    }

    @Override
    public synchronized boolean setSourceWindow(Rect hdmi2Rect) {
        put("SourceWindow", new Rect(hdmi2Rect));
        return true;
    }

    @Override
    public synchronized boolean setGammaMode(int index) {
        put("GammaMode", index);
        return true;
    }

    @Override
    public synchronized int getGammaMode() {
        return intValue("GammaMode", 0);
    }

    @Override
    public synchronized boolean setDynamicContrast(boolean enable) {
        put("DynamicContrast", enable);
        return true;
    }

    @Override
    public synchronized boolean getDynamicContrast() {
        return boolValue("DynamicContrast", false);
    }

    @Override
    public synchronized boolean setColorCorrection(int index, int[] colors) {
        put("ColorCorrection:" + index, copyOf(colors, 3));
        return true;
    }

    @Override
    public synchronized int[] getColorCorrection(int index) {
        return copyOf(intArray("ColorCorrection:" + index, null), 3);
    }

    @Override
    public int getNetType() {
        NetworkInfo info = connectivity().getActiveNetworkInfo();
        return info != null ? info.getType() : -1;
    }

    @Override
    public String getIpAddress() {
        return address(null, Inet4Address.class);
    }

    @Override
    public String getMacAddress() {
        return macAddress();
    }

    @Override
    public boolean isWiFiConnected() {
        return hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    @Override
    public boolean isEthernetNetworkConnected() {
        return hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
    }

    @Override
    public void connectWifi(String ssid, String psw, String safe) {
        Log.i(TAG, "connectWifi: not done by this stand-in");
    }

    @Override
    public void autoConnectEthernet() {
        Log.i(TAG, "autoConnectEthernet: not done by this stand-in");
    }

    @Override
    public boolean manualConnectEthernet(String ipaddress, String netmask, String gateway, String dns) {
        return false;
    }

    @Override
    public synchronized boolean setWifiApState(boolean enable) {
        put("WifiApState", enable);
        return true;
    }

    @Override
    public synchronized boolean getWifiApState() {
        return boolValue("WifiApState", false);
    }

    @Override
    public synchronized boolean setNoOpreationStandbyTime(int time) {
        put("NoOpreationStandbyTime", time);
        return true;
    }

    @Override
    public synchronized int getNoOpreationStandbyTime() {
        return intValue("NoOpreationStandbyTime", 0);
    }

    @Override
    public synchronized boolean setMemc(int val) {
        put("Memc", val);
        return true;
    }

    @Override
    public synchronized int getMemc() {
        return intValue("Memc", 0);
    }

    @Override
    public synchronized boolean setCustomColorSpace(int mode) {
        put("CustomColorSpace", mode);
        return true;
    }

    @Override
    public synchronized int getCustomColorSpace() {
        return intValue("CustomColorSpace", 0);
    }

    @Override
    public synchronized boolean setTimedSwitch(boolean enable, boolean isOnOrOff, int week, int hour, int min) {
        put("TimedSwitch", Arrays.asList(enable, isOnOrOff, week, hour, min));
        return true;
    }

    @Override
    public synchronized boolean setCA(String cas) {
        put("CA", cas);
        return true;
    }

    @Override
    public synchronized String getCA() {
        return stringValue("CA", "");
    }

    @Override
    public synchronized boolean resetCustomSoundSettings() {
        removeAll(SOUND_KEYS);
        return true;
    }

    @Override
    public synchronized boolean setSettingsDBValue(int val, String db, String key) {
        put("SettingsDB:" + db + ":" + key, val);
        return true;
    }

    @Override
    public synchronized boolean setTimerSwitchInfo(boolean enable, boolean isOnOrOff, int week, int hour, int min, int sourceType, int[] channel) {
        put("TimerSwitchInfo", Arrays.asList(enable, isOnOrOff, week, hour, min, sourceType, Arrays.toString(channel)));
        return true;
    }
}
