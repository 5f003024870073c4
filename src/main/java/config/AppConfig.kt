package config

/** The app's run-time settings: the AMS environment and this device. */
object AppConfig {
    /** "dev", "test", "stage" or "live"; MainActivity takes it from the AMSEnvironment extra. */
    var environment = "live"
    var isAmsConfigured = false
    var deviceId: String? = null
    var bottomOffset = 0
    /** Where LoginService and WorkerClass reach the Pusher service (the stand-in on this machine). */
    var pusherHost = "127.0.0.1"
    var pusherPort = 6001
    var pusherUseTLS = false
}
