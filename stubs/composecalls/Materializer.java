// Compose's modifierMaterializerOf (of) and the materializer it returns (invoke), as the compiled code calls them.
package composecalls;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import kotlin.jvm.functions.Function3;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class Materializer {
    private final Function3 m;

    private Materializer(Function3 m) {
        this.m = m;
    }

    public static Materializer of(Modifier modifier) {
        return new Materializer(LayoutKt.modifierMaterializerOf(modifier));
    }

    public void invoke(SkippableUpdater updater, Composer composer, int changed) {
        m.invoke(updater.boxed(), composer, changed);
    }
}
