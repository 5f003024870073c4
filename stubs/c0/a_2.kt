// Stand-in for the shrunk LazyColumn (c0.a_2.a); bits of the last argument mark left-out arguments. content is a
// (h0_2) -> Unit, as a Kotlin or a JVM function type.
package c0

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import r0.compose
import r0.dflt
import androidx.compose.runtime.Composer

object a_2 {
    @JvmStatic
    fun a(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?,
        flingBehavior: FlingBehavior?, userScrollEnabled: Boolean, content: Any,
        composer: Composer, changed: Int, default: Int
    ) = composer.compose {
        @Suppress("UNCHECKED_CAST") content as (h0_2) -> Unit
        val reverse = !default.dflt(3) && reverseLayout
        LazyColumn(
            if (default.dflt(0)) Modifier else modifier!!,
            if (default.dflt(1)) rememberLazyListState() else state!!,
            if (default.dflt(2)) PaddingValues(0.dp) else contentPadding!!,
            reverse,
            if (default.dflt(4)) (if (reverse) Arrangement.Bottom else Arrangement.Top) else verticalArrangement!!,
            if (default.dflt(5)) Alignment.Start else horizontalAlignment!!,
            if (default.dflt(6)) ScrollableDefaults.flingBehavior() else flingBehavior!!,
            default.dflt(7) || userScrollEnabled
        ) { content(h0_2(this)) }
    }
}
