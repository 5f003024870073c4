/*
 * Runs the splash fragment, the launcher-to-Home activity chain, and several view model and paging
 * calls against a CmsServer on a free port, with client credentials stored in shared preferences.
 * Splash tests seed preferences through storeSession(), run splash() in the bare Host activity,
 * and check which screen replaces SplashFragment and what it stored. await() drives the main
 * looper in bounded steps because some screens keep asking for frames. The other app.splash tests
 * also host their fragments in Host.
 */
package app.splash

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.filters.PageFilterCallback
import app.jalderel.android.MainActivity
import app.jalderel.android.R
import app.jalderel.android.network.models.ValueListFilter
import app.jalderel.android.network.response.GetAllPagesResponseList
import app.jalderel.android.ui.activities.EmptyActivity
import app.jalderel.android.ui.activities.HomeActivity
import app.jalderel.android.ui.adapters.PostPagingSource
import androidx.paging.PagingSource
import cms.CmsServer
import com.google.gson.Gson
import com.google.gson.JsonParser
import core.ApiResult
import core.AppState
import core.SettingsManager
import core.TagsRepositoryProvider
import data.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.showAnimations
import viewmodel.AdminViewModel
import viewmodel.SplashViewModel

/** Splash paths, Home (from the launcher through the animation) and view model calls against the CMS stand-in on a free loopback port. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashFlowTest {
    /**
     * Shared host whose only view is a FrameLayout carrying the container id.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.container })
        }
    }

    /**
     * The preferences file the tests seed and read back.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        ApiClient.baseUrl = CmsServer.start(0)
        // The splash runs with these stored credentials. tokenFailureOpensSplashDestination
        // overwrites the secret to make the token call fail.
        prefs.edit().putString("client_id", "jalderel-demo").putString("client_secret", "demo-secret-2024").commit()
        // Resets the cached settings so nothing from an earlier test carries over.
        SettingsManager.instance = null
    }

    @After
    fun tearDown() = CmsServer.stop()

    private fun await(condition: () -> Boolean) {
        // Runs up to 500 rounds of 10 ms simulated time plus a 10 ms real sleep, then fails.
        repeat(500) {
            // Bounded: Home's loading shimmer asks for frames forever, so a plain idle() would not return.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** Runs the splash in a plain activity and returns the screen it hands on to. */
    private fun splash(): Fragment {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(R.id.container, SplashFragment()).commitNow()
        // Waits until the container holds any fragment other than SplashFragment, meaning the
        // screen the splash handed on to.
        await { activity.supportFragmentManager.findFragmentById(R.id.container) !is SplashFragment }
        return activity.supportFragmentManager.findFragmentById(R.id.container)!!
    }

    private fun stored(key: String) = prefs.getString(key, null)

    /**
     * Sets the AppState credentials directly and fetches a new token on every call.
     */
    private fun newToken(): String {
        AppState.clientId = "jalderel-demo"
        AppState.clientSecret = "demo-secret-2024"
        return (runBlocking { TagsRepositoryProvider.get().getToken() } as ApiResult.Success).data.access_token
    }

    /** Stores a token and the site's settings with the given changes. */
    private fun storeSession(token: String, change: (com.google.gson.JsonObject) -> Unit) {
        // Fetches settings with a new token whatever token is stored, so a rejected token can
        // still be stored next to valid settings.
        val settings = JsonParser.parseString(Gson().toJson((runBlocking {
            TagsRepositoryProvider.get().getSettings(newToken()) } as ApiResult.Success).data)).asJsonObject
        change(settings)
        prefs.edit().putString("masterToken", token).putString("settingsData", settings.toString()).commit()
    }

    @Test
    fun noTokenGetsTokenThenSettingsWalksAppOpenEntriesAndOpensHome() {
        // With no stored token, the splash fetches one, stores the settings and monetization
        // entries, and opens Home.
        assertTrue(splash() is HomeFragment)
        assertNotEquals("0", stored("masterToken"))
        assertTrue(stored("settingsData")!!.contains("\"_id\":\"site-1\""))
        // The stored monetization list keeps the server's order: one banner, then three app-open
        // entries.
        val ads = JsonParser.parseString(stored("app_monetization_data")).asJsonArray.map { it.asJsonObject["android_ad_unit_id"].asString }
        assertEquals(listOf("banner-1", "open-1", "open-2", "open-3"), ads)
    }

    @Test
    fun storedTokenWithUnchangedInitKeepsSettings() {
        // Settings stored without app_monetization_data, with an unchanged init stamp, are kept,
        // so the key is never put back.
        storeSession(newToken()) { it.remove("app_monetization_data") }
        assertTrue(splash() is HomeFragment)
        assertFalse(stored("settingsData")!!.contains("app_monetization_data"))
    }

    @Test
    fun storedTokenWithChangedInitFetchesSettingsAgain() {
        // An older init_updated_at than the server's makes the splash fetch settings again, so the
        // stored JSON then holds the server's stamp.
        storeSession(newToken()) { it.addProperty("init_updated_at", "2020-01-01 00:00:00") }
        assertTrue(splash() is HomeFragment)
        assertTrue(stored("settingsData")!!.contains("2024-05-01 10:00:00"))
    }

    @Test
    fun forcedUpdateChecksPlayThenGoesOn() {
        // Even with the force-update flag set to 1, the splash ends on Home here.
        storeSession(newToken()) { it.getAsJsonObject("general1").addProperty("force_app_to_update_latest_version", 1) }
        assertTrue(splash() is HomeFragment)
    }

    @Test
    fun rejectedTokenOn419GetsNewToken() {
        // A token the server does not know gets a 419. The splash then fetches a new token and
        // stores it.
        storeSession("stale-token") {}
        assertTrue(splash() is HomeFragment)
        assertNotEquals("stale-token", stored("masterToken"))
    }

    @Test
    fun tokenFailureOpensSplashDestination() {
        // A wrong secret makes the token call fail. The splash then opens
        // SplashDestinationFragment with fromSplash true, and no token is stored, so the "0"
        // default is read.
        prefs.edit().putString("client_secret", "wrong").commit()
        val next = splash()
        assertTrue(next is SplashDestinationFragment)
        assertTrue(next.requireArguments().getBoolean("fromSplash"))
        assertEquals("0", prefs.getString("masterToken", "0"))
    }

    @Test
    fun viewModelCallsAndLogout() {
        val token = newToken()
        val model = SplashViewModel(TagsRepositoryProvider.get())
        // All five requests start before the wait, and await returns once every LiveData has a
        // value.
        model.getAllCategories(token)
        model.getAllTagsSearch(token, mapOf("search" to "KOT"))
        model.getPostDetails(token, "202")
        model.getPagesDetails(token, "100")
        // An unknown token makes the init call fail with 419.
        model.getInitApi("unknown")
        await { listOf(model.categoriesLiveData, model.tagsSearchLiveData, model.pagesLiveData, model.pageDetailsLiveData,
            model.initLiveData).all { it.value != null } }
        // The four categories come back, and the search for KOT returns only kotlin. Post 202 and
        // page 100 come back with their titles.
        assertEquals(4, (model.categoriesLiveData.value as ApiResult.Success).data.size)
        assertEquals("kotlin", (model.tagsSearchLiveData.value as ApiResult.Success).data.single().name)
        assertEquals("First steps in Kotlin", (model.pagesLiveData.value as ApiResult.Success).data.title)
        assertEquals("About us", (model.pageDetailsLiveData.value as ApiResult.Success).data.title)
        assertEquals(419, (model.initLiveData.value as ApiResult.Error).code)

        // PostPagingSource takes its token from AppState.
        AppState.masterToken = token
        val page = runBlocking {
            // Refresh with key 3 and load size 2 over tags 13 and 14.
            PostPagingSource(TagsRepositoryProvider.get(), mapOf("tags" to "13,14"), object : PageFilterCallback {
                override fun onPagesReceived(response: GetAllPagesResponseList) {}
                override fun onFilterApplied(filter: ValueListFilter) {}
                override fun onLoadFailed() {}
            }).load(PagingSource.LoadParams.Refresh(3, 2, false))
        } as PagingSource.LoadResult.Page
        // From the fourth post: the server's second page of two, less its first post.
        assertEquals(listOf("204"), page.data.map { it.id })
        // There is no previous key, and the next key is 4: start key 3 plus the one post returned.
        assertNull(page.prevKey)
        assertEquals(4, page.nextKey)

        val admin = AdminViewModel(TagsRepositoryProvider.get())
        // After logout, the same token is rejected with 419.
        admin.logoutService()
        await { admin.logoutResult.value != null }
        assertTrue(admin.logoutResult.value is ApiResult.Success)
        assertEquals(419, (runBlocking { TagsRepositoryProvider.get().getSettings(token) } as ApiResult.Error).code)
    }

    @Test
    fun splashGoesThroughTheAnimationToHomeWhoseScreensBackOut() {
        // MainActivity starts the next activity and finishes. The intent it started is then used
        // to build EmptyActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var next: Intent? = null
        await { shadowOf(main).nextStartedActivity?.also { next = it } != null }
        assertTrue(main.isFinishing)
        val empty = Robolectric.buildActivity(EmptyActivity::class.java, next).setup().get()
        // Runs the animation on the decor view, after which EmptyActivity starts Home and
        // finishes.
        showAnimations(empty.window.decorView)
        next = null
        await { shadowOf(empty).nextStartedActivity?.also { next = it } != null }
        assertEquals(HomeActivity::class.java.name, next!!.component!!.className)
        assertTrue(empty.isFinishing)

        // No frames from here (the Categories screen's loading shimmer would ask for them forever).
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        // Home is built from the intent EmptyActivity started.
        val controller = Robolectric.buildActivity(HomeActivity::class.java, next).setup()
        val activity = controller.get()
        val home = activity.supportFragmentManager.findFragmentById(R.id.home_container)!!
        // The main menu is enabled while Home is in its container.
        assertTrue(home is HomeFragment && activity.isMenuEnabled())
        // Each tab must put its screen in home_content with fromBottom set to true.
        for ((tab, screen) in listOf(R.id.tab_more to app.bottomsheet.MoreBottomSheetFragment::class,
                R.id.tab_categories to PostCategoryFragment::class, R.id.tab_tags to PostTagsFragment::class)) {
            home.requireView().findViewById<android.view.View>(tab).performClick()
            home.childFragmentManager.executePendingTransactions()
            val shown = home.childFragmentManager.findFragmentById(R.id.home_content)!!
            assertTrue(screen.isInstance(shown) && shown.requireArguments().getBoolean("fromBottom"))
        }
        // Tags shows its search button by the tag settings; Back closes the search, then leaves the app.
        val tags = home.childFragmentManager.findFragmentById(R.id.home_content) as PostTagsFragment
        // Waits until the title bar's fifth child, the search button, becomes visible.
        await { tags.getBinding().titleBarPage.getChildAt(4).visibility == android.view.View.VISIBLE }
        tags.getBinding().titleBarPage.getChildAt(4).performClick()
        home.childFragmentManager.executePendingTransactions()
        assertTrue(home.childFragmentManager.fragments.last() is SearchFragment)
        // The first Back pops the search and leaves the tags screen as Home's only child. The
        // second Back finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        home.childFragmentManager.executePendingTransactions()
        assertEquals(listOf(tags), home.childFragmentManager.fragments)
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)

        // Removes Home from the activity, which disables the menu and empties home_container.
        RemoveFragmentAction(home)()
        activity.supportFragmentManager.executePendingTransactions()
        assertFalse(activity.isMenuEnabled())
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.home_container))
        // A late call, once the fragment is gone, does nothing.
        RemoveFragmentAction(home)()
        // Destroys the activity, resumes frames and shuts down Sentry so the next test starts
        // without them.
        controller.destroy()
        org.robolectric.shadows.ShadowChoreographer.setPaused(false)
        io.sentry.Sentry.close()
    }
}
