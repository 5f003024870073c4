/*
 * Checks PostTagsFragment under each tags layout by changing both the site JSON the CmsServer
 * serves and the settings stored before the fragment starts. open() does all setup in one fixed
 * order. It writes the changed site to a temp file named by the cms.site property, then starts the
 * server and fetches a token and settings. It applies the change, stores the result and resets
 * SettingsManager, then builds the host and sets the network state. Last, it can stop the server
 * before the fragment is added. layout-1 and layout-9 fill custView, the other layouts fill
 * custAllTagsView, and tap() reads the arguments the resulting TagPostsFragment got.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.splash

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

/** The tags screen against the CMS stand-in, by the tags layout of the settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostTagsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: SplashFlowTest.Host

    @After
    fun tearDown() {
        // Clears the site override so later tests get the default site file.
        CmsServer.stop()
        System.clearProperty("cms.site")
    }

    /** The stand-in's site and the stored settings changed as given, then the tags screen. */
    private fun open(online: Boolean = true, serverUp: Boolean = true, changeSite: (JsonObject) -> Unit = {}, change: (JsonObject) -> Unit): PostTagsFragment {
        // The site path is relative to the directory the tests run in.
        val site = JsonParser.parseString(File("stubs/cms/site.json").readText()).asJsonObject.also(changeSite)
        // Set before CmsServer.start, so the changed site is in place when the server starts.
        System.setProperty("cms.site", File.createTempFile("site", ".json").apply { writeText(site.toString()) }.path)
        ApiClient.baseUrl = CmsServer.start(0)
        AppState.clientId = "jalderel-demo"
        AppState.clientSecret = "demo-secret-2024"
        val repo = TagsRepositoryProvider.get()
        AppState.masterToken = (runBlocking { repo.getToken() } as ApiResult.Success).data.access_token
        val settings = JsonParser.parseString(Gson().toJson((runBlocking { repo.getSettings(AppState.masterToken) } as ApiResult.Success).data)).asJsonObject
        change(settings)
        app.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("masterToken", AppState.masterToken).putString("settingsData", settings.toString()).commit()
        // Drops the cached SettingsManager so the screen reads the settings just stored.
        SettingsManager.instance = null
        host = Robolectric.buildActivity(SplashFlowTest.Host::class.java).setup().get()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Online means capabilities with a Wi-Fi transport. Offline means no default network and
        // null active network info.
        if (online) shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        else shadowOf(cm).setDefaultNetworkActive(false).also { shadowOf(cm).setActiveNetworkInfo(null) }
        // The server is only stopped after the token and settings are stored, so the screen starts
        // with valid settings while its own requests fail.
        if (!serverUp) CmsServer.stop()
        return PostTagsFragment().also { host.supportFragmentManager.beginTransaction().add(R.id.container, it).commitNow() }
    }

    /**
     * null removes the whole tags_settings object. Any other name changes only its layout.
     */
    private fun layout(name: String?): (JsonObject) -> Unit = { s ->
        if (name == null) s.remove("tags_settings") else s.getAsJsonObject("tags_settings").addProperty("layout", name)
    }

    private fun nodes(view: ComposeView): List<SemanticsNode> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        // Returns an empty list until the ComposeView has its root child.
        return (view.getChildAt(0) as? RootForTest)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun texts(view: ComposeView, count: Int): List<SemanticsNode> {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // Returns as soon as at least count text nodes exist, including any beyond count.
            nodes(view).filter { it.text() != null }.takeIf { it.size >= count }?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** Taps [name] and returns the "tagId" and "postTitle" the post list got. */
    private fun tap(nodes: List<SemanticsNode>, name: String): Pair<List<String>?, String?> {
        // The node carrying the name must be clickable itself.
        nodes.first { it.text() == name }.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
        val args = (host.supportFragmentManager.findFragmentById(R.id.container) as TagPostsFragment).requireArguments()
        return args.getStringArrayList("tagId") to args.getString("postTitle")
    }

    /**
     * Tag names in the order the server lists them.
     */
    private val names = listOf("android", "kotlin", "release", "tutorial", "community")

    @Test
    fun layoutOneAndUnknownLayoutsPageTheComposeListAndTapOpensPosts() {
        // layout-9 must behave the same as layout-1.
        for (name in listOf("layout-1", "layout-9")) {
            val fragment = open(change = layout(name))
            val shown = texts(fragment.binding.custView, 5)
            assertEquals(names, shown.map { it.text() })
            // Under these layouts the custAllTagsView Compose view shows no text.
            assertTrue(nodes(fragment.binding.custAllTagsView.composeView).none { it.text() != null })
            // Tapping kotlin opens its posts with tagId ["11"] and that name as postTitle.
            assertEquals(listOf("11") to "kotlin", tap(shown, "kotlin"))
            // Stops the server each round because the next open() starts a new one.
            CmsServer.stop()
        }
    }

    @Test
    fun otherLayoutsFillTheTagViewFromTheSearchKeepingRepeatedIds() {
        // Adds a second tag with id 11 and a new name. Both tags must be listed, and the tap
        // passes the name of the one tapped.
        val repeated: (JsonObject) -> Unit = { s ->
            s.getAsJsonArray("tags").add(JsonObject().apply { addProperty("id", "11"); addProperty("name", "kotlin 2") })
        }
        // null drops tags_settings entirely, and the screen must then act as under layout-2.
        for (name in listOf("layout-2", null)) {
            val fragment = open(changeSite = repeated, change = layout(name))
            val shown = texts(fragment.binding.custAllTagsView.composeView, 6)
            assertEquals(names + "kotlin 2", shown.map { it.text() })
            assertEquals(listOf("11") to "kotlin 2", tap(shown, "kotlin 2"))
            CmsServer.stop()
        }
    }

    private fun painted(fragment: PostTagsFragment): Boolean {
        val view = fragment.binding.custAllTagsView.composeView
        // A layout node counts as painted when any of its modifiers has the class name
        // PainterElement. All descendants are searched.
        fun painted(n: LayoutNode): Boolean = n.getModifierInfo().any { it.modifier.javaClass.simpleName == "PainterElement" } || n.children.any(::painted)
        // Returns false while the ComposeView has no Owner child yet.
        return (view.getChildAt(0) as? androidx.compose.ui.node.Owner)?.root?.let(::painted) == true
    }

    @Test
    fun offlineAndFailedSearchShowAnImage() {
        // The server cannot be reached: the loading indicator gives way to an image. One task at a
        // time (the indicator asks for frames forever).
        val failed = open(serverUp = false, change = layout("layout-2"))
        // Runs one main-looper task at a time for up to 3000 steps, sleeping 5 ms whenever the
        // looper is idle so the failed request can come back.
        repeat(3000) { if (!painted(failed)) shadowOf(Looper.getMainLooper()).run { if (isIdle) Thread.sleep(5) else runOneTask() } }
        assertTrue(painted(failed))
        val fragment = open(online = false, change = layout("layout-2"))
        // Offline, a single idle is enough for the image to appear.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(painted(fragment))
    }
}
