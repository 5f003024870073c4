/*
 * Turns a static settings response into theme colours and publishes them, and separately decides
 * whether two declarations are equivalent. loadTheme stores the response in settings, clears the
 * five gradient caches, then calls the colour getters and copies their results, a white-label
 * flag, a font name and a font size into ThemeSettings. Each getter walks appearance, then
 * bottom_menu or base_style, then a colour object's app_data. It falls back to a plain colour
 * string and then to a fixed default. The gradient getters fill their cache on first use, so
 * loadTheme must run before they can reflect a new response. areEquivalent,
 * areTypeParametersEquivalent and areContainersEquivalent call each other up the container chain,
 * while read and then back the two implemented interfaces.
 */
package io.sentry;

import app.jalderel.android.R;
import app.jalderel.android.network.response.settingsResponse.AppData;
import app.jalderel.android.network.response.settingsResponse.Appearance;
import app.jalderel.android.network.response.settingsResponse.BaseStyle;
import app.jalderel.android.network.response.settingsResponse.Billing;
import app.jalderel.android.network.response.settingsResponse.BottomMenu;
import app.jalderel.android.network.response.settingsResponse.BottomMenuStyle;
import app.jalderel.android.network.response.settingsResponse.ButtonColorObject;
import app.jalderel.android.network.response.settingsResponse.Color;
import app.jalderel.android.network.response.settingsResponse.SettingsResponse;
import app.jalderel.android.network.response.settingsResponse.SubscriptionAddOns;
import app.jalderel.android.network.response.settingsResponse.WhiteLabelFeature;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import descriptors.CallableDeclaration;
import descriptors.CallableMember;
import descriptors.ClassDeclaration;
import descriptors.ClassifierDeclaration;
import descriptors.Declaration;
import descriptors.DeclarationSource;
import descriptors.MemberDeclaration;
import descriptors.PackageFragment;
import descriptors.TypeParameterDeclaration;
import gradient.ColorGradient;
import gradient.ColorStop;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import logging.LogHelper;
import overrides.CallableEquivalence;
import overrides.CallableOwnerMatcher;
import overrides.DeclarationChecks;
import overrides.OverrideChecker;
import overrides.TypeParameterOwnerMatcher;
import theme.ThemeSettings;
import types.TypeNormalizer;
import types.TypeRefiner;

/**
 * None of the instance methods (read, the three equivalence methods and then) read any field, so
 * they give the same results on any instance. All colour state is held in the static fields below.
 */
public final class ThemeColors implements IEnvelopeReader, Continuation {
    /**
     * Cache for the header primary gradient, filled by headerPrimaryGradient and cleared by loadTheme.
     */
    public static ColorGradient cachedHeaderPrimary;
    /**
     * Cache for the bottom-menu background, filled by bottomMenuBackground and cleared by loadTheme.
     */
    public static ColorGradient cachedBottomMenuBackground;
    /**
     * Cache for the header secondary gradient, filled by headerSecondaryGradient and cleared by loadTheme.
     */
    public static ColorGradient cachedHeaderSecondary;
    /**
     * Settings read by every colour getter, replaced only through loadTheme.
     */
    public static SettingsResponse settings;
    /**
     * Cache for the button gradient, filled by buttonGradient and cleared by loadTheme.
     */
    public static ColorGradient cachedButton;
    /**
     * Cache for the button text gradient, filled by buttonTextGradient and cleared by loadTheme.
     */
    public static ColorGradient cachedButtonText;
    public static float u;
    public static int v;
    public static final ThemeColors m = new ThemeColors();
    public static final ThemeColors n = new ThemeColors();

    /**
     * Bottom-menu background. A gradient from app_data or from a plain colour is cached in cachedBottomMenuBackground. When
     * neither is set, white is returned without caching, so the next call checks again.
     */
    public static ColorGradient bottomMenuBackground() {
        // The response is read once into a local, and every later step of the lookup goes through
        // that local.
        SettingsResponse settingsResponse1 = settings;
        if (settingsResponse1 != null) {
            try {
                // Once a gradient is cached, the whole lookup is skipped and the cached value is
                // returned at the end. Only loadTheme clears it.
                if (cachedBottomMenuBackground == null) {
                    Appearance appearance = settingsResponse1.getAppearance();
                    // Each level is null-checked before the next getter runs. The chain is then
                    // re-read from the response root rather than taken from the checked local.
                    if ((appearance == null ? null : appearance.getBottom_menu()) != null) {
                        BottomMenu bottomMenu = settingsResponse1.getAppearance().getBottom_menu();
                        if ((bottomMenu == null ? null : bottomMenu.getBottom_menu_style()) != null) {
                            BottomMenuStyle bottomMenuStyle = settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style();
                            if (bottomMenuStyle != null) {
                                ButtonColorObject bottomMenuBgColourObject = bottomMenuStyle.getBottom_menu_bg_colour_object();
                                // A gradient in app_data takes priority over the plain
                                // bottom_menu_bg_colour string, which is consulted only when the
                                // colour object or its app_data is missing.
                                if ((bottomMenuBgColourObject != null ? bottomMenuBgColourObject.getApp_data() : null) != null) {
                                    cachedBottomMenuBackground = gradientFromAppData(settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_bg_colour_object().getApp_data());
                                    return cachedBottomMenuBackground;
                                } else  if (settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_bg_colour()==null){
                                    return gradientFromHex("#FFFFFF");
                                }else {
                                    // Unlike the button and header getters, the plain-colour
                                    // gradient is cached here. A string without a leading '#' is
                                    // turned into grey by gradientFromHex.
                                    cachedBottomMenuBackground = gradientFromHex(settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_bg_colour());
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // An exception, for example a null colour list making gradientFromAppData throw at
                // size(), leaves the cache null. Control then falls to the white default below,
                // which is cached. A missing appearance, bottom_menu or style reaches that same
                // cached white.
                e.printStackTrace();
            }
        }
        // With settings null, white is cached here and stays until loadTheme clears the cache.
        if (cachedBottomMenuBackground == null) {
            cachedBottomMenuBackground = gradientFromHex("#FFFFFF");
        }
        ColorGradient colorGradient = cachedBottomMenuBackground;
        return colorGradient;
    }

    /**
     * Returns the alpha of the first colour in the border colour object's app_data. Any missing
     * link, a null list or a null first colour gives 1.0. No plain-colour fallback exists for
     * alpha.
     */
    public static float bottomMenuBorderAlpha() {
        try {
            SettingsResponse settingsResponse1 = settings;
            if (settingsResponse1 != null) {
                Appearance appearance = settingsResponse1.getAppearance();
                if ((appearance == null ? null : appearance.getBottom_menu()) != null) {
                    BottomMenu bottomMenu = settingsResponse1.getAppearance().getBottom_menu();
                    if ((bottomMenu == null ? null : bottomMenu.getBottom_menu_style()) != null) {
                        BottomMenuStyle bottomMenuStyle = settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style();
                        if (bottomMenuStyle != null) {
                            ButtonColorObject bottomMenuBorderColourObject = bottomMenuStyle.getBottom_menu_border_colour_object();
                            // The colour list is null-checked before get(0) is reached, so a null
                            // list returns 1.0 instead of throwing.
                            if ((bottomMenuBorderColourObject != null ? bottomMenuBorderColourObject.getApp_data() : null) != null && settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_border_colour_object().getApp_data().getColors() != null) {
                                List<Color> colors = settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_border_colour_object().getApp_data().getColors();
                                // An empty list makes get(0) throw IndexOutOfBoundsException. It
                                // is caught below, so the method returns 1.0.
                                if (colors.get(0) != null) {
                                    List<Color> colors2 = settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_border_colour_object().getApp_data().getColors();
                                    Color color = colors2.get(0);
                                    return color.getAlpha();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1.0f;
    }

    /**
     * Returns the first border colour's hex from app_data, or else the plain
     * bottom_menu_border_colour string. The string "-1" is returned when neither applies or an
     * exception is caught, and callers must check for that value rather than null.
     */
    public static String bottomMenuBorderColour() {
        try {
            SettingsResponse settingsResponse1 = settings;
            if (settingsResponse1 != null) {
                Appearance appearance = settingsResponse1.getAppearance();
                if ((appearance == null ? null : appearance.getBottom_menu()) != null) {
                    BottomMenu bottomMenu = settingsResponse1.getAppearance().getBottom_menu();
                    if ((bottomMenu == null ? null : bottomMenu.getBottom_menu_style()) != null) {
                        BottomMenuStyle bottomMenuStyle = settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style();
                        if (bottomMenuStyle != null) {
                            ButtonColorObject bottomMenuBorderColourObject = bottomMenuStyle.getBottom_menu_border_colour_object();
                            if ((bottomMenuBorderColourObject != null ? bottomMenuBorderColourObject.getApp_data() : null) != null) {
                                StringBuilder sb = new StringBuilder();
                                AppData app_data = settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_border_colour_object().getApp_data();
                                List<Color> colors = app_data == null ? null : app_data.getColors();
                                String hex = null;
                                if (colors != null) {
                                    Color color = colors.get(0);
                                    if (color != null) {
                                        hex = color.getHex();
                                    }
                                }
                                // A null list, a null first colour or a null hex all give "-1"
                                // here. The plain border colour is not consulted once app_data
                                // exists. An empty list throws at get(0) and also ends with "-1".
                                if (hex == null) {
                                    return "-1";
                                }
                                // Appending the empty string leaves the content unchanged, so the
                                // result equals hex, for example "#112233" stays "#112233".
                                sb.append((Object) hex);
                                sb.append("");
                                return sb.toString();
                            } else if (settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_border_colour()!=null){
                                // This branch is reached only when the colour object or its
                                // app_data is missing. Concatenating the empty string returns the
                                // same text as the stored plain colour.
                                return settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_border_colour()+"";
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "-1";
    }

    /**
     * Returns the first icon colour's hex from app_data, or black "#000000" when any link, the
     * first colour or its hex is missing. There is no fallback to a plain colour string.
     */
    public static String bottomMenuIconColour() {
        try {
            SettingsResponse settingsResponse1 = settings;
            if (settingsResponse1 != null) {
                Appearance appearance = settingsResponse1.getAppearance();
                if ((appearance == null ? null : appearance.getBottom_menu()) != null) {
                    BottomMenu bottomMenu = settingsResponse1.getAppearance().getBottom_menu();
                    if ((bottomMenu == null ? null : bottomMenu.getBottom_menu_style()) != null) {
                        BottomMenuStyle bottomMenuStyle = settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style();
                        if (bottomMenuStyle != null) {
                            ButtonColorObject bottomMenuIconColourObject = bottomMenuStyle.getBottom_menu_icon_colour_object();
                            // The list is checked for null before get(0). An empty list still
                            // throws there, and that is caught, so black is returned.
                            if ((bottomMenuIconColourObject != null ? bottomMenuIconColourObject.getApp_data() : null) != null && settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_icon_colour_object().getApp_data().getColors() != null) {
                                List<Color> colors = settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_icon_colour_object().getApp_data().getColors();
                                if (colors.get(0) != null) {
                                    List<Color> colors2 = settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_icon_colour_object().getApp_data().getColors();
                                    Color color = colors2.get(0);
                                    if (color.getHex() != null) {
                                        List<Color> colors3 = settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_icon_colour_object().getApp_data().getColors();
                                        Color color2 = colors3.get(0);
                                        String hex = color2.getHex();
                                        return hex;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "#000000";
    }

    /**
     * Returns the first text colour's hex from app_data. When the text colour object or its
     * app_data is missing, it returns the shared bottom_menu_icon_and_text_colour string instead,
     * and black in every other case.
     */
    public static String bottomMenuTextColour() {
        try {
            SettingsResponse settingsResponse1 = settings;
            if (settingsResponse1 != null) {
                Appearance appearance = settingsResponse1.getAppearance();
                if ((appearance == null ? null : appearance.getBottom_menu()) != null) {
                    BottomMenu bottomMenu = settingsResponse1.getAppearance().getBottom_menu();
                    if ((bottomMenu == null ? null : bottomMenu.getBottom_menu_style()) != null) {
                        BottomMenuStyle bottomMenuStyle = settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style();
                        if (bottomMenuStyle != null) {
                            ButtonColorObject bottomMenuTextColourObject = bottomMenuStyle.getBottom_menu_text_colour_object();
                            if ((bottomMenuTextColourObject != null ? bottomMenuTextColourObject.getApp_data() : null) != null) {
                                List<Color> colors = settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_text_colour_object().getApp_data().getColors();
                                // When app_data exists but has no usable first hex (null list,
                                // null first colour or null hex), the method returns black. The
                                // shared icon-and-text colour is not tried, because that fallback
                                // sits only on the else branch.
                                if (colors != null && colors.get(0) != null) {
                                    List<Color> colors2 = settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_text_colour_object().getApp_data().getColors();
                                    Color color = colors2.get(0);
                                    if (color.getHex() != null) {
                                        List<Color> colors3 = settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_text_colour_object().getApp_data().getColors();
                                        Color color2 = colors3.get(0);
                                        String hex = color2.getHex();
                                        return hex;
                                    }
                                }
                            }else {
                                // A null shared colour falls through to the black default at the
                                // end of the method.
                                if (settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_icon_and_text_colour()!=null){
                                    return settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_icon_and_text_colour();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "#000000";
    }

    /**
     * Same lookup as bottomMenuIconColour for the selected icon colour, with black as the default and no plain-colour
     * fallback.
     */
    public static String bottomMenuSelectedIconColour() {
        try {
            SettingsResponse settingsResponse1 = settings;
            if (settingsResponse1 != null) {
                Appearance appearance = settingsResponse1.getAppearance();
                if ((appearance == null ? null : appearance.getBottom_menu()) != null) {
                    BottomMenu bottomMenu = settingsResponse1.getAppearance().getBottom_menu();
                    if ((bottomMenu == null ? null : bottomMenu.getBottom_menu_style()) != null) {
                        BottomMenuStyle bottomMenuStyle = settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style();
                        if (bottomMenuStyle != null) {
                            ButtonColorObject bottomMenuSelectedIconColourObject = bottomMenuStyle.getBottom_menu_selected_icon_colour_object();
                            // The colour list is null-checked before get(0), the same as for the
                            // unselected icon colour.
                            if ((bottomMenuSelectedIconColourObject != null ? bottomMenuSelectedIconColourObject.getApp_data() : null) != null && settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_selected_icon_colour_object().getApp_data().getColors() != null) {
                                List<Color> colors = settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_selected_icon_colour_object().getApp_data().getColors();
                                if (colors.get(0) != null) {
                                    List<Color> colors2 = settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_selected_icon_colour_object().getApp_data().getColors();
                                    Color color = colors2.get(0);
                                    if (color.getHex() != null) {
                                        List<Color> colors3 = settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_selected_icon_colour_object().getApp_data().getColors();
                                        Color color2 = colors3.get(0);
                                        String hex = color2.getHex();
                                        return hex;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "#000000";
    }

    /**
     * Like bottomMenuTextColour, falling back to the selected item colour only when the object or its app_data is
     * missing.
     */
    public static String bottomMenuSelectedTextColour() {
        try {
            SettingsResponse settingsResponse1 = settings;
            if (settingsResponse1 != null) {
                Appearance appearance = settingsResponse1.getAppearance();
                if ((appearance == null ? null : appearance.getBottom_menu()) != null) {
                    BottomMenu bottomMenu = settingsResponse1.getAppearance().getBottom_menu();
                    if ((bottomMenu == null ? null : bottomMenu.getBottom_menu_style()) != null) {
                        BottomMenuStyle bottomMenuStyle = settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style();
                        if (bottomMenuStyle != null) {
                            ButtonColorObject bottomMenuSelectedTextColourObject = bottomMenuStyle.getBottom_menu_selected_text_colour_object();
                            if ((bottomMenuSelectedTextColourObject != null ? bottomMenuSelectedTextColourObject.getApp_data() : null) != null) {
                                List<Color> colors = settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_selected_text_colour_object().getApp_data().getColors();
                                // If app_data is present but yields no hex, black is returned, not
                                // bottom_menu_selected_item_colour.
                                if (colors != null && colors.get(0) != null) {
                                    List<Color> colors2 = settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_selected_text_colour_object().getApp_data().getColors();
                                    Color color = colors2.get(0);
                                    if (color.getHex() != null) {
                                        List<Color> colors3 = settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_selected_text_colour_object().getApp_data().getColors();
                                        Color color2 = colors3.get(0);
                                        String hex = color2.getHex();
                                        return hex;
                                    }
                                }
                            } else {
                                if (settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_selected_item_colour()!=null){
                                    return settingsResponse1.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_selected_item_colour();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "#000000";
    }

    /**
     * Only a gradient built from app_data is cached in cachedButton. A plain colour or the white default is
     * rebuilt on every call. With settings null, cachedButton is returned as it stands, which may be null.
     */
    public static ColorGradient buttonGradient() {
        SettingsResponse settingsResponse1 = settings;
        if (settingsResponse1 != null) {
            try {
                // A cached gradient skips this block and is returned at the end of the method.
                // Only loadTheme sets cachedButton back to null.
                if (cachedButton == null) {
                    Appearance appearance = settingsResponse1.getAppearance();
                    BaseStyle baseStyle = appearance == null ? null : appearance.getBase_style();
                    ButtonColorObject buttonColorObject = baseStyle == null ? null : baseStyle.getButton_color_object();
                    // A missing appearance, base_style or button colour object leaves the app_data
                    // check null. Control then moves on to the plain button_color string.
                    if ((buttonColorObject == null ? null : buttonColorObject.getApp_data()) != null) {
                        cachedButton = gradientFromAppData(settingsResponse1.getAppearance().getBase_style().getButton_color_object().getApp_data());
                        return cachedButton;
                    }
                    Appearance appearance2 = settingsResponse1.getAppearance();
                    BaseStyle baseStyle4 = appearance2 == null ? null : appearance2.getBase_style();
                    if ((baseStyle4 == null ? null : baseStyle4.getButton_color()) != null) {
                        // The plain-colour gradient is not stored, so gradientFromHex runs on
                        // every call until app_data is present.
                        return gradientFromHex(settingsResponse1.getAppearance().getBase_style().getButton_color());
                    }else {
                        return gradientFromHex("#FFFFFF");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Unlike headerPrimaryGradient, the catch returns white at once. The cache stays
                // null, so the next call repeats the lookup; for example, app_data with a null
                // colour list throws at size() on every call.
                return gradientFromHex("#FFFFFF");
            }
        }
        ColorGradient colorGradient = cachedButton;
        return colorGradient;
    }

    /**
     * Uses flatGradientFromAppData, so the button text gradient is always type 1. A null colour
     * list makes it return null, which is stored in cachedButtonText and rebuilt on the next call. Exceptions here are not caught.
     */
    public static ColorGradient buttonTextGradient() {
        SettingsResponse settingsResponse1 = settings;
        if (settingsResponse1 != null) {
            // With a non-null cache, the getter skips straight to the final return without reading
            // settings.
            if (cachedButtonText == null) {
                Appearance appearance = settingsResponse1.getAppearance();
                BaseStyle baseStyle = appearance == null ? null : appearance.getBase_style();
                ButtonColorObject buttonTextColorObject = baseStyle == null ? null : baseStyle.getButton_text_color_object();
                if ((buttonTextColorObject == null ? null : buttonTextColorObject.getApp_data()) != null) {
                    // The flat builder never throws on a null list; it returns null instead, so
                    // nothing here forces a retry except that null cache.
                    cachedButtonText = flatGradientFromAppData(settingsResponse1.getAppearance().getBase_style().getButton_text_color_object().getApp_data());
                    ColorGradient colorGradient = cachedButtonText;
                    return colorGradient;
                } else {
                    Appearance appearance2 = settingsResponse1.getAppearance();
                    BaseStyle baseStyle4 = appearance2 == null ? null : appearance2.getBase_style();
                    if ((baseStyle4 == null ? null : baseStyle4.getButton_text_color()) != null) {
                        return gradientFromHex(settingsResponse1.getAppearance().getBase_style().getButton_text_color());
                    }else {
                        // The default text colour is black, while the default button colour is
                        // white.
                        return gradientFromHex("#000000");
                    }
                }
            }
        }
        ColorGradient colorGradient2 = cachedButtonText;
        return colorGradient2;
    }

    /**
     * Builds one stop per colour. A null colour list throws at size(), so bottomMenuBackground,
     * buttonGradient and headerPrimaryGradient depend on their catch blocks. Example: colours
     * #FF0000 with alpha 1 and #0000FF with alpha 0.5, locations ["0"] and type "linear" give two
     * stops, both at location "0", and type 2.
     */
    public static ColorGradient gradientFromAppData(AppData appData) {
        if (appData != null) {
            ArrayList<ColorStop> stops = new ArrayList<>();
            List<Color> colors = appData.getColors();
            List<String> locations = appData.getLocations();
            // i holds the gradient type code. It starts at 1 and stays 1 for a single stop or for
            // a type string other than "linear" or "circle".
            int i = 1;
            float angle = appData.getAngle();
            String type = appData.getType();
            // Walks every index of the colour list
            int i2 = 0;
            // i3 is the last index. An empty list gives -1, so the loop never runs and the
            // empty-stops branch below returns white.
            int i3 = colors.size() - 1;
            if (i2 <= i3) {
                while (true) {
                    int i4 = i2 + 1;
                    // Each element is read through appData.getColors() again rather than from the
                    // colors local. A null element throws at getHex, which the calling getters
                    // catch.
                    Color colorData = appData.getColors().get(i2);
                    ColorStop stop = new ColorStop();
                    stop.colorHex = colorData.getHex();
                    stop.alpha = colorData.getAlpha();
                    // A location list shorter than the colour list gives the extra stops location
                    // "0". For example, three colours with locations ["10","90"] give stops at
                    // "10", "90" and "0".
                    if (locations != null && locations.size() > i2) {
                        stop.location = locations.get(i2);
                    } else {
                        stop.location = "0";
                    }
                    stops.add(stop);
                    if (i2 == i3) {
                        break;
                    }
                    i2 = i4;
                }
            }
            // Type mapping applies only with two or more stops: null gives 1, "linear" 2 and
            // "circle" 3. A single stop keeps type 1 even when type is "linear".
            if (stops.size() > 1) {
                if (type == null) {
                    i = 1;
                } else if (type.equals("linear")) {
                    i = 2;
                } else if (type.equals("circle")) {
                    i = 3;
                }
            } else if (stops.size() == 0) {
                return gradientFromHex("#FFFFFF");
            }
            // The builder is read from a static field rather than created, so angle, type and
            // colorStops are all assigned before build(). That way no value from a previous build
            // leaks into this gradient.
            ColorGradient.Builder builder = ColorGradient.builder;
            builder.angle = angle;
            builder.type = i;
            builder.colorStops = stops;
            return builder.build();
        }
        return gradientFromHex("#FFFFFF");
    }

    // Builds a single-stop gradient; short #RGB forms are expanded to #RRGGBB
    public static ColorGradient gradientFromHex(String colorStr) {
        // Any string without a leading '#' becomes grey "#a1a1a1", so a malformed theme value
        // still renders. A null argument throws NullPointerException here, which is why callers
        // null-check first.
        if (!colorStr.startsWith("#")) {
            colorStr = "#a1a1a1";
        }
        // Three-digit shorthand is doubled per channel, for example "#F0A" becomes "#FF00AA". A
        // four-character string with non-hex digits such as "#XYZ" does not match and stays as
        // given.
        if (colorStr.length() == 4) {
            Pattern compile = Pattern.compile("#([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])");
            colorStr = compile.matcher(colorStr).replaceAll("#$1$1$2$2$3$3");
        }
        ArrayList<ColorStop> stops = new ArrayList<>();
        ColorStop stop = new ColorStop();
        stop.colorHex = colorStr;
        // Single-colour gradients are always fully opaque (alpha 1.0), whatever alpha the settings
        // held for that colour.
        stop.alpha = Float.parseFloat("1");
        try {
            // The location is set to the empty string, unlike gradientFromAppData, which uses "0"
            // for a missing location.
            stop.location = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        stops.add(stop);
        ColorGradient.Builder builder = ColorGradient.builder;
        // A flat single-stop gradient always has angle 0 and type 1.
        builder.angle = 0.0f;
        builder.type = 1;
        builder.colorStops = stops;
        return builder.build();
    }

    /**
     * Unlike gradientFromAppData, the type is always 1 and missing locations are left unset. Returns null when
     * appData or its colour list is null. An empty list gives a gradient with no stops.
     */
    public static ColorGradient flatGradientFromAppData(AppData appData) {
        ColorGradient.Builder builder;
        if (appData != null) {
            ArrayList<ColorStop> stops = new ArrayList<>();
            if (appData.getColors() != null) {
                int i = 0;
                List<Color> colors = appData.getColors();
                List<String> locations = appData.getLocations();
                float angle = appData.getAngle();
                int size = colors.size();
                // Each colour becomes one stop in list order. A null element throws
                // NullPointerException at getHex, and nothing in this method catches that.
                while (i < size) {
                    int i2 = i + 1;
                    Color colorData = colors.get(i);
                    ColorStop stop = new ColorStop();
                    stop.colorHex = colorData.getHex();
                    stop.alpha = colorData.getAlpha();
                    try {
                        // Only the location lookup is guarded by the try. When locations is null
                        // or shorter, the stop's location is never assigned.
                        if (locations != null && locations.size() > i) {
                            stop.location = locations.get(i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    stops.add(stop);
                    i = i2;
                }
                // The type is fixed at 1 even for several stops or a "linear" or "circle" type,
                // while the angle is still copied from appData.
                builder = ColorGradient.builder;
                builder.angle = angle;
                builder.type = 1;
                builder.colorStops = stops;
            } else {
                return null;
            }
            return builder.build();
        }
        return null;
    }


    /**
     * Only the app-data header gradient is cached in cachedHeaderPrimary. With settings null and nothing cached, a fresh
     * white gradient is returned.
     */
    public static ColorGradient headerPrimaryGradient() {
        SettingsResponse settingsResponse1 = settings;
        if (settingsResponse1 != null) {
            try {
                if (cachedHeaderPrimary == null) {
                    Appearance appearance = settingsResponse1.getAppearance();
                    // Without base_style, the header colour object cannot be reached, and control
                    // moves on to the plain-colour check. That check null-guards appearance and
                    // base_style again by itself.
                    if ((appearance == null ? null : appearance.getBase_style()) != null) {
                        ButtonColorObject headerPrimaryColorObject = settingsResponse1.getAppearance().getBase_style().getHeader_primary_color_object();
                        if ((headerPrimaryColorObject == null ? null : headerPrimaryColorObject.getApp_data()) != null) {
                            cachedHeaderPrimary = gradientFromAppData(settingsResponse1.getAppearance().getBase_style().getHeader_primary_color_object().getApp_data());
                            return cachedHeaderPrimary;
                        }
                    }
                    Appearance appearance2 = settingsResponse1.getAppearance();
                    BaseStyle baseStyle3 = appearance2 == null ? null : appearance2.getBase_style();
                    if ((baseStyle3 == null ? null : baseStyle3.getHeader_primary_color()) != null) {
                        // As with buttonGradient, only the app_data gradient is cached. The plain
                        // header colour is rebuilt on each call.
                        return gradientFromHex(settingsResponse1.getAppearance().getBase_style().getHeader_primary_color());
                    }else {
                        return gradientFromHex("#FFFFFF");
                    }
                }
            } catch (Exception e) {
                // After an exception, control reaches the final return. A still-null cache there
                // yields a fresh white gradient rather than null.
                e.printStackTrace();
            }
        }
        ColorGradient colorGradient3 = cachedHeaderPrimary;
        return colorGradient3 == null ? gradientFromHex("#FFFFFF") : colorGradient3;
    }

    /**
     * Uses flatGradientFromAppData like buttonTextGradient, so a null colour list stores and returns
     * null. With settings null, cachedHeaderSecondary is returned even when it is null.
     */
    public static ColorGradient headerSecondaryGradient() {
        SettingsResponse settingsResponse1 = settings;
        if (settingsResponse1 != null) {
            try {
                if (cachedHeaderSecondary == null) {
                    Appearance appearance = settingsResponse1.getAppearance();
                    BaseStyle baseStyle = appearance == null ? null : appearance.getBase_style();
                    ButtonColorObject headerSecondaryColorObject = baseStyle == null ? null : baseStyle.getHeader_secondary_color_object();
                    if ((headerSecondaryColorObject == null ? null : headerSecondaryColorObject.getApp_data()) != null) {
                        // If the colour list is null, null is stored and returned, so the next
                        // call repeats this lookup.
                        cachedHeaderSecondary = flatGradientFromAppData(settingsResponse1.getAppearance().getBase_style().getHeader_secondary_color_object().getApp_data());
                        return cachedHeaderSecondary;
                    }
                    Appearance appearance2 = settingsResponse1.getAppearance();
                    BaseStyle baseStyle4 = appearance2 == null ? null : appearance2.getBase_style();
                    if ((baseStyle4 == null ? null : baseStyle4.getHeader_secondary_color()) != null) {
                        return gradientFromHex(settingsResponse1.getAppearance().getBase_style().getHeader_secondary_color());
                    }else {
                        // The secondary header default is black, while the primary header default
                        // is white.
                        return gradientFromHex("#000000");
                    }
                }
            } catch (Exception e) {
                // After an exception, the final return hands back whatever cachedHeaderSecondary
                // holds, which can be null when the failure came before the assignment.
                e.printStackTrace();
            }
        }
        ColorGradient colorGradient = cachedHeaderSecondary;
        return colorGradient;
    }

    // Follows fake overrides back through their overridden declarations before taking the source
    public static DeclarationSource originalSource(CallableDeclaration declaration) {
        while (declaration instanceof CallableMember) {
            CallableMember member = (CallableMember) declaration;
            // The walk stops at the first declaration that is not a CallableMember or whose kind
            // is anything but FAKE_OVERRIDE. The source is then taken from that declaration.
            if (member.getKind() != CallableMember.Kind.FAKE_OVERRIDE) {
                break;
            }
            Collection<? extends CallableMember> overridden = member.getOverriddenDescriptors();
            // Only the first overridden declaration is followed. An empty collection makes
            // firstOrNull give null, and the method then returns null.
            declaration = CollectionsKt.firstOrNull(overridden);
            if (declaration == null) {
                return null;
            }
        }
        return declaration.getSource();
    }

    // Stores the settings, resets the cached colours and publishes the theme values
    public static void loadTheme(SettingsResponse settingsResponse1) {
        // settings is assigned before anything else because every getter called below reads it. The
        // five caches are nulled so those getters rebuild from the new settings instead of returning
        // gradients from the previous response.
        try {
            settings = settingsResponse1;
            cachedHeaderPrimary = null;
            cachedBottomMenuBackground = null;
            cachedHeaderSecondary = null;
            cachedButton = null;
            cachedButtonText = null;
            // A null argument throws here, after settings and the caches have already been cleared.
            // The exception is printed and ThemeSettings.loaded is left as it was.
            Billing billing = settingsResponse1.getBilling();
            // z becomes true only when billing, subscription_add_ons and white_label_feature all
            // exist and the feature's status is 0. For example, status 1 or a missing billing
            // block gives false, and whiteLabelInactive is set to match.
            boolean z = false;
            if (billing != null) {
                SubscriptionAddOns subscriptionAddOns = billing.getSubscription_add_ons();
                if ((subscriptionAddOns == null ? null : subscriptionAddOns.getWhite_label_feature()) != null) {
                    SubscriptionAddOns subscriptionAddOns2 = settingsResponse1.getBilling().getSubscription_add_ons();
                    if ((subscriptionAddOns2 == null ? null : subscriptionAddOns2.getWhite_label_feature()) != null) {
                        SubscriptionAddOns subscriptionAddOns3 = settingsResponse1.getBilling().getSubscription_add_ons();
                        WhiteLabelFeature white_label_feature = subscriptionAddOns3 == null ? null : subscriptionAddOns3.getWhite_label_feature();
                        if ((white_label_feature != null ? white_label_feature.getStatus() : 0) == 0) {
                            z = true;
                        }
                    }
                }
            }
            if (z) {
                ThemeSettings.whiteLabelInactive = true;
            } else {
                ThemeSettings.whiteLabelInactive = false;
            }
            // ThemeSettings.headerPrimaryColor is assigned only when base_style exists. Otherwise
            // it keeps the value from an earlier load.
            Appearance appearance = settingsResponse1.getAppearance();
            if ((appearance == null ? null : appearance.getBase_style()) != null) {
                ThemeSettings.headerPrimaryColor = headerPrimaryGradient();
                // The repeated call returns the object cached by the first call when app_data
                // supplied it, and its result is not used.
                headerPrimaryGradient();
            }
            // The result is discarded; the call only fills the bottom-menu cache ahead of first
            // use.
            bottomMenuBackground();
            // These getters run after the caches were nulled, so each one builds from the new
            // settings. buttonTextGradient does not catch exceptions, so one thrown there skips
            // every assignment after it.
            ThemeSettings.headerSecondaryColor = headerSecondaryGradient();
            ThemeSettings.buttonTextColor = buttonTextGradient();
            ThemeSettings.buttonColor = buttonGradient();
            // The font size is fixed at 16 and does not depend on the settings.
            ThemeSettings.fontSize = 16.0f;
            // This font name is the default, kept when base_style or header_font_name is missing
            // or the lookup throws.
            String str = "Poppins-Regular";
            SettingsResponse settingsResponse2 = settings;
            if (settingsResponse2 != null) {
                try {
                    Appearance appearance2 = settingsResponse2.getAppearance();
                    BaseStyle baseStyle = appearance2 == null ? null : appearance2.getBase_style();
                    if ((baseStyle == null ? null : baseStyle.getHeader_font_name()) != null) {
                        str = settingsResponse2.getAppearance().getBase_style().getHeader_font_name();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ThemeSettings.headerFontName = str;
            // The font resource is always the same bundled font, even when headerFontName was
            // replaced from the settings.
            ThemeSettings.fontResId = R.font.poppinsregular;
            // loaded becomes true only when every step above finished without an exception
            // escaping to the outer catch.
            ThemeSettings.loaded = true;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public SentryEnvelope read(InputStream stream) {
        // No envelope is ever produced, and the stream is not read.
        return null;
    }

    /**
     * Decides whether two declarations are equivalent. Classes compare by type identity, type
     * parameters go through areTypeParametersEquivalent, packages compare by name, and anything
     * else falls back to equals.
     */
    public boolean areEquivalent(Declaration first, Declaration second, boolean allowSameSource, boolean compareMemberKind) {
        if (first instanceof ClassDeclaration && second instanceof ClassDeclaration) {
            // Type identities are compared with Objects.equals, so two classes that both report a
            // null identity count as equivalent.
            ClassifierDeclaration firstClassifier = (ClassDeclaration) first;
            ClassifierDeclaration secondClassifier = (ClassDeclaration) second;
            return Objects.equals(firstClassifier.getTypeIdentity(), secondClassifier.getTypeIdentity());
        } else if (first instanceof TypeParameterDeclaration && second instanceof TypeParameterDeclaration) {
            // TypeParameterOwnerMatcher is passed so that the owners of the type parameters are
            // compared by that matcher when an owner is a callable member.
            return areTypeParametersEquivalent((TypeParameterDeclaration) first, (TypeParameterDeclaration) second, allowSameSource, TypeParameterOwnerMatcher.INSTANCE);
        } else if (first instanceof CallableDeclaration && second instanceof CallableDeclaration) {
            CallableDeclaration firstCallable = (CallableDeclaration) first;
            CallableDeclaration secondCallable = (CallableDeclaration) second;
            TypeRefiner.Default refiner = TypeRefiner.Default.INSTANCE;
            // Equal callables skip every check and are equivalent. The name, container and
            // override checks below apply only to distinct objects.
            if (!Objects.equals(firstCallable, secondCallable)) {
                // Distinct callables are rejected when their names differ, or when
                // compareMemberKind is set and their member kinds differ. They are also rejected
                // when they share a container, unless allowSameSource is set and both resolve
                // through originalSource to the same source. Finally they are rejected when either
                // is non-comparable or their containers are not equivalent.
                if (!Objects.equals(firstCallable.getName(), secondCallable.getName())
                        || compareMemberKind && firstCallable instanceof MemberDeclaration && secondCallable instanceof MemberDeclaration
                        && ((MemberDeclaration) firstCallable).getMemberKind() != ((MemberDeclaration) secondCallable).getMemberKind()
                        || Objects.equals(firstCallable.getContainer(), secondCallable.getContainer())
                        && (!allowSameSource || !Objects.equals(originalSource(firstCallable), originalSource(secondCallable)))
                        || DeclarationChecks.isNonComparable(firstCallable) || DeclarationChecks.isNonComparable(secondCallable)
                        || !areContainersEquivalent(firstCallable, secondCallable, CallableOwnerMatcher.INSTANCE, allowSameSource)) {
                    return false;
                }
                // The equivalence wraps this pair and allowSameSource, and the checker uses it
                // with the default refiner and normalizer when testing overridability.
                CallableEquivalence equivalence = new CallableEquivalence(firstCallable, secondCallable, allowSameSource);
                OverrideChecker checker = new OverrideChecker(equivalence, refiner, TypeNormalizer.Default.INSTANCE);
                // Both directions have to report OVERRIDABLE
                if (checker.check(firstCallable, secondCallable, null, true).getOutcome() != OverrideChecker.OVERRIDABLE
                        || checker.check(secondCallable, firstCallable, null, true).getOutcome() != OverrideChecker.OVERRIDABLE) {
                    return false;
                }
            }
            // This is reached both for equal callables and for distinct ones that passed the name,
            // container and two-way override checks.
            return true;
        } else if (first instanceof PackageFragment && second instanceof PackageFragment) {
            // Package fragments match by package name alone, so two separate fragments of the same
            // package count as equivalent.
            return Objects.equals(((PackageFragment) first).getPackageName(), ((PackageFragment) second).getPackageName());
        } else {
            return Objects.equals(first, second);
        }
    }

    /**
     * Two type parameters are equivalent when equal, or when they sit in different but equivalent
     * containers at the same index. Distinct parameters of one container never match. For example,
     * index 0 in two equivalent functions is equivalent, while index 0 against index 1 is not.
     */
    public boolean areTypeParametersEquivalent(TypeParameterDeclaration first, TypeParameterDeclaration second, boolean allowSameSource, Function2<Object, Object, Boolean> equivalentCallables) {
        if (Objects.equals(first, second)) {
            return true;
        }
        // A shared container with unequal parameters means two different positions of one owner,
        // so the method returns false without comparing indices.
        if (Objects.equals(first.getContainer(), second.getContainer())) {
            return false;
        }
        if (!areContainersEquivalent(first, second, equivalentCallables, allowSameSource)) {
            return false;
        }
        return first.getIndex() == second.getIndex();
    }

    public boolean areContainersEquivalent(Declaration first, Declaration second, Function2<Object, Object, Boolean> equivalentCallables, boolean allowSameSource) {
        Declaration firstContainer = first.getContainer();
        Declaration secondContainer = second.getContainer();
        // This climbs one container level per call. If either container is a CallableMember, the
        // supplied function decides. Otherwise areEquivalent recurses with member kinds compared, so
        // areEquivalent and areContainersEquivalent alternate up the container chain. Two null
        // containers end the walk as equal through the final equals branch of areEquivalent.
        return !(firstContainer instanceof CallableMember) && !(secondContainer instanceof CallableMember)
                ? areEquivalent(firstContainer, secondContainer, allowSameSource, true)
                : equivalentCallables.invoke(firstContainer, secondContainer).booleanValue();
    }

    @Override
    public Object then(Task task) {
        // A failed task is logged with its exception. The continuation returns null in both cases,
        // so the task chained after it always yields null.
        boolean isSuccessful = task.isSuccessful();
        if (!isSuccessful) {
            LogHelper.error("FirebaseCrashlytics", "Error fetching settings.", task.getException());
        }
        return null;
    }
}
