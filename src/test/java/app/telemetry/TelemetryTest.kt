/*
 * Runs the telemetry helpers under Robolectric against Sentry, in-memory SQLite and a shadowed
 * package manager. Two scope callbacks must fill the App Info context and the tags.
 * ThreadInfoAdapter must parse thread JSON and read transport contexts from a database.
 * TelemetryRowMapper must label the device type and build or keep a Policy from two BoundInfo
 * values. The Sentry test initializes a global hub and closes it in finally.
 */
package app.telemetry

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.JsonReader
import app.config.Config
import app.report.FrameList
import app.report.ThreadInfo
import app.telemetry.Policy.Bound
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext
import io.sentry.HubAdapter
import io.sentry.Sentry
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.StringReader

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = Application::class)
class TelemetryTest {
    @Test
    fun launchCallbacksPutAppInfoAndTagsOnTheSentryScope() {
        // The callbacks read the client id from this static, so it must be set before they run;
        // the expected map below repeats it.
        Config.CLIENT_ID = "client-1"
        // An empty dsn disables Sentry (no-op hub, callbacks never run): a dsn on this machine keeps it on.
        Sentry.init { it.dsn = "http://key@localhost:9/1" }
        try {
            // configureScope runs each callback on the current scope at once, so the context and
            // tags are in place before the read below.
            HubAdapter.getInstance().configureScope(TelemetryRowMapper())
            HubAdapter.getInstance().configureScope(ThreadInfoAdapter())
            var appInfo: Any? = null
            var tags: Map<String, String> = emptyMap()
            Sentry.configureScope { appInfo = it.contexts["App Info"]; tags = it.tags }
            // The same two pairs must make up the whole App Info context and also appear among the
            // scope tags, which may hold other keys, hence the filter.
            val expected = mapOf("AMSClientID" to "client-1", "Code-Version" to "1.1.10")
            assertEquals(expected, appInfo)
            assertEquals(expected, tags.filterKeys { it in expected })
        } finally {
            // Closing resets the global hub so later tests do not run against this initialized
            // instance.
            Sentry.close()
        }
    }

    /**
     * Parses one JSON object from a fresh reader; whatever the adapter throws reaches the caller.
     */
    private fun thread(json: String) = ThreadInfoAdapter().parseJson(JsonReader(StringReader(json)))

    @Test
    fun threadInfoJson() {
        // The unknown extra object, nested array included, must be skipped, and the frame's pc
        // number comes back as Long 16, not Int.
        val json = """{"name":"main","extra":{"a":[1,true]},"importance":4,"frames":[{"pc":16,"symbol":"run"}]}"""
        assertEquals(ThreadInfo("main", 4, FrameList(listOf(mapOf("pc" to 16L, "symbol" to "run")))), thread(json))
        // Both missing properties are named in one message, name before frames; importance alone
        // is not enough.
        val e = assertThrows(IllegalStateException::class.java) { thread("""{"importance":1}""") }
        assertEquals("Missing required properties: name frames", e.message)
    }

    @Test
    fun transportContextRowsOfContextsWithEvents() {
        // An in-memory database whose tables carry only the columns the reader is expected to use.
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, extras TEXT)")
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER)")
        // Context 1 gets Base64 extras of two bytes (flag 0 is Base64.DEFAULT), 2 has none, and 3
        // gets no events below, so only 1 and 2 should come back.
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 0, ?), (2, 'idle', 1, NULL), (3, 'unused', 2, NULL)",
            arrayOf(Base64.encodeToString(byteArrayOf(7, 8), 0)))
        db.execSQL("INSERT INTO events (context_id) VALUES (1), (1), (2)")
        @Suppress("UNCHECKED_CAST")
        val rows = (ThreadInfoAdapter().apply(db) as List<TransportContext>).sortedBy { it.backendName }
        // Stored priority 0 must map to DEFAULT and 1 to VERY_LOW.
        assertEquals(listOf("cct" to Priority.DEFAULT, "idle" to Priority.VERY_LOW), rows.map { it.backendName to it.priority })
        assertArrayEquals(byteArrayOf(7, 8), rows[0].extras)
        // A NULL extras column stays null rather than becoming an empty array.
        assertNull(rows[1].extras)
        db.close()
    }

    @Test
    fun deviceTypeLabel() {
        val context = RuntimeEnvironment.getApplication()
        // With no device-type feature the label is empty; watch gives "watch", and television on
        // top of watch gives "tv", so television wins when both are set.
        assertEquals("", TelemetryRowMapper().getValue(context))
        shadowOf(context.packageManager).setSystemFeature("android.hardware.type.watch", true)
        assertEquals("watch", TelemetryRowMapper().getValue(context))
        shadowOf(context.packageManager).setSystemFeature("android.hardware.type.television", true)
        assertEquals("tv", TelemetryRowMapper().getValue(context))
    }

    @Test
    fun createPolicyBoundMoves() {
        val word = BoundInfo(2, 0, 5)
        val other = BoundInfo(9, 6, 11)
        val mapper = TelemetryRowMapper()
        // With no previous policy this mapper takes the first values of the two BoundInfo objects,
        // 2 and 9, not the outer 0 and 11 that AppInitializer takes.
        val first = mapper.createPolicy(PolicyRequest(word, other, true, null, 2))
        assertEquals(Policy(Bound(2), Bound(9), false), first)
        // Passing the previous policy with unchanged bounds returns that same instance, whatever
        // the third argument.
        assertSame(first, mapper.createPolicy(PolicyRequest(word, other, true, first, 1)))
        assertSame(first, mapper.createPolicy(PolicyRequest(word, other, false, first, 1)))
        // Only the end moves, to 4, so the start stays 2 and the flag stays false.
        assertEquals(Policy(Bound(2), Bound(4), false), mapper.createPolicy(PolicyRequest(word, BoundInfo(4, 0, 5), false, first, 2)))
        // A start of 12 lies past the end 9, and the flag turns true.
        assertEquals(Policy(Bound(12), Bound(9), true), mapper.createPolicy(PolicyRequest(BoundInfo(12, 12, 15), other, true, first, 3)))
        // These two requests differ only in the last argument, 1 against 3, which alone decides
        // the flag for the same bounds 1 and 9.
        assertEquals(Policy(Bound(1), Bound(9), true), mapper.createPolicy(PolicyRequest(BoundInfo(1, 0, 5), other, true, first, 1)))
        assertEquals(Policy(Bound(1), Bound(9), false), mapper.createPolicy(PolicyRequest(BoundInfo(1, 0, 5), other, true, first, 3)))
    }
}
