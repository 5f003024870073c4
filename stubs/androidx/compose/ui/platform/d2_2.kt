@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stand-in for the shrunk inspectable wrapper (androidx.compose.ui.platform.d2_2.a) and NoInspectorInfo (a_5).
package androidx.compose.ui.platform

import androidx.compose.ui.Modifier

object d2_2 {
    @JvmField val a_5: InspectorInfo.() -> Unit = NoInspectorInfo

    @JvmStatic
    fun a(modifier: Modifier, info: InspectorInfo.() -> Unit, wrapped: Modifier): d1.f_2 =
        d1.f_2.of(modifier.inspectableWrapper(info, wrapped))
}
