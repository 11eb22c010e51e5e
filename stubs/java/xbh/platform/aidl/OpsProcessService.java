/*
 * Stand-in for the XBH panel's OPS service (slot-in PC module), in-process. No OPS module is
 * plugged into this machine: getPlugInEnable and getOpsPowerOnState are false and the power
 * button actions (turn on, turn off, long press) return false. The settings keep what was set and
 * read it back: start mode, power enable, follow boot.
 */
package xbh.platform.aidl;

final class OpsProcessService implements IOpsProcessInterface {

    private String mStartMode = "";
    private boolean mPowerEnable;
    private boolean mFollowBoot;

    @Override
    public synchronized boolean setOpsStartMode(String mode) {
        mStartMode = mode;
        return true;
    }

    @Override
    public synchronized String getOpsStartMode() {
        return mStartMode;
    }

    @Override
    public synchronized boolean setOpsPowerEnable(boolean enable) {
        mPowerEnable = enable;
        return true;
    }

    @Override
    public synchronized boolean getOpsPowerEnable() {
        return mPowerEnable;
    }

    @Override
    public boolean getOpsPowerOnState() {
        return false;
    }

    @Override
    public boolean getPlugInEnable() {
        return false;
    }

    @Override
    public boolean setOpsPowerTurnOn() {
        return false;
    }

    @Override
    public boolean setOpsPowerTurnOff() {
        return false;
    }

    @Override
    public boolean setOpsPowerLongPress() {
        return false;
    }

    @Override
    public synchronized boolean setOpsFollowBoot(boolean enable) {
        mFollowBoot = enable;
        return true;
    }

    @Override
    public synchronized boolean getOpsFollowBoot() {
        return mFollowBoot;
    }
}
