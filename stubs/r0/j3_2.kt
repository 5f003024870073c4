// Stand-in for the shrunk Compose Updater.set (r0.j3_2.b): applies the setter to the node when the value is new.
package r0

object j3_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <V> b(composer: j_2, value: V, setter: (Nothing, Nothing) -> Unit) = with(composer.c) {
        if (inserting || rememberedValue() != value) {
            updateRememberedValue(value)
            apply(value, setter as Any.(V) -> Unit)
        }
    }
}
