// Helpers for the decompiled Compose calls: run a real composable with an explicit Composer.
package r0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Runs a real composable in the group this composer is at. */
@Suppress("UNCHECKED_CAST")
fun Composer.compose(content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(this, 0)

@Suppress("UNCHECKED_CAST")
fun <T> Composer.remember(content: @Composable () -> T): T = (content as (Composer, Int) -> T)(this, 0)

/** Bit [n] of a default mask: the argument was left out and takes the callee's default. */
internal fun Int.dflt(n: Int) = this and (1 shl n) != 0
