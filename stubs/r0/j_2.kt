// Stand-in for the shrunk Compose Composer (r0.j_2): wraps the real Composer, each member hands on to it.
package r0

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi

class j_2(@JvmField val c: Composer) {
    fun q(): Boolean = c.skipping
    fun u() = c.skipToGroupEnd()
    fun e(key: Int) = c.startReplaceableGroup(key)
    fun B() = c.endReplaceableGroup()
    @OptIn(InternalComposeApi::class)
    fun A(): Int = c.compoundKeyHash
    fun w(): CompositionLocalMap = c.currentCompositionLocalMap
    fun s(): Applier<*> = c.applier
    fun p() = c.startReusableNode()
    fun l(): Boolean = c.inserting
    fun <T> E(factory: () -> T) = c.createNode(factory)
    fun y() = c.useNode()
    fun C() = c.endNode()
    fun f(): Any? = c.rememberedValue()
    fun h(value: Int): Boolean = c.changed(value)
}

/** Runs a real composable in the group this wrapped composer is at. */
@Suppress("UNCHECKED_CAST")
fun j_2.compose(content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(c, 0)

@Suppress("UNCHECKED_CAST")
fun <T> j_2.remember(content: @Composable () -> T): T = (content as (Composer, Int) -> T)(c, 0)

/** Bit [n] of a default mask: the argument was left out and takes the callee's default. */
internal fun Int.dflt(n: Int) = this and (1 shl n) != 0
