/*
 * Checks the helpers in app.util on Robolectric: packing two floats into a Long, a wrapping id
 * counter kept in a WorkManager database, line lookup in a StaticLayout, cursor column lookup and
 * the choice of lazy mode by number.
 */
package app.util

import android.database.MatrixCursor
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import org.robolectric.RuntimeEnvironment
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppUtilsTest {
    @Test
    fun packFloatsKeepsBothHalves() {
        // The first float's bits fill the high 32 bits and the second's the low 32: 1f is
        // 0x3F800000 and 2f is 0x40000000.
        assertEquals(0x3F800000_40000000L, packFloats(1f, 2f))
        // -1f has its sign bit set, so its low half must not sign-extend over the high half
        // holding 1f.
        assertEquals(0x3F800000_BF800000L.toLong(), packFloats(1f, -1f))
    }

    @Test
    fun nextIdCountsAndWrapsInTheWorkDatabase() {
        val db = WorkDatabase.create(RuntimeEnvironment.getApplication(), Executors.newSingleThreadExecutor(), true)
        // The counter starts absent, so the first id is 0 and each call stores the next value.
        assertEquals(0, nextId(db, "ids"))
        assertEquals(1, nextId(db, "ids"))
        // Storing Int.MAX_VALUE directly shows the wrap: that value is handed out once, then the
        // counter restarts at 0.
        db.preferenceDao().insertPreference(Preference("ids", Int.MAX_VALUE.toLong()))
        assertEquals(Int.MAX_VALUE, nextId(db, "ids"))
        assertEquals(0, nextId(db, "ids"))
        db.close()
    }

    @Test
    fun lineForOffsetOnBoundaries() {
        val text = "aaaa bbbb cccc"
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, TextPaint(), 10_000).build()
        val lines = StaticLayout.Builder.obtain("ab\ncd\nef", 0, 8, TextPaint(), 10_000).build()
        // An offset before the text clamps to the first line, and the text length maps to the
        // last.
        assertEquals(0, getLineForOffset(layout, -1, false))
        assertEquals(layout.lineCount - 1, getLineForOffset(layout, text.length, false))
        // Offset 3 starts the second line: upstream it belongs to the first, downstream to the second.
        assertEquals(0, getLineForOffset(lines, 3, true))
        assertEquals(1, getLineForOffset(lines, 3, false))
        // Offset 4 lies inside the second line, so upstream makes no difference there.
        assertEquals(1, getLineForOffset(lines, 4, true))
    }

    @Test
    fun columnIndexFallsBackToTheQuotedNameAndNamesTheColumnsWhenMissing() {
        val cursor = MatrixCursor(arrayOf("id", "`name`"))
        // An exact name match wins; "name" is found only through the backtick-quoted column.
        assertEquals(0, getColumnIndexOrThrow(cursor, "id"))
        assertEquals(1, getColumnIndexOrThrow(cursor, "name"))
        val error = runCatching { getColumnIndexOrThrow(cursor, "age") }.exceptionOrNull()!!
        // The message lists the cursor's columns as they are named, backticks included.
        assertEquals("column 'age' does not exist. Available columns: id, `name`", error.message)
    }

    @Test
    fun createLazyModes() {
        // Modes 1 and 2 are matched by the Lazy class the standard lazy builds for SYNCHRONIZED
        // and PUBLICATION; mode 3 is checked only for its value.
        assertEquals(lazy(LazyThreadSafetyMode.SYNCHRONIZED) { 1 }.javaClass, createLazy(1) { 1 }.javaClass)
        assertEquals(lazy(LazyThreadSafetyMode.PUBLICATION) { 1 }.javaClass, createLazy(2) { 1 }.javaClass)
        assertEquals("x", createLazy(3) { "x" }.value)
        // 0 and 4 lie outside the accepted modes, and each is expected to fail with the exception
        // type shown.
        assertTrue(runCatching { createLazy(0) { 1 } }.exceptionOrNull() is NullPointerException)
        assertTrue(runCatching { createLazy(4) { 1 } }.exceptionOrNull() is NoWhenBranchMatchedException)
    }
}
