package d6

import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import ae.a0_2

/** Hands the gallery root's window insets to [padding]. */
class InsetsListener(private val padding: a0_2) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        padding.a(view, insets)
}
