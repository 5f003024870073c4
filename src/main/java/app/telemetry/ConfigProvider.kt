package app.telemetry

/** Builds the selection policy for a bound move. */
interface ConfigProvider {
    fun createPolicy(policyRequest: PolicyRequest): Policy

    /** Where a fresh policy puts a bound: at the edge of the unit around the offset, or at the offset. */
    sealed class Kind {
        abstract fun bound(info: BoundInfo, atStart: Boolean): Int

        object Primary : Kind() {
            override fun bound(info: BoundInfo, atStart: Boolean) = if (atStart) info.unitStart else info.unitEnd
        }

        object Secondary : Kind() {
            override fun bound(info: BoundInfo, atStart: Boolean) = info.offset
        }
    }
}
