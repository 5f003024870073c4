// Stand-in for the shrunk lazy-list scope (c0.h0_2): c = items(count, key, contentType, itemContent).
package c0

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

class h0_2(private val scope: LazyListScope) {
    fun c(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: @Composable LazyItemScope.(Int) -> Unit) =
        scope.items(count, key, contentType, itemContent)
}
