/*
 * Stand-in for the XBH platform SDK's proximity sensor listener xbh.platform.aidl.listener.IProximitySensorListener.
 * ProximitySensorHelper only passes it through to register and unregister, so no callback member is
 * written.
 */
package xbh.platform.aidl.listener;

public interface IProximitySensorListener {
}
