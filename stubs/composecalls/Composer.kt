// Compose calls as the compiled code makes them: a real composable run with an explicit Composer, and the real
// composable lambdas made from blocks that take one.
package composecalls

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/** Runs a real composable in the group this composer is at. */
@Suppress("UNCHECKED_CAST")
fun Composer.compose(content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(this, 0)

@Suppress("UNCHECKED_CAST")
fun <T> Composer.remember(content: @Composable () -> T): T = (content as (Composer, Int) -> T)(this, 0)

/** Bit [n] of a default mask: the argument was left out and takes the callee's default. */
internal fun Int.dflt(n: Int) = this and (1 shl n) != 0

/** An unchecked cast between function types of one runtime class (a composable lambda is Function2..21 at once). */
@Suppress("UNCHECKED_CAST")
private fun <T> cast(x: Any): T = x as T

/** The real composableLambdaInstance(key, tracked, block), typed as the composable its block is. */
fun composableLambdaOf(key: Int, block: (Composer, Int) -> Unit, tracked: Boolean): @Composable () -> Unit =
    cast(composableLambdaInstance(key, tracked, block))

@JvmName("composableItemLambdaOf")
fun composableLambdaOf(key: Int, block: (LazyItemScope, Int, Composer, Int) -> Unit, tracked: Boolean): @Composable LazyItemScope.(Int) -> Unit =
    cast(composableLambdaInstance(key, tracked, block))

@JvmName("composableGridItemLambdaOf")
fun composableLambdaOf(key: Int, block: (LazyGridItemScope, Int, Composer, Int) -> Unit, tracked: Boolean): @Composable LazyGridItemScope.(Int) -> Unit =
    cast(composableLambdaInstance(key, tracked, block))
