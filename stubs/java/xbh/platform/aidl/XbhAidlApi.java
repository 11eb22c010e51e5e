/*
 * Stand-in for the XBH platform SDK entry point xbh.platform.aidl.XbhAidlApi, which on XBH
 * signage panels hands out the interfaces of the panel's system services (OPS slot PC, serial
 * ports, RTC, proximity sensor, Bluetooth, sound, property database). The vendor SDK and its
 * services are not on this machine: each getter returns one in-process implementation that keeps
 * its own state (see each *Service class for what it answers).
 */
package xbh.platform.aidl;

public class XbhAidlApi {

    private static volatile XbhAidlApi sInstance;

    private final IOpsProcessInterface mOpsProcess = new OpsProcessService();
    private final ISerialPortInterface mSerialPort = new SerialPortService();
    private final IRtcTimerInterface mRtcTimer = new RtcTimerService();
    private final IProximitySensorInterface mProximitySensor = new ProximitySensorService();
    private final IBluetoothInterface mBluetooth = new BluetoothService();
    private final ISoundInterface mSound = new SoundService();
    private final IDatabaseInterface mDatabase = new DatabaseService();

    private XbhAidlApi() {
    }

    public static XbhAidlApi getInstance() {
        if (sInstance == null) {
            synchronized (XbhAidlApi.class) {
                if (sInstance == null) {
                    sInstance = new XbhAidlApi();
                }
            }
        }
        return sInstance;
    }

    public IOpsProcessInterface getOpsProcessInterface() {
        return mOpsProcess;
    }

    public ISerialPortInterface getSerialPortInterface() {
        return mSerialPort;
    }

    public IRtcTimerInterface getRtcTimerInterface() {
        return mRtcTimer;
    }

    public IProximitySensorInterface getProximitySensorInterface() {
        return mProximitySensor;
    }

    public IBluetoothInterface getBluetoothInterface() {
        return mBluetooth;
    }

    public ISoundInterface getSoundInterface() {
        return mSound;
    }

    public IDatabaseInterface getDatabaseInterface() {
        return mDatabase;
    }
}
