@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Compose's RowScope and BoxScope instances (internal to foundation-layout): the scope modifiers the compiled code calls.
package composecalls

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object RowScopeInstance {
    /** weight, filling its share. */
    @JvmStatic
    fun weight(modifier: Modifier, weight: Float): Modifier =
        with(androidx.compose.foundation.layout.RowScopeInstance) { modifier.weight(weight, true) }

    /** align to the row's centre line. */
    fun alignCenterVertically(modifier: Modifier): Modifier =
        with(androidx.compose.foundation.layout.RowScopeInstance) { modifier.align(Alignment.CenterVertically) }
}

object BoxScopeInstance {
    fun align(modifier: Modifier, alignment: Alignment): Modifier =
        with(androidx.compose.foundation.layout.BoxScopeInstance) { modifier.align(alignment) }
}
