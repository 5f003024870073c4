package data

import android.content.Context
import app.category.model.Category
import app.jalderel.android.network.response.Categories
import app.jalderel.android.network.response.settingsResponse.SettingsResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import prefs.PrefsUtils

/** The settings stored under "settingsData", parsed once and kept until cachedSettings is cleared. */
class SettingsManager {
    var cachedSettings: SettingsResponse? = null

    fun loadSettings(context: Context): SettingsResponse? {
        if (cachedSettings == null) {
            val json = PrefsUtils.getString(context, "settingsData")
            if (json != "0" && json.isNotEmpty()) {
                cachedSettings = try { Gson().fromJson(json, SettingsResponse::class.java) } catch (e: Exception) { null }
                cachedSettings?.let { io.sentry.ThemeColors.loadTheme(it) }
            }
        }
        return cachedSettings
    }

    fun getSettings(context: Context) = loadSettings(context)

    /** The list a category screen hands to the subcategory screen it opens. */
    private var pageList: List<Category>? = null

    fun getPageList() = pageList

    fun setPageList(list: List<Category>) {
        pageList = list
    }

    /** Stores the site's categories (all levels) under "categoriesData", for the category search. */
    fun setCategoriesData(context: Context, categories: List<Categories>) {
        context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putString("categoriesData", Gson().toJson(categories)).apply()
    }

    /** The stored categories as flat list entries, null when none are stored. */
    fun getCategoriesData(context: Context): List<Category>? {
        val json = PrefsUtils.getString(context, "categoriesData").takeIf { it != "0" } ?: return null
        return Gson().fromJson<List<Categories>>(json, object : TypeToken<List<Categories>>() {}.type).map {
            Category().apply { name = it.name; id = it.id; parent = it.parent; image = it.image?.sourceFile?.let(::getImageUrl) }
        }
    }

    fun getImageUrl(file: String?) = if (file == null || file.startsWith("http")) file else ApiClient.baseUrl + "media/" + file

    companion object {
        var instance: SettingsManager? = null

        fun getManagerInstance() = instance

        fun setmInstance(manager: SettingsManager) {
            instance = manager
        }
    }
}
