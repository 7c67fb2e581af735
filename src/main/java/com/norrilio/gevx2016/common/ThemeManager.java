package com.norrilio.gevx2016.common;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrilio.gevx2016.BrandColors;
import com.norrilio.gevx2016.activity.theme.ColoredView;
import com.norrilio.gevx2016.engine.api.model.EventConfigResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Paints views with the colours of the current event. The colours come from the event config
 * stored in PrefsWrapper (key color_config); this class keeps the last one applied or read.
 * Text views get a text colour, every other view a background colour.
 */
public class ThemeManager {

    public enum ThemeColor {
        Primary, Secondary, Base, White
    }

    private static ThemeManager instance;
    private EventConfigResponse config;

    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    public static ThemeManager get() {
        return getInstance();
    }

    public static ThemeManager getTheme() {
        return getInstance();
    }

    public static ThemeManager getThemeColor() {
        return getInstance();
    }

    public static ThemeManager getPrimaryColor() {
        return getInstance();
    }

    public static ThemeManager getHeaderStyle() {
        return getInstance();
    }

    public void applyConfig(EventConfigResponse config) {
        this.config = config;
    }

    public void clear() {
        config = null;
    }

    /**
     * The config applied or stored; before any is, a config with the default colours.
     */
    public EventConfigResponse getTheme(Context context) {
        if (config == null) {
            config = PrefsWrapper.getInstance().getColorConfig();
        }
        if (config != null) {
            return config;
        }
        EventConfigResponse defaults = new EventConfigResponse();
        defaults.applyDefaultOnNull(context);
        return defaults;
    }

    public String getColorHex(ThemeColor color) {
        EventConfigResponse theme = getTheme(AppInfo.getInstance().getContext());
        switch (color) {
            case Primary:
                return BrandColors.hasLeadsColor() ? BrandColors.getLeadsColor() : theme.getPrimaryColour();
            case Secondary:
                return theme.getSecondaryColour();
            case Base:
                return theme.getBaseColour();
            default:
                return "#FFFFFF";
        }
    }

    public int getColor(ThemeColor color) {
        return Color.parseColor(getColorHex(color));
    }

    public int getThemeColor(ThemeColor color) {
        return getColor(color);
    }

    public void applyColor(View view, ThemeColor color) {
        applyColor(view, getColorHex(color));
    }

    /**
     * Throws IllegalArgumentException for a colour Color.parseColor cannot read.
     */
    public void applyColor(View view, String hexColor) {
        if (view == null) {
            return;
        }
        int color = Color.parseColor(hexColor);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else {
            view.setBackgroundColor(color);
        }
    }

    public void applyColors(List<ColoredView> coloredViews) {
        for (ColoredView coloredView : coloredViews) {
            applyColor(coloredView.getView(), coloredView.getColor());
        }
    }

    public void applyTheme(View view, ThemeColor color) {
        applyColor(view, color);
    }

    public void applyThemeColor(View view, ThemeColor color) {
        applyColor(view, color);
    }

    public void applyBackground(View view, ThemeColor color) {
        if (view != null) {
            view.setBackgroundColor(getColor(color));
        }
    }

    public void applyBackgroundColor(View view, ThemeColor color) {
        applyBackground(view, color);
    }

    public void applyTextColor(TextView textView, String hexColor) {
        textView.setTextColor(Color.parseColor(hexColor));
    }

    public void applyTextColour(TextView textView, String hexColor) {
        applyTextColor(textView, hexColor);
    }

    /**
     * Shows the event logo in the toolbar image; without a logo the image is left as it is.
     */
    public void applyLogo(ImageView imageView) {
        String logo = getTheme(AppInfo.getInstance().getContext()).getLogo();
        if (imageView != null && logo != null && !logo.trim().isEmpty()) {
            ImageLoader.getInstance().displayImage(logo, imageView);
        }
    }

    public void applyTint(ImageView imageView) {
        applyLogo(imageView);
    }

    public void applyTheme(ImageView imageView) {
        applyLogo(imageView);
    }

    /**
     * The status bar takes the top bar colour, or the primary colour when none is set.
     */
    public void applyStatusBarColor(Window window, EventConfigResponse eventConfig, boolean adjustIcons) {
        String barColour = eventConfig.getTopNavBarColour();
        if (barColour == null || barColour.trim().isEmpty()) {
            barColour = getColorHex(ThemeColor.Primary);
        }
        applyStatusBarColor(window, barColour, adjustIcons);
    }

    /**
     * With adjustIcons, the status bar icons turn dark on a light colour and light on a dark one.
     */
    public void applyStatusBarColor(Window window, String hexColor, boolean adjustIcons) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        int color = Color.parseColor(hexColor);
        window.setStatusBarColor(color);
        if (adjustIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            boolean light = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) > 186;
            decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
