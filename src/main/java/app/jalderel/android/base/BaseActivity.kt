package app.jalderel.android.base

import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

/** The app's activities' base: applies the language stored in the preferences ("0" = none). */
open class BaseActivity : AppCompatActivity() {
    fun setLanguage(language: String) {
        if (language == "0" || language.isEmpty()) return
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
