package core

/** What the splash flow keeps while the app runs. */
object AppState {
    var masterToken = ""
    var clientId: String? = null
    var clientSecret: String? = null
    var appLaunchFlag: Boolean = true
}
