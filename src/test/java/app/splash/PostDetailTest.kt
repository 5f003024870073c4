/*
 * Opens PostDetailFragment in SplashFlowTest's host activity and reads the text its Compose
 * content shows. Before the host starts, setUp stores a master token from the CmsServer in shared
 * preferences. Visibility checks are suppressed so the divider check can read Compose's LayoutNode
 * children. shown() polls every ComposeView under the detail view until some node has text, and
 * the tests then tap nodes and inspect the screen or activity that follows.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.splash

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.jalderel.android.R
import app.jalderel.android.ui.activities.GalleryActivity
import cms.CmsServer
import core.ApiResult
import core.AppState
import core.TagsRepositoryProvider
import data.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A post's detail from the CMS stand-in, its related posts, gallery, link and share. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostDetailTest {
    /**
     * The server's base URL, kept so the expected media and post links can be built from it.
     */
    private lateinit var base: String
    private lateinit var host: SplashFlowTest.Host

    @Before
    fun setUp() {
        base = CmsServer.start(0)
        ApiClient.baseUrl = base
        AppState.clientId = "jalderel-demo"
        AppState.clientSecret = "demo-secret-2024"
        // The token is only written to preferences here, not to AppState.
        val token = (runBlocking { TagsRepositoryProvider.get().getToken() } as ApiResult.Success).data.access_token
        RuntimeEnvironment.getApplication().getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            .edit().putString("masterToken", token).commit()
        host = Robolectric.buildActivity(SplashFlowTest.Host::class.java).setup().get()
    }

    @After
    fun tearDown() = CmsServer.stop()

    /**
     * The fragment the container shows right now, which after a tap is the newly added screen.
     */
    private fun top(): Fragment = host.supportFragmentManager.findFragmentById(R.id.container)!!

    /** The texts the detail screen on top shows, once it has more than its title bar. */
    private fun shown(): List<SemanticsNode> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        // Runs up to 500 rounds of idling plus a 10 ms real sleep, so results loaded on other
        // threads can arrive.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // Finds every ComposeView anywhere under detailView and walks each root's unmerged
            // semantics tree.
            val nodes = views((top() as PostDetailFragment).detailView).filterIsInstance<ComposeView>()
                .flatMap { walk((it.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode) }
            if (nodes.any { it.text() != null }) return nodes
            Thread.sleep(10)
        }
        throw AssertionError("nothing shown")
    }

    /**
     * Lists a view and all its descendants depth-first, each parent before its children.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
    /**
     * Taps the first node whose text matches exactly, and that node must carry OnClick itself.
     */
    private fun List<SemanticsNode>.tap(text: String) = first { it.text() == text }.config[SemanticsActions.OnClick].action!!()

    /**
     * Arguments are string pairs: a post opens by postId, a page by pageId.
     */
    private fun open(vararg args: Pair<String, String>) = host.supportFragmentManager.beginTransaction()
        .add(R.id.container, PostDetailFragment().apply { arguments = bundleOf(*args) }).commitNow()

    @Test
    fun postShowsTitleAndBlocksAndRelatedPostOpensItsDetail() {
        open("postId" to "200")
        val nodes = shown()
        // The expected order is the title, the body blocks, the related heading, then the three
        // related posts.
        assertEquals(listOf("Version 2 released", "What is new.", "Release notes", "Related posts",
            "Android layouts explained", "First steps in Kotlin", "Community picks"), nodes.mapNotNull { it.text() })
        // A divider follows every related post but the last.
        val related = nodes.filter { it.text() in setOf("Android layouts explained", "First steps in Kotlin", "Community picks") }
        // Each related post's layout parent holds two children, the post and its divider, except
        // the last, which holds only one.
        assertEquals(listOf(2, 2, 1), related.map { (it.layoutInfo.parentInfo as LayoutNode).children.size })
        // Tapping a related post opens that post's detail, which is what shown() then reads.
        nodes.tap("Android layouts explained")
        assertEquals(listOf("Android layouts explained", "Views and more."), shown().mapNotNull { it.text() })
    }

    @Test
    fun imageTapOpensGalleryButtonOpensWebViewAndTitleBarShares() {
        open("postId" to "200")
        val nodes = shown()
        // Taps the last clickable ImageView on the screen. The gallery receives both images with
        // position 1, so the tapped image is the second one.
        views(top().requireView()).filterIsInstance<ImageView>().last { it.hasOnClickListeners() }.performClick()
        val gallery = shadowOf(host).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, gallery.component!!.className)
        assertEquals(listOf(base + "media/v2-home.png", base + "media/v2-menu.png"), gallery.getStringArrayListExtra("imageList"))
        assertEquals(1, gallery.getIntExtra("viewPosition", -1))
        // The Release notes label sits under its clickable node, so this climbs to the nearest
        // ancestor that has OnClick.
        var node = nodes.first { it.text() == "Release notes" }
        while (SemanticsActions.OnClick !in node.config) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
        // The button opens a WebPageFragment with the notes media URL.
        assertEquals(base + "media/v2-notes.png", (top() as WebPageFragment).requireArguments().getString("url"))
        // Popping the web page puts the detail back on top before its share button is tapped.
        host.supportFragmentManager.popBackStackImmediate()
        (top() as PostDetailFragment).titleBar.getChildAt(4).performClick()
        val chooser = shadowOf(host).nextStartedActivity
        // Share starts a chooser whose wrapped intent carries the post's URL as its text.
        assertEquals(base + "posts/200", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun pageShowsItsContent() {
        // A page opened by pageId shows its title and body.
        open("pageId" to "101")
        assertEquals(listOf("Contact", "Write to us."), shown().mapNotNull { it.text() })
    }
}
