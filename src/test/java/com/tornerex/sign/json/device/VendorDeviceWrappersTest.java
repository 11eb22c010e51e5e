/*
 * The vendor device wrappers run on their stand-ins (stubs/java). One example call each
 * of TDeviceManager (TCL ext service), HisenseManager (Hisense AIDL service, bound through its
 * intent), an sdk4 helper (SoundHelper on the XBH sound service) and PlatformLogUtil (log file
 * switched on by persist.xbh.* properties), each result read back.
 */
package com.tornerex.sign.json.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.server.hisense.HisenseService;
import com.fensarel.extmanager.device.TDeviceManager;
import com.talrarex.sdk4.sound.SoundHelper;
import com.talrarex.unf4.PlatformLogUtil;
import com.zalmevik.hotel.HisenseManager;

import org.junit.Test;
import com.tornerex.sign.json.testing.AppTest;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class VendorDeviceWrappersTest extends AppTest {

    @Test
    public void tDeviceManager_readsBackFromTheExtService() {
        // getInstance hands back the shared manager object.
        TDeviceManager manager = TDeviceManager.getInstance();
        List<Boolean> screenStates = new ArrayList<>();
        // The listener is registered before the screen is turned off so that the change is
        // reported to it; each reported state is appended to the list.
        manager.registerScreenStatusChargeListener("com.tornerex.sign.json", screenStates::add);

        manager.setDeviceName("Lobby_TV_2");
        manager.setScreenOff();

        assertEquals("Lobby_TV_2", manager.getDeviceName());
        assertFalse(manager.getScreenStatus());
        // Exactly one callback, with false, means setDeviceName reported no screen state and
        // setScreenOff reported once.
        assertEquals(List.of(false), screenStates);
    }

    @Test
    public void hisenseManager_bindsItsServiceAndReadsBack() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric hands this service to a bind only for a matching intent, so action and
        // package must equal those the manager binds with.
        Intent intent = new Intent().setAction("com.android.server.hisense.HisenseService").setPackage("com.talrarex.sdk.demo");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.talrarex.sdk.demo", HisenseService.class.getName()), new HisenseService(app));
        HisenseManager manager = HisenseManager.getInstance();
        boolean[] ready = {false};
        // The lambda cannot assign a captured local, so it writes into a one-element array.
        manager.addServiceReadyListener(() -> ready[0] = true);

        manager.init(app);
        // Robolectric delivers the service connection through the main looper, so idling it is
        // what lets the ready listener fire.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ready[0]);
        assertTrue(manager.setBrightness(42));
        // The brightness read back comes from the bound service, showing that the set went through
        // it.
        assertEquals(42, manager.getBrightness());
        manager.close();
    }

    @Test
    public void soundHelper_mapsSoundModeAndReadsBackVolume() {
        SoundHelper helper = new SoundHelper();

        // Both setters report success as true, and the getters below must return the same values.
        assertTrue(helper.setVolume(35, false));
        assertTrue(helper.setSoundMode(SoundHelper.HisenseSoundModeMusic));

        assertEquals(35, helper.getVolume());
        assertEquals(SoundHelper.HisenseSoundModeMusic, helper.getSoundMode());
    }

    @Test
    public void platformLogUtil_writesItsLogFile() throws Exception {
        // Read once when PlatformLogUtil is loaded, so set before its first use.
        ShadowSystemProperties.override(PlatformLogUtil.PERSIST_XBH_APP_LOGENABLE, "true");
        ShadowSystemProperties.override(PlatformLogUtil.PERSIST_XBH_APP_LOGFILEENABLE, "true");
        Application app = RuntimeEnvironment.getApplication();
        PlatformLogUtil.init(app);
        File dir = new File(PlatformLogUtil.logSavePath);
        // The worker thread makes its Handler when it starts running.
        for (int i = 0; i < 100 && PlatformLogUtil.HANDLER_THREAD.mHandler == null; i++) {
            Thread.sleep(50);
        }

        // Lines are buffered until 5 KB, then written by the worker thread.
        for (int i = 0; i < 40; i++) {
            // Each message is "line N " plus 100 x characters, so 40 calls pass the buffer size
            // and make the worker write.
            PlatformLogUtil.i("VendorTest", "line " + i + " " + "x".repeat(100));
        }

        String written = "";
        for (int i = 0; i < 100 && !written.contains("line 30 "); i++) {
            Thread.sleep(50);
            File[] files = dir.listFiles((d, name) -> name.endsWith(".log"));
            StringBuilder all = new StringBuilder();
            // listFiles returns null while the directory is missing, and the empty array keeps the
            // loop running until the file appears.
            for (File file : files != null ? files : new File[0]) {
                all.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            }
            written = all.toString();
        }
        // The file holds each line as tag, colon and message, so the tag is part of what is
        // searched for.
        assertTrue(written.contains("VendorTest: line 0 "));
        assertTrue(written.contains("VendorTest: line 30 "));
    }
}
