/*
 * Shows a list of post tags once a master token is stored in shared preferences, and does nothing
 * if it is not. onViewCreated sets up the title bar from the fragment arguments and the saved tag
 * settings, and fills the shared tagsState with a layout type and colours. It then checks
 * connectivity. When uiType is 0, a Compose TagListScreen draws the tags from the view model.
 * Otherwise the fragment requests tags, observes LiveData, and loadTags turns the JSON reply into
 * Category items for the tag view. A tag tap from either path opens TagPostsFragment with the tag
 * id and title. The search button opens SearchFragment.
 */
package app.splash

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBindings
import app.jalderel.android.R
import app.jalderel.android.network.models.ValueListFilter
import app.jalderel.android.network.response.GetAllPagesResponseList
import app.jalderel.android.network.response.Tags
import app.jalderel.android.ui.activities.HomeActivity
import base.BaseFragment
import app.category.ui.CategoryListener
import app.category.ui.CategoryValue
import colors.ColorStop
import core.ApiResult as ResponseEvent
import com.appmysite.baselibrary.tagsCat.AMSTagComposeView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import data.ApiClient
import data.ApiInterface
import data.SettingsManager
import databinding.PostTagsBinding
import app.filters.PageFilterCallback
import io.sentry.ThemeColors
import java.lang.reflect.Type
import app.category.model.Category
import repository.TagsRepository
import app.titlebar.TitleBarCallback
import viewmodel.TagsViewModel

class PostTagsFragment : BaseFragment<TagsViewModel, PostTagsBinding>(),
    CategoryListener, PageFilterCallback, TitleBarCallback {
    /**
     * Read from shared preferences in onViewCreated. The fallback "0" counts as no token.
     */
    var masterToken= ""
    /**
     * Set from the "fromSearch" argument. When true it hides the title bar search button, whatever
     * the settings say.
     */
    var fromSearch  = false
    /**
     * Rebuilt from scratch on every loadTags call and keyed by tag id.
     */
    private var tagsById: HashMap<String, Tags> = HashMap()
    var tagItems: ArrayList<Category?> = ArrayList()
    private var tagItemsById: HashMap<String, Category> = HashMap()
    /**
     * Holds the "search" entry copied from the "searchValue" argument. It is passed to the view
     * model as headers and to getTagsSearch.
     */
    private val searchQueryMap = HashMap<String, String>()
    /**
     * Display state shared with the tag view through setTagsList. onViewCreated fills in its
     * uiType and colours before any tags load.
     */
    private val tagsState = CategoryValue(0)
    /**
     * Binds the layout by hand, looking up each required child in a fixed order. missingId always
     * holds the id being looked up, so the exception names the first view that is absent. For
     * example, if custAllTagsView is found but custView is not, missingId is custView when the
     * throw happens.
     */
    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): PostTagsBinding {
        val view = layoutInflater.inflate(R.layout.fragment_post_tags_compose, parent, false)
        // id of the first child view that could not be found
        var missingId = R.id.custAllTagsView
        val custAllTagsView =
            ViewBindings.findChildViewById<AMSTagComposeView>(view, R.id.custAllTagsView)
        if (custAllTagsView != null) {
            missingId = R.id.custView
            val custView = ViewBindings.findChildViewById<ComposeView>(view, R.id.custView)
            if (custView != null) {
                missingId = R.id.title_bar_page
                val titleBarPage =
                    ViewBindings.findChildViewById<AMSTitleBar>(view, R.id.title_bar_page)
                if (titleBarPage != null) {
                    // The root view is cast to RelativeLayout, so the layout root must be a
                    // RelativeLayout.
                    return PostTagsBinding(view as RelativeLayout, custAllTagsView, custView, titleBarPage)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun createRepository(): TagsRepository {
        return TagsRepository(ApiClient.getApi() as ApiInterface)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get masterToken
        masterToken = requireContext()
            .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
            .getString("masterToken", "0").toString()

        // Without a usable token the whole setup is skipped: no listeners, no request, and no
        // error image.
        if (masterToken.isNotEmpty() && masterToken != "0") {
            // Setup title bar
            binding.titleBarPage.setTitleBarHeading("Tags")
            binding.titleBarPage.setTitleBarListener(this)
            try {
                val bundle1 = arguments
                try {
                    val title = "Tags"
                    binding.titleBarPage.setTitleBarHeading(title)

                    if (bundle1 != null) {
                        if (bundle1.containsKey("postTitle")) {
                            bundle1.getString("postTitle")?.let { t ->
                                binding.titleBarPage.setTitleBarHeading(t)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                //bundle from bottom menu
                if (bundle1 != null) {
                    if (bundle1.containsKey("fromBottom")) {
                        if (bundle1.getBoolean("fromBottom")) {
                            // MENU is set first and then replaced according to isMenuEnabled. This
                            // needs the host activity to be HomeActivity, or the cast throws.
                            binding.titleBarPage.setLeftButton(AMSTitleBar.LeftButtonType.MENU)
                            val currentActivity = requireActivity() as HomeActivity
                            if (currentActivity.isMenuEnabled()) {
                                binding.titleBarPage.setLeftButton(AMSTitleBar.LeftButtonType.MENU)
                            } else {
                                binding.titleBarPage.setLeftButton(AMSTitleBar.LeftButtonType.NONE)
                            }
                        }
                    }
                }
                // Creates the shared SettingsManager lazily on first use.
                if (SettingsManager.instance == null) {
                    SettingsManager.instance = SettingsManager()
                }
                val settingsManager = SettingsManager.instance!!
                val setting1 =
                    settingsManager.loadSettings(requireContext())
                if (setting1 != null) {
                    if (setting1.tagsSettings != null) {
                        val tagsSettings = setting1.tagsSettings
                        // Only a value of exactly 1 shows the search button. Any other value,
                        // including null, shows none.
                        if (tagsSettings?.showSearchInHeader == 1) {
                            binding.titleBarPage.setRightButton(AMSTitleBar.RightButtonType.SEARCH)
                        } else {
                            binding.titleBarPage.setRightButton(AMSTitleBar.RightButtonType.NONE)
                        }
                    }
                    try {
                        val bundle = this.arguments
                        if (bundle != null) {
                            if (bundle.containsKey("fromSearch")) {
                                fromSearch = bundle.getBoolean("fromSearch")
                            }
                        }
                        if (bundle != null) {
                            if (bundle.containsKey("searchValue")) {
                                searchQueryMap.put("search", bundle.getString("searchValue").toString())
                            }
                        }
                        // Runs after the settings check, so a screen opened from search never
                        // offers search again.
                        if (fromSearch) {
                            binding.titleBarPage.setRightButton(AMSTitleBar.RightButtonType.NONE)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The tag view and the view model both report back to this fragment, for example
            // through onTagClick.
            binding.custAllTagsView.setListener(this)
            viewModel.listener = this

            if (SettingsManager.instance == null) {
                SettingsManager.instance = SettingsManager()
            }
            val settingsManager = SettingsManager.instance!!
            val setting1 =
                settingsManager.loadSettings(requireContext())
            if (setting1 != null) {
                if (setting1.tagsSettings != null) {
                    // "layout-1" maps to uiType 0 and "layout-2" to 1. Any other string also falls
                    // back to 0. With no tagsSettings at all, uiType becomes 2 and the text colour
                    // is black.
                    if (setting1.tagsSettings?.layout == "layout-1") {
                        tagsState.uiType = 0
                    } else if (setting1.tagsSettings?.layout == "layout-2") {
                        tagsState.uiType = 1
                    }else{
                        tagsState.uiType = 0

                    }
                    val backgroundColor = ThemeColors.gradientFromAppData(
                        setting1.tagsSettings?.backgroundColorObject?.app_data
                    )
                    tagsState.backgroundColor = backgroundColor
                    // Only the first colour stop of the text colour is used. If the gradient or
                    // its stops are missing, a default ColorStop is used instead.
                    val textColor = ThemeColors.flatGradientFromAppData(setting1.tagsSettings?.textColorObject?.app_data)?.colorStops?.get(0) ?: ColorStop()
                    tagsState.textColor = textColor

                    tagsState.imageOverlayColor = ThemeColors.gradientFromAppData(setting1.tagsSettings?.textBgColorObject?.app_data)
                } else {
                    tagsState.uiType = 2

                    tagsState.textColor = ThemeColors.gradientFromHex("#000000").colorStops?.get(0) ?: ColorStop()

                }

            }
            // Check connection
            val connectivityManager =
                requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            val capabilities =
                if (network != null) connectivityManager.getNetworkCapabilities(network) else null
            // Counts as online only with a Wi-Fi or cellular transport. Any other transport leads
            // to the no-internet image.
            val online = capabilities != null &&
                    (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
            if (online) {
                // In this layout the Compose screen reads tags through the view model using
                // searchQueryMap as headers. The loading state on the classic tag view is switched
                // off.
                if (tagsState.uiType == 0) {
                    binding.custAllTagsView.setLoading(false)
                    viewModel.headers = searchQueryMap
                    binding.custView.setContent {
                        AMSTagsActTheme {
                            // A tap in the Compose list opens TagPostsFragment the same way
                            // onTagClick does, with a one-element tag id list and the tag title.
                            TagListScreen(viewModel, object : TagCallback {
                                override fun onTagClick(model: TagModel) {
                                    val tagId = model.id

                                    val arrLst: ArrayList<String?> = ArrayList()
                                    arrLst.add(tagId)
                                    val bundle = Bundle()
                                    val newFragment = TagPostsFragment()
                                    bundle.putStringArrayList("tagId", arrLst)
                                    bundle.putString("postTitle", model.title)

                                    newFragment.arguments = bundle
                                    loadFragment(newFragment)
                                }

                            })
                        }
                    }
                } else {

                    // The token is read again and must pass the same check before the search
                    // request is made.
                    masterToken = requireContext()
                        .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                        .getString("masterToken", "0").toString()


                    if (masterToken.isNotEmpty() && masterToken != "0") {
                        binding.custAllTagsView.setLoading(true)
                        // Starts the tag request with the token and search map, then observes its
                        // result. An error shows the no-internet image for network failures and
                        // the no-post image for any other failure.
                        viewModel.getTagsSearch(masterToken, searchQueryMap)
                        viewModel.tagsSearchLiveData.observe(viewLifecycleOwner) { flow ->
                            when (flow) {
                                is ResponseEvent.Success -> {
                                    loadTags(flow.response.response)
                                }

                                is ResponseEvent.Error -> {
                                    binding.custAllTagsView.showErrorImage(if (flow.isNetworkError) R.drawable.img_no_internet else R.drawable.img_no_post, true)
                                }

                                else -> {}
                            }
                        }
                    }

                    viewModel.headers = searchQueryMap
                    // A second observer also feeds loadTags, so a success from either LiveData
                    // replaces the list. Errors from this one are ignored.
                    viewModel.tagsLiveData.observe(viewLifecycleOwner) { flow ->
                        when (flow) {
                            is ResponseEvent.Success -> {
                                loadTags(flow.response.response)
                            }

                            is ResponseEvent.Error -> {
                            }

                            else -> {}
                        }
                    }
                }
            } else {
                // Offline, no request is made and only the no-internet image is shown.
                binding.custAllTagsView.showErrorImage(R.drawable.img_no_internet, true)
            }
        }
    }

    /**
     * Callbacks from the page filter and loading interfaces have no effect here.
     */
    override fun onPagesReceived(response: GetAllPagesResponseList) {
    }

    override fun onLoadFailed() {
    }

    /**
     * Parses a JSON array of Tags with Gson and rebuilds all three collections from scratch, so no
     * entries survive from an earlier response. Each tag becomes a Category with the same id and
     * name, and the list is handed to the tag view with tagsState. For example,
     * [{"id":"5","name":"News"}] gives one Category with id "5" and name "News". A parse failure,
     * or a null tag or id at the first map insert, is caught by the outer block, and the view
     * keeps its previous list.
     */
    private fun loadTags(pagesValue: String) {
        try {
            val gson = Gson()
            val type: Type = object : TypeToken<Collection<Tags?>?>() {}.type
            val item: List<Tags?> = gson.fromJson(pagesValue, type)
            tagsById = HashMap()
            tagItems = ArrayList()
            tagItemsById = HashMap()
            for (tag in item) {
                tagsById[tag!!.id!!] = tag

                val categoryItem = Category()
                categoryItem.name  = tag.name
                categoryItem.id = tag.id
                tagItems.add(categoryItem)
                try {
                    tagItemsById[tag.id!!] =categoryItem
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            binding.custAllTagsView.setTagsList(tagItems, tagsState)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * TagPostsFragment takes a list of tag ids, so the single selected id is wrapped in one. A
     * null id throws before any navigation.
     */
    override fun onTagClick(positionItem: Category) {

        val selectedTag = positionItem.id
        val arrLst: ArrayList<String> = ArrayList()
        arrLst.add(selectedTag!!)
        val newFragment = TagPostsFragment()
        val bundle = Bundle()
        bundle.putStringArrayList("tagId", arrLst)
        bundle.putString("postTitle", positionItem.name)

        newFragment.arguments = bundle
        loadFragment(newFragment)
    }

    override fun onTagDeselected(positionItem: Category) {
    }

    override fun onFilterApplied(filter: ValueListFilter) {
    }

    override fun onCancel() {
    }

    override fun onSearch(search: String) {
    }

    override fun refreshData() {
    }

    override fun onCloseClick() {
    }

    /**
     * Left button handling is left to the shared base fragment logic.
     */
    override fun setOnLeftClick(actionType: AMSTitleBar.LeftButtonType) {
        handleTitleBarLeftClick(actionType, this)
    }

    /**
     * Only SEARCH acts. It opens SearchFragment marked as coming from search and from tags, and
     * other button types are ignored.
     */
    override fun setOnRightClick(actionType: AMSTitleBar.RightButtonType) {
        when (actionType) {
            AMSTitleBar.RightButtonType.SEARCH -> {
                val searchFragment = SearchFragment()
                val bundle = Bundle()
                bundle.putBoolean("fromSearch", true)
                bundle.putBoolean("fromTags", true)
                searchFragment.arguments = bundle
                loadFragment(searchFragment)
            }

            else -> {}
        }
    }

    override fun onSearchClosed() {
    }

}
