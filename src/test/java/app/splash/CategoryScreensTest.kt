/*
 * Drives the category, tag post list and search fragments inside a bare host activity against a
 * CmsServer started on port 0, reading what each screen shows from its Compose semantics tree.
 * setUp points ApiClient at the server and fetches a master token before it starts the host. Each
 * test stores settings through settings() before it opens a screen with open(), so the screen
 * reads the changed layout and header options. shown() polls until the wanted labels appear,
 * click() fires the nearest clickable ancestor, and top() finds the screen a tap pushed.
 */
package app.splash

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import app.jalderel.android.R
import cms.CmsServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import core.ApiResult
import core.AppState
import core.SettingsManager
import core.TagsRepositoryProvider
import data.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** Categories, search and the post list against the CMS stand-in on a free loopback port. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryScreensTest {
    /**
     * Minimal host whose only view is a FrameLayout carrying the container id that open() adds
     * fragments to. The theme is set before super.onCreate so views inflated afterwards use it.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.container })
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built once per test instance. Its lifecycle is only run in setUp, after the token is already
     * in AppState.
     */
    private val controller = Robolectric.buildActivity(Host::class.java)
    private val host get() = controller.get()

    @Before
    fun setUp() {
        // Port 0 lets the server take any free port. The returned base URL must be set before any
        // repository call.
        ApiClient.baseUrl = CmsServer.start(0)
        AppState.clientId = "jalderel-demo"
        AppState.clientSecret = "demo-secret-2024"
        // If the token call returns anything other than Success, the cast throws and fails setup.
        AppState.masterToken = (runBlocking { TagsRepositoryProvider.get().getToken() } as ApiResult.Success).data.access_token!!
        controller.setup()
    }

    @After
    fun tearDown() {
        // Compose's main dispatcher outlives the test: let it finish its posted work before Robolectric resets the looper.
        controller.destroy()
        // Idles for one second of simulated time rather than until the queue is empty, then stops
        // the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        CmsServer.stop()
    }

    /** Stores the token and the site's settings with the category settings changed. */
    private fun settings(change: (JsonObject) -> Unit) {
        // Reads the server's settings for the current token and round-trips them through Gson into
        // a JsonObject, so category_settings can be edited in place.
        val settings = JsonParser.parseString(Gson().toJson((runBlocking {
            TagsRepositoryProvider.get().getSettings(AppState.masterToken) } as ApiResult.Success).data)).asJsonObject
        change(settings.getAsJsonObject("category_settings"))
        // commit() writes synchronously, so the screen opened next already sees the new values.
        app.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("masterToken", AppState.masterToken).putString("settingsData", settings.toString()).commit()
        // Drops the cached SettingsManager so the next screen does not reuse settings read before
        // this change.
        SettingsManager.instance = null
    }

    private fun open(fragment: Fragment, vararg args: Pair<String, Any>): Fragment {
        fragment.arguments = Bundle().apply {
            // Boolean values become boolean arguments. Every other value must be a String and is
            // wrapped in a one-element list, so "tagId" to "14" becomes tagId = ["14"]. Any other
            // type fails the cast.
            args.forEach { (k, v) -> if (v is Boolean) putBoolean(k, v) else putStringArrayList(k, arrayListOf(v as String)) }
        }
        // commitNow adds the fragment synchronously, so getBinding() can be read as soon as this
        // returns.
        host.supportFragmentManager.beginTransaction().add(R.id.container, fragment).commitNow()
        return fragment
    }

    /**
     * The last added fragment, which after a tap is the screen that tap pushed.
     */
    private fun top(): Fragment = host.supportFragmentManager.fragments.last()

    /** Texts and picture descriptions the screen's compose view shows, once it shows what [done] waits for. */
    private fun shown(screen: () -> View, done: (List<String>) -> Boolean = { it.isNotEmpty() }): List<SemanticsNode> {
        var last: List<String>? = null
        // Runs up to 300 rounds of 20 ms simulated time plus a 10 ms real sleep, so results loaded
        // on other threads can be posted back.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            val nodes = mutableListOf<SemanticsNode>()
            fun walk(n: SemanticsNode) { nodes += n; n.children.forEach(::walk) }
            // Expects the screen's first child to be a ComposeView. Until it exists, runCatching
            // yields null and that round finds no nodes.
            val compose = runCatching { (screen() as ViewGroup).getChildAt(0) as ComposeView }.getOrNull()
            (compose?.getChildAt(0) as? RootForTest)?.let { if ((it as View).isLaidOut) it.measureAndLayoutForTest(); walk(it.semanticsOwner.unmergedRootSemanticsNode) }
            // Keeps the latest labels so the timeout message shows what the screen had.
            last = nodes.mapNotNull { it.label() }
            if (done(last!!)) return nodes
            Thread.sleep(10)
        }
        throw AssertionError("timed out, showing $last")
    }

    /**
     * Text wins over content description, several values are joined with commas, and an empty
     * label counts as none. This way an image without text shows up by its description, such as
     * img_no_post.
     */
    private fun SemanticsNode.label() = (config.getOrNull(SemanticsProperties.Text) ?: config.getOrNull(SemanticsProperties.ContentDescription))
        ?.joinToString { it.toString() }?.takeIf { it.isNotEmpty() }

    private fun List<SemanticsNode>.click(text: String) {
        // Labels often sit on a child of the clickable node, so this climbs parents until one has
        // OnClick. A label with no clickable ancestor fails on the null parent.
        var node = first { it.label() == text }
        while (SemanticsActions.OnClick !in node.config) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun List<SemanticsNode>.labels() = mapNotNull { it.label() }

    /**
     * Each accessor calls top() again, so it follows whichever screen is on top each time shown()
     * polls it.
     */
    private fun categories() = (top() as PostCategoryFragment).getBinding().custAllPagesView
    private fun posts() = (top() as TagPostsFragment).getBinding().pageListView

    @Test
    fun tilesShowSortedRootsAndATapOpensPostsOrSubcategoriesByLayout() {
        // In layout-1 the header's fifth child, its search button, is visible with the header
        // setting left as served. Tapping a root tile opens its post list, and tapping a post
        // opens its detail.
        settings { it.addProperty("layout", "layout-1") }
        val screen = open(PostCategoryFragment()) as PostCategoryFragment
        assertEquals(View.VISIBLE, screen.getBinding().titleBarPage.getChildAt(4).visibility)
        shown(::categories) { it == listOf("Guides", "News") }.click("News")
        // A tap on News pushes a post list whose categoryId is ["1"].
        assertEquals(listOf("1"), top().requireArguments().getStringArrayList("categoryId"))
        assertEquals(listOf("Version 2 released", "Community picks"), shown(::posts).labels())
        shown(::posts).click("Community picks")
        assertEquals("204", (top() as PostDetailFragment).requireArguments().getString("postId"))

        // Under layout-5 the same tap on News opens its subcategories instead of posts.
        settings { it.addProperty("layout", "layout-5") }
        open(PostCategoryFragment())
        shown(::categories) { it == listOf("Guides", "News") }.click("News")
        assertEquals(listOf("Local news"), shown(::categories).labels())
    }

    @Test
    fun listOpensSubcategoriesThenPostsAndHidesSearchBySetting() {
        // layout-2 with show_search_in_header set to 0 hides the header's fifth child. A category
        // with children opens them, and a leaf category opens its posts.
        settings { it.addProperty("layout", "layout-2"); it.addProperty("show_search_in_header", 0) }
        val screen = open(PostCategoryFragment()) as PostCategoryFragment
        assertEquals(View.GONE, screen.getBinding().titleBarPage.getChildAt(4).visibility)
        shown(::categories) { it == listOf("Guides", "News") }.click("Guides")
        shown(::categories) { it == listOf("Beginner guides") }.click("Beginner guides")
        assertEquals(listOf("4"), top().requireArguments().getStringArrayList("categoryId"))
        assertEquals(listOf("First steps in Kotlin"), shown(::posts).labels())
    }

    @Test
    fun postListByTagAndEmptyAndOffline() {
        open(TagPostsFragment(), "tagId" to "14")
        // Longer than the first load (6): the next load goes on from the seventh post.
        val all = listOf("Town hall meeting", "Community picks") + (1..5).map { "Community note $it" }
        // Waits for at least seven labels rather than a fixed list, since the second load arrives
        // after the first is shown.
        assertEquals(all, shown(::posts) { it.size >= all.size }.labels())
        open(TagPostsFragment(), "tagId" to "99")
        // Tag 99 has no posts, so the list shows only the empty image.
        assertEquals(listOf("img_no_post"), shown(::posts).labels())

        // Empty network capabilities make the device count as offline. Both the post list and the
        // category list then show only the no-internet image.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        open(TagPostsFragment(), "categoryId" to "1")
        assertEquals(listOf("img_no_internet"), shown(::posts).labels())
        // Stores the settings unchanged so the category screen has some to read.
        settings {}
        open(PostCategoryFragment())
        assertEquals(listOf("img_no_internet"), shown(::categories).labels())
    }

    @Test
    fun searchFindsCategoriesByName() {
        settings { it.addProperty("layout", "layout-2") }
        // fromSearch and fromPost are passed as boolean arguments, and the title bar's search box
        // must be visible.
        val search = open(SearchFragment(), "fromSearch" to true, "fromPost" to true) as SearchFragment
        val box = search.getBinding().titleBarPage.searchEditText!!
        assertEquals(View.VISIBLE, box.visibility)
        // The results screen is the single PostCategoryFragment inside the search's child
        // fragments. The lambda looks it up again on every poll.
        val results = { (search.childFragmentManager.fragments.single() as PostCategoryFragment).getBinding().custAllPagesView }
        // NEWS must find both News and Local news, so matching ignores case and covers
        // subcategories. zzz finds nothing and shows the empty image. Lists are sorted before
        // comparing because their order is not checked.
        for ((query, found) in listOf("NEWS" to listOf("News", "Local news"), "zzz" to listOf("img_no_post"))) {
            box.setText(query)
            // The Enter key submits the query.
            box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
            assertEquals(found.sorted(), shown(results) { it.sorted() == found.sorted() }.labels().sorted())
        }
    }
}
