// Stand-in for the shrunk Image(painter, ...) (y.q0_2.a); bits of the last argument mark left-out arguments.
package y

import androidx.compose.foundation.Image
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import r0.compose
import r0.dflt
import androidx.compose.runtime.Composer

object q0_2 {
    @JvmStatic
    fun a(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?,
        contentScale: ContentScale?, alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, default: Int
    ) = composer.compose {
        Image(
            painter, contentDescription,
            if (default.dflt(2)) Modifier else modifier!!,
            if (default.dflt(3)) Alignment.Center else alignment!!,
            if (default.dflt(4)) ContentScale.Fit else contentScale!!,
            if (default.dflt(5)) DefaultAlpha else alpha,
            if (default.dflt(6)) null else colorFilter
        )
    }
}
