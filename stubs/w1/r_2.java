// Stand-in for the shrunk modifierMaterializerOf (w1.r_2.a) and the materializer it returns (e).
package w1;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import kotlin.jvm.functions.Function3;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class r_2 {
    private final Function3 m;

    private r_2(Function3 m) {
        this.m = m;
    }

    public static r_2 a(Modifier modifier) {
        return new r_2(LayoutKt.modifierMaterializerOf(modifier));
    }

    public void e(r0.o2_2 updater, Composer composer, int changed) {
        m.invoke(updater.b(), composer, changed);
    }
}
