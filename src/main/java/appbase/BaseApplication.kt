package appbase

import android.app.Application

/** The application class the app extends. */
open class BaseApplication : Application()
