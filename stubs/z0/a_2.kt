// Stand-in for the shrunk Compose composable-lambda factory (z0.a_2): makes the real composable lambda
// from a block written against the wrapped composer.
package z0

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/** An unchecked cast between function types of one runtime class (a composable lambda is Function2..21 at once). */
@Suppress("UNCHECKED_CAST")
private fun <T> cast(x: Any): T = x as T

fun a_2(key: Int, block: (Composer, Int) -> Unit, tracked: Boolean): @Composable () -> Unit =
    cast(composableLambdaInstance(key, tracked, { c: Composer, changed: Int -> block(c, changed) }))

@JvmName("a_2Items")
fun a_2(key: Int, block: (c0.b_2, Int, Composer, Int) -> Unit, tracked: Boolean): @Composable LazyItemScope.(Int) -> Unit =
    cast(composableLambdaInstance(key, tracked, { s: LazyItemScope, i: Int, c: Composer, changed: Int -> block(s, i, c, changed) }))

@JvmName("a_2Grid")
fun a_2(key: Int, block: (d0.u_2, Int, Composer, Int) -> Unit, tracked: Boolean): @Composable LazyGridItemScope.(Int) -> Unit =
    cast(composableLambdaInstance(key, tracked, { s: LazyGridItemScope, i: Int, c: Composer, changed: Int -> block(s, i, c, changed) }))

@JvmName("a_2JvmItems")
fun a_2(key: Int, block: kotlin.jvm.functions.Function4<c0.b_2, Int, Composer, Int, Unit>, tracked: Boolean): @Composable LazyItemScope.(Int) -> Unit =
    a_2(key, cast<(c0.b_2, Int, Composer, Int) -> Unit>(block), tracked)
