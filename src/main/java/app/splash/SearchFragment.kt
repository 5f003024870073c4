/*
 * A search goes one of two ways, chosen by the fromTags argument. It either shows the tags screen
 * at once, or requests the categories, stores the answer in SettingsManager and then shows the
 * categories screen. Both kinds of results are placed in the searchResults container with
 * fromSearch and the query, and Cancel removes whatever is there.
 */
package app.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.jalderel.android.R
import app.titlebar.TitleBarCallback
import base.BaseFragment
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import core.ApiResult
import data.SettingsManager
import databinding.FragmentSearchBinding
import prefs.PrefsUtils
import viewmodel.SplashViewModel

/**
 * The title bar's search box; Enter shows the results below it: with "fromTags" the tags screen searching the
 * server, otherwise the categories screen filtering the site's categories, stored afresh for each search.
 */
class SearchFragment : BaseFragment<SplashViewModel, FragmentSearchBinding>(), TitleBarCallback {
    /**
     * Kept so that showResults, which the categories observer also calls later, passes on the
     * latest search.
     */
    private var query = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentSearchBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleBar = binding.titleBarPage
        titleBar.setTitleVisibility(View.GONE)
        // The search field is made visible and focused; the !! throws if the title bar has no
        // search field.
        titleBar.searchEditText!!.visibility = View.VISIBLE
        titleBar.searchEditText!!.requestFocus()
        titleBar.setLeftButton(AMSTitleBar.LeftButtonType.BACK)
        titleBar.setTitleBarListener(this)
        // The results screen is shown after every categories result, success or not; only a
        // success replaces the stored categories.
        viewModel.categoriesLiveData.observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Success) {
                // A SettingsManager is created here when none exists yet, so setCategoriesData
                // always has an instance.
                if (SettingsManager.getManagerInstance() == null) SettingsManager.setmInstance(SettingsManager())
                SettingsManager.getManagerInstance()!!.setCategoriesData(requireContext(), result.data)
            }
            showResults(PostCategoryFragment())
        }
    }

    override fun onSearch(query: String) {
        this.query = query
        if (arguments?.getBoolean("fromTags") == true) {
            showResults(PostTagsFragment())
        } else {
            viewModel.getAllCategories(PrefsUtils.getString(requireContext(), "masterToken"))
        }
    }

    private fun showResults(fragment: Fragment) {
        fragment.arguments = Bundle().apply {
            putBoolean("fromSearch", true)
            putString("searchValue", query)
        }
        // replace without a back stack, so each search swaps out the previous results and Back
        // does not step through them.
        childFragmentManager.beginTransaction().replace(R.id.searchResults, fragment).commit()
    }

    override fun onCancel() {
        // With no results shown there is nothing to remove, and Cancel does nothing.
        childFragmentManager.findFragmentById(R.id.searchResults)?.let { childFragmentManager.beginTransaction().remove(it).commit() }
    }

    /**
     * BACK pops this screen off the parent's back stack.
     */
    override fun setOnLeftClick(callback: AMSTitleBar.LeftButtonType) = handleLeftClick(callback, this)
    override fun setOnRightClick(callback: AMSTitleBar.RightButtonType) {}
    override fun onSearchClosed() {}
}
