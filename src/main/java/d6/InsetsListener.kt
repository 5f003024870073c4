/*
 * Passes window insets from the gallery root to a SystemBarsPadding helper.
 */
package d6

import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import ae.SystemBarsPadding

/** Hands the gallery root's window insets to [padding]. */
class InsetsListener(private val padding: SystemBarsPadding) : OnApplyWindowInsetsListener {
    /**
     * The insets that pad returns are what this listener hands back to the framework.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        padding.pad(view, insets)
}
