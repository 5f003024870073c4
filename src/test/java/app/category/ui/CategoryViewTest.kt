/*
 * Robolectric tests of the category screen's Compose body, shown in an AMSCategoryComposeView with
 * two top-level categories: Books, which has the child Novels, and Music. show sets the view's
 * fields and listener, sets CategoryBody as the content, idles the looper and returns every
 * unmerged semantics node. click taps through the nearest clickable ancestor. The cases check
 * which names appear and which listener method each tap reaches. They cover the tile layout with
 * text inside and outside, and the list layout with its arrow.
 */
package app.category.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.category.model.Category
import categories.CategoryBody
import com.appmysite.baselibrary.tagsCat.AMSCategoryComposeView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CategoryViewTest {
    /**
     * Each listener call in order, as "open <name>" or "arrow <name>".
     */
    private val clicked = mutableListOf<String>()
    private val listener = object : CategoryListener {
        override fun onCategoryClick(positionItem: Category) { clicked += "open " + positionItem.name }
        override fun onArrowClick(positionItem: Category) { clicked += "arrow " + positionItem.name }
    }

    /**
     * The name doubles as the id, so every test category has a distinct id.
     */
    private fun category(name: String, vararg children: Category) =
        Category().apply { this.name = name; id = name; this.children = children.toList() }

    /** Shows the items the way the category screen does and returns the screen's semantics nodes. */
    private fun show(state: AMSCategoryValue, showImage: Boolean): List<SemanticsNode> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = AMSCategoryComposeView(activity)
        activity.setContentView(view)
        // Novels is only a child, and the assertions expect just Books and Music at the top level.
        val items = listOf(category("Books", category("Novels")), category("Music"))
        view.items = items
        view.showImage = showImage
        view.isTextInSide = state.isTextInSide
        view.setPageListener(listener)
        // The body gets the same items list that was set on view.items.
        view.composeView!!.setContent { CategoryBody(view, state, items) }
        shadowOf(Looper.getMainLooper()).idle()
        val all = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
        walk((view.composeView!!.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
    /** Taps the node showing [text] (or, for null, a tappable node without text), through its tappable holder. */
    private fun List<SemanticsNode>.click(text: String?) {
        // With null, the first node that has no text but has OnClick is taken. In the list case
        // this reaches Books' arrow, as the test expects.
        var node = first { it.text() == text && (text != null || SemanticsActions.OnClick in it.config) }
        while (SemanticsActions.OnClick !in node.config) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!()
    }

    @Test
    fun tilesShowTheCategoriesAndReportTaps() {
        for (textInside in listOf(false, true)) {
            // uiType 0 with colCount 2 is the tile layout. Both text positions must show the same
            // names and route a tap the same way.
            val nodes = show(AMSCategoryValue(uiType = 0, isTextInSide = textInside, colCount = 2), true)
            assertEquals(listOf("Books", "Music"), nodes.mapNotNull { it.text() })
            nodes.click("Music")
        }
        // One tap per pass, so Music is opened twice.
        assertEquals(listOf("open Music", "open Music"), clicked)
    }

    @Test
    fun listShowsTheCategoriesWithAnArrowForChildren() {
        // uiType 1 gives the list, here without images.
        val nodes = show(AMSCategoryValue(uiType = 1, uiLayout = 1), false)
        assertEquals(listOf("Books", "Music"), nodes.mapNotNull { it.text() })
        nodes.click("Books")
        // The tap without text hits the arrow, which reports onArrowClick rather than
        // onCategoryClick.
        nodes.click(null)
        assertEquals(listOf("open Books", "arrow Books"), clicked)
    }
}
