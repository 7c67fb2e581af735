package com.norrilio.gevx2016.model;

/**
 * One tab of the main screen: an icon URL from the menu, or a drawable resource (the "More" tab).
 */
public class TabItem {
    private String title;
    private String iconUrl;
    private int icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
