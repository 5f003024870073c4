package app.jalderel.android

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class TmpTest {
    @Test
    fun name() {
        assertEquals("Jalderel", RuntimeEnvironment.getApplication().getString(R.string.app_name))
    }
}
