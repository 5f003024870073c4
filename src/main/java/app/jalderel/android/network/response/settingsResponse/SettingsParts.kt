/*
 * Holders for the nested parts of the settings JSON: general flags, ad entries, appearance (base
 * style, bottom menu, More menu), gradient colours, billing and tag-screen settings. Property
 * names match the JSON keys directly or through @SerializedName. Every constructor parameter has a
 * default, so Kotlin also generates a no-argument constructor, and those defaults fill in absent
 * keys. For example, a More menu without show_icon keeps 1.
 */
package app.jalderel.android.network.response.settingsResponse

import com.google.gson.annotations.SerializedName

class General(var force_app_to_update_latest_version: Int? = null)

class AppMonetizationData(
    @SerializedName("ad_status") var adStatus: String? = null,
    var type: String? = null,
    @SerializedName("android_ad_unit_id") var androidAdUnitId: String? = null,
    var priority: Int? = null,
)

class Appearance(var base_style: BaseStyle? = null, var bottom_menu: BottomMenu? = null)

/**
 * Each colour comes both as a plain string and as a gradient ButtonColorObject.
 */
class BaseStyle(
    var header_primary_color: String? = null,
    var header_primary_color_object: ButtonColorObject? = null,
    var header_secondary_color: String? = null,
    var header_secondary_color_object: ButtonColorObject? = null,
    var button_color: String? = null,
    var button_color_object: ButtonColorObject? = null,
    var button_text_color: String? = null,
    var button_text_color_object: ButtonColorObject? = null,
    var header_font_name: String? = null,
)

class BottomMenu(var bottom_menu_style: BottomMenuStyle? = null, var more_menu: MoreMenu? = null)

/** The More sheet: layout "grid" or "list", grid columns, tile shape (y7.MoreBottomBar), icons and titles shown (1), background, items. */
class MoreMenu(
    var layout: String? = null,
    var column_count: Int? = null,
    var tile_shape: Int = 0,
    var show_icon: Int = 1,
    var show_title: Int = 1,
    var background_colour: String? = null,
    var items: List<y7.MoreItem>? = null,
)

/**
 * Background, border and selected-item colours have string forms. Icon and text colours come as
 * separate objects plus one shared string.
 */
class BottomMenuStyle(
    var bottom_menu_bg_colour: String? = null,
    var bottom_menu_bg_colour_object: ButtonColorObject? = null,
    var bottom_menu_border_colour: String? = null,
    var bottom_menu_border_colour_object: ButtonColorObject? = null,
    var bottom_menu_icon_colour_object: ButtonColorObject? = null,
    var bottom_menu_text_colour_object: ButtonColorObject? = null,
    var bottom_menu_icon_and_text_colour: String? = null,
    var bottom_menu_selected_icon_colour_object: ButtonColorObject? = null,
    var bottom_menu_selected_text_colour_object: ButtonColorObject? = null,
    var bottom_menu_selected_item_colour: String? = null,
)

/** A gradient: its colours, their locations, angle and type ("linear", "circle"). */
class AppData(
    var colors: List<Color>? = null,
    var locations: List<String>? = null,
    var angle: Float = 0f,
    var type: String? = null,
)

/**
 * alpha stays 1f, fully opaque, when the key is absent.
 */
class Color(var hex: String? = null, var alpha: Float = 1f)

class Billing(var subscription_add_ons: SubscriptionAddOns? = null)

class SubscriptionAddOns(var white_label_feature: WhiteLabelFeature? = null)

class WhiteLabelFeature(var status: Int = 0)

/**
 * Shares the category screen's colour-object keys and adds text_bg_color_object.
 */
class TagsSettings(
    var layout: String? = null,
    @SerializedName("show_search_in_header") var showSearchInHeader: Int? = null,
    @SerializedName("background_color_object") var backgroundColorObject: ButtonColorObject? = null,
    @SerializedName("text_color_object") var textColorObject: ButtonColorObject? = null,
    @SerializedName("text_bg_color_object") var textBgColorObject: ButtonColorObject? = null,
)
