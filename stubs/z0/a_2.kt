// Stand-in for the shrunk Compose composable-lambda factory (z0.a_2): makes the real composable lambda
// from a block written against the wrapped composer.
package z0

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import r0.j_2

@Suppress("UNCHECKED_CAST")
fun a_2(key: Int, block: (j_2, Int) -> Unit, tracked: Boolean): @Composable () -> Unit =
    composableLambdaInstance(key, tracked, { c: Composer, changed: Int -> block(j_2(c), changed) })
        as @Composable () -> Unit

@JvmName("a_2Items")
@Suppress("UNCHECKED_CAST")
fun a_2(key: Int, block: (c0.b_2, Int, j_2, Int) -> Unit, tracked: Boolean): @Composable LazyItemScope.(Int) -> Unit =
    composableLambdaInstance(key, tracked, { s: LazyItemScope, i: Int, c: Composer, changed: Int -> block(s, i, j_2(c), changed) })
        as @Composable LazyItemScope.(Int) -> Unit

@JvmName("a_2Grid")
@Suppress("UNCHECKED_CAST")
fun a_2(key: Int, block: (d0.u_2, Int, j_2, Int) -> Unit, tracked: Boolean): @Composable LazyGridItemScope.(Int) -> Unit =
    composableLambdaInstance(key, tracked, { s: LazyGridItemScope, i: Int, c: Composer, changed: Int -> block(s, i, j_2(c), changed) })
        as @Composable LazyGridItemScope.(Int) -> Unit

@JvmName("a_2JvmItems")
@Suppress("UNCHECKED_CAST")
fun a_2(key: Int, block: kotlin.jvm.functions.Function4<c0.b_2, Int, j_2, Int, Unit>, tracked: Boolean): @Composable LazyItemScope.(Int) -> Unit =
    a_2(key, block as (c0.b_2, Int, j_2, Int) -> Unit, tracked)
