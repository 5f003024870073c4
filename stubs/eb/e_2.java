// Stand-in for two shrunk holders merged under one name (eb.e_2): Compose's clip modifier (s), and the Play app-update factory's shared instance (m).
package eb;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Shape;

public final class e_2 {
    public static q_2 m;

    public static Modifier s(Modifier modifier, Shape shape) {
        return ClipKt.clip(modifier, shape);
    }
}
