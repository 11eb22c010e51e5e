/*
 * Wraps the OPS power controls of the platform service reached through XbhAidlApi. Every method
 * fetches the singleton and its OPS interface again on each call and forwards its arguments
 * unchanged, so the helper keeps no state and any instance behaves the same. A RemoteException is
 * printed and turned into a fallback value instead of being thrown: false for boolean results and
 * null for the start mode string.
 */
package com.talrarex.sdk4.opsprocess;

import android.os.RemoteException;

import xbh.platform.aidl.XbhAidlApi;

/**
 * 用来管理ops 电源模块
 *
 */
public class OpsProcessHelper {

    public static final String TAG = "XBH-SDK-" + OpsProcessHelper.class.getSimpleName();

    /**
     * 设置ops 开机模式
     * @param mode
     */
    public boolean setOpsStartMode(String mode) {
        try {
            // The mode string goes to the service as given; false is returned both when the
            // service rejects it and when the remote call fails.
            return XbhAidlApi.getInstance().getOpsProcessInterface().setOpsStartMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取 ops的开机模式
     * @return  出错时返回 null
     */
    public String getOpsStartMode(){
        try {
            // Callers must check for null, which here stands only for a failed remote call.
            return XbhAidlApi.getInstance().getOpsProcessInterface().getOpsStartMode();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     *设置ops 是否使能
     * @param enable
     */
    public boolean setOpsPowerEnable(boolean enable) {
        try {
            return XbhAidlApi.getInstance().getOpsProcessInterface().setOpsPowerEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     *获取ops 处于使能状态
     * @return boolean
     */
    public boolean getOpsPowerEnable() {
        try {
            // A false result can mean the power is disabled or that the remote call failed; this
            // method does not tell the two apart.
            return XbhAidlApi.getInstance().getOpsProcessInterface().getOpsPowerEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     *获取ops 的开关机状态
     * @return  boolean
     */
    public boolean getOpsPowerOnState() {
        try {
            return XbhAidlApi.getInstance().getOpsProcessInterface().getOpsPowerOnState();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取ops 的插拔状态
     * @return boolean
     */
    public boolean getPlugInEnable() {
        try {
            return XbhAidlApi.getInstance().getOpsProcessInterface().getPlugInEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     *设置ops 开机
     */
    public boolean setOpsPowerTurnOn() {
        try {
            // The returned flag is whatever the service reports for the request, and a remote
            // failure also gives false, so false alone does not show which happened.
            return XbhAidlApi.getInstance().getOpsProcessInterface().setOpsPowerTurnOn();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     *设置ops 关机
     */
    public boolean setOpsPowerTurnOff() {
        try {
            return XbhAidlApi.getInstance().getOpsProcessInterface().setOpsPowerTurnOff();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     *长按ops 电源键
     */
    public boolean setOpsPowerLongPress() {
        try {
            return XbhAidlApi.getInstance().getOpsProcessInterface().setOpsPowerLongPress();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }



    /**
     * 设置ops  是否跟随主板
     * @param enable
     */
    public boolean setOpsFollowBoot(boolean  enable) {
        try {
            return XbhAidlApi.getInstance().getOpsProcessInterface().setOpsFollowBoot(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     *获取ops  是否跟随主板
     */
    public boolean getOpsFollowBoot() {
        // Like the other getters, a failed call reads as false rather than raising an error.
        try {
            return XbhAidlApi.getInstance().getOpsProcessInterface().getOpsFollowBoot();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

}
