package appbase

import android.content.Context
import com.google.firebase.FirebaseApp

/** Starts the app-wide services at launch: Firebase (for push) when the app has its options. */
object AppInitializer {
    @JvmStatic
    fun init(context: Context) {
        FirebaseApp.initializeApp(context)
    }
}
