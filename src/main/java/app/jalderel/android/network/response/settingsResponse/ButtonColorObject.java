package app.jalderel.android.network.response.settingsResponse;

/** A colour setting given as a gradient (app_data). */
public class ButtonColorObject {
    private AppData app_data;

    public AppData getApp_data() { return app_data; }
}
