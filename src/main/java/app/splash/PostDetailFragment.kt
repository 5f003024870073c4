/*
 * The view is built in code: a title bar above a detail view that takes the remaining height.
 * onViewCreated wires both to this fragment, then picks which SplashViewModel request to send and
 * which live data to observe. A successful result goes to show, which keeps the post in a field
 * that the title bar's share action reads, so sharing does nothing until the first result arrives.
 * Related posts and links are pushed onto the same container and back stack, while images go to
 * GalleryActivity.
 */
package app.splash

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.category.model.PageBlock
import app.category.model.PageDetailCallback
import app.jalderel.android.network.response.GetAllPagesResponseList
import app.jalderel.android.ui.activities.GalleryActivity
import app.share.model.ShareSheetData
import app.titlebar.TitleBarCallback
import com.appmysite.baselibrary.custompages.AMSPageDetailView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import core.ApiResult
import core.TagsRepositoryProvider
import data.ApiClient
import factory.ViewModelFactory
import prefs.PrefsUtils
import viewmodel.SplashViewModel
import java.net.URI

/**
 * A post's or page's detail: opened with "postId" (or "pageId"), fetched from the CMS and shown as its
 * title and blocks. A related post opens its detail, images the gallery, links the web view; the title bar
 * shares the post.
 */
class PostDetailFragment : Fragment(), PageDetailCallback, TitleBarCallback {
    /**
     * Both views are created in onCreateView; being lateinit, reading them before the view exists
     * throws.
     */
    lateinit var titleBar: AMSTitleBar
    lateinit var detailView: AMSPageDetailView
    /**
     * The last post shown, null until the first successful result; onTitleAction shares nothing
     * while it is null.
     */
    private var post: GetAllPagesResponseList? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        titleBar = AMSTitleBar(requireContext())
        detailView = AMSPageDetailView(requireContext())
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            // Detail screens are added over the previous screen rather than replacing it, so a
            // clickable root keeps taps from reaching the screen below.
            isClickable = true
            addView(titleBar)
            // A height of 0 with weight 1 makes the detail view fill whatever height the title bar
            // leaves.
            addView(detailView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleBar.setLeftButton(AMSTitleBar.LeftButtonType.BACK)
        titleBar.setRightButton(AMSTitleBar.RightButtonType.SHARE)
        titleBar.setTitleBarListener(this)
        detailView.callback = this
        val viewModel = ViewModelProvider(this, ViewModelFactory(TagsRepositoryProvider.get()))[SplashViewModel::class.java]
        // The same stored master token is sent whichever request is made.
        val token = PrefsUtils.getString(requireContext(), "masterToken")
        val pageId = arguments?.getString("pageId")
        // The presence of pageId decides both the live data observed and the request sent; only a
        // success is handled, so an error leaves the detail view empty.
        val liveData = if (pageId != null) viewModel.pageDetailsLiveData else viewModel.pagesLiveData
        liveData.observe(viewLifecycleOwner) { if (it is ApiResult.Success) show(it.data) }
        // Without pageId the postId argument is requested; toString turns a missing postId into
        // the text "null".
        if (pageId != null) viewModel.getPagesDetails(token, pageId)
        else viewModel.getPostDetails(token, arguments?.getString("postId").toString())
    }

    /** The title, then the post's blocks (or its content as one text block); relative addresses are the CMS's. */
    private fun show(post: GetAllPagesResponseList) {
        this.post = post
        // The title always comes first, as its own block.
        val blocks = arrayListOf(PageBlock().apply { type = PageBlock.BlockType.TITLE; label = post.title })
        // When the post has no block list, its whole content becomes a single untitled block after
        // the title.
        blocks += post.blocks ?: listOf(PageBlock().apply { content = post.content })
        for (block in blocks) {
            // Each block's url and every item are resolved with absolute, so the view only ever
            // receives full addresses.
            block.url = block.url?.let(::absolute)
            block.items = block.items.map(::absolute)
        }
        detailView.setBlocks(blocks)
    }

    /**
     * URI.resolve keeps an absolute address as it is; a path starting with a slash replaces the
     * base's path, and a bare relative path is appended after the base's last slash. Text that is
     * not a valid URI throws.
     */
    private fun absolute(url: String) = URI(ApiClient.baseUrl).resolve(url).toString()

    private fun open(fragment: Fragment) {
        // The new screen goes into this fragment's own container and onto the back stack, so Back
        // removes it and shows this screen again.
        parentFragmentManager.beginTransaction().add(id, fragment).addToBackStack(null).commit()
    }

    /**
     * A related post opens a new instance of this same fragment with only postId set, so it takes
     * the post request path.
     */
    override fun onPostClick(postId: String, postTitle: String, isFormatting: Boolean) =
        open(PostDetailFragment().apply { arguments = bundleOf("postId" to postId) })

    override fun showImages(listItems: List<String>, currentIndex: Int, thumbnail: ImageView) {
        // The full list and the tapped index are passed on; the thumbnail is not used.
        startActivity(Intent(requireContext(), GalleryActivity::class.java)
            .putStringArrayListExtra("imageList", ArrayList(listItems)).putExtra("viewPosition", currentIndex))
    }

    override fun onLinkClick(url: String) = open(WebPageFragment().apply { arguments = bundleOf("url" to url) })

    override fun onBlockClick(block: PageBlock) {
        // A block without a url does nothing on click.
        block.url?.let(::onLinkClick)
    }

    override fun onShare(shareSheetItems: ShareSheetData) {
        // The share is plain text, with the title as both subject and chooser heading.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, shareSheetItems.title).putExtra(Intent.EXTRA_TEXT, shareSheetItems.text)
        startActivity(Intent.createChooser(send, shareSheetItems.title))
    }

    override fun onTitleAction(titleBarAction: AMSTitleBar.TitleBarAction) {
        // LEFT goes back, and any other action shares. The link is resolved like block addresses,
        // and when the post has no link its title is sent as the text.
        if (titleBarAction == AMSTitleBar.TitleBarAction.LEFT) onBack()
        else post?.let { onShare(ShareSheetData(it.title, it.link?.let(::absolute) ?: it.title)) }
    }

    /**
     * handleLeftClick with BACK pops the parent's back stack, closing this screen.
     */
    override fun onBack() = handleLeftClick(AMSTitleBar.LeftButtonType.BACK, this)

    /**
     * Both title bar buttons are routed through onTitleAction, so button handling lives in one
     * place.
     */
    override fun setOnLeftClick(callback: AMSTitleBar.LeftButtonType) = onTitleAction(AMSTitleBar.TitleBarAction.LEFT)

    override fun setOnRightClick(callback: AMSTitleBar.RightButtonType) = onTitleAction(AMSTitleBar.TitleBarAction.RIGHT)

    /**
     * The remaining callbacks of the two interfaces do nothing on this screen.
     */
    override fun onRetry() {}
    override fun onLoadStart() {}
    override fun onTextChanged(query: String) {}
    override fun onMenuAction(menuId: Int, menuItem: View, titleBarAction: List<*>) {}
    override fun onSearch(query: String) {}
    override fun onCancel() {}
    override fun onSearchClosed() {}
}
