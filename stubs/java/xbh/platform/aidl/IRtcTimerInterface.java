/*
 * Stand-in for the XBH platform SDK's RTC interface returned by XbhAidlApi.getRtcTimerInterface(),
 * with the members RtcTimerHelper calls.
 */
package xbh.platform.aidl;

import android.os.RemoteException;

public interface IRtcTimerInterface {
    void initSystemTime() throws RemoteException;

    void setSystemTimeByRtcTime() throws RemoteException;

    void setRTCTimeBySystemTime() throws RemoteException;

    boolean setRTCTime(int year, int month, int day, int hour, int minute, int second, int week) throws RemoteException;

    boolean setRtcAlarmTime(int year, int month, int day, int hour, int minute, int second, boolean enable) throws RemoteException;

    boolean setRtcAlarmTimeBydelay(int delay) throws RemoteException;
}
