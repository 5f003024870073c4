// Stand-ins for the parts of Play's AppUpdateManagerFactory that the compiled code inlines (Play's own are
// obfuscated and package-private): the component, whose managerProvider gives the one AppUpdateManager of a context.
package appupdate

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

class AppUpdateComponent(@JvmField val managerProvider: AppUpdateManagerProvider)

class AppUpdateManagerProvider(context: Context) {
    private val manager by lazy { AppUpdateManagerFactory.create(context) }
    fun get(): Any = manager
}
