// Part of the eb.e_2 stand-in: Coil's rememberAsyncImagePainter called with the wrapped composer.
@file:JvmName("Coil")
package eb

import androidx.compose.ui.graphics.painter.Painter
import coil.compose.rememberAsyncImagePainter
import androidx.compose.runtime.Composer
import r0.remember

fun painter(url: String?, placeholder: Painter?, error: Painter?, composer: Composer): Painter =
    composer.remember { rememberAsyncImagePainter(url, placeholder = placeholder, error = error) }
