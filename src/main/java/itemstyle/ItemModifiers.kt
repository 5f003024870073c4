package itemstyle

import androidx.compose.ui.Modifier

object ItemModifiers {
    /** The compact rows' outer fill; nothing in the code tells of more than the fill itself. */
    @JvmStatic
    fun decorate(modifier: Modifier): Modifier = modifier
}
