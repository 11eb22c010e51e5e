/*
 * Shared setup of the network-layer tests. Each test calls the repositories of the booted
 * TornerexSignApp as its Hilt component built them, against the stub server of AppTest. A bearer
 * token is given to native-lib's stand-in, and the server refuses /dss and /lic7 calls without it,
 * so each call also shows that the repository sent the token it read.
 */
package com.tornerex.sign.json.network

import com.tornerex.sign.json.DaggerTornerexSignApp_HiltComponents_SingletonC
import com.tornerex.sign.json.TornerexSignApp
import com.tornerex.sign.json.online.utils.MultiPartUtils
import com.tornerex.sign.json.testing.AppTest
import java.io.File
import okhttp3.RequestBody
import okio.ByteString.Companion.toByteString
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment

abstract class NetworkTest : AppTest() {
    val app: TornerexSignApp get() = RuntimeEnvironment.getApplication() as TornerexSignApp

    /** The app's Hilt singleton component, for the repositories the app holds no field of. */
    val component: DaggerTornerexSignApp_HiltComponents_SingletonC.SingletonCImpl
        get() = app.generatedComponent() as DaggerTornerexSignApp_HiltComponents_SingletonC.SingletonCImpl

    @Before
    fun requireBearer() {
        System.setProperty(TOKEN_PROPERTY, TOKEN)
        server.requireBearer(TOKEN)
    }

    @After
    fun clearBearer() {
        System.clearProperty(TOKEN_PROPERTY)
    }

    fun part(text: String?): RequestBody = MultiPartUtils.createPartFromString(text)

    /** MD5 (hex) of a file of the test's content folder. */
    fun md5(path: String): String = File(content, path).readBytes().toByteString().md5().hex()

    companion object {
        private const val TOKEN_PROPERTY = "tornerex.token.bearer"
        private const val TOKEN = "network-test-token"
    }
}
