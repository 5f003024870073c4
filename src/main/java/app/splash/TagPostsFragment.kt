/*
 * onViewCreated sets up the title bar and then checks connectivity. When offline it shows the
 * no-internet state and stops, so no filters are set and nothing is loaded. When online, the
 * category and tag id lists go into the view model's headers as comma-joined values before the
 * paged posts flow, with each post mapped to a Category, is handed to the list view. A tapped post
 * opens PostDetailFragment over this screen.
 */
package app.splash

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.map
import app.category.model.Category
import app.filters.PageFilterCallback
import app.jalderel.android.network.models.ValueListFilter
import app.jalderel.android.network.response.GetAllPagesResponseList
import app.titlebar.TitleBarCallback
import base.BaseFragment
import com.appmysite.baselibrary.custompages.AMSPageListComposeView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.android.material.snackbar.Snackbar
import databinding.FragmentTagPostsBinding
import kotlinx.coroutines.flow.map
import viewmodel.SplashViewModel

/** The posts of the categories ("categoryId") or tags ("tagId") given, paged from the server, under "postTitle". */
class TagPostsFragment : BaseFragment<SplashViewModel, FragmentTagPostsBinding>(), PageFilterCallback,
    AMSPageListComposeView.Listener, TitleBarCallback {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTagPostsBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments act as an empty bundle: an empty heading and no filters.
        val args = arguments ?: Bundle()
        binding.titleBarPage.setTitleBarHeading(args.getString("postTitle") ?: "")
        binding.titleBarPage.setLeftButton(AMSTitleBar.LeftButtonType.BACK)
        binding.titleBarPage.setTitleBarListener(this)
        val pageList = binding.pageListView
        pageList.listener = this
        // Returning here skips everything below, so the view model gets neither headers nor
        // listener.
        if (!isOnline(requireContext())) return pageList.showNoInternet()
        // The headers are replaced as a whole. For example, category ids 3 and 7 give categories
        // "3,7"; a list that is absent adds no key, and when both lists are given both keys are
        // set.
        viewModel.headers = HashMap<String, String>().apply {
            args.getStringArrayList("categoryId")?.let { put("categories", it.joinToString(",")) }
            args.getStringArrayList("tagId")?.let { put("tags", it.joinToString(",")) }
        }
        // Registered so the view model can report load failures to onLoadFailed.
        viewModel.setListener(this)
        // Each post keeps its id and image, and its title becomes the name shown by the list.
        pageList.setPageList(viewModel.postPagesFlow.map { page ->
            page.map { Category().apply { id = it.id; name = it.title; image = it.image } }
        })
    }

    /** Only Wi-Fi and cellular count as connected, as on the category and tag screens. */
    private fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, counts as offline.
        val capabilities = manager.activeNetwork?.let(manager::getNetworkCapabilities) ?: return false
        // A network that is neither Wi-Fi nor cellular, such as Ethernet or a VPN alone, counts as
        // offline.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    override fun onItemClick(item: Category) {
        // The post opens over this screen, and Back returns to the list.
        addFragment(PostDetailFragment().apply { arguments = Bundle().apply { putString("postId", item.id) } })
    }

    override fun onLoadFailed() {
        // After the view is destroyed there is no view, and no snackbar is shown.
        view?.let { Snackbar.make(it, "Please try again later!", Snackbar.LENGTH_SHORT).show() }
    }

    /**
     * The remaining callbacks do nothing on this screen.
     */
    override fun onError() {}
    override fun onLoaded() {}
    override fun onPagesReceived(response: GetAllPagesResponseList) {}
    override fun onFilterApplied(filter: ValueListFilter) {}
    override fun setOnLeftClick(callback: AMSTitleBar.LeftButtonType) = handleLeftClick(callback, this)
    override fun setOnRightClick(callback: AMSTitleBar.RightButtonType) {}
    override fun onSearch(query: String) {}
    override fun onCancel() {}
    override fun onSearchClosed() {}
}
