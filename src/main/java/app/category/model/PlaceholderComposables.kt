/*
 * Holds one shared composable lambda that draws nothing; when it is not skipped, it just emits no
 * content.
 */
package app.category.model

import composecalls.composableLambdaOf
import androidx.compose.runtime.Composer

object PlaceholderComposables {

    val placeholderContent = composableLambdaOf(1046580719, { composer: Composer, changed: Int ->
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }, false)
}
