package app.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.jalderel.android.R
import app.jalderel.android.services.LoginService
import app.jalderel.android.services.WorkerClass

/**
 * Sign-in screen: shows this device's ID (its push channel is the fixed prefix plus it) and starts
 * LoginService to wait for the sign-in event. Where the system refuses to start the service,
 * WorkerClass waits instead.
 */
class LoginFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val context = requireContext()
            try {
                ContextCompat.startForegroundService(context, Intent(context, LoginService::class.java))
            } catch (e: IllegalStateException) {
                WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(WorkerClass::class.java))
            }
        }
    }

    @SuppressLint("HardwareIds")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val deviceId = Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
        val text = TextView(requireContext())
        text.gravity = Gravity.CENTER
        text.text = getString(R.string.login_device_id, deviceId)
        return text
    }
}
