@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Compose's Modifier.inspectableWrapper (a @PublishedApi internal member of ui, which Kotlin code cannot call), as
// the compiled code calls it: [wrapped] inside inspectable markers carrying [inspectorInfo], after [modifier].
package composecalls

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.inspectableWrapper

fun inspectableWrapper(modifier: Modifier, inspectorInfo: InspectorInfo.() -> Unit, wrapped: Modifier): Modifier =
    modifier.inspectableWrapper(inspectorInfo, wrapped)
