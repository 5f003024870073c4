/*
 * Checks that AppInitializer.createPolicy, given no previous policy, spans BoundInfo(2, 0, 5) to
 * BoundInfo(9, 6, 11) as 0 to 11, and as 11 to 0 flagged true when reversed.
 */
package app.telemetry

import app.telemetry.Policy.Bound
import org.junit.Assert.assertEquals
import org.junit.Test

class AppInitializerTest {
    @Test
    fun freshPolicyTakesTheUnitsAroundBothHandles() {
        val start = BoundInfo(2, 0, 5)
        val end = BoundInfo(9, 6, 11)
        assertEquals(Policy(Bound(0), Bound(11), false), AppInitializer().createPolicy(PolicyRequest(start, end, true, null, 2)))
        assertEquals(Policy(Bound(11), Bound(0), true), AppInitializer().createPolicy(PolicyRequest(end, start, false, null, 1)))
    }
}
