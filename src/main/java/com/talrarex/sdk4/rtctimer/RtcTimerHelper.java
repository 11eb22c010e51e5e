/*
 * Drives the real-time clock through the RTC interface of the platform service from XbhAidlApi:
 * copying time between the RTC and the system clock, setting the RTC time and arming an alarm.
 * Each call fetches the interface again and keeps no state. The three void methods only print a
 * RemoteException, so a caller gets no sign of failure. The boolean ones return false both for a
 * rejected request and for a failed call.
 */
package com.talrarex.sdk4.rtctimer;

import android.os.RemoteException;

import xbh.platform.aidl.XbhAidlApi;

/**
 * RTC 时间
 *
 */
public class RtcTimerHelper {

    public static final String TAG = "XBH-SDK-" + RtcTimerHelper.class.getSimpleName();


    public void initSystemTime(){
        try {
            XbhAidlApi.getInstance().getRtcTimerInterface().initSystemTime();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用RTC时间设置系统时间
     */
    public  void  setSystemTimeByRtcTime(){
        try {
            XbhAidlApi.getInstance().getRtcTimerInterface().setSystemTimeByRtcTime();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用系统时间设置RTC时间
     */
    public void setRTCTimeBySystemTime(){
        try {
            XbhAidlApi.getInstance().getRtcTimerInterface().setRTCTimeBySystemTime();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置RTC时间
     * @param year  年
     * @param month 月
     * @param day   日
     * @param hour  时
     * @param minute 分
     * @param second 秒
     * @param week  星期
     */
    public boolean setRTCTime(int year, int month, int day, int hour, int minute, int second, int week){
        try {
            // All seven fields are forwarded without range checks here, so any validation of
            // month, day or week values happens in the service.
            return XbhAidlApi.getInstance().getRtcTimerInterface().setRTCTime(year,month,day,hour,minute,second,week);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 设置RTC 闹钟时间
     * @param year 年
     * @param month 月
     * @param day 日
     * @param hour 时
     * @param minute 分
     * @param second 秒
     * @param enable 是否使能
     */
    public boolean setRtcAlarmTime(int year, int month, int day, int hour, int minute, int second,boolean enable){
        try {
            // As in setRTCTime, the fields go through unchecked, and enable travels with them in
            // the same single call.
            return XbhAidlApi.getInstance().getRtcTimerInterface().setRtcAlarmTime(year,month,day,hour,minute,second,enable);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 设置RTC 闹钟的时间
     * @param delay  RTC 闹钟延时时间
     */
    public boolean setRtcAlarmTimeBydelay(int delay){
        try {
           return  XbhAidlApi.getInstance().getRtcTimerInterface().setRtcAlarmTimeBydelay(delay);
        } catch (RemoteException e) {
            e.printStackTrace();
           return false;
        }
    }
}
