// Stand-in for the shrunk RowScope instance (b0.c1_2.a); b aligns a child to the row's centre line.
package b0;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class c1_2 {
    public static final c1_2 a = new c1_2();

    public Modifier b(Modifier modifier) {
        return RowScopeInstance.INSTANCE.align(modifier, Alignment.Companion.getCenterVertically());
    }
}
