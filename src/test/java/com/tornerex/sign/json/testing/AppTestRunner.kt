/*
 * Test runner for tests that boot the real app (TornerexSignApp from the manifest). Before
 * Robolectric creates the Application for a test, it runs AppTestHooks.beforeApplication inside the
 * test's sandbox: a fresh stub signage server on its own content folder, and WorkManager's process
 * singletons cleared, since the app initialises WorkManager itself in every onCreate.
 */
package com.tornerex.sign.json.testing

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox

class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        sandbox.bootstrappedClass<Any>(AppTestHooks::class.java)
            .getMethod("beforeApplication")
            .invoke(null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
