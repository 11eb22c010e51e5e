/*
 * Stand-in for the XBH panel's sound service, in-process. Every setter keeps its value and the
 * matching getter reads it back (bass, treble, balance, sound mode, volume, mute, EQ per band,
 * line-out, output state, mute mode, AVC, SPDIF, earphone volume, mic and subwoofer mute,
 * AMP mode, surround, volume ceiling, per-channel mute); a value never set reads 0 or false, and
 * the volume ceiling 100. resetSoundSettings forgets every value. Listeners are kept as registered.
 */
package xbh.platform.aidl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import xbh.platform.aidl.listener.ISoundListener;

final class SoundService implements ISoundInterface {

    private final Map<String, Object> mValues = new HashMap<>();
    private final Set<ISoundListener> mListeners = new HashSet<>();

    private int intValue(String key, int def) {
        Object value = mValues.get(key);
        return value instanceof Integer ? (Integer) value : def;
    }

    private boolean boolValue(String key, boolean def) {
        Object value = mValues.get(key);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    @Override
    public synchronized boolean registerSoundListener(ISoundListener listener) {
        return listener != null && mListeners.add(listener);
    }

    @Override
    public synchronized boolean unRegisterSoundListener(ISoundListener listener) {
        return mListeners.remove(listener);
    }

    @Override
    public synchronized boolean setBass(int value) {
        mValues.put("Bass", value);
        return true;
    }

    @Override
    public synchronized int getBass() {
        return intValue("Bass", 0);
    }

    @Override
    public synchronized boolean setTreble(int value) {
        mValues.put("Treble", value);
        return true;
    }

    @Override
    public synchronized int getTreble() {
        return intValue("Treble", 0);
    }

    @Override
    public synchronized boolean setBalance(int value) {
        mValues.put("Balance", value);
        return true;
    }

    @Override
    public synchronized int getBalance() {
        return intValue("Balance", 0);
    }

    @Override
    public synchronized boolean setSoundMode(int mode) {
        mValues.put("SoundMode", mode);
        return true;
    }

    @Override
    public synchronized int getSoundMode() {
        return intValue("SoundMode", 0);
    }

    @Override
    public synchronized boolean setVolume(int volume, boolean showUi) {
        mValues.put("Volume", volume);
        return true;
    }

    @Override
    public synchronized int getVolume() {
        return intValue("Volume", 0);
    }

    @Override
    public synchronized boolean setMuteEnable(boolean mute, boolean showUi) {
        mValues.put("MuteEnable", mute);
        return true;
    }

    @Override
    public synchronized boolean getMuteEnable() {
        return boolValue("MuteEnable", false);
    }

    @Override
    public synchronized boolean setEQ(int position, int gain) {
        mValues.put("EQ:" + position, gain);
        return true;
    }

    @Override
    public synchronized int getEQ(int position) {
        return intValue("EQ:" + position, 0);
    }

    @Override
    public synchronized boolean setLineOutMode(int mode) {
        mValues.put("LineOutMode", mode);
        return true;
    }

    @Override
    public synchronized int getLineOutMode() {
        return intValue("LineOutMode", 0);
    }

    @Override
    public synchronized boolean setAudioOutputState(int state) {
        mValues.put("AudioOutputState", state);
        return true;
    }

    @Override
    public synchronized int getAudioOutputState() {
        return intValue("AudioOutputState", 0);
    }

    @Override
    public synchronized boolean setMuteMode(int muteMode) {
        mValues.put("MuteMode", muteMode);
        return true;
    }

    @Override
    public synchronized int getMuteMode() {
        return intValue("MuteMode", 0);
    }

    @Override
    public synchronized boolean setAvcEnable(boolean enable) {
        mValues.put("AvcEnable", enable);
        return true;
    }

    @Override
    public synchronized boolean getAvcEnable() {
        return boolValue("AvcEnable", false);
    }

    @Override
    public synchronized boolean setSpdifOutMode(int mode) {
        mValues.put("SpdifOutMode", mode);
        return true;
    }

    @Override
    public synchronized int getSpdifOutMode() {
        return intValue("SpdifOutMode", 0);
    }

    @Override
    public synchronized boolean setEarPhoneVolume(int volume) {
        mValues.put("EarPhoneVolume", volume);
        return true;
    }

    @Override
    public synchronized int getEarPhoneVolume() {
        return intValue("EarPhoneVolume", 0);
    }

    @Override
    public synchronized boolean resetSoundSettings() {
        mValues.clear();
        return true;
    }

    @Override
    public synchronized boolean setMicMute(boolean state) {
        mValues.put("MicMute", state);
        return true;
    }

    @Override
    public synchronized boolean getMicMute() {
        return boolValue("MicMute", false);
    }

    @Override
    public synchronized boolean setSoundAMPMode(int mode) {
        mValues.put("SoundAMPMode", mode);
        return true;
    }

    @Override
    public synchronized int getSoundAMPMode() {
        return intValue("SoundAMPMode", 0);
    }

    @Override
    public synchronized boolean setSubwooferMute(boolean mute) {
        mValues.put("SubwooferMute", mute);
        return true;
    }

    @Override
    public synchronized boolean getSubwooferMute() {
        return boolValue("SubwooferMute", false);
    }

    @Override
    public synchronized boolean setSurroundEnable(boolean enable) {
        mValues.put("SurroundEnable", enable);
        return true;
    }

    @Override
    public synchronized boolean getSurroundEnable() {
        return boolValue("SurroundEnable", false);
    }

    @Override
    public synchronized boolean setCurrentVolumeMax(int volume) {
        mValues.put("CurrentVolumeMax", volume);
        return true;
    }

    @Override
    public synchronized int getCurrentVolumeMax() {
        return intValue("CurrentVolumeMax", 100);
    }

    @Override
    public synchronized boolean setChannelMute(int channel, boolean muted) {
        mValues.put("ChannelMute:" + channel, muted);
        return true;
    }

    @Override
    public synchronized boolean getChannelMute(int channel) {
        return boolValue("ChannelMute:" + channel, false);
    }
}
