/*
 * Base class for tests that boot the real app: the AppTestRunner starts the stub server before the
 * app, and each test begins with the device state a player has (storage, permissions).
 * seedRegistered writes the registered state that only the licence server can grant; it exists in
 * test code alone, so tests of the jobs behind the licence check begin behind it.
 */
package com.tornerex.sign.json.testing

import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.domain.model.RegisterOnline
import com.tornerex.stub.SignageStubServer
import java.io.File
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(sdk = [35])
abstract class AppTest {
    val server: SignageStubServer get() = AppTestHooks.server
    val content: File get() = AppTestHooks.content

    @Before
    fun deviceState() {
        AppTestHooks.grantDeviceState()
    }

    /** The state a successful registration leaves (TEST CODE ONLY: the licence stand-in refuses). */
    fun seedRegistered(hardwareKey: String = "HK1", displayId: Int = 7): TornerexSignPreferences {
        val prefs = TornerexSignPreferences()
        prefs.userData = RegisterOnline(
            status = "success",
            result = RegisterOnline.Result(
                displayName = "Lobby screen",
                email = "player@example.com",
                hardwareKey = hardwareKey,
                license = "TEST-LICENCE",
                sync = RegisterOnline.Sync(displayId = displayId, active = 1),
            ),
        )
        prefs.hardwareKey = hardwareKey
        prefs.displayName = "Lobby screen"
        prefs.register = true
        return prefs
    }
}
