/*
 * Holds one theme entry: an icon resource id, a display name, whether the theme is Custom or
 * Template, and a selected flag that starts false. Only the selected flag can change after
 * construction.
 */
package com.prirovik.musicvideo.photo.video.theme;

public class ThemeItem {

    public enum ThemeType {
        Custom,
        Template
    }

    private int iconRes;

    private String name;

    private ThemeType type;

    private boolean selected = false;

    public ThemeItem(int iconRes, String name, ThemeType type) {
        this.iconRes = iconRes;
        this.name = name;
        this.type = type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ThemeType getType() {
        return type;
    }
}
