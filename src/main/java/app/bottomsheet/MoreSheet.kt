package app.bottomsheet

import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import app.jalderel.android.network.response.settingsResponse.MoreMenu
import data.SettingsManager
import io.sentry.ThemeColors
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import y7.MoreBottomBar
import y7.MoreItem

/**
 * What the More sheet shows: the more menu of the settings io.sentry.ThemeColors holds (set by loadTheme), in its
 * bottom-bar colours.
 */
class MoreState {
    private val menu get() = ThemeColors.settings?.appearance?.bottom_menu?.more_menu ?: MoreMenu()

    fun getMoreList(): List<MoreItem> = menu.items.orEmpty().onEach { it.imageUrl = SettingsManager().getImageUrl(it.imageUrl) }

    fun getMoreBottomBar() = with(menu) {
        val border = ThemeColors.bottomMenuBorderColour().takeUnless { it == "-1" } ?: ThemeColors.bottomMenuTextColour()
        MoreBottomBar(
            layout != "list", column_count, tile_shape, show_icon == 1, show_title == 1, background_colour,
            ThemeColors.bottomMenuBackground(), ThemeColors.bottomMenuBackground(), ThemeColors.bottomMenuBackground(),
            ThemeColors.bottomMenuSelectedTextColour(), border, ThemeColors.bottomMenuSelectedTextColour(),
            ThemeColors.bottomMenuTextColour(), ThemeColors.bottomMenuSelectedIconColour(), ThemeColors.bottomMenuIconColour()
        )
    }
}

/** Told which More item was tapped and its place in the list. */
fun interface TileClickListener {
    fun onItemSelected(tile: MoreItem, index: Int)
}

/** Told once per burst of clicks on a view with a DebouncedClickListener. */
fun interface ClickOwner {
    fun onDebouncedClick(view: View?)
}

/** The sheet's content lambda (MoreBottomSheetFragment.sheetContent), run in full (force bit) when a tap rebuilds the sheet. */
class BottomMoreContent(val state: MoreBottomSheetFragment) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (state.sheetContent as (Composer, Int) -> Unit)(composer, changed or 1)
}

private val Color.packed get() = value.toLong()

/** TileGridContent, given the fragment's Compose colours and Refs, as a LazyVerticalGrid's content. */
@Suppress("UNCHECKED_CAST")
fun MoreGridItems(
    state: MoreBottomSheetFragment, textColor: Ref.LongRef, itemColor: Color, textColorValue: Color, gridTint: Ref.LongRef,
    gridColor: Color, gridSecondaryColor: Color, gridHighlight: Ref.ObjectRef<Any>, gridBrush: Brush, gridSecondaryBrush: Brush,
    itemTint: Ref.LongRef, accentColor: Color, secondaryAccentColor: Color, itemHighlight: Ref.ObjectRef<Color>,
    itemSize: Ref.IntRef, itemStyle: Ref.ObjectRef<TextStyle?>,
): LazyGridScope.() -> Unit {
    val grid = TileGridContent(
        state, textColor, itemColor.packed, textColorValue.packed, gridTint, gridColor.packed, gridSecondaryColor.packed,
        gridHighlight as Ref.ObjectRef<Brush?>, gridBrush, gridSecondaryBrush, itemTint, accentColor.packed,
        secondaryAccentColor.packed, itemHighlight as Ref.ObjectRef<ColorFilter?>,
        Ref.FloatRef().apply { element = itemSize.element.toFloat() }, itemStyle as Ref.ObjectRef<TextStyle>
    )
    return { grid(this) }
}

/** ListContent, given the fragment's Compose colours and Refs, as a LazyColumn's content. */
@Suppress("UNCHECKED_CAST")
fun MoreListItems(
    state: MoreBottomSheetFragment, textColor: Ref.LongRef, itemColor: Color, textColorValue: Color, itemTint: Ref.LongRef,
    accentColor: Color, secondaryAccentColor: Color, itemHighlight: Ref.ObjectRef<Color>,
): LazyListScope.() -> Unit {
    val list = ListContent(
        state, textColor, itemColor.packed, textColorValue.packed, itemTint, accentColor.packed, secondaryAccentColor.packed,
        itemHighlight as Ref.ObjectRef<ColorFilter?>
    )
    return { list(this) }
}
