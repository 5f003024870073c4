package app.category.model

import composecalls.updateCompositeKeyHash
import composecalls.startLayoutContent
import composecalls.invalidApplier
import composecalls.endLayout
import composecalls.Updater
import composecalls.UiNode
import composecalls.Text
import composecalls.SkippableUpdater
import composecalls.Materializer
import composecalls.Layouts
import composecalls.Divider
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.runtime.Applier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer

import android.text.Html
import app.post.model.PostSummary
import com.appmysite.baselibrary.custompages.AMSPageDetailView

/**
 * One row per post title, with a divider between rows but none after the last one.
 */
class PostListContent(private val view: AMSPageDetailView, private val posts: ArrayList<PostSummary>) : Function2<Composer, Int, kotlin.Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xB) != 2 || !composer.skipping) {
            var index = 0
            for (post in posts) {
                val verticalAlignment = Alignment.Bottom
                // Row layout node for one post entry
                composer.startReplaceableGroup(693286680)
                val modifierCompanion = Modifier
                val measurePolicy = Layouts.rowMeasurePolicy(Arrangement.Start, verticalAlignment, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = UiNode.Constructor
                val skippableUpdate = Materializer.of(modifierCompanion)
                // title is reset for each post, so a post without a title never reuses the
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
                    // Titles may hold HTML markup and entities, which are converted to plain text
                    // here.
                    title = Html.fromHtml(rawTitle, 0).toString()
                }
                val text = title.orEmpty()
                val textColor = j1.x_2.b(view.postTextColor)
                val textStyle = view.postTextStyle
                // The background comes before the padding, so it also covers the padded space
                // around the title.
                val background = androidx.compose.foundation.c_2.c(modifierCompanion, j1.v_2.e)
                Text(
                    text,
                    androidx.compose.foundation.e_2.c(
                        androidx.compose.foundation.layout.e_2.f(background, 0f, 2f, 6f, 0f),
                        PostClickAction(view, post)
                    ),
                    textColor, 0L, null, null, null, 0L, null, TextAlign.Start, 0L, 2, false, 0, 0, null,
                    textStyle, composer, 0, 48, 62968
                )

                // index counts the rows emitted so far. The divider is skipped once index equals
                // the size, so with 3 posts dividers follow rows 1 and 2 only.
                val size = posts.size
                index++
                if (size != index) {
                    // The divider is 1 wide and 15 high, inset 6 at the start and 12 at the end.
                    Divider(
                        androidx.compose.foundation.layout.f_2.l(
                            androidx.compose.foundation.layout.e_2.f(
                                androidx.compose.foundation.layout.f_2.e(
                                    modifierCompanion,
                                    15f
                                ), 6f, 0f, 12f, 0f
                            ), 1f
                        ),
                        j1.x_2.b(view.dividerColor), 0f, 0f, composer, 6, 12
                    )
                }
                endLayout(composer)
            }

        } else {
            composer.skipToGroupEnd()
        }
    }
}
