// Stand-in for the shrunk lazy-grid scope (d0.m0_2); d = items(count, itemContent) with the other arguments left out.
package d0

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable

class m0_2(private val scope: LazyGridScope) {
    companion object {
        @JvmStatic
        fun d(scope: m0_2, count: Int, itemContent: @Composable LazyGridItemScope.(Int) -> Unit) =
            scope.scope.items(count, itemContent = itemContent)
    }
}
