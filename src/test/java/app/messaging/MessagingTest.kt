/*
 * Checks two separate parts of the messaging package. The first is a seven-parameter piecewise
 * curve, tested with sRGB-style constants, together with FunctionWrapper and TaskCallback, which
 * must undo it. The second is FunctionWrapper over RegistrationClient, which turns a reply Bundle
 * into an id string or an IOException.
 */
package app.messaging

import android.os.Bundle
import app.push.RegistrationClient
import com.google.android.gms.tasks.Tasks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException
import kotlin.math.pow

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessagingTest {
    @Test
    fun curveAndItsInversesOnBothBranches() {
        val srgb = CurveParams(2.4, 1 / 1.055, 0.055 / 1.055, 1 / 12.92, 0.04045, 0.0, 0.0)
        // At 0.5, above the 0.04045 threshold, the power branch gives (0.5/1.055 +
        // 0.055/1.055)^2.4 = (0.555/1.055)^2.4. At 0.01, below it, the linear branch gives
        // 0.01/12.92.
        assertEquals((0.555 / 1.055).pow(2.4), CurveEvaluator(srgb).evaluate(0.5), 1e-12)
        assertEquals(0.01 / 12.92, CurveEvaluator(srgb).evaluate(0.01), 1e-12)
        // One point on each branch must round-trip through both FunctionWrapper and TaskCallback
        // to within 1e-9.
        for (x in listOf(0.5, 0.01)) {
            assertEquals(x, FunctionWrapper(srgb).evaluate(CurveEvaluator(srgb).evaluate(x)), 1e-9)
            assertEquals(x, TaskCallback(srgb).evaluate(CurveEvaluator(srgb).evaluate(x)), 1e-9)
        }
        // Only the sixth parameter differs from the set above, and TaskCallback must still
        // round-trip 0.5 with it.
        val shifted = CurveParams(2.4, 1 / 1.055, 0.055 / 1.055, 1 / 12.92, 0.04045, 0.1, 0.0)
        assertEquals(0.5, TaskCallback(shifted).evaluate(CurveEvaluator(shifted).evaluate(0.5)), 1e-9)
    }

    /**
     * Builds a reply Bundle from string pairs, passes it to then() as an already completed Task,
     * and returns what then() yields.
     */
    private fun register(vararg fields: Pair<String, String>) = FunctionWrapper(RegistrationClient())
        .then(Tasks.forResult(Bundle().apply { fields.forEach { putString(it.first, it.second) } }))

    @Test
    fun registrationResponse() {
        // A registration_id is returned even when the same reply also has an error field. An
        // unregistered value alone is returned as it is.
        assertEquals("id-1", register("registration_id" to "id-1", "error" to "X"))
        assertEquals("gone", register("unregistered" to "gone"))
        // Each reply must fail with this IOException message: RST maps to INSTANCE_ID_RESET,
        // TOO_MANY is kept as it is, and a reply with neither an id nor an error gives
        // SERVICE_NOT_AVAILABLE.
        for ((fields, message) in listOf(arrayOf("error" to "RST") to "INSTANCE_ID_RESET",
                arrayOf("error" to "TOO_MANY") to "TOO_MANY", arrayOf("other" to "1") to "SERVICE_NOT_AVAILABLE")) {
            assertEquals(message, assertThrows(IOException::class.java) { register(*fields) }.message)
        }
    }
}
