// Stand-ins for the shrunk Play app-update factory parts: q_2 holds the component a (i_2) that gives the one
// AppUpdateManager (b_2) of a context.
package eb

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

typealias b_2 = com.google.android.play.core.appupdate.AppUpdateManager

class q_2(@JvmField val a: i_2)

class i_2(context: Context) {
    private val manager by lazy { AppUpdateManagerFactory.create(context) }
    fun zza(): Any = manager
}
