/*
 * Sets up the app's main screen. It reports crashes to Sentry under an environment name taken from
 * AppConfig, applies the splash theme on Android 12 and later, and restores the saved language. It
 * records the device ID and can take client credentials and an environment from launch extras.
 * Only then does it inflate the layout and add SplashFragment. The theme and splash steps come
 * before super.onCreate because they have to be in place before the activity builds its window.
 */
package app.jalderel.android

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import app.config.CredentialStore
import app.jalderel.android.base.BaseActivity
import config.AppConfig
import io.sentry.HubAdapter
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import app.splash.SplashFragment
import splashscreen.LegacySplashHelper
import splashscreen.SplashScreenHelper
import app.telemetry.TelemetryRowMapper
import app.telemetry.ThreadInfoAdapter

class MainActivity : BaseActivity() {
    lateinit var imagesGroup: Group
    companion object {
        const val ZERO_VALUE = 0
        const val initMarker = 0
    }

    @SuppressLint("HardwareIds")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Map the configured environment to the name reported to Sentry
        var environment = AppConfig.environment
        // Only "live" is renamed, to "production"; every other value, including any not listed
        // here, passes through unchanged.
        when (environment) {
            "dev" -> { environment = "dev" }
            "live" -> { environment = "production" }
            "test" -> { environment = "test" }
            "stage" -> { environment = "stage" }
        }
        // Sentry is initialized first, so failures in the rest of onCreate can be reported.
        SentryAndroid.init(this, AndroidLogger()) { configInit ->
            configInit.environment = environment
        }

        //add custom mappers and adapters
        HubAdapter.getInstance().configureScope(TelemetryRowMapper())
        HubAdapter.getInstance().configureScope(ThreadInfoAdapter())

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setTheme(R.style.Theme_App_Starting)
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) SplashScreenHelper(this) else LegacySplashHelper(this)).install()
        }

        super.onCreate(savedInstanceState)

        // When no langLocal entry is stored, the language passed on is "0".
        setLanguage(getSharedPreferences("CMS_SHARED_PREFERENCES", ZERO_VALUE).getString("langLocal","0").toString())

        AppConfig.deviceId=Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

        try{
            if (intent!=null && intent.extras!=null){
                if(intent.extras?.containsKey("AmsClientID")==true){
                    // The secret and environment are read only when AmsClientID is present; if
                    // either is missing, !! throws before anything is stored, and the catch below
                    // leaves the credentials and AppConfig as they were.
                    val amsClientID = intent.getStringExtra("AmsClientID")!!
                    val amsClientSecret = intent.getStringExtra("AmsClientSecret")!!
                    val amsEnv =  intent.getStringExtra("AMSEnvironment")!!
                    // Both ID and secret must be non-empty, while the environment is applied as
                    // given.
                    if (amsClientID.isNotEmpty()  and amsClientSecret.isNotEmpty())
                    {
                        CredentialStore.storeCredentials(this, amsClientID, amsClientSecret)
                        AppConfig.environment = amsEnv
                        AppConfig.isAmsConfigured = true
                    }
                }
            }
        }catch(toDev : Exception){
            // ignored
        }

        setContentView(R.layout.activity_main)

        val imgBackground: ImageView = findViewById(R.id.img_background)
        imagesGroup = findViewById(R.id.images_group)

        // Add the splash screen fragment
        supportFragmentManager.beginTransaction().add(R.id.container, SplashFragment()).commit()

        try{
            val mContainerView: View = findViewById(android.R.id.content)
            // The listener takes over the root view's inset handling and hands the insets back
            // unmodified.
            ViewCompat.setOnApplyWindowInsetsListener(mContainerView.rootView) { v, insets ->
                insets
            }
        }catch(toDev: Exception){
            toDev.printStackTrace()
        }
    }

}
