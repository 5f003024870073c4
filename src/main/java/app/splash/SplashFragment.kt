/*
 * Runs the splash flow. On view creation it restores the client credentials and master token,
 * starts a token, settings or init request, and observes three view-model results through
 * dedicated observers. Those observers lead to checkForAppUpdate, which either runs a Play in-app
 * update check or goes straight to checkAdsAndNavigate. That method stores the sorted monetization
 * list, collects active app-open ads and walks them through showAppOpenAd and AdvanceAdAction
 * before HomeFragment replaces the container.
 */
package app.splash

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.config.CredentialStore
import app.jalderel.android.R
import app.jalderel.android.network.response.settingsResponse.AppMonetizationData
import app.jalderel.android.network.response.settingsResponse.SettingsResponse
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.gson.Gson
import kotlinx.coroutines.launch
import ae.ActionRunner
import base.BaseFragment
import core.AppMonetizationComparator
import core.AppRepository
import core.AppState
import core.SettingsManager
import core.TagsRepositoryProvider
import databinding.SplashBinding
import factory.ViewModelFactory
import prefs.PrefsUtils
import util.AppLogger
import viewmodel.GetInitApiCoroutine
import viewmodel.SplashViewModel

class SplashFragment : BaseFragment<SplashViewModel, SplashBinding>() {
    val shouldCheckUpdate = true
    val actionRunner = ActionRunner()

    /**
     * This is a property initializer so the launcher exists before the fragment starts, as
     * registerForActivityResult requires. Any result code other than RESULT_OK, including a
     * cancel, closes the activity.
     */
    val updateLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                requireActivity().finish()
            } else if (result.resultCode == Activity.RESULT_OK) {
                checkAdsAndNavigate()
            }
        }

    override fun onPreInit() {

    }

    override fun onPostInit() {
        AppLogger.log("CustomApp", "Inside Splash Fragment")
        CredentialStore.storeLaunchFlag(AppState.appLaunchFlag)
    }

    /**
     * When loadSettings returns null this method does nothing, so no screen replaces the splash.
     * Settings without a monetization list go straight home.
     */
    fun checkAdsAndNavigate() {
        if (SettingsManager.instance == null) {
            SettingsManager.instance = SettingsManager()
        }

        val manager = SettingsManager.instance!!
        val settings = manager.loadSettings(requireContext())

        if (settings != null) {
            if (settings.appMonetizationData != null) {
                // Convert the appMonetizationData list to JSON and store it in shared preferences
                if (SettingsManager.instance == null) {
                    SettingsManager.instance = SettingsManager()
                }
                val context = requireContext()
                var appMonetizationData: List<AppMonetizationData> = settings.appMonetizationData!!

                // A failing comparator is only logged, and the list is still stored below,
                // unsorted.
                try {
                    // Sort the list using the comparator
                    appMonetizationData = appMonetizationData.sortedWith(AppMonetizationComparator())
                }
                catch (e:Exception)
                {
                    e.printStackTrace()
                }
                val gson = Gson()
                val jsonString = gson.toJson(appMonetizationData)

                val editor = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()

                // The list is saved as JSON under app_monetization_data in the same preferences
                // file that holds the master token.
                editor.putString("app_monetization_data", jsonString)
                editor.apply()

                val filteredList = mutableListOf<AppMonetizationData>()
                // The filter reads the original list rather than the sorted copy, so app-open ads
                // keep their settings order. Only entries with adStatus "active" and type
                // "app_open" pass; for a banner, an inactive app_open and an active app_open, one
                // ad remains.
                settings.appMonetizationData?.forEach { monetizationData ->
                    if (monetizationData.adStatus == "active" && monetizationData.type == "app_open") {
                        filteredList.add(monetizationData)
                    }
                }
                AppLogger.log("CustomApp", "Ads Size === ${filteredList.size}")
                if (filteredList.isNotEmpty()) {
                    // The list is non-empty here, which showAppOpenAd relies on because it indexes
                    // ads[index] directly.
                    showAppOpenAd(0, filteredList, settings)  // Start displaying ads from the first one
                } else {
                    navigateToDefaultFragment()
                }
            } else {
                navigateToDefaultFragment()
            }
        }
    }

    fun navigateToDefaultFragment() {
        // requireActivity throws when the fragment is detached, so a late call here does nothing.
        if (this.isAdded) {
            val fragment = HomeFragment()
            val activity = requireActivity()
            val ft = activity.supportFragmentManager.beginTransaction()
            ft.replace(R.id.container, fragment)
            // Without a back stack entry, Back from HomeFragment does not return to the splash.
            ft.disallowAddToBackStack()
            ft.commit()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing credentials default to the string "0", not null.
        AppState.clientId = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("client_id", "0")
        AppState.clientSecret = requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("client_secret", "0")

        var token = PrefsUtils.getString(requireContext(),"masterToken")
        AppState.masterToken = token

        if (SettingsManager.instance == null) {
            SettingsManager.instance = SettingsManager()
        }

        val manager = SettingsManager.instance!!
        manager.cachedSettings = null

        // A token counts as present only when it is non-empty and not "0", so both cases lead to
        // getToken. The observers below are attached after the request starts; LiveData still
        // hands its latest value to a newly active observer, and viewLifecycleOwner removes them
        // along with the view.
        if (token.length != 0 && token != "0") {
            // With a token and non-empty stored settingsData, the init coroutine runs in the view
            // model's scope. With a token but no stored settings, settings are fetched directly.
            if (PrefsUtils.getString(requireContext(),"settingsData").let { it != "0" && it.isNotEmpty() }) {
                val viewModel = getViewModel() as SplashViewModel
                viewModel.viewModelScope.launch(block = GetInitApiCoroutine(viewModel, token))
            } else  {
                (getViewModel() as SplashViewModel).getSettings(token)
            }

        } else {
            (getViewModel() as SplashViewModel).getToken()
        }
        (getViewModel() as SplashViewModel).tokenLiveData.observe(viewLifecycleOwner, MasterTokenObserver(this))
        (getViewModel() as SplashViewModel).initLiveData.observe(viewLifecycleOwner,
            SettingsObserver(this))
        (getViewModel() as SplashViewModel).settingsLiveData.observe(viewLifecycleOwner,
            InitDataObserver(this))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SplashBinding(inflater.inflate(R.layout.fragment_splash,
            container,
            false) as ConstraintLayout)

    override fun createViewModelFactory(): ViewModelFactory {
        val repository = TagsRepositoryProvider.get() as AppRepository
        return ViewModelFactory(repository)
    }

    companion object {
        /**
         * Replaces the splash with SplashDestinationFragment and sets fromSplash to true in its
         * arguments. When the fragment is detached the bundle is built but nothing is committed.
         */
        fun showNextFragment(splashFragment: SplashFragment) {
            val nextFragment = SplashDestinationFragment()
            val bundle = Bundle()
            bundle.putBoolean("fromSplash", true)
            nextFragment.arguments = bundle
            if (splashFragment.isAdded) {
                val fragmentManager = splashFragment.requireActivity().supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.container, nextFragment)
                fragmentTransaction.disallowAddToBackStack()
                fragmentTransaction.commit()
            }
        }

        fun getSplashViewModel(splashFragment: SplashFragment): SplashViewModel {
            return splashFragment.getViewModel() as SplashViewModel
        }

        fun checkForAppUpdate(splashFragment: SplashFragment) {
            if (splashFragment.shouldCheckUpdate) {
                if (SettingsManager.instance == null) {
                    SettingsManager.instance = SettingsManager()
                }

                val manager = SettingsManager.instance!!
                val settings = manager.loadSettings(splashFragment.requireContext())

                // Only a force flag equal to exactly 1 starts the Play update check. Null
                // settings, a null general1, a null flag or a value such as 0 go straight to ads
                // and navigation.
                if (settings?.general1?.force_app_to_update_latest_version == null || settings.general1!!.force_app_to_update_latest_version != 1) {
                    splashFragment.checkAdsAndNavigate()
                }
                else {
                    // If creating the manager or reading its task throws, the exception is only
                    // printed and no listener is attached, so nothing continues from this call.
                    try {
                        val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(splashFragment.requireContext())
                        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
                        AppLogger.log("CustomApp", "Checking for updates")
                        appUpdateInfoTask.addOnSuccessListener(UpdateSuccessListener(appUpdateManager, splashFragment))
                        appUpdateInfoTask.addOnFailureListener(UpdateFailureListener(splashFragment, 0))
                    }
                    catch (e:Exception)
                    {
                        e.printStackTrace()
                    }
                }
            }
            else {
                splashFragment.checkAdsAndNavigate()
            }
        }

        const val DEFAULT_INDEX = 0
    }

    fun showAppOpenAd(index: Int, ads: List<AppMonetizationData>, response: SettingsResponse) {
        // Each ad needs a non-null androidAdUnitId, or !! throws NullPointerException before the
        // chain advances.
        val splashAdUnitId = ads[index].androidAdUnitId!!

        // No ad is shown here; the next step runs right away
        requireActivity()
        val onAdFinished = {
            requireActivity()
            AdvanceAdAction(index, response, this, ads)()
        }
        // Each step calls the next one synchronously, so for three ads the chain runs indexes 0, 1
        // and 2 and then navigateToDefaultFragment, all on one call stack.
        onAdFinished()
    }

    override fun onResume() {
        super.onResume()

        // Unlike checkForAppUpdate, this check runs on every resume regardless of the force-update
        // setting, and it listens only for success.
        if (shouldCheckUpdate) {
            // Re-check for an update whenever the fragment resumes
            val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(requireContext())
            appUpdateManager.appUpdateInfo.addOnSuccessListener(UpdateCheckSuccessListener(appUpdateManager, this))
        }
    }
}
