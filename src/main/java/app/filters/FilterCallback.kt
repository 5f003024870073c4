package app.filters

/**
 * Callback interface for filter actions
 */
interface FilterCallback {
    fun reset()
}
