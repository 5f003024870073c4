/*
 * Resolves one tile shape from the sheet config, then registers a lazy-grid item for each moreList
 * entry. Each item is drawn by TileItemContent using that shape and the same shared Refs.
 * WhenMappings turns the configured shape's ordinal into the branch that selects the shape.
 */
package app.bottomsheet

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import base.LogUtil
import composecalls.composableLambdaOf

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import r8.EnumUnboxingSharedUtility

/**
 * These values are only passed through. labelStyle reaches TileItemContent as labelColor and sets
 * the icon size. shapeRef reaches it as labelStyle and becomes the title's text style.
 */
class TileGridContent(
    val state: MoreBottomSheetFragment,
    val backgroundColor: Ref.LongRef,
    val selectedBackground: Long,
    val unselectedBackground: Long,
    val contentColor: Ref.LongRef,
    val selectedContent: Long,
    val unselectedContent: Long,
    val tint: Ref.ObjectRef<Brush?>,
    val selectedBrush: Brush?,
    val unselectedBrush: Brush?,
    val borderColor: Ref.LongRef,
    val selectedBorder: Long,
    val unselectedBorder: Long,
    val colorFilter: Ref.ObjectRef<ColorFilter?>,
    val labelStyle: Ref.FloatRef,
    val shapeRef: Ref.ObjectRef<TextStyle>,
) : Lambda<Unit>(1), (LazyGridScope) -> Unit {
        override fun invoke(scope: LazyGridScope) {
            val config = state.moreConfig
            // A null config is treated the same as an unconfigured shape.
            val tileShape = if (config != null) config.tileShape else 0
            // 0 means no shape was configured
            val shapeCase = if (tileShape == 0) -1 else WhenMappings.mapping[EnumUnboxingSharedUtility.ordinal(tileShape)]

            // Worked cases: ordinal 2 maps to 1 and gives RoundedCornerShape(20), a 20 percent
            // corner. Ordinal 1 maps to 2 and gives RectangleShape. Ordinal 0, a 0 shape and a
            // null config all fall through to CircleShape.
            val shape: Shape = when (shapeCase) {
                1 -> RoundedCornerShape(20)
                2 -> RectangleShape
                else -> CircleShape
            }
            LogUtil.debug("Base Library", "Tile Shape---- $shape------")

            // The shape is resolved once per grid invoke and shared by every tile. moreList must
            // be non-null here.
            scope.items(
                state.moreList!!.size,
                itemContent = composableLambdaOf(
                    545444748,
                    TileItemContent(
                        backgroundColor, state, selectedBackground, unselectedBackground,
                        contentColor, selectedContent, unselectedContent, tint, selectedBrush,
                        unselectedBrush, borderColor, selectedBorder, unselectedBorder,
                        colorFilter, shape, labelStyle, shapeRef
                    ),
                    true
                )
            )
        }

    /** Maps the configured tile shape ordinal to the branch used when picking the shape. */
    object WhenMappings {
        /**
         * The array length is the size of EnumUnboxingSharedUtility.values(3). Slots not set below
         * stay 0 and therefore select CircleShape.
         */
        @JvmField
        val mapping: IntArray = IntArray(EnumUnboxingSharedUtility.values(3).size).also {
            it[2] = 1
            it[1] = 2
        }
    }
    }
