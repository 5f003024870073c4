/*
 * Tags come from the view model's paging flow, which is wrapped once and collected while the
 * screen is composed. They are drawn as a lazy column of text rows separated by dividers. A tapped
 * row's id and name become a TagModel passed to the callback.
 */
package app.splash

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import viewmodel.TagsViewModel

/** A tag of the Compose tag list. */
class TagModel(val id: String?, val title: String?)

/**
 * Implemented by the host to react to a tapped tag.
 */
interface TagCallback {
    fun onTagClick(model: TagModel)
}

/**
 * Only MaterialTheme's defaults; no colours or type of its own.
 */
@Composable
fun AMSTagsActTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)

/** The tags the view model pages from the server, one row each; a tap reports the tag. */
@Composable
fun TagListScreen(viewModel: TagsViewModel, callback: TagCallback) {
    // remember keeps one wrapper across recompositions, so collection is not restarted each time.
    val tags = remember { LazyPagingItems(viewModel.tagsPagesFlow) }
    // Keyed on the wrapper: collection runs while the screen is composed and is cancelled when it
    // leaves.
    LaunchedEffect(tags) { tags.collect() }
    LazyColumn(Modifier.fillMaxSize()) {
        // A null item draws no row, not even a divider.
        items(tags.itemCount) { index ->
            val tag = tags[index] ?: return@items
            // A tag with no name shows empty text but still reports its tap.
            Text(tag.name ?: "", Modifier.fillMaxWidth()
                .clickable { callback.onTagClick(TagModel(tag.id, tag.name)) }.padding(16.dp, 12.dp))
            Divider()
        }
    }
}
