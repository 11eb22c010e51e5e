/*
 * Stand-in for the XBH platform SDK's serial port listener xbh.platform.aidl.listener.ISerialPortListener.
 * SerialPortHelper only passes it through to register and unregister, so no callback member is
 * written.
 */
package xbh.platform.aidl.listener;

public interface ISerialPortListener {
}
