/*
 * Shows a grid of post categories under a title bar and opens either a post list or a nested copy
 * of itself for a category's children. On a normal start, onViewCreated reads a token from shared
 * preferences, checks connectivity and asks SplashViewModel for all categories. Its observer files
 * the flat Categories list into level-keyed maps with buildCategoryLevel, links children to
 * parents with nestChildren and binds the sorted level-0 items through bindPageList. A nested
 * instance instead gets its items from the SettingsManager singleton's page list, which
 * openSubcategories fills before adding the fragment. A search instance filters SettingsManager's
 * categories data by the query, and bindPageList calls loadSettings each time so layoutSettings
 * matches the current category settings before the view is styled.
 */
package app.splash

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import app.jalderel.android.network.response.Categories
import app.jalderel.android.ui.activities.HomeActivity

import base.BaseFragment
import categories.CategoryBody
import app.category.ui.CategoryListener
import app.category.ui.CategoryValue
import categories.CircleImageShape
import categories.NoInternetImage
import categories.NoPostImage
import colors.ColorStop
import composeutils.convertColorStop
import composeutils.convertGradient
import composeutils.shimmerEffect
import core.ApiResult
import data.SettingsManager
import data.TagsRepositoryProvider
import databinding.FragmentPostCategoryComposeBinding
import factory.ViewModelFactory
import logging.logDebug
import app.titlebar.TitleBarCallback
import viewmodel.SplashViewModel

import com.appmysite.baselibrary.custompages.AMSPageListValue
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.sentry.ThemeColors

import java.util.Locale

/**
 * Listens for tile and arrow clicks from the category view and for title bar buttons; the listener
 * is registered on the view both in onViewCreated and at the end of each bindPageList.
 */
class PostCategoryFragment : BaseFragment<SplashViewModel, FragmentPostCategoryComposeBinding>(),
    CategoryListener, TitleBarCallback {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Read from shared preferences in onViewCreated; the values "0" and empty both mean no
     * categories request is sent.
     */
    private var masterToken: String? = null
    /**
     * Set only when the items come from a parent category through SettingsManager.
     */
    private var pageList: List<AMSPageListValue>? = null
    private var fromSearch = false
    /**
     * Maps each category id to its Categories record; rebuilt on every successful response.
     */
    private var categoriesById: HashMap<String, Categories> = HashMap()
    /**
     * Collects every item buildCategoryLevel creates, at whatever level it sits, not just level 0.
     */
    private var topLevelItems: ArrayList<AMSPageListValue> = ArrayList()
    /**
     * Level-0 items after nesting, sorted and handed to bindPageList.
     */
    private var rootItems: ArrayList<AMSPageListValue> = ArrayList()
    /**
     * Level number to a map of id to item; nestChildren walks it from the highest level down, so
     * levels are expected to run from 0 without gaps.
     */
    private var itemsByLevel: HashMap<Int, HashMap<String, AMSPageListValue>> = HashMap()
    /**
     * Taken from the "searchValue" argument and matched case-insensitively against each category
     * in search mode.
     */
    var searchQuery: String? = ""
    /**
     * Replaced with a fresh CategoryValue by every loadSettings call, so no value survives from an
     * earlier call.
     */
    var layoutSettings: CategoryValue = CategoryValue()
    /**
     * Always true here, so the Compose grid stands in for the classic progress bar while loading.
     */
    private val useCompose = true

    override fun bindViewActionsListener() {}

    override fun onCancel() {}

    override fun onSearchClosed() {}

    override fun onSearch(query: String) {}

    override fun createViewModelFactory(): ViewModelFactory {
        return ViewModelFactory(TagsRepositoryProvider.getRepositoryInstance())
    }

    // Loading grid shown while the categories are fetched
    @Composable
    fun ContentScreen() {
        // A null column count from settings falls back to two columns.
        val columnCount = layoutSettings.colCount?:2
        Column {
            Spacer(modifier = Modifier.padding(4.dp))
            LazyVerticalGrid(
                columns = GridCells.Fixed(columnCount)
            ) {
                items(8) {
                }
            }
        }
    }

    /**
     * A 300 by 20 dp light gray bar; clip comes before background so the gray fill takes the 2 dp
     * rounded corners, and shimmerEffect animates over it.
     */
    @Composable
    fun LoadingPlaceholder() {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(2.dp))
                .background(Color.LightGray)
                .size(300.dp, 20.dp)
                .shimmerEffect()
        )
    }

    /**
     * Six placeholder bars on a white, full-width box with 20 dp padding, spaced by 24 dp spacers
     * and framed by 8 dp above and 4 dp below.
     */
    @Composable
    fun ShimmerList() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(20.dp)
        ) {
            Column {
                Spacer(modifier = Modifier.padding(8.dp))
                LoadingPlaceholder()
                Spacer(modifier = Modifier.padding(24.dp))
                LoadingPlaceholder()
                Spacer(modifier = Modifier.padding(24.dp))
                LoadingPlaceholder()
                Spacer(modifier = Modifier.padding(24.dp))
                LoadingPlaceholder()
                Spacer(modifier = Modifier.padding(24.dp))
                LoadingPlaceholder()
                Spacer(modifier = Modifier.padding(24.dp))
                LoadingPlaceholder()
                Spacer(modifier = Modifier.padding(4.dp))
            }
        }
    }

    /**
     * Picks between a post list for this one category and a nested category screen. uiType 1 and
     * inverted uiType 0 (layout-5) open the children when the item has any, else the post list;
     * plain uiType 0 and any other type open the post list. For example, with layout-4 a tile that
     * has children still opens its posts, and its children are reached through onArrowClick.
     */
    override fun onCategoryClick(positionItem: AMSPageListValue) {
        val categoryId = positionItem.b
        val catIds: ArrayList<String> = ArrayList()
        // The post list receives just the clicked category's id, taken from b.
        catIds.add(categoryId!!)
        if (layoutSettings.uiType == 1) {
            if (positionItem.d.isNullOrEmpty()) {
                openPostList(positionItem.a ?: "", catIds)
            } else {
                openSubcategories(positionItem)
            }
        } else if(layoutSettings.uiType == 0){
            if (layoutSettings.isInverted) {
                if(positionItem.d.isNullOrEmpty()) {
                    openPostList(positionItem.a ?: "", catIds)
                } else {
                    openSubcategories(positionItem)
                }
            } else {
                openPostList(positionItem.a ?: "", catIds)
            }
        }else{
            openPostList(positionItem.a ?: "", catIds)
        }
    }

    /**
     * Hands the children to the next screen through the shared SettingsManager page list rather
     * than the bundle, then adds a new instance flagged fromCategory. That instance reads the list
     * back in onViewCreated, so setPageList must run before the fragment is added. Items with no
     * children do nothing.
     */
    fun openSubcategories(positionItem: AMSPageListValue) {
        if (!positionItem.d.isNullOrEmpty()) {
            // Creates the singleton if absent; the same guard recurs before each SettingsManager
            // use in this class.
            if (SettingsManager.getManagerInstance() == null)
                SettingsManager.setmInstance(SettingsManager())
            SettingsManager.getManagerInstance()?.setPageList(positionItem.d!!)

            val pageCategoryFragment = PostCategoryFragment()
            val bundle = Bundle()
            bundle.putBoolean("fromCategory", true)
            bundle.putString("categoryTitle", positionItem.a)
            pageCategoryFragment.arguments = bundle
            addFragment(pageCategoryFragment)
        }
    }

    /**
     * Arrow taps try the nested screen whatever the layout, which is how plain uiType 0 layouts
     * reach a category's children.
     */
    override fun onArrowClick(positionItem: AMSPageListValue) {
        logDebug("CustomApp", "Arrow click")
        openSubcategories(positionItem)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPostCategoryComposeBinding {
        return FragmentPostCategoryComposeBinding.inflate(inflater, container, false)
    }

    /**
     * Copies colors, text placement and image options from layoutSettings onto the category view;
     * the same value object is also passed to CategoryBody.
     */
    fun bindPageList(pages: List<AMSPageListValue>) {
        loadSettings()
        val value = layoutSettings
        val categoryView = getBinding().custAllPagesView
        categoryView.items = pages
        categoryView.isTextInSide = value.isTextInSide
        categoryView.backgroundColor = convertGradient(value.backgroundColor)
        categoryView.imageOverlayColor = convertGradient(value.imageOverlayColor)
        categoryView.tileBackColor = convertGradient(value.tileBackColor)
        categoryView.textColor = convertColorStop(value.textColor)
        categoryView.showImage = value.showImage
        // Ratio strings map to fixed floats, e.g. "16:9" gives 1.7777778 and "3:4" gives 0.75;
        // null or unknown strings give 1.
        categoryView.imageRatio = when (value.imageRatio) {
            "3:4" -> 0.75f
            "4:3" -> 1.3333334f
            "16:9" -> 1.7777778f
            "9:16" -> 0.5625f
            else -> 1f
        }
        // imageRatio must be set first, because the circle shape is built from it.
        categoryView.imageShape = when (value.imageShape) {
            "circle" -> CircleImageShape(categoryView.imageRatio)
            "square" -> RectangleShape
            "sharp_corner" -> RectangleShape
            "rounded_corner" -> RoundedCornerShape(20.dp)
            else -> RoundedCornerShape(20.dp)
        }
        // An empty list shows the no-post image instead of an empty grid.
        if (pages.size > 0) {
            categoryView.composeView?.setContent {
                CategoryBody(categoryView, value, pages)
            }
        } else {
            categoryView.composeView?.setContent {
                NoPostImage(categoryView)
            }
        }
        // Registers this fragment again for clicks after the content is replaced.
        getBinding().custAllPagesView.setPageListener(this)
    }

    /**
     * Starts at the given level and recurses one level deeper per call until it matches the
     * category's own level, then files the item under that level. For example, a category whose
     * getLevel() is 2, called with 0, recurses to 1 and then 2 and lands in itemsByLevel[2]. The
     * item's a, b and c take the name, id and parent id, and e takes the image URL only when the
     * category has an image.
     */
    fun buildCategoryLevel(categories: Categories, level: Int) {
        try {
            val category = AMSPageListValue()
            if (categories.getLevel() == level) {
                category.a=categories.getName()
                category.b=categories.getId()
                category.c=categories.getParent()
                if (categories.getImage() != null) {
                    if (SettingsManager.getManagerInstance() == null)
                        SettingsManager.setmInstance(SettingsManager())
                    category.e=SettingsManager.getManagerInstance()!!
                        .getImageUrl(categories.getImage()?.getSourceFile())
                }
                topLevelItems.add(category)
                // Reuses the map already stored for this level so siblings accumulate; a null id
                // throws into the inner catch, which still stores the map back without this item.
                var subMap: HashMap<String, AMSPageListValue> = HashMap()
                try {
                    subMap = when {
                        itemsByLevel.containsKey(level) -> itemsByLevel[level]!!
                        else -> HashMap()
                    }
                    subMap[categories.getId()!!] = category
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                itemsByLevel[level] = subMap
            } else {
                buildCategoryLevel(categories, level + 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Starts from a fresh CategoryValue; when SettingsManager returns no settings at all, only
     * those defaults remain.
     */
    fun loadSettings() {
        layoutSettings = CategoryValue()

        val manager = SettingsManager.getManagerInstance()
            ?: run {
                SettingsManager.setmInstance(SettingsManager())
                SettingsManager.getManagerInstance()
            }

        val settings = manager!!.getSettings(requireContext())

        settings?.let { settings ->
            settings.getCategorySettings()?.let { category ->
                layoutSettings.isInverted = false
                // Layout strings map as follows: layout-1 gives uiType 0 without background,
                // layout-2 uiType 1, layout-3 uiType 1 with text inside, layout-4 uiType 0 with
                // background, layout-5 the same plus inverted, and anything else uiType 0.
                when (category.getLayout()?:null) {
                    "layout-1" -> {
                        layoutSettings.uiType = 0
                        layoutSettings.uiLayout = 1
                        layoutSettings.hasBackground = false
                    }
                    "layout-2" -> {
                        layoutSettings.uiType = 1
                        layoutSettings.uiLayout = 1
                    }
                    "layout-3" -> {
                        layoutSettings.uiType = 1
                        layoutSettings.uiLayout = 1
                        layoutSettings.isTextInSide = true
                    }
                    "layout-4" -> {
                        layoutSettings.uiType = 0
                        layoutSettings.uiLayout = 1
                        layoutSettings.hasBackground = true
                    }
                    "layout-5" -> {
                        layoutSettings.uiType = 0
                        layoutSettings.uiLayout = 1
                        layoutSettings.hasBackground = true
                        layoutSettings.isInverted=true
                    }
                    else -> {
                        layoutSettings.uiType = 0
                        layoutSettings.uiLayout = 1
                    }
                }

                layoutSettings.backgroundColor =
                    ThemeColors.gradientFromAppData(
                        category.getBackgroundColorObject()?.getApp_data()
                    )
                // Only the first stop of the flat gradient is kept; when there is none, a default
                // ColorStop is used.
                layoutSettings.textColor =
                    ThemeColors.flatGradientFromAppData(
                        category.getTextColorObject()?.getApp_data()
                    )?.colors?.get(0) ?: ColorStop()
                // The overlay is assigned only when app data exists; otherwise the CategoryValue
                // default stays.
                category.getImageOverlayColorObject()?.getApp_data()?.let {
                    layoutSettings.imageOverlayColor =
                        ThemeColors.gradientFromAppData(
                            category.getImageOverlayColorObject()?.getApp_data()
                        )
                }
                layoutSettings.tileBackColor =
                    ThemeColors.gradientFromAppData(category.getTileBackColorObject()?.getApp_data())

                layoutSettings.imageRatio = category.getImageRatio()
                layoutSettings.imageShape = category.getImageShape()
                layoutSettings.colCount = category.getColumnCount()
                // Images show only when the setting equals 1 exactly.
                layoutSettings.showImage = category.getShowCategoryImage() == 1

            } ?: run {
                // Without category settings, a plain uiType 0 layout with no images and black text
                // is used.
                layoutSettings.uiType = 0
                layoutSettings.uiLayout = 1
                layoutSettings.hasBackground = false
                layoutSettings.showImage = false
                layoutSettings.textColor =
                    ThemeColors.gradientFromHex(
                        "#000000"
                    ).colors?.get(0) ?: ColorStop()
            }

        }
    }

    /**
     * Opens TagPostsFragment with the category ids under "categoryId" and the heading under
     * "postTitle".
     */
    fun openPostList(title: String, catIds: ArrayList<String>) {
        val bundle = Bundle()
        bundle.putStringArrayList("categoryId", catIds)
        bundle.putString("postTitle", title)
        val tagPostsFragment = TagPostsFragment()
        tagPostsFragment.arguments = bundle
        addFragment(tagPostsFragment)
    }

    // Attaches every category to its parent, from the deepest level up to the root level
    fun nestChildren() {
        try {
            // Starts at the highest level index, size minus one, and stops after level 1, since
            // level 0 has no parents. A missing level map makes a !! throw, which the outer catch
            // takes, ending the nesting there.
            var ix = itemsByLevel.size - 1
            while (ix > 0) {
                val cMap: HashMap<String, AMSPageListValue>? = itemsByLevel[ix]
                val pMap: HashMap<String, AMSPageListValue> = itemsByLevel[ix - 1]!!
                for ((_, value) in cMap!!) {
                    val item: AMSPageListValue = value
                    val parent = item.c
                    // Items whose parent id is absent from the level just above stay unattached.
                    if (parent != null && pMap.containsKey(parent)) {
                        val pItem: AMSPageListValue? = pMap[parent]
                        if (pItem?.d == null) {
                            // Example: two level-1 items with parent 7 give the level-0 item 7 a
                            // one-item list on the first, then a new two-item list copying it plus
                            // the second.
                            val subCategories: MutableList<AMSPageListValue> = mutableListOf(item)
                            pItem!!.d = subCategories
                            // The parent object is shared with topLevelItems and, later,
                            // rootItems, so the children appear wherever it is referenced.
                            pMap[parent] = pItem
                        } else {
                            if (pItem.d!!.isNotEmpty()) {
                                val subCategories = ArrayList<AMSPageListValue>()
                                subCategories.addAll(pItem.d!!)
                                subCategories.add(item)
                                pItem.d = subCategories
                                pMap[parent] = pItem
                            }
                        }
                    }
                }
                ix -= 1
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Forwards title bar left clicks to handleLeftClick with this fragment.
     */
    override fun setOnLeftClick(menu: AMSTitleBar.LeftButtonType) {
        handleLeftClick(menu, this)
    }

    /**
     * Search opens SearchFragment with fromSearch and fromPost set; all other right buttons are
     * ignored.
     */
    override fun setOnRightClick(menu: AMSTitleBar.RightButtonType) {
        when (menu) {
            AMSTitleBar.RightButtonType.SEARCH -> {
                val searchFragment = SearchFragment()
                val bundle = Bundle()
                bundle.putBoolean("fromSearch", true)
                bundle.putBoolean("fromPost", true)
                searchFragment.arguments = bundle
                addFragment(searchFragment)
            }
            else -> {
            }
        }
    }


    /**
     * Runs one of three modes chosen by arguments: fromCategory binds the page list left in
     * SettingsManager, fromSearch filters stored categories by searchValue, and otherwise the
     * categories are fetched with the saved token. The title starts as "Category", then postTitle
     * and, for nested screens, categoryTitle replace it in that order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val argumentsBundle = arguments
        getBinding().custAllPagesView.setPageListener(this)
        if (SettingsManager.getManagerInstance() == null)
            SettingsManager.setmInstance(SettingsManager())
        val manager = SettingsManager.getManagerInstance()
        manager!!.getSettings(requireContext())
        var getDataFromCategory = false
        try {
            getBinding().titleBarPage.setTitleBarHeading("Category")
            getBinding().titleBarPage.setTitleBarListener(this)
            if (argumentsBundle != null && argumentsBundle.containsKey("postTitle")) {
                val title = argumentsBundle.getString("postTitle")
                if (title != null)
                    getBinding().titleBarPage.setTitleBarHeading(title)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (argumentsBundle != null && argumentsBundle.containsKey("fromCategory")) {
                getDataFromCategory = argumentsBundle.getBoolean("fromCategory")
                val catTitle = argumentsBundle.getString("categoryTitle")
                if (getDataFromCategory) {
                    if (SettingsManager.getManagerInstance() == null)
                        SettingsManager.setmInstance(SettingsManager())
                    // Both !! calls throw when no page list was stored; the catch then skips
                    // binding and the heading change.
                    val newList = SettingsManager.getManagerInstance()!!.getPageList()!!
                    pageList = newList
                    bindPageList(newList)
                    getBinding().titleBarPage.setTitleBarHeading(catTitle!!)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (SettingsManager.getManagerInstance() == null)
            SettingsManager.setmInstance(SettingsManager())
        val setting = SettingsManager.getManagerInstance()!!.getSettings(requireContext())
        // The search button shows only when getShowSearchInHeader() is exactly 1; a missing value
        // gives no button, and a missing category settings block leaves the button as it was.
        if (setting != null) {
            if (setting.getCategorySettings() != null) {
                if (setting.getCategorySettings()?.getShowSearchInHeader() != null) {
                    if (setting.getCategorySettings()?.getShowSearchInHeader() == 1) {
                        getBinding().titleBarPage.setRightButton(AMSTitleBar.RightButtonType.SEARCH)
                    } else {
                        getBinding().titleBarPage.setRightButton(AMSTitleBar.RightButtonType.NONE)
                    }
                } else {
                    getBinding().titleBarPage.setRightButton(AMSTitleBar.RightButtonType.NONE)
                }
            }
            try {
                if (argumentsBundle != null) {
                    if (argumentsBundle.containsKey("fromSearch")) {
                        fromSearch = argumentsBundle.getBoolean("fromSearch")
                    }
                }
                if (argumentsBundle != null) {
                    if (argumentsBundle.containsKey("searchValue")) {
                        searchQuery = argumentsBundle.getString("searchValue")
                    }
                }
                // Search results never offer a second search button.
                if (fromSearch) {
                    getBinding().titleBarPage.setRightButton(AMSTitleBar.RightButtonType.NONE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (fromSearch) {
            if (SettingsManager.getManagerInstance() == null)
                SettingsManager.setmInstance(SettingsManager())
            val categoriesData = SettingsManager.getManagerInstance()!!
                .getCategoriesData(requireContext())
            // Matching is a case-insensitive substring test on field a with Locale.ROOT, so the
            // query "news" keeps an item whose a is "Latest News".
            if (searchQuery != null) {
                val list = categoriesData?.filter {
                    (it.a ?: "").lowercase(Locale.ROOT)
                        .contains(searchQuery!!.lowercase(Locale.ROOT))
                }
                logDebug("CustomApp", "Inside ---- " + list?.size)

                if (list.isNullOrEmpty()) {
                    getBinding().custAllPagesView.showNoPostImage()
                } else {
                    bindPageList(list as MutableList<AMSPageListValue>)
                }
            }
        } else if (!getDataFromCategory) {
            // The default "0" makes a missing preference behave like a stored "0", skipping the
            // request below.
            masterToken = requireContext().getSharedPreferences(
                "CMS_SHARED_PREFERENCES",
                Context.MODE_PRIVATE
            ).getString("masterToken", "0").toString()

            if (masterToken!!.isNotEmpty() && masterToken != "0") {
                val masterToken = this.masterToken!!
                loadSettings()
                // Since useCompose is always true, the classic bar is hidden again at once and the
                // Compose grid from ContentScreen shows instead.
                getBinding().progressBar.visibility =
                    View.VISIBLE

                if (useCompose) {
                    getBinding().progressBar.visibility =
                        View.GONE

                    getBinding().composeProgressBar.visibility =
                        View.VISIBLE
                    getBinding().composeProgressBar.setContent {
                        ContentScreen()
                    }
                }

                // Counts the device as online only when the active network uses Wi-Fi or cellular
                // transport; no active network, no capabilities or any other transport gives
                // false.
                val checkConnection =
                    (requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).run {
                        val network = activeNetwork ?: return@run false
                        val capabilities = getNetworkCapabilities(network) ?: return@run false
                        when {
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                            else -> false
                        }
                    }
                if (checkConnection)
                    viewModel.getAllCategories(masterToken)
                else {
                    // Offline, the category view shows NoInternetImage and both progress
                    // indicators are hidden, since no response will arrive to hide them.
                    val categoryView = getBinding().custAllPagesView
                    categoryView.composeView?.setContent {
                        NoInternetImage(categoryView)
                    }
                    getBinding().progressBar.visibility = View.GONE
                    getBinding().composeProgressBar.visibility = View.GONE
                }
            }
            try {
                // Bottom-navigation screens get a menu button only when HomeActivity has the menu
                // enabled; a null bundle throws into the catch and leaves the left button
                // unchanged.
                if (argumentsBundle!!.getBoolean("fromBottom")) {
                    getBinding().titleBarPage.setLeftButton(AMSTitleBar.LeftButtonType.MENU)
                    if ((requireActivity() as HomeActivity).isMenuEnabled()) {
                        getBinding().titleBarPage.setLeftButton(AMSTitleBar.LeftButtonType.MENU)
                    } else {
                        getBinding().titleBarPage.setLeftButton(AMSTitleBar.LeftButtonType.NONE)
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Registered on the view lifecycle even when no request was sent, so a value the view
            // model already holds is delivered as well.
            viewModel.categoriesLiveData.observe(viewLifecycleOwner) { resource ->
                when (resource) {
                    is ApiResult.Success -> {
                        val gson = Gson()
                        // Serialising the response and parsing it back with a TypeToken yields a
                        // typed List<Categories>; this local pageList is separate from the field
                        // of the same name.
                        val pagesJson = gson.toJson(resource.data)
                        try {
                            val collectionType =
                                object : TypeToken<Collection<Categories?>?>() {}.type
                            val pageList = Gson().fromJson<List<Categories>>(
                                pagesJson,
                                collectionType
                            )
                            logDebug("CustomApp", "${pageList.size}e")
                            // All four collections are replaced so a repeated emission rebuilds
                            // the tree instead of adding duplicates.
                            categoriesById = HashMap()
                            topLevelItems = ArrayList()
                            rootItems = ArrayList()
                            itemsByLevel = HashMap()
                            for (i in pageList.indices) {
                                categoriesById[pageList[i].getId()!!] = pageList[i]
                                buildCategoryLevel(pageList[i], 0)
                            }
                            // Nesting runs only after every category is filed by level, because a
                            // parent can arrive after its children in the response.
                            nestChildren()
                            val firstItems = itemsByLevel[0]
                            firstItems?.forEach { item ->
                                rootItems.add(item.value)
                            }
                            // Sorted by field a; sortBy puts null values first.
                            if (rootItems.size > 1) {
                                rootItems.sortBy { it.a }
                            }
                            bindPageList(rootItems)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    is ApiResult.Error -> {
                        // Either kind of error ends with the no-post image; non-network errors
                        // also show a short snackbar.
                        if (resource.isNetworkError) {
                            getBinding().custAllPagesView.showNoPostImage()
                        } else {
                            requireActivity()
                            this.view?.let {
                                Snackbar.make(it, "Please try again later!", Snackbar.LENGTH_SHORT).show()
                            }
                        }
                        getBinding().custAllPagesView.showNoPostImage()
                    }
                    else -> {
                        requireActivity()
                        this.view?.let {
                            Snackbar.make(it, "Please try again later!", Snackbar.LENGTH_SHORT).show()
                        }
                        getBinding().custAllPagesView.showNoPostImage()
                    }
                }
                // Runs after every emission, so the loading indicators go away whatever the
                // outcome.
                getBinding().progressBar.visibility = View.GONE
                getBinding().composeProgressBar.visibility = View.GONE
            }

        }

    }

}
