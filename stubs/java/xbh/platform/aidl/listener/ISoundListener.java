/*
 * Stand-in for the XBH platform SDK's sound listener xbh.platform.aidl.listener.ISoundListener.
 * SoundHelper only passes it through to register and unregister, so no callback member is
 * written.
 */
package xbh.platform.aidl.listener;

public interface ISoundListener {
}
