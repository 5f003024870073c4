package ae

import android.view.View

import androidx.core.view.WindowInsetsCompat

/** Pads a view drawn under the system bars by their insets. */
class SystemBarsPadding {
    fun pad(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return WindowInsetsCompat.CONSUMED
    }
}
