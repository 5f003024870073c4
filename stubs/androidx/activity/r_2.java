// Stand-in for the shrunk Spacer (androidx.activity.r_2.e).
package androidx.activity;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.Modifier;

public final class r_2 {
    public static void e(Modifier modifier, r0.j_2 composer) {
        SpacerKt.Spacer(modifier, composer.c, 0);
    }
}
