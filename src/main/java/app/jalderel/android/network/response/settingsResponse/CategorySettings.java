/*
 * Gson maps the categories-screen settings JSON onto these private fields through the snake_case
 * keys in @SerializedName; the getters only read them back. Every field is a reference type,
 * including Integer rather than int, so a key missing from the JSON reads as null and callers must
 * handle that.
 */
package app.jalderel.android.network.response.settingsResponse;

import com.google.gson.annotations.SerializedName;

/** Look of the categories screen. */
public class CategorySettings {
    private String layout;
    @SerializedName("background_color_object")
    private ButtonColorObject backgroundColorObject;
    @SerializedName("text_color_object")
    private ButtonColorObject textColorObject;
    @SerializedName("image_overlay_color_object")
    private ButtonColorObject imageOverlayColorObject;
    @SerializedName("tile_back_color_object")
    private ButtonColorObject tileBackColorObject;
    @SerializedName("image_ratio")
    private String imageRatio;
    @SerializedName("image_shape")
    private String imageShape;
    /**
     * Null when the key is absent; no default column count is applied here.
     */
    @SerializedName("column_count")
    private Integer columnCount;
    @SerializedName("show_category_image")
    private Integer showCategoryImage;
    @SerializedName("show_search_in_header")
    private Integer showSearchInHeader;

    public String getLayout() { return layout; }
    public ButtonColorObject getBackgroundColorObject() { return backgroundColorObject; }
    public ButtonColorObject getTextColorObject() { return textColorObject; }
    public ButtonColorObject getImageOverlayColorObject() { return imageOverlayColorObject; }
    public ButtonColorObject getTileBackColorObject() { return tileBackColorObject; }
    public String getImageRatio() { return imageRatio; }
    public String getImageShape() { return imageShape; }
    public Integer getColumnCount() { return columnCount; }
    public Integer getShowCategoryImage() { return showCategoryImage; }
    public Integer getShowSearchInHeader() { return showSearchInHeader; }
}
