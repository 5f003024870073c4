/*
 * Composable body that lists posts as one row each, in list order. Each row holds the post title
 * decoded from HTML into plain text and made clickable through PostClickAction. A thin vertical
 * divider follows each title except the last. Each row node is emitted by hand with the same
 * group, node, measure policy, locals, key hash and content sequence as the other layout bodies,
 * and it is closed with endLayout before the next post starts.
 */
package app.category.model

import android.text.Html
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.post.model.PostSummary
import com.appmysite.baselibrary.custompages.AMSPageDetailView
import composecalls.Divider
import composecalls.endLayout
import composecalls.invalidApplier
import composecalls.Layouts
import composecalls.Materializer
import composecalls.SkippableUpdater
import composecalls.startLayoutContent
import composecalls.Text
import composecalls.UiNode
import composecalls.updateCompositeKeyHash
import composecalls.Updater

class PostListContent(private val view: AMSPageDetailView, private val posts: ArrayList<PostSummary>) : Function2<Composer, Int, kotlin.Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB) != 2 || !composer.skipping) {
            // Counts the rows already drawn so that the divider can be left off after the last
            // post.
            var index = 0
            for (post in posts) {
                // Bottom alignment lines the title and the divider up along the row's bottom edge.
                val verticalAlignment = Alignment.Bottom
                // Row layout node for one post entry
                composer.startReplaceableGroup(693286680)
                val modifierCompanion = Modifier
                val measurePolicy = Layouts.rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = UiNode.Constructor
                // The row has no modifier of its own, so its size comes from the title and the
                // divider.
                val skippableUpdate = Materializer.of(modifierCompanion)
                // Declared inside the loop, so a post with a null title never picks up the
                // previous post's text.
                var title: String? = null
                if (composer.applier !is Applier) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater.set(composer, measurePolicy, UiNode.SetMeasurePolicy)
                Updater.set(composer, localMap, UiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = UiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                startLayoutContent(0, skippableUpdate, SkippableUpdater(composer), composer, 2058660585)
                val rawTitle = post.title
                if (rawTitle != null) {
                    // Html.fromHtml in legacy mode (0) turns tags and entities into plain text; a
                    // null title stays null and is drawn as empty text.
                    title = Html.fromHtml(rawTitle, 0).toString()
                }
                val text = title.orEmpty()
                // The view's postTextColor is wrapped in Color, and its packed value is passed to
                // Text as a Long.
                val textColor = Color(view.postTextColor).value.toLong()
                val textStyle = view.postTextStyle
                // The title sits on a white background whatever the view's other colors are.
                val background = modifierCompanion.background(Color.White)
                Text(
                    text,
                    background
                        .padding(0.dp, 2.dp, 6.dp, 0.dp)
                        .clickable(onClick = PostClickAction(view, post)),
                    textColor, 0L, null, null, null, 0L, null, TextAlign.Start, 0L, 2, false, 0, 0, null,
                    textStyle, composer, 0, 48, 62968
                )

                // With three posts, index becomes 1, 2 and 3, so dividers are drawn after the
                // first and second rows only, because size equals index on the third.
                val size = posts.size
                index++
                if (size != index) {
                    // height, then padding, then width give a 15 dp tall, 1 dp wide line with 6 dp
                    // before it and 12 dp after it, 19 dp wide in all.
                    Divider(
                        modifierCompanion
                            .height(15.dp)
                            .padding(6.dp, 0.dp, 12.dp, 0.dp)
                            .width(1.dp),
                        Color(view.dividerColor).value.toLong(), 0f, 0f, composer, 6, 12
                    )
                }
                // Closes this post's row before the loop moves on, so each post gets its own row
                // node.
                endLayout(composer)
            }

        } else {
            composer.skipToGroupEnd()
        }
    }
}
