/*
 * Stand-in for the XBH panel's RTC service, in-process. This machine has no panel RTC chip, so the
 * RTC is kept as an offset from the system clock: setRTCTime sets it, setRTCTimeBySystemTime
 * resets it to the system time. The alarm is kept as the absolute time or the delay it was given
 * (or cleared). The system clock itself is not set from an app process, so initSystemTime and
 * setSystemTimeByRtcTime only log.
 */
package xbh.platform.aidl;

import android.util.Log;

import java.util.Calendar;

final class RtcTimerService implements IRtcTimerInterface {

    private static final String TAG = "XBH-RtcTimerService";

    private long mRtcOffsetMillis;
    private long mAlarmMillis = -1;
    private int mAlarmDelay = -1;

    @Override
    public void initSystemTime() {
        Log.i(TAG, "initSystemTime: the system clock is not set from an app process");
    }

    @Override
    public void setSystemTimeByRtcTime() {
        Log.i(TAG, "setSystemTimeByRtcTime: the system clock is not set from an app process");
    }

    @Override
    public synchronized void setRTCTimeBySystemTime() {
        mRtcOffsetMillis = 0;
    }

    @Override
    public synchronized boolean setRTCTime(int year, int month, int day, int hour, int minute, int second, int week) {
        mRtcOffsetMillis = millis(year, month, day, hour, minute, second) - System.currentTimeMillis();
        return true;
    }

    @Override
    public synchronized boolean setRtcAlarmTime(int year, int month, int day, int hour, int minute, int second, boolean enable) {
        mAlarmMillis = enable ? millis(year, month, day, hour, minute, second) : -1;
        mAlarmDelay = -1;
        return true;
    }

    @Override
    public synchronized boolean setRtcAlarmTimeBydelay(int delay) {
        mAlarmMillis = -1;
        mAlarmDelay = delay;
        return true;
    }

    /** month is 1-12, as a calendar date is written. */
    private static long millis(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }
}
