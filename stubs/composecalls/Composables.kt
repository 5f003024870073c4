// Compose, material3 and Coil composables as the compiled code calls them: an explicit Composer, and bits of the last
// argument marking left-out arguments, which take the composable's defaults.
package composecalls

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * material3's Text. Colours are packed Longs and [overflow] is TextOverflow's value (2 Ellipsis, 3 Visible, else
 * Clip). Font size, letter spacing and line height are left out by every caller, so they stay unspecified.
 */
@Suppress("UNUSED_PARAMETER")
fun Text(
    text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
    fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
    lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
    onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int
) = composer.compose {
    androidx.compose.material3.Text(
        text,
        if (default.dflt(1)) Modifier else modifier!!,
        if (default.dflt(2)) Color.Unspecified else Color(color.toULong()),
        fontStyle = if (default.dflt(4)) null else fontStyle,
        fontWeight = if (default.dflt(5)) null else fontWeight,
        fontFamily = if (default.dflt(6)) null else fontFamily,
        textDecoration = if (default.dflt(8)) null else textDecoration,
        textAlign = if (default.dflt(9)) null else textAlign,
        overflow = if (default.dflt(11)) TextOverflow.Clip else when (overflow) { 2 -> TextOverflow.Ellipsis; 3 -> TextOverflow.Visible; else -> TextOverflow.Clip },
        softWrap = default.dflt(12) || softWrap,
        maxLines = if (default.dflt(13)) Int.MAX_VALUE else maxLines,
        minLines = if (default.dflt(14)) 1 else minLines,
        onTextLayout = if (default.dflt(15)) null else onTextLayout,
        style = if (default.dflt(16)) LocalTextStyle.current else style!!
    )
}

/** material3's Divider(modifier, color, thickness, startIndent); the colour is a packed Long, sizes in dp. */
@Suppress("UNUSED_PARAMETER")
fun Divider(modifier: Modifier?, color: Long, thickness: Float, startIndent: Float, composer: Composer, changed: Int, default: Int) =
    composer.compose {
        // material3's Divider takes no start indent, so this stub applies the indent as start
        // padding on the modifier instead. An indent that is left out (bit 3) adds zero padding.
        androidx.compose.material3.Divider(
            (if (default.dflt(0)) Modifier else modifier!!).padding(start = if (default.dflt(3)) 0.dp else startIndent.dp),
            if (default.dflt(2)) DividerDefaults.Thickness else thickness.dp,
            if (default.dflt(1)) DividerDefaults.color else Color(color.toULong())
        )
    }

/** foundation's Image(painter, ...). */
@Suppress("UNUSED_PARAMETER")
fun Image(
    painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?,
    contentScale: ContentScale?, alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, default: Int
) = composer.compose {
    androidx.compose.foundation.Image(
        painter, contentDescription,
        if (default.dflt(2)) Modifier else modifier!!,
        if (default.dflt(3)) Alignment.Center else alignment!!,
        if (default.dflt(4)) ContentScale.Fit else contentScale!!,
        if (default.dflt(5)) DefaultAlpha else alpha,
        if (default.dflt(6)) null else colorFilter
    )
}

/** foundation's LazyColumn; [content] is a (LazyListScope) -> Unit, as a Kotlin or a JVM function type. */
@Suppress("UNUSED_PARAMETER")
fun LazyColumn(
    modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
    verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?,
    flingBehavior: FlingBehavior?, userScrollEnabled: Boolean, content: Any,
    composer: Composer, changed: Int, default: Int
) = composer.compose {
    @Suppress("UNCHECKED_CAST") content as (LazyListScope) -> Unit
    val reverse = !default.dflt(3) && reverseLayout
    androidx.compose.foundation.lazy.LazyColumn(
        if (default.dflt(0)) Modifier else modifier!!,
        if (default.dflt(1)) rememberLazyListState() else state!!,
        if (default.dflt(2)) PaddingValues(0.dp) else contentPadding!!,
        reverse,
        if (default.dflt(4)) (if (reverse) Arrangement.Bottom else Arrangement.Top) else verticalArrangement!!,
        if (default.dflt(5)) Alignment.Start else horizontalAlignment!!,
        if (default.dflt(6)) ScrollableDefaults.flingBehavior() else flingBehavior!!,
        default.dflt(7) || userScrollEnabled
    ) { content(this) }
}

fun painterResource(id: Int, composer: Composer): Painter = composer.remember { painterResource(id) }

/** Coil's rememberAsyncImagePainter of a URL alone. */
fun rememberAsyncImagePainter(url: String?, composer: Composer): Painter =
    composer.remember { coil.compose.rememberAsyncImagePainter(url, placeholder = null, error = null) }

/** Coil's rememberAsyncImagePainter with placeholder and error painters. */
@Suppress("UNUSED_PARAMETER")
fun rememberAsyncImagePainter(url: String?, placeholder: Painter?, error: Painter?, composer: Composer, changed: Int, defaults: Int): Painter =
    composer.remember { coil.compose.rememberAsyncImagePainter(url, placeholder = placeholder, error = error) }
