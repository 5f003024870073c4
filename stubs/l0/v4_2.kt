// Stand-in for the shrunk material3 Text (l0.v4_2.b); bits of the last argument mark left-out arguments.
// Font size, letter spacing and line height are left out by every caller, so they stay unspecified.
package l0

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import r0.compose
import r0.dflt
import androidx.compose.runtime.Composer

object v4_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: q2.h_2?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int
    ) = composer.compose {
        Text(
            text,
            if (default.dflt(1)) Modifier else modifier!!,
            if (default.dflt(2)) Color.Unspecified else Color(color.toULong()),
            fontStyle = if (default.dflt(4)) null else fontStyle,
            fontWeight = if (default.dflt(5)) null else fontWeight,
            fontFamily = if (default.dflt(6)) null else fontFamily,
            textDecoration = if (default.dflt(8)) null else textDecoration,
            textAlign = if (default.dflt(9)) null else textAlign?.real(),
            overflow = if (default.dflt(11)) TextOverflow.Clip else when (overflow) { 2 -> TextOverflow.Ellipsis; 3 -> TextOverflow.Visible; else -> TextOverflow.Clip },
            softWrap = default.dflt(12) || softWrap,
            maxLines = if (default.dflt(13)) Int.MAX_VALUE else maxLines,
            minLines = if (default.dflt(14)) 1 else minLines,
            onTextLayout = if (default.dflt(15)) null else onTextLayout,
            style = if (default.dflt(16)) LocalTextStyle.current else style!!
        )
    }
}
