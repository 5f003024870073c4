/*
 * Robolectric tests of the More bottom sheet's Compose content, driven through its semantics tree
 * rather than a Compose test rule. Each case loads a theme from settings JSON, adds the sheet to a
 * fresh activity and records the callback's taps in picked. The helpers find text nodes, read
 * their text style and tap the nearest clickable ancestor. The cases check which title shows the
 * selected colour before and after a tap. They also check how title size, icon size and bottom
 * padding change with the column and item counts.
 */
package app.bottomsheet

import android.os.Looper
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.fragment.app.FragmentActivity
import app.jalderel.android.network.response.settingsResponse.SettingsResponse
import com.google.gson.Gson
import io.sentry.ThemeColors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The fixed 320 dp width keeps the dp sizes asserted below reproducible, and the 2000 dp height
 * gives room for every item.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w320dp-h2000dp")
class MoreSheetTest {
    /**
     * Every (title, index) pair the sheet's TileClickListener reports, across all the opens in one
     * test.
     */
    private val picked = mutableListOf<Pair<String?, Int>>()
    /**
     * #1E88E5, the same colour as bottom_menu_selected_item_colour in open's JSON.
     */
    private val selected = Color(0xFF1E88E5)

    /** Opens the sheet over settings whose more menu has [count] items, the second marked default. */
    private fun open(layout: String, columns: Int = 2, count: Int = 3): MoreBottomSheetFragment {
        // Example: count 3 gives Item 1 to Item 3 with icons 1.png to 3.png, and only Item 2 gets
        // default_selection 1.
        val items = (1..count).joinToString { """{"title":"Item $it","icon":"$it.png","default_selection":${if (it == 2) 1 else 0}}""" }
        ThemeColors.loadTheme(Gson().fromJson("""{"appearance":{"bottom_menu":{"bottom_menu_style":{"bottom_menu_icon_and_text_colour":"#616161",
            "bottom_menu_selected_item_colour":"#1E88E5"},"more_menu":{"layout":"$layout","column_count":$columns,"items":[$items]}}}}""",
            SettingsResponse::class.java))
        // setup() drives the activity to resumed, so the fragment can be added and drawn at once.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = MoreBottomSheetFragment().apply {
            more_state = MoreState()
            moreCallback = TileClickListener { tile, index -> picked += tile.title to index }
        }
        // commitNow adds the fragment synchronously instead of on a later looper pass.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet).commitNow()
        return sheet
    }

    /**
     * Idles the main looper first so that pending composition and layout are done, then collects
     * the whole unmerged tree depth-first.
     */
    private fun MoreBottomSheetFragment.nodes(): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idle()
        val all = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
        // Unmerged nodes keep each text and each click action separate, which is what the helpers
        // below search.
        walk((bottomMoreCompose!!.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
    /**
     * Reads the style the text was laid out with, through the node's GetTextLayoutResult action.
     * This throws on a node without that action.
     */
    private fun SemanticsNode.style() =
        mutableListOf<TextLayoutResult>().also { config[SemanticsActions.GetTextLayoutResult].action!!(it) }[0].layoutInput.style

    /** The items' titles, each with whether it shows in the selected colour. */
    private fun MoreBottomSheetFragment.titles() =
        nodes().filter { it.text()?.startsWith("Item") == true }.map { it.text() to (it.style().color == selected) }

    private fun MoreBottomSheetFragment.tap(title: String) {
        var node = nodes().first { it.text() == title }
        // The text node may not carry OnClick itself, so this climbs parents until one does,
        // failing at the root.
        while (SemanticsActions.OnClick !in node.config) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!()
    }

    /** Space (dp) between the last item's tappable area and the end of the grid or list. */
    private fun bottomGap(nodes: List<SemanticsNode>): Float {
        // The first node with CollectionInfo is taken as the grid or list.
        val list = nodes.first { SemanticsProperties.CollectionInfo in it.config }
        // Example: a list bottom of 600 and a lowest clickable bottom of 550 give a gap of 50.
        return list.boundsInRoot.bottom - nodes.filter { SemanticsActions.OnClick in it.config }.maxOf { it.boundsInRoot.bottom }
    }

    @Test
    fun gridAndListShowTheItemsAndATapSelectsAndReports() {
        // Both layouts run in one test, so picked collects one tap from each.
        for (layout in listOf("grid", "list")) {
            val sheet = open(layout)
            // Only the list marks the default item at first.
            assertEquals(listOf("Item 1" to false, "Item 2" to (layout == "list"), "Item 3" to false), sheet.titles())
            sheet.tap("Item 3")
            val expected = listOf("Item 1" to false, "Item 2" to false, "Item 3" to true)
            // The redraw can take more than one pass of the looper when the machine is busy.
            for (i in 1..50) if (sheet.titles() != expected) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            assertEquals(expected, sheet.titles())
        }
        // Tapping Item 3 in each layout reports its title with index 2, its zero-based position.
        assertEquals(listOf("Item 3" to 2, "Item 3" to 2), picked)
    }

    @Test
    fun gridStyleIconAndPaddingFollowTheColumnCountAndListPaddingTheItemCount() {
        // columns -> title sp, icon dp (drawn inside 5 dp padding), bottom padding for 7 items (+8 dp tile margin)
        for ((columns, want) in mapOf(2 to listOf(14f, 37f, 58f), 3 to listOf(12f, 35f, 18f), 4 to listOf(10f, 32f, 18f))) {
            // Seven items per grid. The icon node is found by its empty content description.
            val nodes = open("grid", columns, 7).nodes()
            val icon = nodes.first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }
            // Adding 10 to the icon width counts the 5 dp padding on each side.
            assertEquals(want, listOf(nodes.first { it.text() == "Item 1" }.style().fontSize.value, icon.size.width + 10f, bottomGap(nodes)))
        }
        // With 16 items in 3 columns, the gap less the 8 dp tile margin must be 50 dp, within half
        // a dp.
        assertEquals(50f, bottomGap(open("grid", 3, 16).nodes()) - 8f, 0.5f)
        // lists: more than 15 items
        assertEquals(listOf(10f, 50f), listOf(15, 16).map { bottomGap(open("list", count = it).nodes()) })
    }
}
