/*
 * Draws one row of a paged list. The row reads its Category from LazyPagingItems by index and
 * builds its Text inside composer.compose. Its modifiers come from two Refs, and their current
 * elements are read each time the row is invoked.
 */
package app.category.model

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import composecalls.compose
import kotlin.jvm.internal.Ref

/** One entry of the page list: its title in a row that reports a tap to the view's listener. */
class PageListItemContent(
    private val state: LazyPagingItems<Category>,
    private val view: AMSPageListComposeView,
    private val headerModifier: Ref.ObjectRef<Modifier>,
    private val itemModifier: Ref.ObjectRef<Modifier>,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Reading a LazyPagingItems slot returns null while that item is still a placeholder.
        val item = state[index]
        composer.compose {
            if (item != null) {
                // clickable comes before padding, so the whole padded row takes the tap. A null
                // name shows as an empty string. textColor is used as the packed value of a
                // Compose Color.
                Text(
                    item.name ?: "", itemModifier.element.fillMaxWidth().clickable { view.listener?.onItemClick(item) }
                        .then(headerModifier.element).padding(16.dp, 12.dp), Color(view.textColor.toULong())
                )
            }
        }
    }
}
