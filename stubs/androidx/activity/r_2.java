// Stand-in for the shrunk Spacer (androidx.activity.r_2.e).
package androidx.activity;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.ui.Modifier;

public final class r_2 {
    public static void e(Modifier modifier, Composer composer) {
        SpacerKt.Spacer(modifier, composer, 0);
    }
}
