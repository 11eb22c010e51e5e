/*
 * Stand-in for the XBH panel's proximity sensor service, in-process, over Android's SensorManager:
 * the sensor exists when the system has a TYPE_PROXIMITY sensor, and while enabled the status is
 * true when that sensor reports something nearer than its maximum range. The enable switch and
 * the registered listeners are kept here.
 */
package xbh.platform.aidl;

import android.app.ActivityThread;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.HashSet;
import java.util.Set;

import xbh.platform.aidl.listener.IProximitySensorListener;

final class ProximitySensorService implements IProximitySensorInterface {

    private final Set<IProximitySensorListener> mListeners = new HashSet<>();
    private boolean mEnable;
    private volatile boolean mNear;

    private final SensorEventListener mSensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            mNear = event.values.length > 0 && event.values[0] < event.sensor.getMaximumRange();
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    private static SensorManager sensorManager() {
        Context context = ActivityThread.currentApplication();
        return context != null ? (SensorManager) context.getSystemService(Context.SENSOR_SERVICE) : null;
    }

    private static Sensor sensor() {
        SensorManager sm = sensorManager();
        return sm != null ? sm.getDefaultSensor(Sensor.TYPE_PROXIMITY) : null;
    }

    @Override
    public synchronized boolean registerProximityListener(IProximitySensorListener listener) {
        return listener != null && mListeners.add(listener);
    }

    @Override
    public synchronized boolean unRegisterProximityListener(IProximitySensorListener listener) {
        return mListeners.remove(listener);
    }

    @Override
    public boolean initSensor() {
        return sensor() != null;
    }

    @Override
    public boolean isSensorExist() {
        return sensor() != null;
    }

    @Override
    public synchronized boolean getProximitySensorStatus() {
        return mEnable && mNear;
    }

    @Override
    public synchronized boolean getProximitySensorEnable() {
        return mEnable;
    }

    @Override
    public synchronized boolean setProximitySensorEnable(boolean enable) {
        SensorManager sm = sensorManager();
        Sensor sensor = sensor();
        if (sm != null && sensor != null && enable != mEnable) {
            if (enable) {
                sm.registerListener(mSensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            } else {
                sm.unregisterListener(mSensorListener);
                mNear = false;
            }
        }
        mEnable = enable;
        return true;
    }
}
