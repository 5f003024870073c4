/*
 * Gson's top-level target for the settings JSON. Each part is a nested holder from this package,
 * and an absent key leaves its field null.
 */
package app.jalderel.android.network.response.settingsResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The site's settings as the CMS sends them. */
public class SettingsResponse {
    /**
     * _id is public and has no getter, unlike the other fields.
     */
    public String _id;
    private String init_updated_at;
    private General general1;
    @SerializedName("app_monetization_data")
    private List<AppMonetizationData> appMonetizationData;
    private Appearance appearance;
    private Billing billing;
    @SerializedName("category_settings")
    private CategorySettings categorySettings;
    @SerializedName("tags_settings")
    private TagsSettings tagsSettings;

    public String getInit_updated_at() { return init_updated_at; }
    public General getGeneral1() { return general1; }
    public List<AppMonetizationData> getAppMonetizationData() { return appMonetizationData; }
    public Appearance getAppearance() { return appearance; }
    public Billing getBilling() { return billing; }
    public CategorySettings getCategorySettings() { return categorySettings; }
    public TagsSettings getTagsSettings() { return tagsSettings; }
}
