/*
 * A Fragment inflates a layout, sizes a spacer to the status bar height and fills a ComposeView
 * with a rounded bottom sheet. At composition the sheet reads more_state for the item list and a
 * MoreBottomBar config. It turns the config's strings into colors and brushes and draws a drag
 * handle. It then shows either a grid built by MoreGridItems or a list built by MoreListItems.
 * more_state must be set before the ComposeView composes; while it is null the sheet draws
 * nothing. Every config color, brush and the isGridView flag must be non-null, or composition
 * throws.
 */
package app.bottomsheet

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import app.jalderel.android.R
import f8.UiUtils
import f8.appFontFamily
import f8.toBrush
import f8.toColor
import kotlin.jvm.internal.Ref
import y7.MoreBottomBar
import y7.MoreItem

class MoreBottomSheetFragment(): Fragment()  {
    private var languageRoot: RelativeLayout? = null
    /**
     * Read each time the sheet composes; a null value leaves the sheet empty.
     */
    var more_state: MoreState? = null
    var moreCallback: TileClickListener? = null
    /**
     * Overwritten from more_state on every composition; its size decides the bottom padding of the
     * grid or list.
     */
    var moreList: List<MoreItem>? = null
    private var bottomBarValue: MoreBottomBar? = null
    /**
     * Stays null until the sheet has composed at least once, because only the composable assigns
     * bottomBarValue.
     */
    val moreConfig get() = bottomBarValue
    var bottomMoreCompose: ComposeView? = null
    /**
     * Assigned in onCreateView just before setContent; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sheetContent: @Composable () -> Unit
    /**
     * Fixed at true, so grid items always get smallStyle, captionStyle or labelStyle rather than
     * their larger counterparts.
     */
    val isCompact: Boolean = true
    /**
     * Built during construction; the font family only holds resource ids, so no Context is needed
     * yet.
     */
    private val headlineStyle: TextStyle? = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = (getFontFamifalseyRegular())
    )
    val bodyStyle: TextStyle? = TextStyle(
        fontSize = 11.sp, fontWeight = FontWeight.Medium, fontFamily = (getFontFamifalseyRegular())
    )
    private val subtitleStyle = TextStyle(
        fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = (getFontFamifalseyRegular())
    )

    val captionStyle :TextStyle ?= TextStyle(
        fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = appFontFamily
    )
    private val smallStyle :TextStyle?= TextStyle(
        fontSize = 10.sp, fontWeight = FontWeight.Normal, fontFamily = appFontFamily
    )

    private val labelStyle : TextStyle ?= TextStyle(
        fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = appFontFamily
    )
    var selectedTab: Int? = -1


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_bottom_sheet_dialog, container, false)
        // The status bar height is truncated to whole pixels by toInt.
        val ams_status_bar = view.findViewById<View>(R.id.ams_status)!!
        ams_status_bar.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            UiUtils.statusBarHeight.toInt()
        )
        // Kept so the composable can recolor the root; the later !! assumes the layout contains
        // language_root.
        languageRoot = view.findViewById(R.id.language_root)

        bottomMoreCompose = view.findViewById(R.id.bottomMoreCompose)
        // The lambda runs at composition time, so more_state and its config are read then, not in
        // onCreateView.
        sheetContent = {
            more_state?.let { moreState ->
                moreList = moreState.getMoreList()
                bottomBarValue = moreState.getMoreBottomBar()
                // The root background changes only when the config gives a color string, which
                // toColorInt converts to an int.
                bottomBarValue?.moreViewBackgroundColor?.let {
                    Log.i("Base Library", "Inside View ------- bottomBarValue?.moreViewBackgroundColor")
                    languageRoot!!.setBackgroundColor(
                        UiUtils.toColorInt(bottomBarValue?.moreViewBackgroundColor!!),
                    )
                }
                val sheetBrush = toBrush(bottomBarValue?.sheetBrush!!)
                val gridBrush = toBrush(bottomBarValue?.gridBrush!!)
                val gridColor = toColor(bottomBarValue?.gridColor!!)
                val accentColor = toColor(bottomBarValue?.accentColor!!)
                val itemColor = toColor(bottomBarValue?.itemColor!!)
                // These Ref holders start empty, and nothing here fills them. They are shared with
                // the item builders along with the colors.
                val itemHighlight = Ref.ObjectRef<Color>()
                val textColorValue = toColor(bottomBarValue?.textColor!!)
                val secondaryAccentColor = toColor(bottomBarValue?.secondaryAccentColor!!)
                val gridSecondaryColor = toColor(bottomBarValue?.gridSecondaryColor!!)
                val gridSecondaryBrush = toBrush(bottomBarValue?.gridSecondaryBrush!!)
                val gridHighlight = Ref.ObjectRef<Any>()
                val gridTint = Ref.LongRef()
                val itemTint = Ref.LongRef()
                // Text color shared with the item lambdas as a raw color value
                val textColor = Ref.LongRef()
                // The packed ULong color is stored as Long bits;
                // Color(textColor.element.toULong()) reverses this without loss.
                textColor.element = textColorValue.value.toLong()
                // A missing column count falls back to 2.
                val gridColumns = bottomBarValue?.gridColumns ?: 2
                // The handle color is a fixed literal that does not depend on the config.
                val handleColor = Color(android.graphics.Color.parseColor("#e4e4e4"))
                // Only the top corners are rounded at 15dp; the bottom edge stays square and the
                // sheet brush fills the shape.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(15.dp, 15.dp, 0.dp, 0.dp))
                        .background(brush = sheetBrush)
                ) {
                    Column {
                        // A 40x4dp bar centered across the top serves as the sheet's handle.
                        Box(
                            modifier = Modifier
                                .padding(20.dp, 10.dp, 8.dp, 8.dp)
                                .width(40.dp)
                                .height(4.dp)
                                .align(Alignment.CenterHorizontally)
                                .clip(RoundedCornerShape(7.dp))
                                .background(handleColor, RectangleShape)
                        ) {
                            Text(
                                "Sample",
                                modifier = Modifier.padding(4.dp),
                                color = Color(textColor.element.toULong())
                            )
                        }
                        // isGridView chooses between the grid branch and the list branch.
                        if (bottomBarValue?.isGridView!!) {
                            val itemStyle = Ref.ObjectRef<TextStyle?>()
                            // For column counts other than 2 or 3 the defaults stay: small or body
                            // style at size 32. With 3 columns the item gets caption or headline
                            // style at size 35. With 2 columns it gets label or subtitle style at
                            // size 37.
                            itemStyle.element = if (isCompact) smallStyle else bodyStyle
                            val itemSize = Ref.IntRef()
                            itemSize.element = 32
                            if (gridColumns != 2) {
                                if (gridColumns == 3) {
                                    itemStyle.element = if (isCompact) captionStyle else headlineStyle
                                    itemSize.element = 35
                                }
                            } else {
                                itemStyle.element = if (isCompact) labelStyle else subtitleStyle
                                itemSize.element = 37
                            }
                            // With 8 items in 2 columns the padding is 50dp. With 16 items in 3
                            // columns the next line gives 50dp. With 10 items in 3 columns both
                            // tests fail, so the padding is 10dp.
                            val twoColumnPadding = if (moreList!!.size > 6 && gridColumns == 2) 50f else 10f
                            val bottomPadding = if (moreList!!.size > 15 && gridColumns == 3) 50f else twoColumnPadding
                            // The grid content comes from MoreGridItems. It receives the fragment,
                            // so it can read moreList and the config, plus the Ref holders for
                            // text color, tints, highlights, item size and style.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(gridColumns),
                                modifier = Modifier
                                    .padding(8.dp, 8.dp, 8.dp, 0.dp)
                                    .fillMaxWidth(),
                                contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, bottomPadding.dp),
                                content = MoreGridItems(
                                    this@MoreBottomSheetFragment, textColor, itemColor, textColorValue, gridTint,
                                    gridColor, gridSecondaryColor, gridHighlight, gridBrush, gridSecondaryBrush,
                                    itemTint, accentColor, secondaryAccentColor, itemHighlight, itemSize, itemStyle
                                )
                            )
                        } else {
                            // The list pads 50dp below its items once there are more than 15,
                            // otherwise 10dp.
                            val bottomPadding = if (moreList!!.size > 15) 50f else 10f
                            LazyColumn(
                                modifier = Modifier.padding(8.dp, 8.dp, 8.dp, 0.dp),
                                contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, bottomPadding.dp),
                                verticalArrangement = Arrangement.spacedBy(2.dp),
                                content = MoreListItems(
                                    this@MoreBottomSheetFragment, textColor, itemColor, textColorValue,
                                    itemTint, accentColor, secondaryAccentColor, itemHighlight
                                )
                            )
                        }
                    }
                }
            }
        }
        // Hands the sheet lambda to the ComposeView; it composes when the view is attached.
        bottomMoreCompose!!.setContent(sheetContent)
        return view
    }
    /**
     * Groups four weights in one family, so a style's fontWeight picks the matching file; the
     * Medium and SemiBold styles use those entries directly.
     */
    private fun getFontFamifalseyRegular(): FontFamily {
        return FontFamily(
            Font(R.font.poppinslight, weight = FontWeight.Light),
            Font(R.font.poppinsregular, weight = FontWeight.Normal),
            Font(R.font.poppinsmedium, weight = FontWeight.Medium),
            Font(R.font.poppinssemibold, weight = FontWeight.SemiBold),
        )
    }
}
