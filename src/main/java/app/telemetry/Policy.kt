package app.telemetry

/** A selection from start to end; reversed when the start handle is after the end handle. */
data class Policy(@JvmField val start: Bound, @JvmField val end: Bound, @JvmField val reversed: Boolean) {
    data class Bound(@JvmField val offset: Int)
}

/** Where a handle is now, and the unit (e.g. word) around it. */
class BoundInfo(@JvmField val offset: Int, @JvmField val unitStart: Int, @JvmField val unitEnd: Int)

/**
 * A move of one handle. direction: 1 the handles crossed, 2 not crossed, 3 collapsed.
 * previous is the policy before the move (null for the first), and the result after it.
 */
class PolicyRequest(
    @JvmField val startInfo: BoundInfo,
    @JvmField val endInfo: BoundInfo,
    @JvmField val movingStart: Boolean,
    @JvmField var previous: Policy?,
    private val direction: Int,
) {
    @JvmField val info = if (movingStart) startInfo else endInfo

    fun direction() = direction
}
