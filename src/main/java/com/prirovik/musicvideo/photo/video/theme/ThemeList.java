/*
 * Builds the fixed theme list offered for selection: one Custom entry first, then five Template
 * entries.
 */
package com.prirovik.musicvideo.photo.video.theme;

import com.prirovik.musicvideo.R;

import java.util.ArrayList;
import java.util.List;

public class ThemeList {

    /**
     * Each call returns a new ArrayList of new ThemeItem objects, so selected flags set on one
     * returned list never show up in a list from another call.
     */
    public static List<ThemeItem> getThemes() {
        List<ThemeItem> list = new ArrayList<>();
        list.add(new ThemeItem(R.mipmap.ic_custom_theme, "Custom", ThemeItem.ThemeType.Custom));
        list.add(new ThemeItem(R.mipmap.ic_summer_theme, "Summer", ThemeItem.ThemeType.Template));
        list.add(new ThemeItem(R.mipmap.ic_fashion_theme, "Fashion", ThemeItem.ThemeType.Template));
        list.add(new ThemeItem(R.mipmap.ic_colorful_theme, "Colorful", ThemeItem.ThemeType.Template));
        list.add(new ThemeItem(R.mipmap.ic_young_theme, "Young", ThemeItem.ThemeType.Template));
        list.add(new ThemeItem(R.mipmap.ic_magazine_theme, "Magazine", ThemeItem.ThemeType.Template));

        return list;
    }
}
