// Stand-in for the shrunk layout-node helper (b0.o0_2.b): sets the measure policy and locals, tells if inserting.
package b0

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.layout.MeasurePolicy
import r0.j3_2
import androidx.compose.runtime.Composer

object o0_2 {
    @JvmStatic
    fun b(
        composer: Composer, policy: MeasurePolicy, setPolicy: (Nothing, Nothing) -> Unit,
        composer2: Composer, locals: CompositionLocalMap, setLocals: (Nothing, Nothing) -> Unit
    ): Boolean {
        j3_2.b(composer, policy, setPolicy)
        j3_2.b(composer2, locals, setLocals)
        return composer.inserting
    }
}
