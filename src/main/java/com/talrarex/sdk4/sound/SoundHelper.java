/*
 * Exposes audio controls, mostly by forwarding to the sound interface of the platform service from
 * XbhAidlApi, with a few calls sent to HisenseManager and one to the Android AudioManager. Sound
 * mode and S/PDIF output mode are the only values translated: callers use the HisenseSoundMode*
 * and Hisense* numbering, and the matching set and get methods convert to and from the MTK* codes
 * the service uses. Each call fetches its interface again, and the class holds no state beyond
 * constants. A failed remote call is printed and turned into a fallback: -1 for most int getters,
 * false for booleans.
 */
package com.talrarex.sdk4.sound;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.RemoteException;

import com.zalmevik.hotel.HisenseManager;

import xbh.platform.aidl.XbhAidlApi;
import xbh.platform.aidl.listener.ISoundListener;

public class SoundHelper {
    public static final String TAG = "XBH-SDK-" + SoundHelper.class.getSimpleName();
    public static final int AUDIO_SPEAKER_CHANNEL = 0;
    public static final int AUDIO_ARC_CHANNEL = 1;
    public static final int AUDIO_USB_CHANNEL = 2;
    public static final String AUDIO_CHANNEL = "custom_audio_channel";

    /**
     * Sound mode codes on the service side (MTK*) and on the caller side (Hisense*); the two sets
     * use different numbers for the same mode, e.g. Movie is 2 to the service but 1 to callers.
     */
    public static final int MTKSoundModeStandard = 3;
    public static final int MTKSoundModeVivid = 1;
    public static final int MTKSoundModeMovie = 2;
    public static final int MTKSoundModeMusic = 6;
    public static final int HisenseSoundModeStandard = 0;
    public static final int HisenseSoundModeMovie = 1;
    public static final int HisenseSoundModeMusic = 2;
    public static final int HisenseSoundModeMetting = 3;

    /**
     * Output format codes, again one set per side: Auto is 2 on the service side and 0 on the
     * caller side, PCM is 0 and 1, RAW is 1 and 2.
     */
    public static final int MTKsoundPCM = 0;
    public static final int MTKsoundRAW = 1;
    public static final int MTKsoundAuto = 2;
    public static final int HisenseAuto = 0;
    public static final int HisensePCM = 1;
    public static final int HisenseRAW = 2;


    public boolean registerSoundListener(ISoundListener listener) {
        // Registration and removal are separate service calls; pass the same listener object to
        // unRegisterSoundListener.
        try {
            return XbhAidlApi.getInstance().getSoundInterface().registerSoundListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean unRegisterSoundListener(ISoundListener listener) {
        try {
            return XbhAidlApi.getInstance().getSoundInterface().unRegisterSoundListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean setBass(int value) {
        try {
            return XbhAidlApi.getInstance().getSoundInterface().setBass(value);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public int getBass() {
        try {
            // A failed remote call gives -1, which callers must tell apart from a real level.
            return XbhAidlApi.getInstance().getSoundInterface().getBass();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public boolean setTreble(int value) {
        try {
            return XbhAidlApi.getInstance().getSoundInterface().setTreble(value);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public int getTreble() {
        try {
            return XbhAidlApi.getInstance().getSoundInterface().getTreble();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public boolean setBalance(int value) {
        try {
            return XbhAidlApi.getInstance().getSoundInterface().setBalance(value);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public int getBalance() {
        try {
            return XbhAidlApi.getInstance().getSoundInterface().getBalance();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Translates the caller's mode into the service code before sending: 0 gives 3 (standard), 1
     * gives 2 (movie), 2 gives 6 (music) and 3 gives 1 (vivid). Any other value reaches the empty
     * default and is sent unchanged, so a mode such as 6 reaches the service as 6.
     */
    public boolean setSoundMode(int mode) {
        switch (mode) {
            case 3:
                mode = SoundHelper.MTKSoundModeVivid;
                break;
            case 2:
                mode = SoundHelper.MTKSoundModeMusic;
                break;
            case 1:
                mode = SoundHelper.MTKSoundModeMovie;
                break;
            case 0:
                mode = SoundHelper.MTKSoundModeStandard;
                break;
            default:
        }
        try {

            return XbhAidlApi.getInstance().getSoundInterface().setSoundMode(mode);

        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public int getSoundMode() {
        int i = 0;
        try {
            // The service code is read first and mapped only afterwards, so the switch never runs
            // on the failure path.
            i = XbhAidlApi.getInstance().getSoundInterface().getSoundMode();
        } catch (RemoteException e) {
            e.printStackTrace();
            // A failed call returns 0 directly, without going through the mapping.
            return 0;
        }
        // Inverse of setSoundMode: service 3 becomes 0, 1 becomes 3 (HisenseSoundModeMetting), 2
        // becomes 1 and 6 becomes 2. A set followed by a get therefore returns the caller's
        // original value, and unknown codes pass through unchanged.
        switch (i) {
            case MTKSoundModeStandard: return HisenseSoundModeStandard;
            case MTKSoundModeVivid: return HisenseSoundModeMetting;
            case MTKSoundModeMovie: return HisenseSoundModeMovie;
            case MTKSoundModeMusic: return HisenseSoundModeMusic;
            default:return i;
        }
    }

    public boolean setVolume(int volume, boolean showUi) {
        try {
            // volume and showUi are forwarded as given with no range check here; setVolumeUp and
            // setVolumeDown use this to step by one.
            return XbhAidlApi.getInstance().getSoundInterface().setVolume(volume, showUi);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public int getVolume() {
        try {
            return XbhAidlApi.getInstance().getSoundInterface().getVolume();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public boolean setMuteEnable(boolean mute, boolean showUi) {
        // setVolumeUp calls this with showUi false, so its automatic unmute shows no UI.
        try {
            return XbhAidlApi.getInstance().getSoundInterface().setMuteEnable(mute, showUi);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean getMuteEnable() {
        try {
            return XbhAidlApi.getInstance().getSoundInterface().getMuteEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean setEQ(int position, int gain) {
        try {
            // Band position and gain go to the service as given; getEQ returns -1 when its call
            // fails.
            return XbhAidlApi.getInstance().getSoundInterface().setEQ(position, gain);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public int getEQ(int position) {
        try {
            return XbhAidlApi.getInstance().getSoundInterface().getEQ(position);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }


    public boolean setLineOutMode(int mode) {
        try {
            return XbhAidlApi.getInstance().getSoundInterface().setLineOutMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public int getLineOutMode() {
        try {
            return XbhAidlApi.getInstance().getSoundInterface().getLineOutMode();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public boolean setAudioOutputState(int state) {
        try {
            return XbhAidlApi.getInstance().getSoundInterface().setAudioOutputState(state);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public int getAudioOutputState() {
        try {
            return XbhAidlApi.getInstance().getSoundInterface().getAudioOutputState();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public boolean setMuteMode(int muteMode) {
        try {
            return XbhAidlApi.getInstance().getSoundInterface().setMuteMode(muteMode);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public int getMuteMode() {
        try {
            return XbhAidlApi.getInstance().getSoundInterface().getMuteMode();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public boolean setAvcEnable(boolean enable) {
        try {
            return XbhAidlApi.getInstance().getSoundInterface().setAvcEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean getAvcEnable() {
        try {
            // On first query, AVC is switched off once and the flag is persisted
            String flagauto = XbhAidlApi.getInstance().getDatabaseInterface().getSystemProperties("persist.xbh.avc_enable_frist", "false");
            // The check compares against the string "false", which is also the default passed to
            // getSystemProperties, so a property that was never written counts as a first query.
            // Both branches then read the state from the service, so the first result comes after
            // the disable request.
            if (flagauto.equals("false")) {
                setAvcEnable(false);
                XbhAidlApi.getInstance().getDatabaseInterface().setSystemProperties("persist.xbh.avc_enable_frist", "true");
                return XbhAidlApi.getInstance().getSoundInterface().getAvcEnable();
            } else return XbhAidlApi.getInstance().getSoundInterface().getAvcEnable();
        } catch (RemoteException e) {
            // A failure while reading or writing the property also lands here and gives false.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Caller value to service code: 0 (auto) becomes 2, 1 (PCM) becomes 0 and 2 (RAW) becomes 1;
     * case 2 flows into the empty default, which does nothing. Other values are sent unchanged.
     */
    public boolean setSpdifOutMode(int mode) {
        switch (mode) {
            case 0:
                mode = MTKsoundAuto;
                break;
            case 1:
                mode = MTKsoundPCM;
                break;
            case 2:
                mode = MTKsoundRAW;
            default:
        }
        try {
            return XbhAidlApi.getInstance().getSoundInterface().setSpdifOutMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public int getSpdifOutMode() {
        int mode = 0;
        try {
            mode = XbhAidlApi.getInstance().getSoundInterface().getSpdifOutMode();
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
        // Inverse of setSpdifOutMode: service 0 gives HisensePCM (1), 1 gives HisenseRAW (2) and 2
        // gives HisenseAuto (0), while other codes pass through. A failed call has already
        // returned 0 before this point.
        switch (mode) {
            case 0:
                return HisensePCM;
            case 1:
                return HisenseRAW;
            case 2:
                return HisenseAuto;
            default:
                return mode;
        }
    }

    public void setAudioDevices(int hisenseAudioOutput) {
    }

    public int getEarPhoneVolume() {
        try {
            return XbhAidlApi.getInstance().getSoundInterface().getEarPhoneVolume();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public boolean setEarPhoneVolume(int volume) {
        try {
            return XbhAidlApi.getInstance().getSoundInterface().setEarPhoneVolume(volume);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 重置声音设置
     */
    public boolean  resetSoundSettings() {
        try {
           return XbhAidlApi.getInstance().getSoundInterface().resetSoundSettings();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 重置自定义声音设置
     */
    public boolean resetCustomSoundSettings() {
        try {
            // Routed to HisenseManager instead of the platform service; any Exception, not only
            // RemoteException, is printed and false is returned.
            return HisenseManager.getInstance().resetCustomSoundSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public boolean setMicMute(boolean state) {
        try {
            return XbhAidlApi.getInstance().getSoundInterface().setMicMute(state);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean getMicMute() {
        try {
            return XbhAidlApi.getInstance().getSoundInterface().getMicMute();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean setSoundAMPMode(int mode) {
        try {
            return XbhAidlApi.getInstance().getSoundInterface().setSoundAMPMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public int getSoundAMPMode() {
        try {
            return XbhAidlApi.getInstance().getSoundInterface().getSoundAMPMode();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public boolean setSubwooferMute(boolean mute) {
        try {
            return XbhAidlApi.getInstance().getSoundInterface().setSubwooferMute(mute);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean getSubwooferMute() {
        try {
            return XbhAidlApi.getInstance().getSoundInterface().getSubwooferMute();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean setSurroundEnable(boolean enable) {
        try {
            return XbhAidlApi.getInstance().getSoundInterface().setSurroundEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean getSurroundEnable() {
        try {
            return XbhAidlApi.getInstance().getSoundInterface().getSurroundEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public int getCurrentVolumeMax() {
        try {
            return XbhAidlApi.getInstance().getSoundInterface().getCurrentVolumeMax();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }
    /**
     * The new maximum is forwarded unchanged, and nothing here adjusts the current volume to fit
     * it.
     */
    public boolean setCurrentVolumeMax(int volume) {
        try {
            return XbhAidlApi.getInstance().getSoundInterface().setCurrentVolumeMax(volume);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }




    public boolean setVolumeUp() {
        // The mute flag is held as 1 or 0, and a nonzero value triggers an unmute sent without
        // showing UI.
        int muteEnable = getMuteEnable() ? 1 : 0;
        if (muteEnable != 0) {
            setMuteEnable(false, false);
            // Wait briefly for the unmute to take effect
            for (int loopCount = 0; getMuteEnable() && loopCount < 10; loopCount++) {
                try {
                    Thread.sleep(10L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // Volume is read after the unmute; any value from 0 up to 99 is stepped up by one with the
        // volume UI shown, e.g. 40 becomes 41.
        int volume = getVolume();
        if (volume >= 0 && volume < 100) {
            return setVolume(volume + 1, true);
        }
        return false;
    }

    public boolean setVolumeDown() {
        // Steps down only from a positive volume, e.g. 1 becomes 0. At 0, or when getVolume fails
        // with -1, nothing is sent and false is returned.
        int volume = getVolume();
        if (volume > 0) {
            return setVolume(volume - 1, true);
        }
        return false;
    }


    public int getdefaultBalance() {
        try {
            // Fallbacks when HisenseManager throws: 50 here, 0 for getCurrentVolumeMin, false for
            // setCurrentVolumeMin and 50 for getDefaulteqvalue.
            return HisenseManager.getInstance().getdefaultBalance();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return 50;
    }

    public int getCurrentVolumeMin() {
        try {
            return HisenseManager.getInstance().getCurrentVolumeMin();
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return 0;
    }

    public boolean setCurrentVolumeMin(int volume) {
        try {
            return HisenseManager.getInstance().setCurrentVolumeMin(volume);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return false;
    }

    public AudioDeviceInfo[] getAllAudioOutputDevices(Context context) {
        AudioManager audioManager = null;
        // "audio" is the value of Context.AUDIO_SERVICE; null is returned when that service is
        // unavailable.
        audioManager = (AudioManager)context.getSystemService("audio");
        if (audioManager == null) return null;
        // 2 is the value of AudioManager.GET_DEVICES_OUTPUTS, so only output devices are listed.
        int GET_DEVICES_OUTPUTS =2;
        return audioManager.getDevices(GET_DEVICES_OUTPUTS);
    }

    public int getDefaulteqvalue() {
        try {
            return HisenseManager.getInstance().getDefaulteqvalue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 50;
    }


    public void setAudioChannel(int arcChannel) {
        // Unlike the other methods, neither this nor getAudioChannel catches exceptions, so any
        // failure in HisenseManager reaches the caller.
        HisenseManager.getInstance().setAudioChannel(arcChannel);
    }

    public int getAudioChannel() {
        return HisenseManager.getInstance().getAudioChannel();
    }

    public boolean setChannelMute(int channel, boolean muted) {
        try {
            // The channel number is forwarded as given, with no translation like the one in
            // setSoundMode.
            return XbhAidlApi.getInstance().getSoundInterface().setChannelMute(channel,muted);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean getChannelMute(int channel) {
        try {
            return XbhAidlApi.getInstance().getSoundInterface().getChannelMute(channel);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }
}
