/*
 * Stand-in for the XBH platform SDK's sound interface returned by XbhAidlApi.getSoundInterface(),
 * with the members SoundHelper calls.
 */
package xbh.platform.aidl;

import android.os.RemoteException;

import xbh.platform.aidl.listener.ISoundListener;

public interface ISoundInterface {
    boolean registerSoundListener(ISoundListener listener) throws RemoteException;

    boolean unRegisterSoundListener(ISoundListener listener) throws RemoteException;

    boolean setBass(int value) throws RemoteException;

    int getBass() throws RemoteException;

    boolean setTreble(int value) throws RemoteException;

    int getTreble() throws RemoteException;

    boolean setBalance(int value) throws RemoteException;

    int getBalance() throws RemoteException;

    boolean setSoundMode(int mode) throws RemoteException;

    int getSoundMode() throws RemoteException;

    boolean setVolume(int volume, boolean showUi) throws RemoteException;

    int getVolume() throws RemoteException;

    boolean setMuteEnable(boolean mute, boolean showUi) throws RemoteException;

    boolean getMuteEnable() throws RemoteException;

    boolean setEQ(int position, int gain) throws RemoteException;

    int getEQ(int position) throws RemoteException;

    boolean setLineOutMode(int mode) throws RemoteException;

    int getLineOutMode() throws RemoteException;

    boolean setAudioOutputState(int state) throws RemoteException;

    int getAudioOutputState() throws RemoteException;

    boolean setMuteMode(int muteMode) throws RemoteException;

    int getMuteMode() throws RemoteException;

    boolean setAvcEnable(boolean enable) throws RemoteException;

    boolean getAvcEnable() throws RemoteException;

    boolean setSpdifOutMode(int mode) throws RemoteException;

    int getSpdifOutMode() throws RemoteException;

    boolean setEarPhoneVolume(int volume) throws RemoteException;

    int getEarPhoneVolume() throws RemoteException;

    boolean resetSoundSettings() throws RemoteException;

    boolean setMicMute(boolean state) throws RemoteException;

    boolean getMicMute() throws RemoteException;

    boolean setSoundAMPMode(int mode) throws RemoteException;

    int getSoundAMPMode() throws RemoteException;

    boolean setSubwooferMute(boolean mute) throws RemoteException;

    boolean getSubwooferMute() throws RemoteException;

    boolean setSurroundEnable(boolean enable) throws RemoteException;

    boolean getSurroundEnable() throws RemoteException;

    boolean setCurrentVolumeMax(int volume) throws RemoteException;

    int getCurrentVolumeMax() throws RemoteException;

    boolean setChannelMute(int channel, boolean muted) throws RemoteException;

    boolean getChannelMute(int channel) throws RemoteException;
}
