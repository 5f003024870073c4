// The steps of Compose's inline Layout as the compiled code runs them: the node's setters, its key hash, the
// materialized modifier and the groups around its content.
package composecalls

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.layout.MeasurePolicy

/** Compose's invalidApplier: the composer does not build UI nodes. */
fun invalidApplier(): Unit = throw IllegalStateException("Invalid applier")

/** Compose's Updater.set: applies the setter to the node when the value is new. */
object Updater {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <V> set(composer: Composer, value: V, setter: (Nothing, Nothing) -> Unit) = with(composer) {
        if (inserting || rememberedValue() != value) {
            updateRememberedValue(value)
            apply(value, setter as Any.(V) -> Unit)
        }
    }
}

/** Compose's SkippableUpdater over [composer]; [boxed] gives the real one, boxed. */
class SkippableUpdater(@JvmField val composer: Composer) {
    fun boxed(): Any = androidx.compose.runtime.SkippableUpdater<Any>(composer)
}

/** Remembers the node's compound key [hash] and sets [value] on it with [setter]. */
@Suppress("UNCHECKED_CAST")
fun updateCompositeKeyHash(hash: Int, composer: Composer, value: Int, setter: (Nothing, Nothing) -> Unit) {
    composer.updateRememberedValue(hash)
    composer.apply(value, setter as Any.(Int) -> Unit)
}

/** Sets the measure policy and the locals on the node; tells if the node is being inserted. */
fun updatePolicyAndLocals(
    composer: Composer, policy: MeasurePolicy, setPolicy: (Nothing, Nothing) -> Unit,
    composer2: Composer, locals: CompositionLocalMap, setLocals: (Nothing, Nothing) -> Unit
): Boolean {
    Updater.set(composer, policy, setPolicy)
    Updater.set(composer2, locals, setLocals)
    return composer.inserting
}

/** Runs the layout's modifier materializer, then opens its content group [key]. */
fun startLayoutContent(changed: Int, materializer: Materializer, updater: SkippableUpdater, composer: Composer, key: Int) {
    materializer.invoke(updater, composer, changed)
    composer.startReplaceableGroup(key)
}

/** Closes a layout: its content group, its node, and the layout and caller groups. */
fun endLayout(composer: Composer) {
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
}
