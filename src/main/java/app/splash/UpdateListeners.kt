/*
 * The three listeners handle Play Core update-info results and launch the update flow through the
 * updateLauncher of the SplashFragment they hold. For the launch check, the success and failure
 * listeners between them either start an immediate update or call checkAdsAndNavigate to continue
 * the splash. The resume listener only restarts an update that is already running.
 */
package app.splash

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/** Forced update check answered: an allowed immediate update starts Play's flow, otherwise the splash goes on. */
class UpdateSuccessListener(private val appUpdateManager: AppUpdateManager, private val fragment: SplashFragment) :
    OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        // An update must be both available and allowed as immediate; one that is only allowed as
        // flexible lets the splash go on.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            // The flow's result comes back through the fragment's updateLauncher.
            appUpdateManager.startUpdateFlowForResult(info, fragment.updateLauncher,
                AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
        } else {
            fragment.checkAdsAndNavigate()
        }
    }
}

/** The update check failed: the splash goes on. */
class UpdateFailureListener(private val fragment: SplashFragment, private val index: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        // A failed check is handled like having no update.
        fragment.checkAdsAndNavigate()
    }
}

/** On resume: an immediate update already under way is resumed. */
class UpdateCheckSuccessListener(private val appUpdateManager: AppUpdateManager, private val fragment: SplashFragment) :
    OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        // Only a developer-triggered update already in progress is resumed; in any other state
        // this listener does nothing.
        if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            appUpdateManager.startUpdateFlowForResult(info, fragment.updateLauncher,
                AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
        }
    }
}
