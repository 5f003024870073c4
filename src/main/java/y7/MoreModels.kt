package y7

import com.google.gson.annotations.SerializedName
import gradient.ColorGradient

/** One entry of the settings' more menu: title, icon, tinted icon, default mark (1), and what it opens (type "page"/"post", id). */
class MoreItem(
    var title: String? = null,
    @SerializedName("icon") var imageUrl: String? = null,
    @SerializedName("apply_tint") var applyTint: Boolean = false,
    @SerializedName("default_selection") var defaultSelection: Int = 0,
    var type: String? = null,
    var id: String? = null,
)

/**
 * The More sheet's look: layout and tile shape (an enum kept as an int, see r8.EnumUnboxingSharedUtility: 1 circle,
 * 2 square, 3 rounded; 0 unset) from the more menu, colours as hex and gradients. Pairs are selected / unselected:
 * itemColor / textColor titles, gridColor / gridSecondaryColor tile borders, gridBrush / gridSecondaryBrush tiles,
 * accentColor / secondaryAccentColor icon tints.
 */
class MoreBottomBar(
    val isGridView: Boolean?, val gridColumns: Int?, val tileShape: Int, val showIcon: Boolean, val showTitle: Boolean,
    val moreViewBackgroundColor: String?, val sheetBrush: ColorGradient?, val gridBrush: ColorGradient?,
    val gridSecondaryBrush: ColorGradient?, val gridColor: String?, val gridSecondaryColor: String?,
    val itemColor: String?, val textColor: String?, val accentColor: String?, val secondaryAccentColor: String?,
)
