/*
 * Starts the application under Robolectric and checks the wiring at launch. Once the stub backend
 * is started, the Koin Retrofit instance points at it, and the main activity shows the app name as
 * its title. Without the backend, the server address falls back to a default. An unknown screen
 * name in the launch intent leaves the main container empty.
 */
package com.`is`.android

import androidx.appcompat.app.AppCompatActivity
import com.calberio.batch.BatchSDKConfig
import com.`is`.android.di.serverAddress
import com.`is`.android.stubbackend.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun `the launcher starts the application, its Koin modules and the main activity`() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MainApplication)
        val backend = StubBackend.start(app)
        // Starting the stub backend makes the Retrofit instance from Koin use the backend's
        // address as its base URL.
        assertEquals(backend.address, GlobalContext.get().get<Retrofit>().baseUrl().toString())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(app.getString(R.string.app_name), (activity as AppCompatActivity).supportActionBar?.title)
        backend.stop()
    }

    @Test
    fun `the server address falls back to its default and a screen name that no screen has opens none`() {
        val app = RuntimeEnvironment.getApplication()
        // No backend is started in this test, so the fallback address is expected.
        assertEquals("https://api.calberio.example/", serverAddress(app))
        val intent = android.content.Intent(app, MainActivity::class.java)
            .putExtra(BatchSDKConfig.FRAGMENT_NAVIGATION, "NO_SUCH_SCREEN")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // An unknown screen name opens no fragment in the main container and does not fail the
        // launch.
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.main_container))
    }
}
