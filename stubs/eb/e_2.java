// Stand-in for two shrunk holders merged under one name (eb.e_2): Coil's painters (M: a URL alone, N: with
// placeholder and error painters) and its clip modifier (s), and the Play app-update factory's shared instance (m).
package eb;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.painter.Painter;

public final class e_2 {
    public static q_2 m;

    public static Painter M(String url, Composer composer) {
        return Coil.painter(url, null, null, composer);
    }

    public static Painter N(String url, Painter placeholder, Painter error, Composer composer, int changed, int defaults) {
        return Coil.painter(url, placeholder, error, composer);
    }

    public static Modifier s(Modifier modifier, Shape shape) {
        return ClipKt.clip(modifier, shape);
    }
}
